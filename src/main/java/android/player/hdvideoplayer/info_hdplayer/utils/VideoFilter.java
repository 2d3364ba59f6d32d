/*
 * Case-insensitive substring search over file names. The list form keeps, in their order, the
 * paths whose last path segment contains the query. The map form applies the list form to each
 * folder.
 */
package android.player.hdvideoplayer.info_hdplayer.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Search filter: keeps the paths whose file name holds the query, ignoring case.
 */
public class VideoFilter {

    public static List<String> filter(String query, List<String> videos) {
        // Both sides are lowered with Locale.ROOT, so matching does not vary with the device
        // language; an empty query matches every path.
        String lowerCaseQuery = query.toLowerCase(Locale.ROOT);
        List<String> filtered = new ArrayList<>();
        for (String video : videos) {
            // Only the file name is tested, so a folder name that matches does not keep its files;
            // for example, "CLIP" matches a/clip.final.mp4 but not a/Beach.mp4.
            if (new File(video).getName().toLowerCase(Locale.ROOT).contains(lowerCaseQuery)) {
                filtered.add(video);
            }
        }
        return filtered;
    }

    /**
     * A folder with no matching video left is dropped.
     */
    public static Map<String, List<String>> filter(String query, Map<String, List<String>> folderVideos) {
        Map<String, List<String>> filtered = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> folder : folderVideos.entrySet()) {
            List<String> videos = filter(query, folder.getValue());
            if (!videos.isEmpty()) {
                filtered.put(folder.getKey(), videos);
            }
        }
        return filtered;
    }
}
