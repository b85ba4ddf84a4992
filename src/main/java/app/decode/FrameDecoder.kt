package app.decode

import java.nio.ByteBuffer

/** Decodes the frames of an animated image from its encoded bytes. */
class FrameDecoder(val rawData: ByteBuffer)
