/*
 * Inflates a subclass view binding, makes the host window's bars transparent, pads the root for
 * window insets and then hands the view to setupViews. Preferences come lazily from
 * ComponentResolver index 1 and are resolved in this fragment's scope on first read.
 */
package app.ui

import androidx.viewbinding.ViewBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.onboarding.OnboardingPageFragment
import extensions.setTransparentBars

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    private var context: Context? = null

    private var viewBinding: VB? = null

    val binding: VB
        @JvmName("bindingProperty") get() = getBinding()

    protected val preferencesLazy: Lazy<*> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentResolver(this, 1))

    fun getBinding(): VB {
        val viewBinding = viewBinding
        if (viewBinding != null) {
            return viewBinding
        }
        // Thrown when binding is read before onCreateView has stored it.
        throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
    }

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    abstract fun setupViews(view: View)

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs each time a view is created, and does nothing when no host activity is attached.
        activity?.window?.setTransparentBars()
        viewBinding = inflateBinding(inflater)
        return getBinding().root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Onboarding pages pad for system bars only, while every other fragment also pads for the
        // display cutout.
        ViewCompat.setOnApplyWindowInsetsListener(
            getBinding().root,
            WindowInsetsPaddingListener(this is OnboardingPageFragment)
        )

        setupViews(view)
    }
}
