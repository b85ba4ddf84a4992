package com.example.wifi6.ui.rate

// Settings' rate row shows the same rating dialog as home.
typealias RateBottomSheet = dialogs.RatingDialogFragment
