// Stand-in for androidx.documentfile's tree DocumentFile under its minified name, over
// DocumentsContract: a is the context, b the document's Uri; a(context, treeUri) is fromTreeUri,
// b() is getName and c() is listFiles.
package f1;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import com.brimelix.android.JarvisApp;

import java.util.ArrayList;

public final class a_2 {
    public final JarvisApp a;
    public final Uri b;

    public a_2(JarvisApp context, Uri uri) {
        this.a = context;
        this.b = uri;
    }

    public static a_2 a(JarvisApp context, Uri treeUri) {
        String documentId = DocumentsContract.isDocumentUri(context, treeUri)
                ? DocumentsContract.getDocumentId(treeUri) : DocumentsContract.getTreeDocumentId(treeUri);
        return new a_2(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));
    }

    public String b() {
        return Q0.h_2.B(a, b, DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    }

    public a_2[] c() {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(b, DocumentsContract.getDocumentId(b));
        ArrayList<a_2> files = new ArrayList<>();
        try (Cursor cursor = a.getContentResolver().query(children, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, (Bundle) null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                files.add(new a_2(a, DocumentsContract.buildDocumentUriUsingTree(b, cursor.getString(0))));
            }
        }
        return files.toArray(new a_2[0]);
    }
}
