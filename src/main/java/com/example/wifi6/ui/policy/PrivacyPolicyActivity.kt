/*
 * Builds its view in code: one TextView holding the policy string, inside a ScrollView so that
 * long text can scroll.
 */
package com.example.wifi6.ui.policy

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.wifi6.R

/** Shows the privacy policy text. */
class PrivacyPolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ScrollView(this).apply {
            // The padding is 32 raw pixels on each side, not dp, so it looks smaller on dense
            // screens.
            addView(TextView(this@PrivacyPolicyActivity).apply { setText(R.string.privacy_policy_text); setPadding(32, 32, 32, 32) })
        })
    }
}
