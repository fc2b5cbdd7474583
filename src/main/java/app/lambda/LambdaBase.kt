/*
 * Abstract serializable function base whose string form comes from Kotlin's lambda-rendering
 * reflection helper.
 */
package app.lambda

import java.io.Serializable
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaBase<out R>(arity: Int) : FunctionBase<R>, Serializable {

    override fun toString(): String = Reflection.renderLambdaToString(this)
}
