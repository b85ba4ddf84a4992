/*
 * Adapts one flow collector to three uses picked by mode. Mode 0 turns preload states into queued
 * ads, mode 1 turns stored preferences into a setting value, and any other mode runs an action on
 * each value before passing it on unchanged.
 */
package nativeads.preload

import kotlinx.coroutines.flow.FlowCollector
import settings.SettingValue
import settings.SettingsKeys
import settings.SettingsRepository

/** Forwards each value to [delegate] after the transform selected by [mode]. */
internal class SwitchingCollector(
    private val delegate: FlowCollector<Any?>,
    private val data: Any,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as PreloadState
                val instance = data as PreloadStateMachine
                // Consume and Poll take the queue head, or null if the queue is empty, then trim
                // the queue; Waiting and Idle emit null and leave the queue alone.
                val apNativeAd = when (state) {
                    is Consume, is Poll -> {
                        instance.queue.removeFirstOrNull().also {
                            instance.log("POLL => $it")
                            instance.trimQueue()
                        }
                    }
                    is Waiting, is Idle -> null
                }
                delegate.emit(apNativeAd)
            }
            1 -> {
                val preferences = value as androidx.datastore.preferences.core.Preferences
                val repository = data as SettingsRepository
                // The stored value must be a String; a missing key makes the cast throw.
                delegate.emit(SettingValue(preferences[SettingsKeys.VALUE_KEY] as String))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val action = data as suspend (Any?) -> Unit
                action(value)
                delegate.emit(value)
            }
        }
    }
}
