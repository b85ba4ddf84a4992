package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar

/** The "loading ad" dialog shown for the short wait before a full-screen ad; [kind] is its style. */
class AdLoadingDialog(context: Context, val kind: Int) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(context))
    }
}
