/*
 * Callbacks from the list pages for taps on videos and folders, and for long-press menu choices
 * given by menu id.
 */
package android.player.hdvideoplayer.info_hdplayer.info_player_activity;

public interface VideoItemListener {
    void onFolderItemClick(String folderPath, int position);

    void onItemClick(String videoPath, int position);

    void onItemMenuAction(String videoPath, int actionId);
}
