/*
 * Clipboard helper.
 */
package com.example.wifi6.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object WiFiUtils {
    /** Puts [text] on the clipboard under [label]. */
    fun copy(context: Context, label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is a user-visible description of the clip, not part of the pasted text.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
