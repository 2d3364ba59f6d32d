/*
 * A ListView page that mirrors VideoData's shown list. onVideoListUpdated keeps the VideoData and
 * refills the adapter with one display name per path, in the same order, so a row position is also
 * an index into getVideos(). Taps and long presses map the position back to a path and hand it to
 * the activity. The constructor registers the page with the activity and then asks the activity to
 * notify its listener.
 */
package android.player.hdvideoplayer.info_hdplayer.screens.list;

import android.player.hdvideoplayer.info_hdplayer.info_player_activity.Info_Max_MainActivity;
import android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader.model.VideoData;
import android.player.hdvideoplayer.info_hdplayer.screens.list.listener.VideoListListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import info.hdmaxplayer.hdvideoplayer.R;

/**
 * The videos page: one row a shown video, by display name. A tap plays it, a long press opens
 * the long-press menu.
 */
public class VideoListPage extends ListView implements VideoListListener {
    private final ArrayAdapter<String> adapter;
    private VideoData videoData;

    public VideoListPage(final Info_Max_MainActivity activity) {
        super(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        setAdapter(adapter);
        // The row position doubles as an index into getVideos(). That holds because the rows are
        // rebuilt from the same list, but it needs videoData to have been delivered before the
        // first tap.
        setOnItemClickListener((parent, view, position, id) -> activity.onItemClick(videoData.getVideos().get(position), position));
        setOnItemLongClickListener((parent, view, position, id) -> {
            final String videoPath = videoData.getVideos().get(position);
            PopupMenu menu = new PopupMenu(activity, view);
            menu.inflate(R.menu.long_press_menu);
            // The chosen item's id (delete, rename or share) goes to the activity together with
            // the path captured when the press began.
            menu.setOnMenuItemClickListener(item -> {
                activity.onItemMenuAction(videoPath, item.getItemId());
                return true;
            });
            menu.show();
            // true consumes the long press, so no item click follows it.
            return true;
        });
        activity.setVideoListListener(this);
        activity.notifyVideoListListener();
    }

    @Override
    public void onVideoListUpdated(VideoData videoData) {
        this.videoData = videoData;
        // Cleared first, so each update replaces the rows instead of appending to them.
        adapter.clear();
        for (String video : videoData.getVideos()) {
            adapter.add(videoData.getDisplayNames().get(video));
        }
    }
}
