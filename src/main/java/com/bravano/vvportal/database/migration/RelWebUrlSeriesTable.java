package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库表 rel_web_url_series
 */
public class RelWebUrlSeriesTable {
    /**
     * 创建表 rel_web_url_series
     */
    public static void createTable(SQLiteDatabase database) {
        // app_id defaults to the same constant that SeriesChannelNameTable passes to
        // AppMigrator.migrate. The table already holds both columns that addColumns appends, so it
        // must not go through that method.
        database.execSQL("CREATE TABLE rel_web_url_series(web_url_id INTEGER DEFAULT 0,series_id INTEGER DEFAULT 0,web_order INTEGER DEFAULT 0,service_type INTEGER DEFAULT 0,service_id INTEGER DEFAULT 0,series_secondary_status INTEGER DEFAULT 0,app_id INTEGER  DEFAULT 1502690441)");
        // The index leads with web_url_id, so it serves lookups on web_url_id alone or on
        // web_url_id plus the following columns.
        database.execSQL("CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si ON rel_web_url_series(web_url_id,series_id,service_id,service_type)");
    }

    /**
     * 创建不含 app_id 和 series_secondary_status 字段的旧表
     */
    public static void createLegacyTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE rel_web_url_series(web_url_id INTEGER DEFAULT 0,series_id INTEGER DEFAULT 0,web_order INTEGER DEFAULT 0,service_type INTEGER DEFAULT 0,service_id INTEGER DEFAULT 0)");
        database.execSQL("CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si ON rel_web_url_series(web_url_id,series_id,service_id,service_type)");
    }

    /**
     * 给表 rel_web_url_series 添加字段
     * appId
     * seriesSecondaryStatus
     */
    public static void addColumns(SQLiteDatabase database) {
        // Existing rows read the DEFAULT of a newly added column, so upgraded rows get app_id
        // 1502690441, the same default that createTable gives.
        database.execSQL("ALTER TABLE rel_web_url_series ADD app_id INTEGER DEFAULT 1502690441");
        database.execSQL("ALTER TABLE rel_web_url_series ADD series_secondary_status INTEGER DEFAULT 0");
    }
}
