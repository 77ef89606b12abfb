/*
 * Represents an Int progression; the constructor rejects a zero step and snaps the requested end
 * onto the step grid that starts at start.
 */
package app.range

/**
 * A progression of Ints from first towards last by step; last is the last value actually reached.
 */
open class Range(start: Int, endInclusive: Int, val step: Int) {

    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
    }

    val first: Int = start

    val last: Int = lastElement(start, endInclusive, step)

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    companion object {

        fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): Range = Range(rangeStart, rangeEnd, step)

        /**
         * Returns a remainder in [0, b) for positive b, so mod(-7, 3) is 2 where % alone gives -1.
         */
        private fun mod(a: Long, b: Long): Long {
            val m = a % b
            return if (m >= 0) m else m + b
        }

        private fun lastElement(start: Int, end: Int, step: Int): Int = when {
            // With start 0, end 10 and step 3, mod(10,3)=1 minus mod(0,3)=0 is 1, so last is 9.
            step > 0 && start < end -> (end - mod(mod(end.toLong(), step.toLong()) - mod(start.toLong(), step.toLong()), step.toLong())).toInt()
            step < 0 && start > end -> (end + mod(mod(start.toLong(), -step.toLong()) - mod(end.toLong(), -step.toLong()), -step.toLong())).toInt()
            else -> end
        }
    }
}
