/*
 * Short name for SupportSQLiteOpenHelper's nested Configuration class.
 */
package helper

typealias OpenHelperConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
