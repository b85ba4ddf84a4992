/*
 * A builder contract whose only step yields an androidx.media AudioAttributesImpl.
 */
package audio

import androidx.media.AudioAttributesImpl

interface AudioAttributesBuilder {
    fun build(): AudioAttributesImpl
}
