package android.player.hdvideoplayer.info_hdplayer.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VideoSorter {

    /**
     * Adds each path to the list of its parent folder, keeping the load order inside a folder.
     */
    public static void groupByFolder(List<String> videos, Map<String, List<String>> folderVideos) {
        for (String video : videos) {
            folderVideos.computeIfAbsent(new File(video).getParent(), folder -> new ArrayList<>()).add(video);
        }
    }

    /**
     * A new map, ordered by folder path.
     */
    public static Map<String, List<String>> sortFolders(Map<String, List<String>> folderVideos) {
        return new TreeMap<>(folderVideos);
    }
}
