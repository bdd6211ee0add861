/*
 * Opens the local SQLite database and, on first creation, builds a memories table and a skills
 * table and seeds one skill row. The constructor arguments pass straight to SQLiteOpenHelper,
 * which calls onCreate only when the database does not yet exist.
 */
package app.jarvis.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MemoryDatabase extends SQLiteOpenHelper {

    public MemoryDatabase(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        db.execSQL("CREATE TABLE memories (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    content TEXT NOT NULL,\n    category TEXT NOT NULL DEFAULT 'general',\n    created_at INTEGER NOT NULL\n)");
        // Skill titles are UNIQUE, so inserting a second row with an existing title fails.
        db.execSQL("CREATE TABLE skills (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    title TEXT NOT NULL UNIQUE,\n    body TEXT NOT NULL,\n    updated_at INTEGER NOT NULL\n)");
        // The seed row's updated_at is the creation time in epoch milliseconds, spliced into the
        // SQL text. trimIndent removes the shared leading indentation.
        db.execSQL(StringsKt.trimIndent("\n                INSERT INTO skills (title, body, updated_at)\n                VALUES (\n                    'Ringkasan Cepat',\n                    'Saat pengguna meminta ringkasan halaman atau layar, berikan 3-5 poin singkat dalam bahasa Indonesia yang santai dan jelas.',\n                    " + System.currentTimeMillis() + "\n                )\n                "));
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
    }
}
