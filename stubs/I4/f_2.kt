// Stand-in for Play Core's internal logger (com.google.android.play:review), under the name the code
// uses: a is its tag.
package I4

import android.util.Log

class f_2(@JvmField val a: String) {
    fun a(format: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", b(a, format, *args))
    }

    companion object {
        @JvmStatic
        fun b(tag: String, format: String, vararg args: Any?) = "$tag : " + String.format(format, *args)
    }
}
