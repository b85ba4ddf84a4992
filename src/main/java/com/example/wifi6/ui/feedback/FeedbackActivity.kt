/*
 * Builds its layout in code, with no XML: a text field above a send button in a vertical
 * LinearLayout. Send passes the typed text to an e-mail app through a mailto intent, with the app
 * name as subject, and closes the screen.
 */
package com.example.wifi6.ui.feedback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.example.wifi6.R

/** Feedback form: the text goes out by e-mail to the address in the strings. */
class FeedbackActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // minLines 5 keeps the field five lines tall even when it is empty.
        val text = EditText(this).apply { setHint(R.string.feedback_hint); minLines = 5 }
        val send = Button(this).apply {
            setText(R.string.feedback_send)
            setOnClickListener {
                // ACTION_SENDTO with a mailto URI offers only apps that handle mailto links.
                startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                        .putExtra(Intent.EXTRA_TEXT, text.text.toString())
                )
                // finish runs right after the intent starts, so the form closes whether or not the
                // mail is sent.
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(text)
            addView(send)
        })
    }
}
