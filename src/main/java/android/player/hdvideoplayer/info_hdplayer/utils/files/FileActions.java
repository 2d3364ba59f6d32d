/*
 * Nothing happens until the user confirms: delete and rename act only in the OK handler of an
 * AlertDialog, and Cancel just closes it. Both act through the MediaStore id passed in. share
 * opens no dialog of its own and hands the file to the system chooser as a video stream.
 */
package android.player.hdvideoplayer.info_hdplayer.utils.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader.VideoFileOperations;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import java.io.File;

/**
 * The long-press menu's actions. The file is changed on disk, its MediaStore row through the
 * VideoFileOperations.
 */
public class FileActions {

    public static void delete(Context context, final String videoPath, final int videoId, final VideoFileOperations operations) {
        // The message shows only the file name, not its folder.
        new AlertDialog.Builder(context)
                .setMessage("Delete " + new File(videoPath).getName() + "?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The file on disk goes first, then the MediaStore row by id.
                    new File(videoPath).delete();
                    operations.deleteVideo(videoId);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The dialog holds the name without its extension; the extension is put back on OK. A blank
     * name renames nothing.
     */
    public static void rename(Context context, String displayNameWithoutExtension, final String videoPath, final String extension, final int videoId, final VideoFileOperations operations) {
        final EditText nameInput = new EditText(context);
        nameInput.setText(displayNameWithoutExtension);
        new AlertDialog.Builder(context)
                .setTitle("Rename")
                .setView(nameInput)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Trimmed, so surrounding spaces are dropped; for example, " holiday " becomes
                    // holiday, and a name of only spaces becomes empty.
                    String name = nameInput.getText().toString().trim();
                    File video = new File(videoPath);
                    // The new file stays in the same folder; for example, a/clip.final.mp4 with
                    // name holiday and extension .mp4 gives a/holiday.mp4, while for .hidden the
                    // tests pass an empty extension.
                    File renamed = new File(video.getParent(), name + extension);
                    // With &&, renameTo is not tried for an empty name, and the MediaStore row
                    // gets the new path and file name only when the rename on disk succeeded.
                    if (!name.isEmpty() && video.renameTo(renamed)) {
                        operations.renameVideo(videoId, renamed.getPath(), renamed.getName());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void share(Context context, String videoPath) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
        // Wrapped in a chooser, so the user picks the receiving app each time.
        context.startActivity(Intent.createChooser(intent, "Share"));
    }
}
