/*
 * Opens, at construction, a SharedPreferences file with the name in PREF_NAME for the given
 * context.
 */
package alrotra.flash.urdu.keyboard.extras

import android.content.Context
import android.content.SharedPreferences

class PrefManager (
private var _context: Context
) {
    private var pref: SharedPreferences

    // Shared pref mode
    private var PRIVATE_MODE = Context.MODE_PRIVATE

    companion object {
        // Shared preferences file name
        private const val PREF_NAME = "fakflagkeyboard"
    }

    init {
        // MODE_PRIVATE restricts the file to this app, or to apps sharing its user ID.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        pref.edit()
    }
}
