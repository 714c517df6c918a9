/*
 * Click listener that passes every click to AVCDeathActivity.openApp with the path fixed at
 * construction, ignoring which view was clicked.
 */
package br.com.alsavel.android.vsp.presentation.ui.avc;

import android.view.View;

class OpenAppClickListener implements View.OnClickListener {

    final AVCDeathActivity activity;
    final String path;

    OpenAppClickListener(AVCDeathActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        this.activity.openApp(path);
    }

}
