package app.ranges

/**
 * Int values from first to last by step. last is the last value reached from first, so for
 * 1..10 by 4 it is 9, and iteration ends exactly on it.
 */
open class IntProgression internal constructor(start: Int, endInclusive: Int, private val step: Int) : Iterable<Int> {
    val first: Int = start

    val last: Int = lastElement(start, endInclusive, step)

    /** Empty when first already lies past last in the step's direction. */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    companion object {
        /** The progression from rangeStart towards rangeEnd by step; downTo passes step -1. */
        fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
                IntProgression(rangeStart, rangeEnd, step)

        // For positive b the result always lies in 0 until b: mod(-1, 3) is 2, where -1 % 3 is -1.
        private fun mod(a: Int, b: Int): Int = ((a % b) + b) % b

        private fun lastElement(start: Int, end: Int, step: Int): Int =
                if (step > 0) {
                    // For 1..10 by 4: 10 less mod(2 - 1, 4) = 1 gives 9. A start at or past the
                    // end leaves last as end, so the progression is empty, or one value when the
                    // two are equal.
                    if (start >= end) end else end - mod(mod(end, step) - mod(start, step), step)
                } else {
                    // For 10 downTo 2 by -3: 2 plus mod(1 - 2, 3) = 2 gives 4, so the values are
                    // 10, 7, 4.
                    if (start <= end) end else end + mod(mod(start, -step) - mod(end, -step), -step)
                }
    }
}
