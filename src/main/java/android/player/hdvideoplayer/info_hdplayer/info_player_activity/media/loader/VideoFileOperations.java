/*
 * Row-level changes to media entries, identified by their numeric id.
 */
package android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader;

public interface VideoFileOperations {
    void deleteVideo(int videoId);

    void renameVideo(int videoId, String data, String displayName);
}
