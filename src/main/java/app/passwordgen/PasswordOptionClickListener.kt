/*
 * Handles the password screen's clicks, with the action chosen at construction. Action 0 closes
 * the activity, and 1 and 2 step the length up or down within 8..24 and then regenerate. Any other
 * action reads the four checkbox states on the calling thread and builds a password in the
 * generator's viewModelScope. The result is posted to generatedPassword: one random character from
 * each chosen class, filled up to the length, then shuffled.
 */
package app.passwordgen

import android.view.View
import utils.CoroutineUtils
import com.example.wifi6.ui.wifi_password_generate.WifiPasswordGenerateActivity
import androidx.lifecycle.viewModelScope
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

class PasswordOptionClickListener(
    private val activity: WifiPasswordGenerateActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity) {
            when (action) {
                0 -> finish()
                1 -> {
                    // At 24 the click changes nothing and triggers no regeneration; only the
                    // strength icons are refreshed.
                    if (passwordGenerator.length < 24) {
                        passwordGenerator.length++
                        binding.tvPasswordLength.text = passwordGenerator.length.toString()
                        // Runs the generation branch directly, so the shown password always
                        // matches the new length.
                        PasswordOptionClickListener(activity, 3).onClick(view)
                    }
                    updateStrengthIcons()
                }

                2 -> {
                    // The floor is 8: a minus click at length 8 leaves it at 8 and regenerates
                    // nothing.
                    if (passwordGenerator.length > 8) {
                        passwordGenerator.length--
                        binding.tvPasswordLength.text = passwordGenerator.length.toString()
                        PasswordOptionClickListener(activity, 3).onClick(view)
                    }
                    updateStrengthIcons()
                }

                else -> {
                    val generator = passwordGenerator
                    // Checkbox states are read before launching, so the coroutine never touches
                    // the views.
                    val includeUppercase = binding.cbUppercase.isChecked
                    val includeLowercase = binding.cbLowercase.isChecked
                    val includeNumbers = binding.cbNumbers.isChecked
                    val includeSpecial = binding.cbSpecialChars.isChecked
                    CoroutineUtils.launch(generator.viewModelScope) {
                        val random = SecureRandom()
                        val secureRandom = random.asKotlinRandom()
                        // One guaranteed character from each selected class
                        var password = ""
                        if (includeLowercase) {
                            // Lowercase comes first, and the later classes are appended after it.
                            password = "" + ('a'..'z').random(secureRandom)
                        }
                        if (includeUppercase) {
                            password += ('A'..'Z').random(secureRandom)
                        }
                        if (includeNumbers) {
                            password += ('0'..'9').random(secureRandom)
                        }
                        if (includeSpecial) {
                            password += listOf('!', '@', '#', '$', '%', '^', '&', '*', '(', ')')
                                .random(secureRandom)
                        }
                        // With no class checked, an empty string is posted, which
                        // PasswordCopyHandler treats as a failed generation.
                        if (password.isEmpty()) {
                            generator.generatedPassword.postValue(password)
                            return@launch
                        }
                        // The pool is the union of the checked classes; lowercase plus numbers,
                        // for example, gives 36 candidate characters.
                        val pool: List<Char> =
                            (if (includeLowercase) ('a'..'z').toList() else emptyList()) +
                                (if (includeUppercase) ('A'..'Z').toList() else emptyList()) +
                                (if (includeNumbers) ('0'..'9').toList() else emptyList()) +
                                (if (includeSpecial) listOf('!', '@', '#', '$', '%', '^', '&', '*', '(', ')') else emptyList())
                        // The count is length minus the guaranteed characters: at length 12 with
                        // all four classes, 4 are guaranteed and 8 are drawn, and with lengths
                        // kept at 8 or more this is never negative.
                        val remaining = (1..(generator.length - password.length)).map {
                            val shuffled = pool.toMutableList()
                            shuffled.shuffle()
                            // Each character comes from a SecureRandom index below the pool size,
                            // taken in a freshly shuffled copy of the pool.
                            shuffled[random.nextInt(pool.count())]
                        }
                        val chars = (password + remaining.joinToString("")).toCharArray()
                        // Move the guaranteed characters to random positions
                        chars.shuffle(secureRandom)
                        // postValue can be called from a background thread, and observers get the
                        // value on the main thread.
                        generator.generatedPassword.postValue(String(chars))
                    }
                }
            }
        }
    }

}
