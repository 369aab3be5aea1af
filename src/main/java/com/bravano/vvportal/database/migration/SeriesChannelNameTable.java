/*
 * Creates the series_channel_name table with its page and app index. It also starts a data
 * migration through AppMigrator on an RxJava io thread.
 */
package com.bravano.vvportal.database.migration;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;

import com.bravano.vvportal.database.helper.connection.DbConnection;
import com.bravano.vvportal.database.helper.connection.DbManager;
import com.bravano.vvportal.logs.AppLogger;
import com.bravano.vvportal.upgrade.AppMigrator;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * 表 series_channel_name
 */
public class SeriesChannelNameTable {
    /**
     * 创建表
     */
    public static void createTable(SQLiteDatabase database) {
        // 创建表
        database.execSQL("CREATE TABLE series_channel_name(page_id INTEGER DEFAULT 0,target_app_id INTEGER DEFAULT 0,name_text TEXT DEFAULT '')");
        // 创建索引
        database.execSQL("CREATE INDEX tbl_series_channel_name_pi_tai ON series_channel_name(page_id,target_app_id)");

    }

    /**
     * 在后台线程转移数据
     */
    @SuppressLint("CheckResult")
    public static void migrateData() {
        // Returns at once because the work runs on Schedulers.io() after subscribe, so callers
        // cannot assume the migration has finished when this method returns.
        Completable.create(emitter -> {
            // If opening throws, Completable.create passes the exception to onError, which reaches
            // AppLogger::logError; the finally block is not reached in that case.
            DbConnection connection = DbManager.getInstance().openDatabase();
            try {
                AppMigrator.migrate(connection, 1502690441);
            } catch (Exception e) {
                AppLogger.logError(e);
            } finally {
                // Runs whether migrate succeeds or throws, so each successful openDatabase is
                // matched by one closeDatabase.
                DbManager.getInstance().closeDatabase();
            }
        }).subscribeOn(Schedulers.io()).subscribe(() -> {
        }, AppLogger::logError);
    }
}
