package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.functions.Function4;

/**
 * Holds one target object and an int kind. The pair must match, because the target is only cast
 * when SQLite asks for a cursor.
 */
public final class a_2 implements SQLiteDatabase.CursorFactory {
    public final int a;
    public final Object b;

    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        int i = this.a;
        Object obj = this.b;
        // The kind selects how the held target is turned into a cursor
        switch (i) {
            case 0:
                return FrameworkSQLiteDatabase.e((SupportSQLiteQuery) obj, db, masterQuery, editTable, query);
            // Every kind other than 0 ends up here, not only 1.
            default:
                return FrameworkSQLiteDatabase.z((Function4) obj, db, masterQuery, editTable, query);
        }
    }
}
