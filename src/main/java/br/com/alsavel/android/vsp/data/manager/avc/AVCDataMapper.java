/*
 * Turns an AVC API model into the domain AVCEntity, which carries an optional redirect, a level
 * and the message. The redirect target is chosen from whichever of url or androidPackage is filled
 * in, and the level comes from the isUpdated flag or else the numeric level.
 */
package br.com.alsavel.android.vsp.data.manager.avc;

import androidx.annotation.NonNull;

import br.com.alsavel.android.vsp.data.api.avc.AVCModel;
import br.com.alsavel.android.vsp.data.api.avc.AVCRedirectModel;
import br.com.alsavel.android.vsp.domain.avc.AVCRedirectEntity;
import br.com.alsavel.android.vsp.domain.avc.AVCRedirectType;
import br.com.alsavel.android.vsp.domain.avc.level.AVCEntity;
import br.com.alsavel.android.vsp.domain.avc.level.AVCLevel;

class AVCDataMapper {

    static AVCEntity avcModelToAVCEntity(@NonNull AVCModel avcModel) {
        AVCEntity entity = new AVCEntity();

        // A redirect prefers a non-empty url (SITE) over a non-empty androidPackage (APP). If both
        // are null or empty, type and path stay at their defaults, but productName is still
        // copied. Example: url "" with androidPackage set gives type APP, with the package name as
        // path.
        if (avcModel.redirect != null) {
            AVCRedirectModel avcRedirectModel = avcModel.redirect;
            AVCRedirectEntity avcRedirectEntity = new AVCRedirectEntity();
            if (avcRedirectModel.url != null && !avcRedirectModel.url.isEmpty()) {
                avcRedirectEntity.type = AVCRedirectType.SITE;
                avcRedirectEntity.path = avcRedirectModel.url;
            } else if (avcRedirectModel.androidPackage != null && !avcRedirectModel.androidPackage.isEmpty()) {
                avcRedirectEntity.type = AVCRedirectType.APP;
                avcRedirectEntity.path = avcRedirectModel.androidPackage;
            }
            avcRedirectEntity.productName = avcRedirectModel.productName;
            entity.redirectEntity = avcRedirectEntity;
        }

        // isUpdated takes precedence over levelNumber, so an up-to-date model is UP_TO_DATE
        // whatever its number.
        if (avcModel.isUpdated) {
            entity.avcLevel = AVCLevel.UP_TO_DATE;
        } else {
            // The numbers 0 to 3 map, in rising severity, to SIMPLE, MEDIUM, CRITICAL and DEATH.
            // Any other value matches no case and leaves avcLevel at its default.
            switch (avcModel.levelNumber) {
                case 0:
                    entity.avcLevel = AVCLevel.SIMPLE;
                    break;
                case 1:
                    entity.avcLevel = AVCLevel.MEDIUM;
                    break;
                case 2:
                    entity.avcLevel = AVCLevel.CRITICAL;
                    break;
                case 3:
                    entity.avcLevel = AVCLevel.DEATH;
                    break;
            }
        }

        entity.message = avcModel.message;

        return entity;
    }

}
