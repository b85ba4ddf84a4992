package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Runtime permission request; the number only tells home's registrations apart. */
class PermissionContract(val kind: Int) : ActivityResultContract<String, Boolean>() {
    private val request = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String) = request.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: String) = request.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?) = request.parseResult(resultCode, intent)
}

/** Opens the "display over other apps" page of this app; true when the user comes back with OK. */
class OverlayPermissionContract : ActivityResultContract<Unit?, Boolean>() {
    override fun createIntent(context: Context, input: Unit?) =
        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))

    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
}
