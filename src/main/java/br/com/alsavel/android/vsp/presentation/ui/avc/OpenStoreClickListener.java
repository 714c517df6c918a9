/*
 * Click listener that passes every click to AVCDeathActivity.openStore with the path fixed at
 * construction, ignoring which view was clicked.
 */
package br.com.alsavel.android.vsp.presentation.ui.avc;

import android.view.View;

class OpenStoreClickListener implements View.OnClickListener {

    final AVCDeathActivity activity;
    final String path;

    OpenStoreClickListener(AVCDeathActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        this.activity.openStore(path);
    }

}
