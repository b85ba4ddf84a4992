/*
 * Orders comparables descending by swapping compareTo operands; reversed() returns
 * NaturalOrderComparator.
 */
package comparators

public object ReverseOrderComparator : Comparator<Comparable<Any>>
{
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int
    {
        return b.compareTo(a)
    }
    
    override fun reversed(): Comparator<Comparable<Any>>
    {
        return NaturalOrderComparator
    }
}
