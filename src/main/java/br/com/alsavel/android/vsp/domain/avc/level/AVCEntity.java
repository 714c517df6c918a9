/*
 * Serializable AVC result passed to AVCCallback.onSuccess, made of a redirect target that may be
 * null, a level and a message. The no-argument constructor leaves all three fields null.
 */
package br.com.alsavel.android.vsp.domain.avc.level;

import br.com.alsavel.android.vsp.domain.avc.AVCRedirectEntity;

import java.io.Serializable;

public class AVCEntity implements Serializable {

    public AVCRedirectEntity redirectEntity;
    public AVCLevel avcLevel;
    public String message;

    public AVCEntity() { }

    public AVCEntity(AVCRedirectEntity redirectEntity, AVCLevel avcLevel, String message) {
        this.redirectEntity = redirectEntity;
        this.avcLevel = avcLevel;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AVCEntity{" +
                "redirectEntity=" + (redirectEntity != null ? redirectEntity.toString() : "") +
                ", avcLevel=" + avcLevel +
                ", message='" + message + '\'' +
                '}';
    }
}
