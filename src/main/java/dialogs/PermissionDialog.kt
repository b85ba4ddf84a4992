/*
 * Two-button dialog whose OK button opens this app's details page in the system settings and then
 * dismisses; cancel only dismisses.
 */
package dialogs

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import app.ui.BaseBindingDialogFragment
import databinding.DialogPermissionBinding
import extensions.onClick

class PermissionDialog : BaseBindingDialogFragment<DialogPermissionBinding>() {
    override fun inflateBinding(inflater: LayoutInflater) = DialogPermissionBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.apply {
            btCancel.onClick { dismiss() }
            btOk.onClick {
                contextOrFallback.apply {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package URI built from packageName tells the settings screen which app's
                    // details to show, for example package:<this app's package name>.
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
                dismiss()
            }
        }
    }
}
