package I

import android.view.View
import androidx.core.view.ViewCompat

object P_2 {
    @JvmStatic fun m(v: View): Float = ViewCompat.getZ(v)
}
