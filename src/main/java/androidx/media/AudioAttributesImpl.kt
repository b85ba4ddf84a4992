package androidx.media

import android.media.AudioAttributes

/** Audio attributes, whatever the platform level that made them. */
interface AudioAttributesImpl

/** Audio attributes held as the platform's AudioAttributes (API 21 and up). */
class AudioAttributesImplApi21(val audioAttributes: AudioAttributes) : AudioAttributesImpl
