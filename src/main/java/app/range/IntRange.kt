/*
 * A closed Int range with step 1 that exposes Range's first and last as start and endInclusive;
 * any two empty ranges compare equal and share hash -1.
 */
package app.range

class IntRange(start: Int, endInclusive: Int) : Range(start, endInclusive, 1), ClosedRange<Int> {

    override val endInclusive: Int get() = last
    override val start: Int get() = first

    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            return isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last
        }
        return false
    }

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {

        /**
         * 1..0 is empty because first exceeds last.
         */
        val EMPTY: IntRange = IntRange(1, 0)

    }
}
