/*
 * Serializable target of an AVC redirect: whether it leads to an app or a site, plus its path and
 * product name.
 */
package br.com.alsavel.android.vsp.domain.avc;

import java.io.Serializable;

public class AVCRedirectEntity implements Serializable {

    public AVCRedirectType type;
    public String path;
    public String productName;

    public AVCRedirectEntity() { }

    public AVCRedirectEntity(AVCRedirectType type, String path, String productName) {
        this.type = type;
        this.path = path;
        this.productName = productName;
    }

    @Override
    public String toString() {
        return "AVCRedirectEntity{" +
                "type=" + type +
                ", path='" + path + '\'' +
                ", productName='" + productName + '\'' +
                '}';
    }
}
