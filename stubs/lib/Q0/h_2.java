// Stand-in under a minified name for documentfile's DocumentsContractApi19.queryForString (B): one
// column of a document, or null.
package Q0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class h_2 {
    public static String B(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, (Bundle) null, null)) {
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
