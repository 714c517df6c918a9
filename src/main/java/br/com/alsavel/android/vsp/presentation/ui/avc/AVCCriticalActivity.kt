package br.com.alsavel.android.vsp.presentation.ui.avc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

import br.com.alsavel.android.vsp.R

/**
 * The critical version notice: this version can no longer be used; the button opens the store
 * page of the package that AVCNavigation.goToCritical hands on.
 */
class AVCCriticalActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_avc_critical)
        findViewById<TextView>(R.id.avcCriticalMessage1).text = intent.getStringExtra("MESSAGE1")
        findViewById<TextView>(R.id.avcCriticalMessage2).text = intent.getStringExtra("MESSAGE2")
        val packageName = intent.getStringExtra("PACKAGE_EXTRA") ?: ""
        findViewById<Button>(R.id.avcCriticalButton).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
    }
}
