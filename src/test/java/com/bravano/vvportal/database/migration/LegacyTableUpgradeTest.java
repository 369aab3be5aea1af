/*
 * Runs each table that has a legacy form through Schema.upgradeLikeNew, passing that table's own
 * create, legacy-create and upgrade methods. It then reads the values the upgrade wrote into the
 * seeded row.
 */
package com.bravano.vvportal.database.migration;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tables that have a createLegacyTable: upgraded, each ends like a new one and stamps its old rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyTableUpgradeTest {
    @Test
    public void relWebUrlSeries() {
        // addColumns takes no owner arguments, yet the check below finds an app id filled in on
        // the old row.
        SQLiteDatabase database = Schema.upgradeLikeNew("rel_web_url_series", "web_url_id",
                RelWebUrlSeriesTable::createTable, RelWebUrlSeriesTable::createLegacyTable, RelWebUrlSeriesTable::addColumns);
        // longForQuery reads the first column of the first row, which here is the single row
        // seeded with web_url_id 1.
        assertEquals(1502690441, DatabaseUtils.longForQuery(database, "SELECT app_id FROM rel_web_url_series", null));
    }

    @Test
    public void category() {
        // This table is named category_new, so both the seeded insert and the query below use that
        // name.
        SQLiteDatabase database = Schema.upgradeLikeNew("category_new", "category_id",
                CategoryTable::createTable, CategoryTable::createLegacyTable, upgraded -> {
                    // The argument order here differs from ChannelTable: the numeric company id
                    // comes first, then the quoted company identifier and the quoted app
                    // identifier.
                    CategoryTable.addOwnerColumns(upgraded, 7, "'bravano'", "'vv'");
                    CategoryTable.addCoverColumns(upgraded);
                });
        // 7 and 'bravano' come from the arguments and 'vv' is the app identifier. The app id
        // 1502690441 is not an argument, so it comes from CategoryTable.
        assertEquals("7|bravano|1502690441|vv", DatabaseUtils.stringForQuery(database,
                "SELECT category_company_id || '|' || category_company_identifier || '|' || category_app_id || '|' || category_app_identifier FROM category_new", null));
    }

    @Test
    public void categoryChild() {
        // The only upgrade step is adding owner columns, so the legacy table lacks nothing else.
        SQLiteDatabase database = Schema.upgradeLikeNew("category_child_new", "category_child_id",
                CategoryChildTable::createTable, CategoryChildTable::createLegacyTable,
                upgraded -> CategoryChildTable.addOwnerColumns(upgraded, 7, "'bravano'", "'vv'"));
        // The expected text follows the same pattern as category: company 7, 'bravano', app id
        // 1502690441, 'vv'.
        assertEquals("7|bravano|1502690441|vv", DatabaseUtils.stringForQuery(database,
                "SELECT category_child_company_id || '|' || category_child_company_identifier || '|' || category_child_app_id || '|' || category_child_app_identifier FROM category_child_new", null));
    }
}
