package h.a.a.a.database

import android.content.Context
import c.e.a.a_2

/**
 * Opens "urdu_editor.db" at schema version 1 through a_2.
 */
class DatabaseHelper(context: Context) : a_2(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {

        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "urdu_editor.db"
    }

}
