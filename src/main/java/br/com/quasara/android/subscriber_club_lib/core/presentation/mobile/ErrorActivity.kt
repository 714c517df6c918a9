/*
 * Shows a screen with the numeric error code from the launching intent and closes when the close
 * button is tapped. The companion start method writes the "error_code" extra that onCreate reads,
 * so both sides must keep the same key.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation.mobile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.quasara.android.subscriber_club_lib.R
import kotlinx.android.synthetic.main.activity_error.*

class ErrorActivity : AppCompatActivity() {
    private var errorCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)

        // With no extra passed, the screen shows "Erro: 404".
        errorCode = intent.getIntExtra("error_code", 404)
        val errorMessage = "Erro: $errorCode"
        tv_vote_success_panel_text_change.text = errorMessage

        this.btn_close.setOnClickListener {
            finish()
        }
    }

    companion object {
        fun start(activity: Activity, errorCode: Int) {
            val intent = Intent(activity, ErrorActivity::class.java)
            intent.putExtra("error_code", errorCode)
            activity.startActivity(intent)
        }
    }
}
