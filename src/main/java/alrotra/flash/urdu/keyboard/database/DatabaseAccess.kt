/*
 * Hands out one shared DatabaseAccess that wraps a DatabaseHelper and looks up stored suggestions
 * for a typed word. Callers must call openDatabase before getSuggestions, which dereferences the
 * database with !!, and closeDatabase releases it.
 */
package alrotra.flash.urdu.keyboard.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DatabaseAccess private constructor(context: Context) {

    private var database: SQLiteDatabase? = null
    private val helper: SQLiteOpenHelper

    init {
        helper = DatabaseHelper(context)
    }

    fun closeDatabase() {
        database?.close()
    }

    /**
     * Collects the SUGGESTIONS column of each ZTRANSLITERATEDDATA row whose ZWORD equals word,
     * bound as a query parameter. With no match, moveToFirst leaves the cursor after the last row,
     * so the loop is skipped and the list comes back empty.
     */
    fun getSuggestions(word: String): List<String> {
        val suggestions = ArrayList<String>()
        val query = " WHERE ZWORD=?"
        val cursor = database!!.rawQuery("Select * from ZTRANSLITERATEDDATA $query", arrayOf(word))
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            suggestions.add(cursor.getString(cursor.getColumnIndex("SUGGESTIONS")))
            cursor.moveToNext()
        }
        cursor.close()
        return suggestions
    }

    fun openDatabase() {
        database = helper.writableDatabase
    }

    fun validateWord(word: String) {

    }

    companion object {

        private var instance: DatabaseAccess? = null

        /**
         * Only the first call builds the instance; later calls return it and ignore their context.
         */
        fun obtain(context: Context): DatabaseAccess {
            if (instance == null) {
                instance = DatabaseAccess(context)
            }

            return instance!!
        }
    }
}
