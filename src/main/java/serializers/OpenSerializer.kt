package serializers

typealias OpenSerializer = kotlinx.serialization.PolymorphicSerializer<*>
