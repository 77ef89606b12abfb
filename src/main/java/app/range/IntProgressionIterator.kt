/*
 * Iterates an Int progression from first toward end by step, returning end as the last value and
 * then throwing NoSuchElementException; it yields nothing when first already lies beyond end.
 */
package app.range

class IntProgressionIterator(first: Int, private val end: Int, private val step: Int) : IntIterator() {
    private var hasRemaining = if (step > 0) first <= end else first >= end
    private var next = if (hasRemaining) first else end
    override fun hasNext() = hasRemaining
    override fun nextInt(): Int {
        val value = next
        if (value == end) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return value
    }
}
