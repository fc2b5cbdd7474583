/*
 * Single-method functional interface that combines two arbitrary values into one result.
 */
package app.callbacks

fun interface BinaryFunction {
    fun apply(p1: Any, p2: Any): Any
}
