package fiammodel

/** How an in-app message was dismissed. */
enum class DismissType { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }
