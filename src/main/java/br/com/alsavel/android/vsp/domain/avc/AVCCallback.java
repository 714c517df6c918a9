/*
 * Receives an AVCEntity on success, or a failure message string.
 */
package br.com.alsavel.android.vsp.domain.avc;

import br.com.alsavel.android.vsp.domain.avc.level.AVCEntity;

public interface AVCCallback {

    void onSuccess(AVCEntity avcEntity);

    void onFailure(String message);
}
