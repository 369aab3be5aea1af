/*
 * Copies channel names into series_channel_name during an upgrade, using one SQL statement on a
 * connection the caller supplies.
 */
package com.bravano.vvportal.upgrade;

import com.bravano.vvportal.database.helper.connection.DbConnection;

/**
 * 升级时转移数据
 */
public class AppMigrator {
    /**
     * 给每个属于某个系列的频道，在表 series_channel_name 中写入一行
     */
    public static void migrate(DbConnection connection, int targetAppId) {
        // The INNER JOIN gives no row to a channel whose series id matches no series, and every
        // row written gets the same targetAppId.
        connection.execSQL("INSERT INTO series_channel_name(page_id,target_app_id,name_text) SELECT series.series_page_id,?,channel.channel_name FROM channel INNER JOIN series ON channel.channel_series_id = series.series_id", new Object[]{targetAppId});
    }
}
