/*
 * Reports whether the device runs Android S or newer, counting API 30 preview builds whose
 * codename is "S" or later. Loading the object also reads several SDK extension versions once.
 */
package device.build

import android.os.Build
import java.util.Locale

object BuildInfo {

    @JvmField
    val extensionLevel: Int = 0

    init {
        // Reads the SDK extension versions; the results are not kept.
        val sdk = Build.VERSION.SDK_INT
        val versions = ExtensionVersions
        if (sdk >= 30) {
            versions.read(30)
        }
        if (sdk >= 30) {
            versions.read(31)
        }
        if (sdk >= 30) {
            versions.read(33)
        }
        if (sdk >= 30) {
            versions.read(1000000)
        }
    }

    @JvmStatic
    fun isCodenameAtLeast(codeName: String, codeNameOther: String): Boolean {
        // Compares uppercased codenames in plain string order, and a release build ("REL") never
        // counts: for example, "T" against "S" gives true and "R" against "S" gives false.
        return "REL" != codeNameOther &&
                codeNameOther.uppercase(Locale.ROOT).compareTo(codeName.uppercase(Locale.ROOT)) >= 0
    }

    @JvmStatic
    val isAndroidSOrNewer: Boolean
        get() {
            val sdk = Build.VERSION.SDK_INT
            return if (sdk >= 31) true else sdk >= 30 && isCodenameAtLeast("S", Build.VERSION.CODENAME)
        }
}
