/*
 * Receives a recognized transcript on success or readable error text on failure.
 */
package keyboard.speech

interface UrduConversionCallback {
    fun onResult(result: String)
    fun onError(error: String)
}
