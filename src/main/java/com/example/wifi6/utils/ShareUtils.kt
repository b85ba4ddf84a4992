/*
 * Both functions point to this app's Play listing, built from its package name. shareApp sends the
 * https link as text through a chooser, and openApp opens the market: URI.
 */
package com.example.wifi6.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.example.wifi6.R

/** Settings' share and more-apps rows: both lead to this app's store page. */
object ShareUtils {
    fun storeLink(activity: Activity) = "https://play.google.com/store/apps/details?id=" + activity.packageName

    fun shareApp(activity: Activity) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
            .putExtra(Intent.EXTRA_TEXT, storeLink(activity))
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.settings_share)))
    }

    fun openApp(activity: Activity) {
        // A market: URI needs an installed app that handles it, such as the Play Store, for
        // startActivity to succeed.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }
}
