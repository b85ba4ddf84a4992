package app.arch

typealias Mapper = androidx.arch.core.util.Function<Any?, Any?>
