/*
 * Source of video data, whose nested listener receives each completed VideoData load.
 */
package android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader;

import android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader.model.VideoData;

public interface VideoLoader {

    public interface OnLoadListener {
        void onVideoDataLoaded(VideoData videoData);
    }
}
