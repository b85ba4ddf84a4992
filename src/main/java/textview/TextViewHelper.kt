package textview

import android.widget.TextView

/** Helps a text view with the features its platform level lacks. */
class TextViewHelper(val textView: TextView)
