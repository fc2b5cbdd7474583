/*
 * Builds a UrduSpeechToTextConverter bound to the given callback, with no other setup.
 */
package keyboard.speech

object UrduConverterFactory {
    fun createConverter(urduConversionCallback: UrduConversionCallback): UrduSpeechToTextConverter {
        return UrduSpeechToTextConverter(urduConversionCallback)
    }
}
