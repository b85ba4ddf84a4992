package app.passwordgen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the password generator screen; PasswordOptionClickListener holds the generation rules. */
class PasswordGenerator : ViewModel() {
    // Stays within 8..24 (PasswordOptionClickListener).
    var length = 12
    val generatedPassword = MutableLiveData<String>()
    val message = MutableLiveData<String>()
}
