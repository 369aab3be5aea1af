/*
 * Creates and upgrades the SQLite table category_new and its index on id, channel and order.
 * createTable builds the current shape, with company, app and pad/phone cover columns.
 * createLegacyTable builds the older shape, which addOwnerColumns and addCoverColumns then extend.
 * Each add method fits only a table that still lacks those columns, because SQLite rejects adding
 * a column that already exists.
 */
package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

public class CategoryTable {
    /**
     * 创建表 category_new
     */
    public static void createTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE category_new(category_id INTEGER DEFAULT 0,category_company_id INTEGER DEFAULT 0,category_company_identifier TEXT DEFAULT '',category_app_id INTEGER DEFAULT 0,category_app_identifier TEXT DEFAULT '',category_channel_id INTEGER DEFAULT 0,category_name TEXT DEFAULT '',category_book_count INTEGER DEFAULT 0,category_open_book_count INTEGER DEFAULT 0,category_order INTEGER DEFAULT 0,category_cover_url TEXT DEFAULT '',category_cover_pad TEXT DEFAULT '',category_cover_phone TEXT DEFAULT '')");
        database.execSQL("CREATE INDEX tbl_category_new_id_ci_or ON category_new(category_id,category_channel_id,category_order)");
    }

    /**
     * 给表 category_new 添加字段
     * companyId
     * companyIdentifier
     * appId
     * appIdentifier
     */
    public static void addOwnerColumns(SQLiteDatabase database, int companyId, String companyIdentifier, String appIdentifier) {
        // SQLite gives this new column its DEFAULT in every existing row, so every category
        // already stored takes companyId.
        database.execSQL("ALTER TABLE category_new ADD category_company_id INTEGER  DEFAULT " + companyId);
        database.execSQL("ALTER TABLE category_new ADD category_company_identifier TEXT  DEFAULT " + companyIdentifier);
        // The app id default is the fixed value 1502690441, the same one used by the other tables'
        // migrations, not a parameter.
        database.execSQL("ALTER TABLE category_new ADD category_app_id INTEGER  DEFAULT 1502690441");
        database.execSQL("ALTER TABLE category_new ADD category_app_identifier TEXT  DEFAULT " + appIdentifier);
    }

    /**
     * 给表 category_new 添加字段
     * coverPad
     * coverPhone
     */
    public static void addCoverColumns(SQLiteDatabase database) {
        // Empty-string defaults make rows from before the upgrade read '' rather than NULL for
        // both cover fields.
        database.execSQL("ALTER TABLE category_new ADD category_cover_pad TEXT DEFAULT ''");
        database.execSQL("ALTER TABLE category_new ADD category_cover_phone TEXT DEFAULT ''");
    }

    /**
     * 创建不含公司、应用和封面字段的旧表
     */
    public static void createLegacyTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE category_new(category_id INTEGER DEFAULT 0,category_channel_id INTEGER DEFAULT 0,category_name TEXT DEFAULT '',category_book_count INTEGER DEFAULT 0,category_open_book_count INTEGER DEFAULT 0,category_order INTEGER DEFAULT 0,category_cover_url TEXT DEFAULT '')");
        database.execSQL("CREATE INDEX tbl_category_new_id_ci_or ON category_new(category_id,category_channel_id,category_order)");
    }
}
