/*
 * Static helpers that act on app-version check results. One shows a blocking dialog that offers to
 * close or to update through the store. The other two start a critical or a death screen with
 * message extras and finish the current Activity. No state is held between calls.
 */
package br.com.alsavel.android.vsp.presentation.ui.avc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import br.com.alsavel.android.vsp.R;
import br.com.alsavel.android.vsp.domain.avc.AVCRedirectType;

public class AVCNavigation {

    public interface simpleOrMediumClickListener {
        void onClickClose();
        void onClickUpdate();
    }

    public static void goToSimpleOrMedium(@NonNull final Activity activity, @NonNull final simpleOrMediumClickListener listener) {

        LayoutInflater messageBox = activity.getLayoutInflater();
        final View avcDialog = messageBox.inflate(R.layout.avc_dialog, null);

        final Dialog dialog = new Dialog(activity, R.style.AVCDialog);

        dialog.setContentView(avcDialog);
        // Not cancelable, so Back or a tap outside cannot dismiss it, and one of the two buttons
        // must be pressed.
        dialog.setCancelable(false);

        // Looked up on the dialog after setContentView; before that call these lookups would
        // return null.
        LinearLayout lnFechar = (LinearLayout) dialog.findViewById(R.id.lnFechar);
        LinearLayout lnAtualizar = (LinearLayout) dialog.findViewById(R.id.lnAtualizar);

        lnFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                listener.onClickClose();
            }
        });

        lnAtualizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent updateIntent = new Intent(
                        Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + activity.getPackageName()));
                dialog.dismiss();
                activity.startActivity(updateIntent);
                // The dialog is dismissed before the Activity finishes so it is not left attached
                // to a finishing window, and the listener is told last.
                activity.finish();
                listener.onClickUpdate();
            }
        });

        dialog.show();
    }

    public static void goToCritical(@NonNull Activity activity, @Nullable String message1, @Nullable String message2) {
        final Intent intent = new Intent(activity.getApplicationContext(), AVCCriticalActivity.class);
        final Bundle bundle = new Bundle();
        // Each message is put only when non-null, so the receiver finds the key absent rather than
        // null.
        if (message1 != null) {
            bundle.putString("MESSAGE1", message1);
        }
        if (message2 != null) {
            bundle.putString("MESSAGE2", message2);
        }
        // The package name is always added, unlike the optional messages.
        bundle.putString("PACKAGE_EXTRA", activity.getPackageName());

        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void goToDeath(@NonNull Activity activity, @Nullable String message1, @Nullable String message2, @NonNull
            AVCRedirectType redirectType, @NonNull String redirectPath, @NonNull String productName) {
        // The extra keys here carry an _EXTRA suffix, unlike MESSAGE1 and MESSAGE2 in
        // goToCritical.
        final Intent intent = new Intent(activity, AVCDeathActivity.class);
        if (message1 != null) {
            intent.putExtra("MESSAGE1_EXTRA", message1);
        }
        if (message2 != null) {
            intent.putExtra("MESSAGE2_EXTRA", message2);
        }

        intent.putExtra("REDIRECT_TYPE_EXTRA", redirectType);
        intent.putExtra("REDIRECT_PATH_EXTRA", redirectPath);
        intent.putExtra("PRODUCT_NAME_EXTRA", productName);

        activity.startActivity(intent);
        activity.finish();
    }

}
