package viewstate

// Display state given to a native ad controller before it is shown.
enum class ViewState { INVISIBLE }
