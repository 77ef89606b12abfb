/*
 * Int and Long range helpers: clamping, descending and half-open range builders, and two-value max
 * and min, which return b on a tie.
 */
package app.range

fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

infix fun Int.downTo(to: Int): Range {
    return Range.fromClosedRange(this, to, -1)
}

infix fun Int.until(to: Int): IntRange {
    // At Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE, so that case returns the empty range;
    // otherwise 0 until 3 gives 0..2.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}

fun maxOf(a: Int, b: Int): Int {
    return if (a > b) a else b
}

fun maxOf(a: Long, b: Long): Long {
    return if (a > b) a else b
}

fun minOf(a: Long, b: Long): Long {
    return if (a < b) a else b
}

fun minOf(a: Int, b: Int): Int {
    return if (a < b) a else b
}
