package android.player.hdvideoplayer.info_hdplayer.info_player_activity;

/**
 * Implemented by the main activity. The string is a video or folder path.
 */
public interface VideoItemListener {
    void onFolderItemClick(String str, int i);

    void onItemClick(String str, int i);

    void onItemMenuAction(String str, int i);
}
