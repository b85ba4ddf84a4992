/*
 * Inflates a subclass view binding under transparent system bars, lays it out edge to edge, and
 * applies the saved app language to the base context. attachBaseContext runs before onCreate, so
 * it is what first triggers the lazy preferences lookup. onCreate then stores the binding, sets it
 * as content, pads its root for insets and calls the subclass hooks.
 */
package app.ui

import androidx.viewbinding.ViewBinding
import locale.LocaleHelper
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import extensions.enableEdgeToEdgeFlags
import extensions.setTransparentBars
import preferences.AppPreferences

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    private var viewBinding: VB? = null

    val binding: VB
        @JvmName("bindingProperty") get() = getBinding()

    val settings: AppPreferences
        @JvmName("settingsProperty") get() = getSettings()

    /**
     * Index 0 makes ComponentResolver fetch AppPreferences from this activity's scope, and the
     * synchronized lazy resolves it once, on first read.
     */
    private val settingsLazy: Lazy<*> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentResolver(this, 0))

    fun getSettings(): AppPreferences {
        return settingsLazy.value as AppPreferences
    }

    open fun onSetup() {}

    fun getBinding(): VB {
        val viewBinding = viewBinding
        if (viewBinding != null) {
            return viewBinding
        }
        // Thrown when binding is read before onCreate has stored it.
        throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val transparentStyle = SystemBarStyle.auto(
            Color.TRANSPARENT,
            Color.TRANSPARENT,
        )

            enableEdgeToEdge(
                statusBarStyle = transparentStyle, // Set default to transparent
        )

        val inflater = getLayoutInflater()
        viewBinding = this.inflateBinding(inflater)
        setContentView(getBinding().root)
        // Passing true pads the root for system bars only and leaves out the display cutout.
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().root, WindowInsetsPaddingListener(true))
        this.window.enableEdgeToEdgeFlags()
        this.window.setTransparentBars()

        // Listeners are wired before views are set up, and onSetup runs after both.
        setupListeners()
        setupViews()
        onSetup()
    }

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            LocaleHelper.wrap(newBase, getSettings().languageSelected)
                .let { wrappedContext ->
                    super.attachBaseContext(wrappedContext)
                }
        }
        // A null base context is passed on unwrapped, with no language lookup.
        if (newBase == null) {
            super.attachBaseContext(newBase)
        }
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Transparency is reapplied on every focus change.
        window.setTransparentBars()
    }

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    abstract fun setupListeners()

    abstract fun setupViews()
}
