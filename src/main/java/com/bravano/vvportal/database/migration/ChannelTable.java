/*
 * Holds the schema of the channel table and the ALTER steps that bring older copies up to it. Both
 * createSchema overloads run the same two SQL strings from the private builders, so a plain SQLite
 * database and a SQLCipher one get an identical table and index. The full CREATE statement already
 * contains every column the add methods append. Those methods therefore apply only to a table made
 * before that column existed, because running one on a current table fails on the duplicate column
 * name. In rows already present, each added column takes its DEFAULT.
 */
package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * 表 channel
 */
public class ChannelTable {
    /**
     * 创建表
     */
    public static void createSchema(SQLiteDatabase database) {
        database.execSQL(createTableSql());
        database.execSQL(createIndexSql());
    }

    /**
     * 创建表
     * 数据库为 SQLCipher 数据库
     */
    public static void createSchema(net.sqlcipher.database.SQLiteDatabase database) {
        // Runs the same statements as the plain overload; only the database class differs, so
        // schema changes belong in createTableSql and createIndexSql.
        database.execSQL(createTableSql());
        database.execSQL(createIndexSql());
    }

    /**
     * 给表 channel 添加字段
     * companyId
     * companyIdentifier
     * appId
     * appIdentifier
     */
    public static void addOwnerColumns(SQLiteDatabase database, String appIdentifier, String companyIdentifier, int companyId) {
        // Parameters come in the order appIdentifier, companyIdentifier, companyId, unlike the
        // Category tables' versions, which take companyId first. The company id column here is
        // named channel_company.
        database.execSQL("ALTER TABLE channel ADD channel_company INTEGER  DEFAULT " + companyId);
        database.execSQL("ALTER TABLE channel ADD channel_company_identifier TEXT  DEFAULT " + companyIdentifier);
        database.execSQL("ALTER TABLE channel ADD channel_app_id INTEGER  DEFAULT 1502690441");
        database.execSQL("ALTER TABLE channel ADD channel_app_identifier TEXT  DEFAULT " + appIdentifier);
    }

    /**
     * 给表 channel 添加字段 pageLineCount
     */
    public static void addPageLineCountColumn(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE channel ADD channel_page_line_count INTEGER DEFAULT 0");
    }

    /**
     * 给表 channel 添加字段
     * channelOrgId
     * channelBgImg
     * channelLogo
     */
    public static void addOrgAndMediaColumnsSqlCipher(net.sqlcipher.database.SQLiteDatabase database) {
        // Adds the same three columns as addOrgAndMediaColumnsAgain, but on a SQLCipher database,
        // so each database type has its own step for them.
        database.execSQL("ALTER TABLE channel ADD channel_org_id INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD channel_bg_img TEXT DEFAULT ''");
        database.execSQL("ALTER TABLE channel ADD channel_logo TEXT DEFAULT ''");
    }

    /**
     * 给表 channel 添加字段 view
     */
    public static void addViewColumns(SQLiteDatabase database) {
        // All six columns default to 0, so rows from before the upgrade read 0 for the split, view
        // count and show-style values.
        database.execSQL("ALTER TABLE channel ADD channel_inside_split_phone INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD channel_inside_split_pad INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD channel_inside_split_pad_land INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD view_count INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD view_count_status INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD channel_show_style INTEGER DEFAULT 0");
    }

    /**
     * 给表 channel 添加字段 split
     */
    public static void addSplitColumns(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE channel ADD channel_second_name TEXT DEFAULT ''");
        database.execSQL("ALTER TABLE channel ADD channel_inside_split INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD channel_top_split_phone INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD channel_top_split_pad INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD channel_top_split_pad_land INTEGER DEFAULT 0");
    }

    /**
     * 给表 channel 添加字段
     * channelOrgId
     * channelBgImg
     * channelLogo
     */
    public static void addOrgAndMediaColumnsAgain(SQLiteDatabase database) {
        // This is the plain-SQLite counterpart of addOrgAndMediaColumnsSqlCipher; running both on
        // one table fails at the first duplicate column.
        database.execSQL("ALTER TABLE channel ADD channel_org_id INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD channel_bg_img TEXT DEFAULT ''");
        database.execSQL("ALTER TABLE channel ADD channel_logo TEXT DEFAULT ''");
    }

    /**
     * 给表 channel 添加字段 picturePosition
     */
    public static void addPictureColumn(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE channel ADD picture_position INTEGER DEFAULT 0");
    }

    /**
     * 给表 channel 添加字段
     * inPage
     * topSplit
     * modelPC
     * modelPhone
     * colorPhone
     * logoPhone
     */
    public static void addPageLayoutColumns(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE channel ADD in_page INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD top_split INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD model_pc INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD model_phone INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD color_phone INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE channel ADD logo_phone TEXT DEFAULT ''");
    }

    /**
     * 创建表的索引
     */
    private static String createIndexSql() {
        // The index keys lead with channel_location, then channel_order and channel_id. Without IF
        // NOT EXISTS, running this where the index already exists throws.
        return "CREATE INDEX tbl_channel_l_o_ci ON channel(channel_location,channel_order,channel_id)";
    }

    /**
     * 创建表的sql语句
     */
    private static String createTableSql() {
        // The column set equals the original columns plus everything the add methods append. A
        // fresh table therefore matches a fully upgraded one, except for column position and the
        // owner-column defaults, which are 0 or '' here rather than the values passed to
        // addOwnerColumns.
        return "CREATE TABLE channel(channel_id INTEGER DEFAULT 0,channel_company INTEGER DEFAULT 0,channel_app_id INTEGER DEFAULT 0,channel_app_identifier TEXT DEFAULT '',channel_company_identifier TEXT DEFAULT '',channel_name TEXT DEFAULT '',channel_show_type INTEGER DEFAULT 0,channel_show_in_client INTEGER DEFAULT 0,channel_type INTEGER DEFAULT 0,channel_order INTEGER DEFAULT 0,channel_series_id TEXT DEFAULT '',channel_location INTEGER DEFAULT 0,channel_identifier TEXT DEFAULT '',channel_page_line_count INTEGER DEFAULT 0,channel_second_name TEXT DEFAULT '',channel_inside_split INTEGER DEFAULT 0,channel_top_split_phone INTEGER DEFAULT 0,channel_top_split_pad INTEGER DEFAULT 0,channel_top_split_pad_land INTEGER DEFAULT 0,channel_inside_split_phone INTEGER DEFAULT 0,channel_inside_split_pad INTEGER DEFAULT 0,channel_inside_split_pad_land INTEGER DEFAULT 0,view_count INTEGER DEFAULT 0,view_count_status INTEGER DEFAULT 0,channel_show_style INTEGER DEFAULT 0,in_page INTEGER DEFAULT 0,top_split INTEGER DEFAULT 0,model_pc INTEGER DEFAULT 0,model_phone INTEGER DEFAULT 0,color_phone INTEGER DEFAULT 0,picture_position INTEGER DEFAULT 0,logo_phone TEXT DEFAULT '',channel_org_id INTEGER DEFAULT 0,channel_bg_img TEXT DEFAULT '',channel_logo TEXT DEFAULT '')";
    }

}
