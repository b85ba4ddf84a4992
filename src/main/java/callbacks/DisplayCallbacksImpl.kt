package callbacks

import fiammodel.DismissType
import logging.Logging

/** Reports an in-app message's dismissal. */
open class DisplayCallbacksImpl {
    open fun messageDismissed(type: DismissType) {
        Logging.logDebug("Message dismissed: $type")
    }
}
