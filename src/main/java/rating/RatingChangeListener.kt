package rating

/** Listener of com.example.wifi6.utils.RatingBar; RatingClickListener hands the choice to its dialog. */
interface RatingChangeListener
