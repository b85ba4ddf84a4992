package codec

/** The shared instance that Table makes sure exists. */
class PageFactory {
    companion object {
        @JvmField var instance: PageFactory? = null
    }
}
