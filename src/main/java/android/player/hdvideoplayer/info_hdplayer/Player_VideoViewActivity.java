/*
 * Plays a list of video paths, one after another, in a VideoView that is the activity's whole
 * content view. onCreate reads the paths, the start index and the VideoData from the launching
 * intent. play shows the path at position and titles it from the display-name map. Each completion
 * moves position on by one, then either plays the next path or finishes.
 */
package android.player.hdvideoplayer.info_hdplayer;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.player.hdvideoplayer.info_hdplayer.info_player_activity.media.loader.model.VideoData;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

import java.util.List;

/**
 * Plays EXTRA_VIDEOS from EXTRA_POSITION on, one after another, titled by the display names of
 * EXTRA_VIDEOLIST_INFO. It finishes after the last video.
 */
public class Player_VideoViewActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    VideoView videoView;
    List<String> videos;
    VideoData videoData;
    int position;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        videos = getIntent().getStringArrayListExtra("EXTRA_VIDEOS");
        videoData = (VideoData) getIntent().getSerializableExtra("EXTRA_VIDEOLIST_INFO");
        // Defaults to 0, so an intent without a start index plays from the first path.
        position = getIntent().getIntExtra("EXTRA_POSITION", 0);
        // Set before the first play, so the end of the first video already reaches onCompletion.
        videoView.setOnCompletionListener(this);
        play();
    }

    private void play() {
        String videoPath = videos.get(position);
        getSupportActionBar().setTitle(videoData.getDisplayNames().get(videoPath));
        videoView.setVideoPath(videoPath);
        videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // For example, three paths started at 1: the first completion plays index 2, and the next
        // one gives 3, which equals the size, so the activity finishes.
        position++;
        if (position < videos.size()) {
            play();
        } else {
            finish();
        }
    }
}
