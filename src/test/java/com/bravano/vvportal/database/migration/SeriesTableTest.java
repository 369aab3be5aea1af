/*
 * Tests SeriesTable. It checks that createTable builds the series table with its two indexes, and
 * that an older series table, after SeriesTable's column steps and createIndex run in order,
 * matches a new one and has an app id stamped on its existing row.
 */
package com.bravano.vvportal.database.migration;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeriesTableTest {
    @Test
    public void createTableMakesTableAndIndexes() {
        SQLiteDatabase database = SQLiteDatabase.create(null);
        SeriesTable.createTable(database);
        // The new table has 21 columns and exactly these two indexes.
        assertEquals(21, Schema.columns(database, "series").size());
        assertEquals(Set.of("tbl_series_si", "tbl_series_pi"), Schema.indexes(database, "series"));
    }

    @Test
    public void upgradeGivesOlderTableEveryColumnAndStampsRows() {
        SQLiteDatabase database = Schema.upgradeLikeNew("series", "series_id", SeriesTable::createTable, older -> {
            // This older table has 15 columns and lacks the app id, short name, intro, page id,
            // secondary status and valid period columns that the steps below add.
            older.execSQL("CREATE TABLE series(series_id INTEGER DEFAULT 0,series_identifier TEXT DEFAULT '',series_company_id INTEGER DEFAULT 0,series_company_identifier TEXT DEFAULT '',series_name TEXT DEFAULT '',series_type INTEGER DEFAULT 0,series_cover TEXT DEFAULT '',series_book_id TEXT DEFAULT '',series_sell_status INTEGER DEFAULT 0,series_current_price REAL DEFAULT 0,series_original_price REAL DEFAULT 0,series_url TEXT DEFAULT '',series_channel_cover TEXT DEFAULT '',series_thumb TEXT DEFAULT '',update_time INTEGER DEFAULT 0)");
            // Only tbl_series_si exists at first, so createIndex runs last, after the page id
            // column is added, to give the upgraded table tbl_series_pi as well.
            older.execSQL("CREATE INDEX tbl_series_si ON series(series_id)");
        }, upgraded -> {
            SeriesTable.addAppIdColumn(upgraded);
            SeriesTable.addShortNameColumn(upgraded);
            SeriesTable.addIntroAndPageIdColumns(upgraded);
            SeriesTable.addSecondaryStatusColumn(upgraded);
            SeriesTable.addValidPeriodColumn(upgraded);
            SeriesTable.createIndex(upgraded);
        });
        // None of the upgrade steps takes an argument, yet the row seeded with series_id 1 ends
        // with series_app_id 1502690441.
        assertEquals(1502690441, DatabaseUtils.longForQuery(database, "SELECT series_app_id FROM series", null));
    }
}
