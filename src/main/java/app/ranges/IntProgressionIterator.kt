/*
 * Walks an Int progression from start to end by step, and ends once end itself has been returned;
 * an empty progression reports no elements from the start.
 */
package app.ranges

import kotlin.collections.IntIterator

internal class IntProgressionIterator(start: Int, private val end: Int, private val step: Int) : IntIterator() {
    private var next = if (step > 0) {
        if (start <= end) start else end
            } else {
        if (start >= end) start else end
    }

    private var hasNext: Boolean = if (step > 0) start <= end else start >= end

    override fun hasNext() = hasNext

    override fun nextInt(): Int {
        val value = next
        // end must be hit exactly: start 1, end 5, step 2 yields 1, 3 and 5, then the next call
        // throws.
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
