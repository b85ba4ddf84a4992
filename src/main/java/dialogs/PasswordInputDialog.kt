/*
 * Prompts for a password under a caller-supplied message, with an eye button that toggles masking.
 * OK trims the input; if it is empty, a required-password toast is shown and the dialog stays
 * open, otherwise the input goes to onConfirm and the dialog dismisses. passwordVisible tracks
 * which state the next toggle will apply.
 */
package dialogs

import android.text.InputType
import android.view.LayoutInflater
import com.example.wifi6.R
import app.ui.BaseBindingDialogFragment
import databinding.DialogPasswordBinding
import extensions.onClick
import utils.toastThis

class PasswordInputDialog : BaseBindingDialogFragment<DialogPasswordBinding>() {
    var text: String? = null
    /**
     * Starts true, so the setup call masks the field; each call flips it, so the flag names the
     * state the next call applies, not the current one.
     */
    var passwordVisible = true

    var onConfirm: ((password: String) -> Unit)? = null

    override fun inflateBinding(inflater: LayoutInflater) = DialogPasswordBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.tvContent.text = text

        binding.btCancel.onClick { dismiss() }
        binding.btOk.onClick {
            val password = binding.edtPassword.text?.trim().toString()
            if (password.isEmpty()) {
                contextOrFallback.toastThis(contextOrFallback.getString(R.string.error_password_is_required))
                // Leaves the click lambda without dismissing, so the user can retry.
                return@onClick Unit
            }

            onConfirm?.invoke(password)
            dismiss()
        }

        binding.btnEye.onClick { updatePasswordVisibility() }
        updatePasswordVisibility()
    }

    fun updatePasswordVisibility() {
        if (passwordVisible) {
            binding.edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.btnEye.setImageResource(R.drawable.ic_eye_0)
        } else {
            binding.edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.btnEye.setImageResource(R.drawable.ic_eye_1)
        }
        // keep the cursor at the end after the input type changes
        binding.edtPassword.setSelection(binding.edtPassword.text?.length ?: 0)
        passwordVisible = !passwordVisible
    }

    companion object {
        const val ID_NONE = 0
    }
}
