/*
 * In this stub, every query, update and delete works on one table whatever the URI, so an item URI
 * ending in a row id is not narrowed to that row, unlike the device's MediaStore.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the device's MediaStore (authority "media"): its video table in an in-memory
 * SQLite database. Queries run the caller's projection, selection and sort order; every change
 * notifies the URI, so open cursors' loaders reload.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "video";
    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " _size INTEGER, duration INTEGER, width INTEGER, height INTEGER, date_added INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = database.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = database.insert(TABLE, null, values);
        notifyChange(uri, 1);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return notifyChange(uri, database.update(TABLE, values, selection, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return notifyChange(uri, database.delete(TABLE, selection, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/video";
    }

    private int notifyChange(Uri uri, int count) {
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
