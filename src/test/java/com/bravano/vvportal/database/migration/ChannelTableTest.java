/*
 * Tests ChannelTable's schema code. It checks that createSchema builds the channel table and its
 * single index, both on a platform database and through the SQLCipher database type. It also
 * checks that an older channel table, after ChannelTable's column-adding steps run in order, ends
 * with the same columns and index as a new table and has owner values stamped on its existing row.
 */
package com.bravano.vvportal.database.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner provides working Android SQLite classes on the JVM for these tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTableTest {
    /** A channel table from before the owner, page, view, split, org, media and layout columns. */
    private static final String OLDER_TABLE = "CREATE TABLE channel(channel_id INTEGER DEFAULT 0,channel_name TEXT DEFAULT '',channel_show_type INTEGER DEFAULT 0,channel_show_in_client INTEGER DEFAULT 0,channel_type INTEGER DEFAULT 0,channel_order INTEGER DEFAULT 0,channel_series_id TEXT DEFAULT '',channel_location INTEGER DEFAULT 0,channel_identifier TEXT DEFAULT '')";

    /**
     * Each test gets a fresh folder that is deleted afterwards, so the two tests that both write
     * cipher.db never see each other's file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static SQLiteDatabase newSchema() {
        // A null path gives an in-memory database that exists only while it is open.
        SQLiteDatabase database = SQLiteDatabase.create(null);
        ChannelTable.createSchema(database);
        return database;
    }

    @Test
    public void createSchemaMakesTableAndIndex() {
        SQLiteDatabase database = newSchema();
        Map<String, String> columns = Schema.columns(database, "channel");
        // The new table has 35 columns. channel_org_id and logo_phone are spot-checked for their
        // declared types.
        assertEquals(35, columns.size());
        assertEquals("INTEGER", columns.get("channel_org_id"));
        assertEquals("TEXT", columns.get("logo_phone"));
        assertEquals(Set.of("tbl_channel_l_o_ci"), Schema.indexes(database, "channel"));
    }

    @Test
    public void createSchemaThroughSqlCipherMakesTheSameSchema() {
        String path = new File(folder.getRoot(), "cipher.db").getPath();
        // The schema is written to a file through the SQLCipher type, and the next line reads that
        // file back through the platform class.
        ChannelTable.createSchema(net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(path, "secret"));

        SQLiteDatabase reopened = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        // Columns come back as name-sorted maps, so the check ignores column order and compares
        // only names and declared types against a freshly built schema.
        assertEquals(Schema.columns(newSchema(), "channel"), Schema.columns(reopened, "channel"));
        assertEquals(Set.of("tbl_channel_l_o_ci"), Schema.indexes(reopened, "channel"));
    }

    @Test
    public void upgradeGivesOlderTableEveryColumnAndStampsRows() {
        // Schema.upgradeLikeNew seeds one row with channel_id 1 in the older table before the
        // upgrade lambda runs.
        SQLiteDatabase database = Schema.upgradeLikeNew("channel", "channel_id", ChannelTable::createSchema, older -> {
            older.execSQL(OLDER_TABLE);
            // The older table already has the index, so none of the upgrade steps below needs to
            // create it.
            older.execSQL("CREATE INDEX tbl_channel_l_o_ci ON channel(channel_location,channel_order,channel_id)");
        }, upgraded -> {
            // The identifiers are passed as quoted SQL literals and the company id as a number.
            // The steps run in this order because each one adds a later set of columns.
            ChannelTable.addOwnerColumns(upgraded, "'vv'", "'bravano'", 7);
            ChannelTable.addPageLineCountColumn(upgraded);
            ChannelTable.addViewColumns(upgraded);
            ChannelTable.addSplitColumns(upgraded);
            ChannelTable.addOrgAndMediaColumnsAgain(upgraded);
            ChannelTable.addPictureColumn(upgraded);
            ChannelTable.addPageLayoutColumns(upgraded);
        });
        // The expected text is company 7, then 'bravano', then app id 1502690441, then 'vv'. The
        // app id is not among the arguments passed above, so ChannelTable supplies it.
        assertEquals("7|bravano|1502690441|vv", DatabaseUtils.stringForQuery(database,
                "SELECT channel_company || '|' || channel_company_identifier || '|' || channel_app_id || '|' || channel_app_identifier FROM channel", null));
    }

    @Test
    public void addOrgAndMediaColumnsThroughSqlCipher() {
        String path = new File(folder.getRoot(), "cipher.db").getPath();
        net.sqlcipher.database.SQLiteDatabase cipher = net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(path, "secret");
        // This table has none of the org or media columns that the next call adds.
        cipher.execSQL(OLDER_TABLE);

        ChannelTable.addOrgAndMediaColumnsSqlCipher(cipher);

        Map<String, String> columns = Schema.columns(SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY), "channel");
        assertEquals("INTEGER", columns.get("channel_org_id"));
        assertEquals("TEXT", columns.get("channel_bg_img"));
        assertEquals("TEXT", columns.get("channel_logo"));
        // The column that already existed is still there after the columns are added.
        assertTrue(columns.containsKey("channel_name"));
    }
}
