/*
 * Holds one video load as path-keyed tables: ordered path lists, folder-to-paths maps, and
 * per-path id, display name, size, duration and dimensions. The all- fields are final, so they can
 * only be changed in place. videos and folderVideos can be swapped through their setters, for
 * example for a filtered subset, so the shown views and the full ones can differ. Getters return
 * the live collections, so callers change this object through them. Being Serializable lets it
 * travel as an intent extra, which is how the player receives it.
 */
package android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One load of MediaStore videos. The all-lists hold every loaded path; videos and folderVideos
 * are the shown, possibly filtered, views of them. The other maps are keyed by path.
 */
public class VideoData implements Serializable {
    /**
     * Starts as this object's own list, but after setVideos it is the caller's list, and clear()
     * then empties that list as well.
     */
    private List<String> videos = new ArrayList<>();
    private final List<String> allVideos = new ArrayList<>();
    /**
     * A LinkedHashMap keeps folders in the order they were put in, until a setter replaces the
     * map.
     */
    private Map<String, List<String>> folderVideos = new LinkedHashMap<>();
    private final Map<String, List<String>> allFolderVideos = new LinkedHashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<String, String> displayNames = new HashMap<>();
    private final Map<String, Integer> heights = new HashMap<>();
    private final Map<String, Integer> widths = new HashMap<>();
    private final Map<String, Integer> durations = new HashMap<>();
    private final Map<String, Long> sizes = new HashMap<>();

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public List<String> getAllVideos() {
        return allVideos;
    }

    public Map<String, List<String>> getFolderVideos() {
        return folderVideos;
    }

    public void setFolderVideos(Map<String, List<String>> folderVideos) {
        this.folderVideos = folderVideos;
    }

    public Map<String, List<String>> getAllFolderVideos() {
        return allFolderVideos;
    }

    public Map<String, Integer> getIds() {
        return ids;
    }

    public Map<String, String> getDisplayNames() {
        return displayNames;
    }

    public Map<String, Integer> getHeights() {
        return heights;
    }

    public Map<String, Integer> getWidths() {
        return widths;
    }

    public Map<String, Integer> getDurations() {
        return durations;
    }

    public Map<String, Long> getSizes() {
        return sizes;
    }

    /**
     * Empties all ten collections in place rather than replacing them, so any map or list obtained
     * earlier from a getter is seen empty too.
     */
    public void clear() {
        videos.clear();
        allVideos.clear();
        folderVideos.clear();
        allFolderVideos.clear();
        ids.clear();
        displayNames.clear();
        heights.clear();
        widths.clear();
        durations.clear();
        sizes.clear();
    }
}
