/*
 * Queries the media store's external video table through a LoaderManager cursor loader, ordered by
 * the current sort code, and copies each row into one reused VideoData keyed by file path. After
 * each finished query it groups the full list by folder and hands the data to the OnLoadListener.
 * Changing the sort restarts the same loader id, which runs onCreateLoader again with the new
 * order. It also deletes and updates media rows by _id.
 */
package android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader;

import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.player.hdvideoplayer.info_hdplayer.utils.VideoSorter;
import android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader.model.VideoData;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

public class VideoCursorLoader
        implements LoaderManager.LoaderCallbacks<Cursor>,
        VideoLoader,
        VideoFileOperations {
    /**
     * loadVideosFromCursor reads _id, _data, _display_name, _size, duration, width and height, so
     * these must stay in the projection.
     */
    private static final String[] PROJECTION = {"_id", "_data", "_display_name", "_size", "duration", "width", "height", "date_added"};
    private OnLoadListener listener;
    private Context context;
    private int sortType;
    private AppCompatActivity activity;
    private VideoData videoData;

    /**
     * The context must be an AppCompatActivity because it is cast to reach its LoaderManager.
     * changeSortType reuses loader id 0.
     */
    public VideoCursorLoader(Context context, int sortType) {
        this.context = context;
        this.sortType = sortType;
        this.activity = (AppCompatActivity) context;
        this.activity.getLoaderManager().initLoader(0, null, this);
        videoData = new VideoData();
    }

    /**
     * A null cursor gives no update and no callback.
     */
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            loadVideosFromCursor(cursor);
            VideoSorter.groupByFolder(videoData.getAllVideos(), videoData.getAllFolderVideos());
            if (listener != null) {
                listener.onVideoDataLoaded(videoData);
            }
        }
    }

    public void changeSortType(int sortType) {
        this.sortType = sortType;
        activity.getLoaderManager().restartLoader(0, null, this);
    }

    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Uses no selection, so every external video row is returned. Codes 0 to 5 give name, date and
     * size, each ascending then descending, and any other code gives date_added DESC, matching the
     * activity's menu.
     */
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (sortType) {
            case 0:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "_display_name ASC");
            case 1:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "_display_name DESC");
            case 2:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "date_added ASC");
            case 3:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "date_added DESC");
            case 4:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "_size ASC");
            case 5:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "_size DESC");
            default:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "date_added DESC");
        }
    }

    /**
     * Clears the shared VideoData, then walks the rows in cursor order. For each row it adds the
     * _data path to the full list and records id, display name, height, width, duration and size
     * in maps keyed by that path. An empty cursor leaves everything cleared. A repeated path
     * appears twice in the list, but the maps keep only the last row's values.
     */
    private void loadVideosFromCursor(Cursor cursor) {
        videoData.clear();
        int index;
        cursor.moveToFirst();
        int dataIndex = cursor.getColumnIndexOrThrow("_data");
        int i;
        for (i = 0; i < cursor.getCount(); i++) {
            videoData.getAllVideos().add(cursor.getString(dataIndex));
            index = cursor.getColumnIndexOrThrow("_id");
            videoData.getIds().put(cursor.getString(dataIndex), cursor.getInt(index));
            index = cursor.getColumnIndexOrThrow("_display_name");
            videoData.getDisplayNames().put(cursor.getString(dataIndex), cursor.getString(index));
            index = cursor.getColumnIndexOrThrow("height");
            videoData.getHeights().put(cursor.getString(dataIndex), cursor.getInt(index));
            index = cursor.getColumnIndexOrThrow("width");
            videoData.getWidths().put(cursor.getString(dataIndex), cursor.getInt(index));
            index = cursor.getColumnIndexOrThrow("duration");
            videoData.getDurations().put(cursor.getString(dataIndex), cursor.getInt(index));
            index = cursor.getColumnIndexOrThrow("_size");
            videoData.getSizes().put(cursor.getString(dataIndex), cursor.getLong(index));
            cursor.moveToNext();
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Removes rows whose _id equals id from the external video table.
     */
    public void deleteVideo(int id) {
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=" + id, null);
    }

    /**
     * Writes the new path and display name to the row with this _id in a single update.
     */
    public void renameVideo(int id, String data, String displayName) {
        ContentValues contentValues = new ContentValues(2);
        contentValues.put("_data", data);
        contentValues.put("_display_name", displayName);
        context.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues, "_id=" + id, null);
    }
}
