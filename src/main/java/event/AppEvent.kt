package event

/** Events that home receives from the EventBus (org.greenrobot). */
open class AppEvent

/** Posted sticky when the show-password screen closes: home may then ask for a rating. */
class RateEvent : AppEvent()

interface AppEventListener {
    fun onEvent(event: AppEvent)
}
