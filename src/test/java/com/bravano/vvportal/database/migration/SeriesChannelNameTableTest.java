/*
 * Tests SeriesChannelNameTable and DbManager's open counting. A file-backed helper builds the
 * channel and series tables with seed rows. migrateData runs synchronously by swapping RxJava's io
 * scheduler for a trampoline, and the tests then check the rows written, the logging on failure,
 * and that every open is matched by a close.
 */
package com.bravano.vvportal.database.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravano.vvportal.database.helper.connection.DbManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Each test calls DbManager.initializeInstance with a new helper, replacing the shared static
 * instance the previous test left.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesChannelNameTableTest {
    /** The app's own open helper: two channels on two series, one channel on none. */
    private static class AppDatabase extends SQLiteOpenHelper {
        /**
         * Setting this to false leaves series_channel_name uncreated, so the migration's insert
         * fails.
         */
        private final boolean withNameTable;
        /**
         * Kept from onOpen so tests can check whether the handle DbManager used has been closed.
         */
        SQLiteDatabase opened;

        AppDatabase(boolean withNameTable) {
            // Version 1 with a fresh file means onCreate builds the schema and onUpgrade never has
            // work to do.
            super(RuntimeEnvironment.getApplication(), "vvportal.db", null, 1);
            this.withNameTable = withNameTable;
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            ChannelTable.createSchema(database);
            SeriesTable.createTable(database);
            if (withNameTable) {
                SeriesChannelNameTable.createTable(database);
            }
            // Two series: id 10 on page 100 and id 20 on page 200.
            database.execSQL("INSERT INTO series(series_id, series_page_id) VALUES (?, ?), (?, ?)", new Object[]{10, 100, 20, 200});
            // Channels 1 and 2 point at series 10 and 20. Channel 3 has an empty series id,
            // matches no series, and must get no row.
            database.execSQL("INSERT INTO channel(channel_id, channel_name, channel_series_id) VALUES (?, ?, ?), (?, ?, ?), (?, ?, ?)",
                    new Object[]{1, "News", "10", 2, "Sport", "20", 3, "Home", ""});
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        }

        @Override
        public void onOpen(SQLiteDatabase database) {
            opened = database;
        }
    }

    /** Runs migrateData with RxJava's io scheduler swapped for one that runs on this thread; true when it asked for io. */
    private static boolean migrateOnThisThread() {
        AtomicBoolean askedForIo = new AtomicBoolean();
        // The handler runs when the io scheduler is requested. Returning the trampoline makes the
        // work run on this thread before migrateData returns, so the flag and the table can be
        // checked right after.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> {
            askedForIo.set(true);
            return Schedulers.trampoline();
        });
        SeriesChannelNameTable.migrateData();
        return askedForIo.get();
    }

    @After
    public void resetRxJava() {
        // Restores RxJava's default schedulers so the swap does not leak into other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void createTableMakesTableAndIndex() {
        SQLiteDatabase database = SQLiteDatabase.create(null);
        SeriesChannelNameTable.createTable(database);
        // Map.equals compares contents, so the name-sorted map from Schema matches this unordered
        // Map.of.
        assertEquals(Map.of("page_id", "INTEGER", "target_app_id", "INTEGER", "name_text", "TEXT"), Schema.columns(database, "series_channel_name"));
        assertEquals(Set.of("tbl_series_channel_name_pi_tai"), Schema.indexes(database, "series_channel_name"));
    }

    @Test
    public void migrateDataFillsOneRowForEachChannelOnASeries() {
        AppDatabase helper = new AppDatabase(true);
        DbManager.initializeInstance(helper);

        // Asserts that migrateData really asked for the io scheduler rather than running without
        // it.
        assertTrue(migrateOnThisThread());

        // The handle is closed afterwards, which shows each open in the migration was matched by a
        // close.
        assertFalse(helper.opened.isOpen());
        List<String> rows = new ArrayList<>();
        // getReadableDatabase reopens the file because the migration closed the previous handle.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT page_id, target_app_id, name_text FROM series_channel_name ORDER BY page_id", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getLong(0) + "|" + cursor.getLong(1) + "|" + cursor.getString(2));
            }
        }
        // Channels 1 and 2 each give a row on their series' page, with the same target app id.
        // Home has no row.
        assertEquals(List.of("100|1502690441|News", "200|1502690441|Sport"), rows);
    }

    @Test
    public void migrateDataLogsFailureClosesDatabaseAndThrowsNothing() {
        AppDatabase helper = new AppDatabase(false);
        DbManager.initializeInstance(helper);

        migrateOnThisThread();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppLogger");
        // Exactly one entry under the AppLogger tag, holding the SQLiteException, shows the
        // failure was logged and not thrown.
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).throwable instanceof SQLiteException);
        assertFalse(helper.opened.isOpen());
        // Reopening works and gives a new open handle, which shows the failed migration left the
        // open count back at zero.
        DbManager.getInstance().openDatabase();
        assertTrue(helper.opened.isOpen());
        // Matches the open above so the database is not left open.
        DbManager.getInstance().closeDatabase();
    }

    @Test
    public void databaseStaysOpenUntilEveryOpenIsClosed() {
        AppDatabase helper = new AppDatabase(true);
        DbManager.initializeInstance(helper);
        DbManager manager = DbManager.getInstance();

        // Two opens raise the count to 2. The first close brings it to 1 and keeps the database
        // open, and only the second close brings it to 0 and closes it.
        manager.openDatabase();
        manager.openDatabase();
        manager.closeDatabase();
        assertTrue(helper.opened.isOpen());
        manager.closeDatabase();
        assertFalse(helper.opened.isOpen());
    }
}
