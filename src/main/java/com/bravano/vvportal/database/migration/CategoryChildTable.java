/*
 * Creates and upgrades the SQLite table category_child_new and its index on id, channel, parent
 * and order. createTable builds the current shape, and createLegacyTable builds the older shape
 * without the company and app columns. addOwnerColumns brings a legacy table up to the current
 * column set, so it fits only such a table, because SQLite rejects adding a column that already
 * exists.
 */
package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

public class CategoryChildTable {
    /**
     * 创建表 category_child_new
     */
    public static void createTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE category_child_new(category_child_id INTEGER DEFAULT 0,category_child_app_id INTEGER DEFAULT 0,category_child_app_identifier TEXT DEFAULT '',category_child_company_id INTEGER DEFAULT 0,category_child_company_identifier TEXT DEFAULT '',category_channel_id INTEGER DEFAULT 0,category_parent_id INTEGER DEFAULT 0,category_name TEXT DEFAULT '',category_book_count INTEGER DEFAULT 0,category_open_book_count INTEGER DEFAULT 0,category_order INTEGER DEFAULT 0,category_cover_url TEXT DEFAULT '')");
        database.execSQL("CREATE INDEX tbl_category_child_new_id_ci_pi_or ON category_child_new(category_child_id,category_channel_id,category_parent_id,category_order)");
    }

    /**
     * 给表 category_child_new 添加字段
     * companyId
     * companyIdentifier
     * appId
     * appIdentifier
     */
    public static void addOwnerColumns(SQLiteDatabase database, int companyId, String companyIdentifier, String appIdentifier) {
        // SQLite fills the new column with its DEFAULT in every row already present, so all
        // existing rows take companyId.
        database.execSQL("ALTER TABLE category_child_new ADD category_child_company_id INTEGER  DEFAULT " + companyId);
        database.execSQL("ALTER TABLE category_child_new ADD category_child_company_identifier TEXT  DEFAULT " + companyIdentifier);
        // Unlike the other three columns, this default is the fixed value 1502690441, not a
        // parameter.
        database.execSQL("ALTER TABLE category_child_new ADD category_child_app_id INTEGER  DEFAULT 1502690441");
        database.execSQL("ALTER TABLE category_child_new ADD category_child_app_identifier TEXT  DEFAULT " + appIdentifier);
    }

    /**
     * 创建不含公司和应用字段的旧表
     */
    public static void createLegacyTable(SQLiteDatabase database) {
        // After addOwnerColumns runs, the four owner columns sit at the end of this column list,
        // while createTable places them after category_child_id. Queries that name their columns
        // see no difference.
        database.execSQL("CREATE TABLE category_child_new(category_child_id INTEGER DEFAULT 0,category_channel_id INTEGER DEFAULT 0,category_parent_id INTEGER DEFAULT 0,category_name TEXT DEFAULT '',category_book_count INTEGER DEFAULT 0,category_open_book_count INTEGER DEFAULT 0,category_order INTEGER DEFAULT 0,category_cover_url TEXT DEFAULT '')");
        database.execSQL("CREATE INDEX tbl_category_child_new_id_ci_pi_or ON category_child_new(category_child_id,category_channel_id,category_parent_id,category_order)");
    }
}
