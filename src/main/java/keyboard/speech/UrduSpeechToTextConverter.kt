/*
 * Starts Android speech recognition for the keyboard and reports the top transcript, or readable
 * error text, through a UrduConversionCallback. startListening reads "easy_urdu" from default
 * shared preferences to pick the language, then builds a free-form recognition intent. It creates
 * a new SpeechRecognizer and attaches an inner RecognitionCallbacks to it. Most callbacks only
 * log; onError maps the code through errorMessage, and onResults forwards the first hypothesis.
 * getRecognizer works only after startListening has run.
 */
package keyboard.speech

import android.content.Intent
import android.content.SharedPreferences
import android.inputmethodservice.InputMethodService
import android.os.Bundle
import android.preference.PreferenceManager
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log

class UrduSpeechToTextConverter(private val callback: UrduConversionCallback) {
    private val tag: String = UrduSpeechToTextConverter::class.java.name
    /**
     * Null until startListening runs; each call creates a new recognizer and overwrites this
     * reference.
     */
    private var recognizer: SpeechRecognizer? = null
    private var preferences: SharedPreferences? = null
    /**
     * Throws a NullPointerException if startListening has not run yet.
     */
    fun getRecognizer(): SpeechRecognizer {
        return recognizer!!
    }

    fun startListening(
        message: String,
        appContext: InputMethodService
    ): UrduSpeechToTextConverter {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
        val easyurdu = preferences!!.getBoolean("easy_urdu", false)
        val recognizerIntent =
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        recognizerIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )

        // If "easy_urdu" is true the language is "ur-PK"; if the key is false or absent it is
        // "en".
        if (easyurdu) {
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur-PK")
        } else {
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en")
        }
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, message)
        // Up to five hypotheses are requested, but onResults forwards only the first.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)
        recognizerIntent.putExtra("calling_package", appContext.packageName)
        val listener = RecognitionCallbacks()
        recognizer = SpeechRecognizer.createSpeechRecognizer(appContext)
        recognizer?.setRecognitionListener(listener)
        recognizer?.startListening(recognizerIntent)
        // Returning this lets a caller chain getRecognizer right after starting.
        return this
    }

    /**
     * Any code not listed falls through to the generic retry text.
     */
    fun errorMessage(errorCode: Int): String {
        return when (errorCode) {
            SpeechRecognizer.ERROR_AUDIO -> "Audio recording error"
            SpeechRecognizer.ERROR_CLIENT -> "Client side error"
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "Insufficient permissions"
            SpeechRecognizer.ERROR_NETWORK -> "Network error"
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Network timeout"
            SpeechRecognizer.ERROR_NO_MATCH -> "No match"
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "RecognitionService busy"
            SpeechRecognizer.ERROR_SERVER -> "error from server"
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "No speech input"
            else -> "Didn't understand, please try again."
        }
    }

    inner class RecognitionCallbacks : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle) {
            Log.d(tag, "onReadyForSpeech")
        }

        override fun onBeginningOfSpeech() {
            Log.d(tag, "onBeginningOfSpeech")
        }

        override fun onRmsChanged(v: Float) {
            Log.d(tag, "onRmsChanged")
        }

        override fun onBufferReceived(buffer: ByteArray) {
            Log.d(tag, "onBufferReceived")
        }

        override fun onEndOfSpeech() {
            Log.d(tag, "onEndofSpeech")
        }

        /**
         * The raw code goes only to the log; the callback gets the readable text.
         */
        override fun onError(error: Int) {
            val errorCode = error.toString()
            Log.e(tag, "error $errorCode")
            callback.onError(errorMessage(error))
        }

        override fun onResults(bundle: Bundle) {
            // A missing results list throws at the !!, and an empty list throws at data[0].
            val data = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!!
            callback.onResult(data[0])
        }

        /**
         * Partial results are only logged, so the callback hears nothing until final results
         * arrive.
         */
        override fun onPartialResults(bundle: Bundle) {
            Log.d(tag, "onPartialResults")
        }

        override fun onEvent(eventType: Int, bundle: Bundle) {
            Log.d(tag, "onEvent $eventType")
        }
    }
}
