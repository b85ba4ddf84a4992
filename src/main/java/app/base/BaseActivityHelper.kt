package app.base

/** The app's one shared helper, made on first use by ComponentHub.getSharedInstance. */
class BaseActivityHelper {
    companion object {
        @Volatile @JvmField var instance: BaseActivityHelper? = null
    }
}
