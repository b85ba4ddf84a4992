package collect

/** An iterable whose elements come in the order of a comparator. */
interface OrderedIterable<T> : Iterable<T>

interface OrderedSet<T> : OrderedIterable<T> {
    val comparator: Comparator<*>
}
