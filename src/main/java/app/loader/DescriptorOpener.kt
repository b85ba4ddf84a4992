package app.loader

import java.io.File

/** Opens a file as the data type [getDataClass] names, and closes it again. */
interface DescriptorOpener {
    fun getDataClass(): Class<*>
    fun openFileDescriptor(file: File): Any
    fun closeResource(fd: Any?)
}

/** A URL to load, with its headers. */
class UrlModel(val url: String, val headers: Map<String, String> = emptyMap())
