package app.ranges

infix fun Int.downTo(to: Int): IntProgression {
    // Step -1: 5 downTo 3 yields 5, 4, 3.
    return IntProgression.fromClosedRange(this, to, -1)
}

/** Returns the greater of two values. */
fun maxOf(a: Int, b: Int): Int {
    return if (a >= b) a else b
}

/** Returns the smaller of two values. */
fun minOf(a: Int, b: Int): Int {
    return if (a <= b) a else b
}
