package sqlite

typealias SqliteWrapper = androidx.sqlite.db.SupportSQLiteStatement
