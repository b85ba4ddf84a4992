/*
 * Orders comparables ascending by compareTo; reversed() returns ReverseOrderComparator.
 */
package comparators

public object NaturalOrderComparator : Comparator<Comparable<Any>>
{
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int
    {
        return a.compareTo(b)
    }
    
    override fun reversed(): Comparator<Comparable<Any>>
    {
        return ReverseOrderComparator
    }
}
