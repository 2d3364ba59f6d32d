package android.player.hdvideoplayer.info_hdplayer.screens.list.listener;

import android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader.model.VideoData;

/**
 * Implemented by the videos page: receives the shown list after each load or search.
 */
public interface VideoListListener {
    void onVideoListUpdated(VideoData videoData);
}
