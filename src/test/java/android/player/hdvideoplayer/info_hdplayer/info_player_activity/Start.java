package android.player.hdvideoplayer.info_hdplayer.info_player_activity;

import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host here, Robolectric in place of the phone:
 * {@code mvn -q test -Dtest=Start -Dvideos=FOLDER}. It registers the MediaStore stand-in, puts a
 * row into it for each file under FOLDER as the media scanner would, launches the launcher
 * activity and prints what its two pages show.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws IOException {
        Info_Max_MainActivity activity = launch(new File(System.getProperty("videos")));
        System.out.println("Videos:");
        videosPage(activity).forEach(row -> System.out.println("  " + row));
        System.out.println("Folders:");
        foldersPage(activity).forEach(row -> System.out.println("  " + row));
    }

    static Info_Max_MainActivity launch(File folder) throws IOException {
        // Loads run on the calling thread; their results still arrive through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        scan(folder);
        Info_Max_MainActivity activity = Robolectric.buildActivity(Info_Max_MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The media scanner's part: one MediaStore row for each file under the given one.
     */
    static void scan(File folder) throws IOException {
        for (File file : Files.walk(folder.toPath()).map(path -> path.toFile()).filter(File::isFile).toArray(File[]::new)) {
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", file.getName());
            values.put("_size", file.length());
            values.put("date_added", file.lastModified() / 1000);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> videosPage(Info_Max_MainActivity activity) {
        ListView page = (ListView) activity.videoListListener;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < page.getCount(); i++) {
            rows.add((String) page.getItemAtPosition(i));
        }
        return rows;
    }

    /**
     * Each folder's path, then its videos' names indented.
     */
    static List<String> foldersPage(Info_Max_MainActivity activity) {
        ExpandableListAdapter page = ((ExpandableListView) activity.refreshListener).getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        for (int folder = 0; folder < page.getGroupCount(); folder++) {
            rows.add(((Map<?, ?>) page.getGroup(folder)).get("name").toString());
            for (int video = 0; video < page.getChildrenCount(folder); video++) {
                rows.add("  " + ((Map<?, ?>) page.getChild(folder, video)).get("name"));
            }
        }
        return rows;
    }
}
