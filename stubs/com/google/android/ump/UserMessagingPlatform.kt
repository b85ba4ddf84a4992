// Stand-in for Google UMP com.google.android.ump.UserMessagingPlatform.
package com.google.android.ump

import android.content.Context

/**
 * Ignores the context and hands every caller one shared consent object.
 */
object UserMessagingPlatform {
    private val information = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context) = information
}
