/*
 * An ExpandableListView page that rebuilds its adapter from getFolderVideos() on each onRefresh.
 * Groups are folder paths and children are display names, both in the map's iteration order. The
 * folder keys are saved in that same order, so a child click's group index can be turned back into
 * a folder path. That path goes to the activity along with the child index. The constructor
 * registers the page with the activity and asks the activity to notify it.
 */
package android.player.hdvideoplayer.info_hdplayer.screens.refresh;

import android.player.hdvideoplayer.info_hdplayer.info_player_activity.Info_Max_MainActivity;
import android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader.model.VideoData;
import android.player.hdvideoplayer.info_hdplayer.screens.refresh.listener.RefreshListener;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The folders page: one group a shown folder, holding its videos by display name. A tap on a
 * video plays it with its folder's list.
 */
public class FolderListPage extends ExpandableListView implements RefreshListener {
    /**
     * SimpleExpandableListAdapter reads the value under the key "name" in each single-entry row
     * map and puts it into android.R.id.text1, for groups and children alike.
     */
    private static final String[] NAME = {"name"};
    private static final int[] TEXT = {android.R.id.text1};
    private List<String> folders = new ArrayList<>();

    public FolderListPage(final Info_Max_MainActivity activity) {
        super(activity);
        // folder is the group position and position is the child position; for example, the second
        // video of the first folder gives folders.get(0) and 1.
        setOnChildClickListener((parent, view, folder, position, id) -> {
            activity.onFolderItemClick(folders.get(folder), position);
            return true;
        });
        activity.setRefreshListener(this);
        activity.notifyRefreshListener();
    }

    @Override
    public void onRefresh(VideoData videoData) {
        // Copied into a list because map keys have no index; groups is built from this copy below,
        // so group i and folders.get(i) always match.
        folders = new ArrayList<>(videoData.getFolderVideos().keySet());
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        for (String folder : folders) {
            groups.add(Collections.singletonMap(NAME[0], folder));
            List<Map<String, String>> rows = new ArrayList<>();
            for (String video : videoData.getFolderVideos().get(folder)) {
                rows.add(Collections.singletonMap(NAME[0], videoData.getDisplayNames().get(video)));
            }
            children.add(rows);
        }
        // A fresh adapter on every refresh; groups and children are positional, so the group at
        // index i pairs with the child list at index i.
        setAdapter(new SimpleExpandableListAdapter(getContext(),
                groups, android.R.layout.simple_expandable_list_item_1, NAME, TEXT,
                children, android.R.layout.simple_list_item_1, NAME, TEXT));
    }
}
