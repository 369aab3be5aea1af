package com.bravano.vvportal.database.helper.connection;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用访问数据库的唯一入口
 * 每次 openDatabase 都要有一次 closeDatabase 与之对应
 */
public class DbManager {
    private static DbManager instance;

    private final SQLiteOpenHelper helper;
    private int openCount;
    private SQLiteDatabase database;

    private DbManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * 应用启动时传入自己的 SQLiteOpenHelper
     */
    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        instance = new DbManager(helper);
    }

    public static synchronized DbManager getInstance() {
        return instance;
    }

    /**
     * 打开数据库
     */
    public synchronized DbConnection openDatabase() {
        // Only the first open takes the database; later ones share it.
        if (openCount == 0) {
            database = helper.getWritableDatabase();
        }
        openCount++;
        return new DbConnection(database);
    }

    /**
     * 关闭数据库
     */
    public synchronized void closeDatabase() {
        // The database closes when the last open is matched.
        openCount--;
        if (openCount == 0) {
            database.close();
        }
    }
}
