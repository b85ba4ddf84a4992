package androidx.datastore.preferences.protobuf

/** Protobuf output: writes tagged fields through [out]; [c] is the writer that writes through it. */
class r_2(private val out: CodedOutputStream) {
    @JvmField var c: kotlin.Any? = null

    fun X(field: Int, wireType: Int) = out.writeTag(field, wireType)
    fun R(field: Int, value: Int) = out.writeInt32(field, value)
    fun Y(field: Int, value: Int) = out.writeUInt32(field, value)
    fun N(field: Int, value: Int) = out.writeFixed32(field, value)
    fun a0(field: Int, value: Long) = out.writeUInt64(field, value)
    fun P(field: Int, value: Long) = out.writeFixed64(field, value)
    fun J(field: Int, value: Boolean) = out.writeBool(field, value)
    fun L(field: Int, value: ProtoBytes) = out.writeBytes(field, value.bytes)

    /** A length-delimited nested message: the tag, the size, then the body through [schema]. */
    fun T(field: Int, message: b_2, schema: MessageSchema) {
        out.writeTag(field, 2)
        out.writeUInt32NoTag(message.serializedSize)
        schema.b(message, c)
    }
}

/** Bytes of a bytes field. */
class ProtoBytes(@JvmField val bytes: ByteString)

/** A message that knows its encoded size. */
abstract class b_2 {
    abstract val serializedSize: Int
}

/** Writes a message's fields through a writer. */
fun interface MessageSchema {
    fun b(message: kotlin.Any?, writer: kotlin.Any?)
}

object ProtoChecks {
    @JvmStatic fun a(value: kotlin.Any?, name: String): kotlin.Any = value ?: throw NullPointerException("$name == null")
}
