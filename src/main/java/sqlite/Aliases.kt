/*
 * Names SupportSQLiteOpenHelper for code in this package.
 */
package sqlite

typealias SupportSQLiteOpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
