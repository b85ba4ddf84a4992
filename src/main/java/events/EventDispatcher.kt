package events

import org.greenrobot.eventbus.EventBus

// The screens' back events are home's RateEvent: home reads it sticky to decide on the rating prompt.
typealias BackPressEvent = event.RateEvent
typealias BackPressedEvent = event.RateEvent

object EventDispatcher {
    fun dispatch(event: Any) = EventBus.getDefault().postSticky(event)
}
