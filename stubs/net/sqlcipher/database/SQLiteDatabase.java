/*
 * Stand-in for SQLCipher for Android's SQLiteDatabase, whose native library can't load on this JVM.
 * It encrypts nothing: the password is ignored and the SQL runs on the platform
 * android.database.sqlite.SQLiteDatabase. Only the members that callers use are here.
 */
package net.sqlcipher.database;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null));
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }
}
