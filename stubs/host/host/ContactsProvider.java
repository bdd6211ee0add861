// Stand-in for the phone's contacts (ContactsContract): the phone numbers the user adds with
// `contact NAME NUMBER`, in one in-memory table queried the way apps query Phone.CONTENT_URI.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public final class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE phones (" + Phone.DISPLAY_NAME + " TEXT, " + Phone.NUMBER + " TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        return db.query("phones", projection, selection, args, null, null, sort);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        db.insert("phones", null, values);
        return uri;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
