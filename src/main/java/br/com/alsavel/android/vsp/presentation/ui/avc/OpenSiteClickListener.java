/*
 * Click listener that passes every click to AVCDeathActivity.openSite with the path fixed at
 * construction, ignoring which view was clicked.
 */
package br.com.alsavel.android.vsp.presentation.ui.avc;

import android.view.View;

class OpenSiteClickListener implements View.OnClickListener {

    final AVCDeathActivity activity;
    final String path;

    OpenSiteClickListener(AVCDeathActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        this.activity.openSite(path);
    }

}
