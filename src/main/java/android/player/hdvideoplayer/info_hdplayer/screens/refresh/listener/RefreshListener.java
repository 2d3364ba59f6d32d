package android.player.hdvideoplayer.info_hdplayer.screens.refresh.listener;

import android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader.model.VideoData;

/**
 * Implemented by the folders page: receives the shown folders after each load or search.
 */
public interface RefreshListener {
    void onRefresh(VideoData videoData);
}
