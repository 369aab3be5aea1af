/*
 * Wraps a database opened by DbManager and lets callers run SQL with bound arguments on it.
 */
package com.bravano.vvportal.database.helper.connection;

import android.database.sqlite.SQLiteDatabase;

/**
 * DbManager 打开的数据库
 */
public class DbConnection {
    private final SQLiteDatabase database;

    /**
     * Package-private, so only code in this package, such as DbManager.openDatabase, can create
     * one.
     */
    DbConnection(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }
}
