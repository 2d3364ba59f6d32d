/*
 * Works directly on Info_Max_MainActivity's package-visible fields and repeats the filtering that
 * onVideoDataLoaded applies after each reload, so the two must change together.
 */
package android.player.hdvideoplayer.info_hdplayer.info_player_activity;

import android.player.hdvideoplayer.info_hdplayer.utils.VideoFilter;
import android.player.hdvideoplayer.info_hdplayer.utils.VideoSorter;
import android.player.hdvideoplayer.info_hdplayer.info_player_activity.ui.SearchableLayout.OnSearchListener;

/**
 * Applies the search box text to the activity's VideoData and pushes the result to both listeners.
 * Before the first load only the query is kept; that load applies it.
 */
class SearchListener
        implements OnSearchListener {
    final Info_Max_MainActivity activity;

    SearchListener(Info_Max_MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSearchTextChanged(String query) {
        // The query is stored first, so a later load can reapply it even when no data exists yet.
        activity.searchQuery = query;
        if (activity.videoData == null) {
            activity.searchActive = !query.trim().equals("");
            return;
        }
        // A query of only spaces counts as empty, and the shown list and folder map are refilled
        // in place from the full ones; any other text replaces them with filtered copies.
        if (query.trim().equals("")) {
            activity.searchActive = false;
            activity.videoData.getVideos().clear();
            activity.videoData.getVideos().addAll(activity.videoData.getAllVideos());
            activity.videoData.getFolderVideos().clear();
            activity.videoData.getFolderVideos().putAll(activity.videoData.getAllFolderVideos());
        } else {
            activity.searchActive = true;
            activity.videoData.setVideos(VideoFilter.filter(query, activity.videoData.getAllVideos()));
            activity.videoData.setFolderVideos(VideoFilter.filter(query, activity.videoData.getAllFolderVideos()));
        }
        activity.videoData.setFolderVideos(VideoSorter.sortFolders(activity.videoData.getFolderVideos()));
        // Unlike the activity's notify methods, this tells the video-list page before the folder
        // page.
        if (activity.videoListListener != null) {
            activity.videoListListener.onVideoListUpdated(activity.videoData);
        }
        if (activity.refreshListener != null) {
            activity.refreshListener.onRefresh(activity.videoData);
        }
    }
}
