/*
 * Keeps memories and skills in a local SQLite database and mirrors both tables into two
 * MutableStateFlows. Each write through saveMemory or saveSkill ends in refreshState, which
 * reloads both tables into the flows. Skills also act as notes: listSources, readNoteContent and
 * saveNote work across the skills table and the .md and .txt files in a document tree given by
 * URI. readNoteContent checks skills before files, and saveNote writes the skill before it tries
 * the file. Two static helpers add or remove the copy, paste, cut and select-all items of a Menu.
 */
package app.storage;

import app.jarvis.data.MemoryDatabase;
import app.jarvis.data.MemoryItem;
import app.jarvis.data.SkillNote;
import app.util.Strings;

import Q0.h_2;

import Z.d_2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import c2.r_2;

import com.brimelix.android.JarvisApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import m.j_2;

import t0.W_2;

public final class NoteStore {
    /**
     * Holds either a W_2 or a JarvisApp, depending on the constructor; the file code casts it to
     * JarvisApp.
     */
    public final Object context;
    public Object memoriesState;
    public Object skillsState;
    /**
     * memoriesFlow and skillsFlow are the flows that refreshState writes; memoriesState and
     * skillsState wrap them in r_2 for readers.
     */
    public Object memoriesFlow;
    public Object skillsFlow;
    /**
     * Cast to MemoryDatabase by every load and save method.
     */
    public Object database;

    /**
     * Leaves database and both flows null and sets skillsState to d_2.e. Every load and save
     * method dereferences database, so those methods need an instance built from a JarvisApp.
     */
    public NoteStore(W_2 preference) {
        d_2 holder = d_2.e;
        this.context = preference;
        this.skillsState = holder;
        this.database = null;
        this.memoriesFlow = null;
        this.memoriesState = null;
        this.skillsFlow = null;
    }

    public NoteStore(JarvisApp app) {
        this.context = app;
        // The database file is jarvis_local.db with schema version 1.
        this.database = new MemoryDatabase(app, "jarvis_local.db", null, 1);
        EmptyList empty = EmptyList.INSTANCE;
        // Both flows start as EmptyList; the refreshState call at the end of the constructor
        // replaces them with the table contents before the constructor returns.
        MutableStateFlow memories = StateFlowKt.MutableStateFlow(empty);
        this.memoriesFlow = memories;
        this.memoriesState = new r_2(memories);
        MutableStateFlow skills = StateFlowKt.MutableStateFlow(empty);
        this.skillsFlow = skills;
        this.skillsState = new r_2(skills);
        refreshState();
    }

            /**
             * j_2.b(i) supplies the item id, the when selector and the order. Selector 0 gives
             * copy, 1 gives paste, 2 gives cut and 3 gives select-all; any other value throws
             * NoWhenBranchMatchedException. For example, if j_2.b(i) returns 2, the item gets id 2
             * and order 2 and is titled cut.
             */
            public static void addMenuItem(int i, Menu menu) {
                int id = j_2.b(i);
                int option = j_2.b(i);
                int titleRes;
                if (option != 0) {
                    if (option != 1) {
                        if (option != 2) {
                            if (option != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            titleRes = android.R.string.selectAll;
                        } else {
                            titleRes = android.R.string.cut;
                        }
                    } else {
                        titleRes = android.R.string.paste;
                    }
                } else {
                    titleRes = android.R.string.copy;
                }
                menu.add(0, id, j_2.b(i), titleRes).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }

            /**
             * A non-null callback adds the item only if it is absent, and a null callback removes
             * it only if it is present. Repeated calls therefore never duplicate or re-remove an
             * item.
             */
            public static void syncMenuItem(Menu menu, int i, Function0 function0) {
                if (function0 != null && menu.findItem(j_2.b(i)) == null) {
                    addMenuItem(i, menu);
                } else if (function0 == null && menu.findItem(j_2.b(i)) != null) {
                    menu.removeItem(j_2.b(i));
                }
            }

    public void saveMemory(String content, String category) {
        // Milliseconds since the epoch, stored as created_at; loadMemories sorts on this value.
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("content", StringsKt.trim(content).toString());
        String catVal = StringsKt.trim(category).toString();
        // A category that is empty after StringsKt.trim is stored as "general".
        if (catVal.length() == 0) catVal = "general";
        values.put("category", catVal);
        values.put("created_at", now);
        ((MemoryDatabase) database).getWritableDatabase().insert("memories", null, values);
        // Reloads both tables so the flows include the new row.
        refreshState();
    }

    /**
     * Lists skills first, most recently updated first, then note files from the tree.
     * readNoteContent accepts both prefixes back. A null or blank sourceUri
     * yields skills only.
     */
    public ArrayList listSources(String sourceUri) {
        ArrayList result = new ArrayList();
        // skills
        ArrayList skills = loadSkills();
        for (Object s : skills) {
            result.add("[Skill] " + ((SkillNote) s).title);
        }
        // files from SAF tree
        if (sourceUri != null && !StringsKt.isBlank(sourceUri)) {
            // The tree is opened from context cast to JarvisApp, so this branch needs the
            // JarvisApp constructor.
            f1.a_2 tree = f1.a_2.a((JarvisApp) context, Uri.parse(sourceUri));
            f1.a_2[] files = tree.c();
            ArrayList filtered = new ArrayList();
            for (f1.a_2 f : files) {
                // only documents that are files, not directories
                String mimeType = h_2.B(f.a, f.b, "mime_type");
                // A document with an empty or missing mime type is skipped along with directories.
                if ("vnd.android.document/directory".equals(mimeType) || TextUtils.isEmpty(mimeType)) continue;
                String name = f.b();
                if (name == null) continue;
                // The suffix test is case-sensitive, so a name such as NOTES.MD is left out.
                if (StringsKt.endsWith(name, ".md", false) || StringsKt.endsWith(name, ".txt", false)) {
                    filtered.add(f);
                }
            }
            // at most 50 files
            int count = Math.min(50, filtered.size());
            // The cap is applied after filtering, so these are the first 50 matching files in the
            // order tree.c() returns them.
            for (int i = 0; i < count; i++) {
                f1.a_2 f = (f1.a_2) filtered.get(i);
                String name = f.b();
                if (name != null) {
                    result.add("[File] " + name);
                }
            }
        }
        return result;
    }

    public ArrayList loadMemories() {
        ArrayList res = new ArrayList();
        SQLiteDatabase db = ((MemoryDatabase) database).getReadableDatabase();
        // The column order fixes the indexes 0 to 3 read below; rows come newest first.
        Cursor cursor = db.query("memories", new String[]{"id", "content", "category", "created_at"}, null, null, null, null, "created_at DESC");
        // error records the body's exception, so CloseableKt.closeFinally can attach any failure
        // from closing the cursor to it instead of hiding it.
        Throwable error = null;
        try {
            while (cursor.moveToNext()) {
                MemoryItem item = new MemoryItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3));
                res.add(item);
            }
        } catch (Throwable t) {
            error = t;
            throw t;
        } finally {
            CloseableKt.closeFinally(cursor, error);
        }
        return res;
    }

    public ArrayList loadSkills() {
        ArrayList res = new ArrayList();
        SQLiteDatabase db = ((MemoryDatabase) database).getReadableDatabase();
        // Same pattern as loadMemories, with skills ordered by updated_at, most recent first.
        Cursor cursor = db.query("skills", new String[]{"id", "title", "body", "updated_at"}, null, null, null, null, "updated_at DESC");
        Throwable error = null;
        try {
            while (cursor.moveToNext()) {
                SkillNote item = new SkillNote(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3));
                res.add(item);
            }
        } catch (Throwable t) {
            error = t;
            throw t;
        } finally {
            CloseableKt.closeFinally(cursor, error);
        }
        return res;
    }

    public String readNoteContent(String sourceUri, String title) throws IOException {
        String raw = title;
        // "[Skill] " is removed before "[File] ", then the result is trimmed; for example "[File]
        // Plan.md" becomes "Plan.md".
        String prefixRemoved = StringsKt.removePrefix(raw, "[Skill] ");
        prefixRemoved = StringsKt.removePrefix(prefixRemoved, "[File] ");
        String cleanTitle = StringsKt.trim(prefixRemoved).toString();

        ArrayList skills = loadSkills();
        SkillNote found = null;
        // The skill match ignores case. Skills are ordered newest first, so the most recently
        // updated of several matching titles is returned.
        for (int i = 0; i < skills.size(); i++) {
            SkillNote s = (SkillNote) skills.get(i);
            if (StringsKt.equals(s.title, cleanTitle, true)) {
                found = s;
                break;
            }
        }
        // A skill that matches wins over a tree file with the same name.
        if (found != null) {
            return found.body;
        }
        if (sourceUri != null && !StringsKt.isBlank(sourceUri)) {
            Uri uri = Uri.parse(sourceUri);
            JarvisApp ctx = (JarvisApp) context;
            f1.a_2 tree = f1.a_2.a(ctx, uri);
            f1.a_2 target = null;
            f1.a_2[] files = tree.c();
            for (int i = 0; i < files.length; i++) {
                f1.a_2 f = files[i];
                String fname = f.b();
                // A null name becomes "", which can only match an empty title.
                if (fname == null) fname = "";
                // The match ignores case and compares the full name, or the name without a .md or
                // .txt suffix. The first match in tree.c() order is read.
                if (fname.equalsIgnoreCase(cleanTitle) ||
                    StringsKt.removeSuffix(fname, ".md").equalsIgnoreCase(cleanTitle) ||
                    StringsKt.removeSuffix(fname, ".txt").equalsIgnoreCase(cleanTitle)) {
                    target = f;
                    break;
                }
            }
            if (target != null) {
                // openInputStream and read
                java.io.InputStream is = ctx.getContentResolver().openInputStream(target.b);
                // A null stream skips the read and ends in the not-found message below.
                if (is != null) {
                    java.io.Reader reader = new java.io.BufferedReader(new java.io.InputStreamReader(is, Charsets.UTF_8), 8192);
                    Throwable error = null;
                    try {
                        // read all text, take 8000 chars
                        java.io.StringWriter sw = new java.io.StringWriter();
                        char[] buf = new char[8192];
                        int n;
                        while ((n = reader.read(buf)) >= 0) {
                            sw.write(buf, 0, n);
                        }
                        String content = sw.toString();
                        // The whole file is read into memory before the cut; for example, a
                        // 12000-character file returns its first 8000 characters.
                        return StringsKt.take(content, 8000);
                    } catch (Throwable t) {
                        error = t;
                        throw t;
                    } finally {
                        CloseableKt.closeFinally(reader, error);
                    }
                }
            }
        }
        // The not-found message quotes the title as passed in, with any prefix still attached.
        return Strings.concat("Catatan '", title, "' tidak ditemukan.");
    }

    public void refreshState() {
        // Each call re-queries both tables in full; memories are published before skills.
        ArrayList mems = loadMemories();
        ((MutableStateFlow) memoriesFlow).setValue(mems);
        ArrayList skills = loadSkills();
        ((MutableStateFlow) skillsFlow).setValue(skills);
    }

    public ArrayList searchMemories(String keyword) {
        ArrayList list = loadMemories();
        // When StringsKt.isBlank accepts the keyword, every memory is returned unfiltered.
        if (StringsKt.isBlank(keyword)) {
            return list;
        }
        // The keyword, content and category are all lowercased with Locale.ROOT, so "Work" matches
        // a memory whose category is "work".
        String kw = keyword.toLowerCase(Locale.ROOT);
        ArrayList filtered = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            MemoryItem item = (MemoryItem) list.get(i);
            String content = item.content.toLowerCase(Locale.ROOT);
            boolean contains = StringsKt.contains(content, kw, false);
            if (contains) {
                filtered.add(item);
            } else {
                String cat = item.category.toLowerCase(Locale.ROOT);
                if (StringsKt.contains(cat, kw, false)) {
                    filtered.add(item);
                }
            }
        }
        return filtered;
    }

    /**
     * Upserts by title. The title goes through StringsKt.trim, but the body is stored as given.
     */
    public void saveSkill(String title, String body) {
        long now = System.currentTimeMillis();
        String cleanTitle = StringsKt.trim(title).toString();
        ArrayList all = loadSkills();
        SkillNote existing = null;
        for (int i = 0; i < all.size(); i++) {
            SkillNote s = (SkillNote) all.get(i);
            if (StringsKt.equals(s.title, cleanTitle, true)) {
                existing = s;
                break;
            }
        }
        ContentValues values = new ContentValues();
        values.put("title", cleanTitle);
        values.put("body", body);
        values.put("updated_at", now);

        SQLiteDatabase db = ((MemoryDatabase) database).getWritableDatabase();
        // An update keeps the row id, and updated_at moves to now, which moves the skill to the
        // front of loadSkills.
        if (existing != null) {
            // update where id=?
            db.update("skills", values, "id = ?", new String[]{String.valueOf(existing.id)});
        } else {
            db.insert("skills", null, values);
        }
        // Reloads both flows, so the new or changed skill is visible.
        refreshState();
    }

    public String saveNote(String sourceUri, String title, String body) {
        JarvisApp ctx = (JarvisApp) context;
        String cleanTitle = StringsKt.trim(title).toString();
        // A title that is empty after trimming is saved as "Catatan Baru".
        if (cleanTitle.length() == 0) {
            cleanTitle = "Catatan Baru";
        }
        // The skill is written before the folder step, so it stays saved even if the file write
        // later fails.
        saveSkill(cleanTitle, body);
        if (sourceUri != null && !StringsKt.isBlank(sourceUri)) {
            try {
                Uri uri = Uri.parse(sourceUri);
                f1.a_2 tree = f1.a_2.a(ctx, uri);
                String fileName = cleanTitle;
                // .md is appended unless StringsKt.endsWith accepts the name for .md or .txt.
                if (!StringsKt.endsWith(fileName, ".md", false) && !StringsKt.endsWith(fileName, ".txt", false)) {
                    fileName = fileName + ".md";
                }
                f1.a_2 existing = null;
                // Unlike readNoteContent, this lookup compares names with case-sensitive equality,
                // so "notes.md" does not find an existing "Notes.md".
                f1.a_2[] files = tree.c();
                for (int i = 0; i < files.length; i++) {
                    f1.a_2 f = files[i];
                    if (fileName.equals(f.b())) {
                        existing = f;
                        break;
                    }
                }
                f1.a_2 target = existing;
                if (target == null) {
                    JarvisApp treeContext = tree.a;
                    Uri treeUri = tree.b;
                    Uri created = null;
                    try {
                        // The document is created with type text/markdown, whatever suffix the
                        // name has.
                        created = DocumentsContract.createDocument(treeContext.getContentResolver(), treeUri, "text/markdown", fileName);
                    } catch (Exception e) {
                        // a failed creation leaves the note only in the database
                    }
                    if (created != null) {
                        target = new f1.a_2(treeContext, created);
                    } else {
                        target = null;
                    }
                }
                if (target != null) {
                    // Mode "wt" truncates an existing file before writing, so the body replaces
                    // the old content.
                    java.io.OutputStream os = ctx.getContentResolver().openOutputStream(target.b, "wt");
                    if (os != null) {
                        java.io.Writer writer = new java.io.BufferedWriter(new java.io.OutputStreamWriter(os, Charsets.UTF_8), 8192);
                        Throwable error = null;
                        try {
                            writer.write(body);
                        } catch (Throwable t) {
                            error = t;
                            throw t;
                        } finally {
                            CloseableKt.closeFinally(writer, error);
                        }
                    }
                    // This message names the file with its suffix. If no target could be found or
                    // created, the code falls through to the database-only message.
                    return "Catatan '" + fileName + "' berhasil disimpan ke Second Brain & folder lokal.";
                }
            } catch (Throwable t) {
                // Any failure in the folder step goes to ResultKt.createFailure, and the database-only
                // message is returned.
                ResultKt.createFailure(t);
            }
        }
        // This message is used when sourceUri is null or blank, when file creation fails, and when
        // any step of the folder branch throws.
        return Strings.concat("Catatan '", cleanTitle, "' berhasil disimpan ke Second Brain.");
    }
}
