/*
 * Reads the platform's SDK extension version for an extension id.
 */
package device.build

import android.os.ext.SdkExtensions

object ExtensionVersions {
    fun read(extension: Int): Int = SdkExtensions.getExtensionVersion(extension)
}
