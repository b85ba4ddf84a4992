/*
 * Shows a rating dialog and prepares an in-app review. setupViews builds a ReviewManager, requests
 * a review and passes the resulting task, whether failed or pending, to CallbackDispatcher kind 0,
 * whose answer reaches reviewHelper through requestedInfo. It also installs the back-key listener,
 * the rating listener and the tvAction click handler. inflateBinding must have run first, because
 * setupViews reads getBinding. Each dismissal runs onDismissAction after the base class has
 * handled it.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.BaseBindingDialogFragment
import app.ui.ComponentResolver
import com.example.wifi6.R
import com.example.wifi6.utils.RatingBar
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

import databinding.FragmentRatingBinding
import info.InfoRequester
import infomodel.RequestedInfo

import listeners.CallbackDispatcher
import androidx.viewbinding.ViewBindings

class RatingDialogFragment : BaseBindingDialogFragment<FragmentRatingBinding>(), InfoRequester {

    /**
     * Assigned in setupViews, and null until it runs.
     */
    var reviewManager: ReviewManager? = null
    var reviewHelper: ReviewInfo? = null

    /** The review request's answer (CallbackDispatcher kind 0) is the review info. */
    override var requestedInfo: RequestedInfo?
        get() = reviewHelper
        set(value) {
            // Any answer that is neither a ReviewInfo nor null throws ClassCastException here.
            reviewHelper = value as ReviewInfo?
        }
    /**
     * Built once, on first access and under a lock, by ComponentResolver kind 2.
     */
    val viewBinding: Lazy<*> =
        lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            ComponentResolver(this, 2)
        )
    /**
     * Both actions start as NoOpCallback values and keep them until reassigned.
     */
    var onAcceptAction: Function0<*> = NoOpCallback.NO_OP_5
    var onDismissAction: Function0<*> = NoOpCallback.NO_OP_4

    companion object {
        const val DEFAULT_FLAG: Int = 0
        const val TAG = "RateBottomSheet"
    }

    fun requireBinding() = getBinding()

    override fun inflateBinding(inflater: LayoutInflater): FragmentRatingBinding {
        val view = inflater.inflate(R.layout.fragment_rating, null, false)
        // Bind each required child view, failing with the id of the first missing one
        var missingId = 2131362286
        val appCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362286)
        if (appCompatImageView != null) {
            missingId = 2131362303
            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362303)
            if (imageView != null) {
                missingId = 2131362757
                val ratingBar = ViewBindings.findChildViewById<RatingBar>(view, 2131362757)
                if (ratingBar != null) {
                    missingId = 2131362972
                    val firstTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362972)
                    if (firstTextView != null) {
                        missingId = 2131362978
                        val secondTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362978)
                        if (secondTextView != null) {
                            missingId = 2131362979
                            val thirdTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362979)
                            if (thirdTextView != null) {
                                missingId = 2131362982
                                val fourthTextView =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362982)
                                if (fourthTextView != null) {
                                    // The root must be a ConstraintLayout, or the cast throws; all
                                    // seven checked views go into the binding.
                                    return FragmentRatingBinding(
                                        view as ConstraintLayout,
                                        appCompatImageView,
                                        imageView,
                                        ratingBar,
                                        firstTextView,
                                        secondTextView,
                                        thirdTextView,
                                        fourthTextView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the lookup that just returned null, because each id is assigned before
        // its check.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        val targetContext = requireContext()
        val applicationContext: Context? = targetContext.getApplicationContext()

        // The application context is preferred so the manager does not hold the fragment's
        // context; the fragment's context is used only when the application context is null.
        val contextToUse = applicationContext ?: targetContext

        val manager = ReviewManager(H4.e_2(contextToUse))
        this.reviewManager = manager

        // Request the in-app review flow from Play Core
        val reviewService = manager.c as H4.e_2
        val logger = H4.e_2.c

        val args = arrayOfNulls<Any>(1)
        args[0] = reviewService.b
        // The spread passes the one-element array as the format arguments.
        logger.a("requestInAppReview (%s)", *args)

        val task: Task<Any?>
        // Without a connection the request fails at once: an error is logged when PlayCore error
        // logging is enabled, and the task is created already failed.
        if (reviewService.a == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e(
                    "PlayCore",
                    I4.f_2.b(
                        logger.a,
                        "Play Store app is either not installed or not the official version",
                        *arrayOfNulls<Any>(0)
                    )
                )
            }
            task = Tasks.forException(ReviewException(-1, 1))
        } else {
            // The task of result stays pending here and is returned below, so the final listener
            // fires only once result is completed.
            val result = TaskCompletionSource<Any?>()
            val connection = reviewService.a
            val runnable = I4.h_2(reviewService, result, result, 2)

            // Both blocks lock the same object, so registering result and its completion listener
            // cannot interleave with other code that holds that lock.
            synchronized(connection.f) {
                connection.e.add(result)
                result.task.addOnCompleteListener(E4.n_2(connection, result, 1))
            }

            synchronized(connection.f) {
                // getAndIncrement returns the old value, so the debug line appears on every pass
                // after the first.
                if (connection.k.getAndIncrement() > 0) {
                    val connectionLogger = connection.b
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d(
                            "PlayCore",
                            I4.f_2.b(
                                connectionLogger.a,
                                "Already connected to the service.",
                                *arrayOfNulls<Any>(0)
                            )
                        )
                    }
                }
            }

            // setupViews takes result.task without waiting for the posted work.
            connection.a().post(I4.h_2(connection, result, runnable, 0))
            task = result.task
        }

        // Both branches reach this listener, and it runs on success or failure alike.
        task.addOnCompleteListener(CallbackDispatcher(this, 0))

        val dialogInterface = getDialog()
        // When getDialog returns null, the back-key handling is skipped.
        if (dialogInterface != null) {
            // DialogKeyListener dismisses the dialog on back and consumes the key, which leads to
            // onDismiss.
            dialogInterface.setOnKeyListener(DialogKeyListener(this))
        }

        getBinding().ratingBar.setRatingChangeListener(RatingDialogListener(this))
        getBinding().tvAction.setOnClickListener(com.applovin.mediation.nativeAds.RatingSubmitListener(this, 3))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base class finishes the dismissal before onDismissAction runs.
        super.onDismiss(dialog)

        val action = onDismissAction

        action.invoke()
    }
}
