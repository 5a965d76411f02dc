/*
 * Keeps the signed-in user in a static field shared by all screens and turns a picked Uri into a
 * file path. getPathByUri4kitkat sorts a Uri by document authority or scheme. Where a provider
 * lookup is needed, it hands the lookup to getDataColumn, which queries the DATA column of the
 * first matching row.
 */
package com.sj33333.yimentong.hotchat_app.Util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.sj33333.yimentong.hotchat_app.Model.User;

/**
 * State and helpers shared by the screens.
 */
public class Common {

    /**
     * The signed-in user, filled by setUser; null after setUser(loginOut).
     */
    public static User user;

    /**
     * The file path behind a document, content or file Uri such as ACTION_GET_CONTENT returns;
     * null when none can be found.
     */
    public static String getPathByUri4kitkat(Context context, Uri uri) {
        // Document ids have the form "type:rest", so split[0] is the type and split[1] the rest.
        // For example, "primary:DCIM/a.png" splits into "primary" and "DCIM/a.png".
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only split[1] is joined to the external storage root. With the example above
                    // the result is <root>/DCIM/a.png.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                case "com.android.providers.downloads.documents":
                    // The last colon piece is parsed as the row id. A piece that is not numeric
                    // throws NumberFormatException, and an id without a colon throws
                    // ArrayIndexOutOfBoundsException on split[1] only in the other branches.
                    return getDataColumn(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(split[split.length - 1])), null, null);
                case "com.android.providers.media.documents":
                    // "video" and "audio" pick their collections; every other type, "image"
                    // included, falls to the images collection.
                    Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // The row is then selected by _id equal to split[1].
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A plain content Uri is queried directly, with no selection.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File Uris already hold the path, so no query is needed.
            return uri.getPath();
        }
        return null;
    }

    /**
     * Returns the DATA column of the first row the query finds. It returns null when the query
     * gives no cursor or no rows.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor even if reading it throws, and it accepts a null
        // cursor without trying to close it.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider's result
                // has no DATA column.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}
