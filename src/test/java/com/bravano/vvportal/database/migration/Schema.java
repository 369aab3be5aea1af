package com.bravano.vvportal.database.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Consumer;

/**
 * Reads back what a table holds, for the tests.
 */
final class Schema {
    private Schema() {
    }

    /** Column name to declared type, in name order, so tables that differ only in column order compare equal. */
    static Map<String, String> columns(SQLiteDatabase database, String table) {
        Map<String, String> columns = new TreeMap<>();
        try (Cursor cursor = database.rawQuery("SELECT name, type FROM pragma_table_info(?)", new String[]{table})) {
            while (cursor.moveToNext()) {
                columns.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return columns;
    }

    static Set<String> indexes(SQLiteDatabase database, String table) {
        Set<String> indexes = new TreeSet<>();
        try (Cursor cursor = database.rawQuery("SELECT name FROM pragma_index_list(?)", new String[]{table})) {
            while (cursor.moveToNext()) {
                indexes.add(cursor.getString(0));
            }
        }
        return indexes;
    }

    /**
     * Makes the table new in one database and old, with one row whose idColumn is 1, in another; upgrades
     * the old one and checks that both end with the same columns and indexes. Returns the upgraded database.
     */
    static SQLiteDatabase upgradeLikeNew(String table, String idColumn, Consumer<SQLiteDatabase> createNew,
                                         Consumer<SQLiteDatabase> createOld, Consumer<SQLiteDatabase> upgrade) {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        createNew.accept(fresh);
        SQLiteDatabase database = SQLiteDatabase.create(null);
        createOld.accept(database);
        database.execSQL("INSERT INTO " + table + "(" + idColumn + ") VALUES (?)", new Object[]{1});

        upgrade.accept(database);

        assertEquals(columns(fresh, table), columns(database, table));
        assertFalse(indexes(fresh, table).isEmpty());
        assertEquals(indexes(fresh, table), indexes(database, table));
        return database;
    }
}
