package dialogs

import rating.RatingChangeListener

/** Ties a RatingBar to the rating dialog whose image and texts follow the stars. */
class RatingDialogListener(val fragment: RatingDialogFragment) : RatingChangeListener
