/*
 * Creates the series table and adds its later columns one ALTER at a time. createTable builds
 * every column and both indexes, calling createIndex for the page-id index. The add methods apply
 * only to a table made before that column existed, because SQLite rejects duplicate column names.
 */
package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

public class SeriesTable {
    /**
     * 创建表 series
     */
    public static void createTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE series(series_id INTEGER DEFAULT 0,series_app_id INTEGER DEFAULT 0,series_identifier TEXT DEFAULT '',series_company_id INTEGER DEFAULT 0,series_company_identifier TEXT DEFAULT '',series_name TEXT DEFAULT '',series_short_name TEXT DEFAULT '',series_type INTEGER DEFAULT 0,series_cover TEXT DEFAULT '',series_book_id TEXT DEFAULT '',series_sell_status INTEGER DEFAULT 0,series_current_price REAL DEFAULT 0,series_original_price REAL DEFAULT 0,series_url TEXT DEFAULT '',series_channel_cover TEXT DEFAULT '',series_thumb TEXT DEFAULT '',update_time INTEGER DEFAULT 0,series_valid_period INTEGER DEFAULT 0,series_intro TEXT DEFAULT '',series_page_id INTEGER DEFAULT 0,secondary_status INTEGER DEFAULT 0)");
        database.execSQL("CREATE INDEX tbl_series_si ON series(series_id)");
        // Because createIndex is public, the same page-id index can also be built on an upgraded
        // table, not only on a freshly created one.
        createIndex(database);
    }

    /**
     * 给表 series 添加字段 appId
     */
    public static void addAppIdColumn(SQLiteDatabase database) {
        // Rows already present get the fixed app id 1502690441, while createTable defaults
        // series_app_id to 0.
        database.execSQL("ALTER TABLE series ADD series_app_id INTEGER  DEFAULT 1502690441");
    }

    /**
     * 给表 series 添加字段 shortName
     */
    public static void addShortNameColumn(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE series ADD series_short_name TEXT DEFAULT ''");
    }

    /**
     * 给表 series 添加字段
     * intro
     * pageId
     */
    public static void addIntroAndPageIdColumns(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE series ADD series_intro TEXT DEFAULT ''");
        database.execSQL("ALTER TABLE series ADD series_page_id INTEGER DEFAULT 0");
    }

    /**
     * 给表 series 添加字段 secondaryStatus
     */
    public static void addSecondaryStatusColumn(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE series ADD secondary_status INTEGER DEFAULT 0");
    }

    /**
     * 给表 series 添加字段 validPeriod
     */
    public static void addValidPeriodColumn(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE series ADD series_valid_period INTEGER DEFAULT 0");
    }

    /**
     * 创建表 series 的索引
     */
    public static void createIndex(SQLiteDatabase database) {
        // series_page_id must exist first, so on an older table this can run only after
        // addIntroAndPageIdColumns. With no IF NOT EXISTS, a second call on the same database
        // fails.
        database.execSQL("CREATE INDEX tbl_series_pi ON series(series_page_id)");
    }

}
