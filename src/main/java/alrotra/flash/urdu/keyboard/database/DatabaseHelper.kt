/*
 * Provides the SQLiteOpenHelper that DatabaseAccess keeps; the null factory lets SQLite use its
 * default cursor factory.
 */
package alrotra.flash.urdu.keyboard.database

import android.content.Context
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper

/**
 * Opens "urdu_editor.db" at schema version 1 through SQLiteAssetHelper.
 */
class DatabaseHelper(context: Context) : SQLiteAssetHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {

        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "urdu_editor.db"
    }

}
