/*
 * Main screen activity. It shows a two-page pager of video and folder lists, loads video rows from
 * the device media store through VideoCursorLoader, and opens the player when an item is tapped.
 * Each load arrives in onVideoDataLoaded, which reapplies any active search, sorts the folder map
 * and hands the same VideoData to the registered refresh and video-list listeners. The chosen sort
 * code is kept in default shared preferences under "sort_type", and both the loader query and the
 * checked menu item follow it. SearchListener reads and writes the search fields and listeners
 * directly.
 */
package android.player.hdvideoplayer.info_hdplayer.info_player_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.player.hdvideoplayer.info_hdplayer.Player_VideoViewActivity;
import android.player.hdvideoplayer.info_hdplayer.screens.list.VideoListPage;
import android.player.hdvideoplayer.info_hdplayer.screens.list.listener.VideoListListener;
import android.player.hdvideoplayer.info_hdplayer.screens.refresh.FolderListPage;
import android.player.hdvideoplayer.info_hdplayer.screens.refresh.listener.RefreshListener;
import android.player.hdvideoplayer.info_hdplayer.utils.VideoFilter;
import android.player.hdvideoplayer.info_hdplayer.utils.VideoSorter;
import android.player.hdvideoplayer.info_hdplayer.utils.files.FileActions;
import android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader.VideoCursorLoader;
import android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader.VideoLoader;
import android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader.model.VideoData;
import android.player.hdvideoplayer.info_hdplayer.info_player_activity.ui.MainLayout;
import android.player.hdvideoplayer.info_hdplayer.info_player_activity.ui.PagesAdapter;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import info.hdmaxplayer.hdvideoplayer.R;

import java.util.ArrayList;

/**
 * Acts as the loader's OnLoadListener and as the VideoItemListener for the pages, so load results,
 * item taps and long-press actions all arrive here.
 */
public class Info_Max_MainActivity
        extends AppCompatActivity
        implements VideoLoader.OnLoadListener,
        VideoItemListener {
    MainLayout layout;
    VideoCursorLoader videoLoader;
    ViewPager viewPager;
    VideoListListener videoListListener;
    RefreshListener refreshListener;
    /**
     * Holds the loader's own VideoData instance, which the loader clears and refills on each
     * query, so filtering here edits that same object.
     */
    VideoData videoData;
    /**
     * SearchListener writes searchActive and searchQuery, and each load reads them so a reload
     * keeps the current filter.
     */
    boolean searchActive;
    String searchQuery;
    Context context;
    private AdView adView;
    /**
     * Sort codes 0 to 5 mean name, date and size, each ascending then descending; any other value
     * falls back to date descending.
     */
    private int sortType;

    /**
     * This mapping must match onOptionsItemSelected and the loader's onCreateLoader, or the
     * checked item and the real order drift apart.
     */
    private void checkSortMenuItem(Menu menu) {
        switch (sortType) {
            case 0:
                menu.findItem(R.id.sort_name_asc).setChecked(true);
                return;
            case 1:
                menu.findItem(R.id.sort_name_dsc).setChecked(true);
                return;
            case 2:
                menu.findItem(R.id.sort_date_asc).setChecked(true);
                return;
            case 3:
                menu.findItem(R.id.sort_date_dsc).setChecked(true);
                return;
            case 4:
                menu.findItem(R.id.sort_size_asc).setChecked(true);
                return;
            case 5:
                menu.findItem(R.id.sort_size_dsc).setChecked(true);
                return;
            default:
                menu.findItem(R.id.sort_date_dsc).setChecked(true);
                return;
        }
    }

    /**
     * Skipped until the page has registered and a first load has arrived.
     */
    public void notifyVideoListListener() {
        if (!(videoListListener == null || videoData == null)) {
            videoListListener.onVideoListUpdated(videoData);
        }
    }

    @Override
    public void onItemClick(String videoPath, int position) {

        // Copies the currently shown, possibly filtered, list into an ArrayList so it can go into
        // the Intent as a Serializable extra.
        ArrayList<String> videos = new ArrayList<>();
        videos.addAll(videoData.getVideos());
        startActivity(new Intent(getApplicationContext(), Player_VideoViewActivity.class)
                .putExtra("EXTRA_VIDEOLIST_INFO", videoData)
                .putExtra("EXTRA_VIDEOS", videos)
                .putExtra("EXTRA_POSITION", position)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }

    public void onBackPressed() {
        finish();
    }

    /**
     * The layout must exist before the pager is taken from it, and sortType is read (default 3,
     * date descending) before the loader is built because its first query uses it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new MainLayout(this, null);
        setContentView(layout.getRootView());

        getSupportActionBar().setTitle("HD MX PLAYER");
        context = this;
        try {
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } catch (Exception exception) {
            // ad loading failures are ignored
        }

        viewPager = layout.getViewPager();
        viewPager.setAdapter(new PagesAdapter(new VideoListPage(this), new FolderListPage(this)));
        sortType = PreferenceManager.getDefaultSharedPreferences(this).getInt("sort_type", 3);
        // The constructor already starts the loader, and onLoadFinished skips the callback while
        // no listener is set, so the listener is attached right afterward.
        videoLoader = new VideoCursorLoader(this, sortType);
        videoLoader.setOnLoadListener(this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main, menu);
        layout.setSearchMenuItem(menu.findItem(R.id.action_search));
        layout.setOnSearchListener(new SearchListener(this));
        checkSortMenuItem(menu);
        return true;
    }

    /**
     * Each sort item stores its code, requeries and marks itself checked. For example, tapping
     * size descending stores 5 and reloads ordered by _size DESC.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort_date_asc:
                applySortType(2);
                item.setChecked(true);
                break;
            case R.id.sort_date_dsc:
                applySortType(3);
                item.setChecked(true);
                break;
            case R.id.sort_name_asc:
                applySortType(0);
                item.setChecked(true);
                break;
            case R.id.sort_name_dsc:
                applySortType(1);
                item.setChecked(true);
                break;
            case R.id.sort_size_asc:
                applySortType(4);
                item.setChecked(true);
                break;
            case R.id.sort_size_dsc:
                applySortType(5);
                item.setChecked(true);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onFolderItemClick(String folderPath, int position) {
        ArrayList<String> videos = new ArrayList<>();
        // Passes the folder's entry from the current, possibly filtered, folder map rather than
        // the whole video list.
        videos.addAll(videoData.getFolderVideos().get(folderPath));
        startActivity(new Intent(getApplicationContext(), Player_VideoViewActivity.class)
                .putExtra("EXTRA_VIDEOLIST_INFO", videoData)
                .putExtra("EXTRA_VIDEOS", videos)
                .putExtra("EXTRA_POSITION", position)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * apply writes the preference asynchronously, and restartLoader runs a fresh query whose
     * result comes back through onVideoDataLoaded.
     */
    private void applySortType(int sortType) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("sort_type", sortType);
        editor.apply();
        videoLoader.changeSortType(sortType);
    }

    public MainLayout getLayout() {
        return layout;
    }

    /**
     * Rebuilds the shown lists from the full ones on every load. With a search active, filtered
     * copies replace them; otherwise the existing list and map are emptied and refilled in place.
     * Folders are sorted on both paths, and then the refresh page is told before the video-list
     * page.
     */
    @Override
    public void onVideoDataLoaded(VideoData videoData) {
        this.videoData = videoData;
        if (searchActive) {
            this.videoData.setVideos(VideoFilter.filter(searchQuery, this.videoData.getAllVideos()));
            this.videoData.setFolderVideos(VideoFilter.filter(searchQuery, this.videoData.getAllFolderVideos()));
        } else {
            if (this.videoData.getVideos() != null) {
                this.videoData.getVideos().clear();
            }
            this.videoData.getVideos().addAll(this.videoData.getAllVideos());
            if (this.videoData.getFolderVideos() != null) {
                this.videoData.getFolderVideos().clear();
            }
            this.videoData.getFolderVideos().putAll(this.videoData.getAllFolderVideos());
        }
        this.videoData.setFolderVideos(VideoSorter.sortFolders(this.videoData.getFolderVideos()));
        notifyRefreshListener();
        notifyVideoListListener();
    }

    public void notifyRefreshListener() {
        if (!(refreshListener == null || videoData == null)) {
            refreshListener.onRefresh(videoData);
        }
    }


    public void setVideoListListener(VideoListListener videoListListener) {
        this.videoListListener = videoListListener;
    }


    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Dispatches long-press choices by menu id. Delete and rename look up the media row id by path
     * and also pass the loader.
     */
    @Override
    public void onItemMenuAction(String videoPath, int actionId) {
        String extension;
        switch (actionId) {
            case R.id.long_press_menu_delete:
                FileActions.delete(this, videoPath, videoData.getIds().get(videoPath), videoLoader);
                return;
            case R.id.long_press_menu_rename:
                String displayName = videoData.getDisplayNames().get(videoPath);
                // Splits only at a last dot past index 0. So "clip.final.mp4" gives "clip.final"
                // and ".mp4", while ".hidden" or "clip" keep the whole name with an empty
                // extension.
                int posOfDot = displayName.lastIndexOf('.');
                String displayNameWithoutExtension;
                if (posOfDot > 0) {
                    displayNameWithoutExtension = displayName.substring(0, posOfDot);
                    extension = displayName.substring(posOfDot, displayName.length());
                } else {
                    displayNameWithoutExtension = displayName;
                    extension = "";
                }
                FileActions.rename(this, displayNameWithoutExtension, videoPath, extension, videoData.getIds().get(videoPath), videoLoader);
                return;
            case R.id.long_press_menu_share:
                FileActions.share(this, videoPath);
                return;
            default:
                return;
        }
    }
}
