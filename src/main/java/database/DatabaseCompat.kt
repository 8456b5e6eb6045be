/*
 * Stubs for a nullable SupportSQLiteDatabase: isReadOnly always returns false and execSql always
 * throws UnsupportedOperationException, ignoring its arguments.
 */
package database

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

public inline fun SupportSQLiteDatabase?.isReadOnly(): Boolean = false

public inline fun SupportSQLiteDatabase?.execSql(sql: String, @SuppressLint("ArrayReturn") bindArgs: Array<Any>?) {
    throw UnsupportedOperationException()
}
