package callbacks

import android.view.WindowInsets

/** Builds window insets; the subclasses use the platform builder of their API level. */
open class InsetsBuilder

open class InsetsBuilderApi29 : InsetsBuilder() {
    val platformBuilder = WindowInsets.Builder()
}

class InsetsBuilderApi30 : InsetsBuilderApi29()
