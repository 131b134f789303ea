/*
 * Builds its whole view tree in code, without a layout file. The MediaController is anchored to
 * the VideoView, so the playback controls appear over the video. The only input is the URL in the
 * intent.
 */
package com.soldelor.ichampclient.act;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video at the VIDEO_URL extra on a black screen with playback controls, closing when
 * it ends.
 */
public class DefaultVideoActivity extends AppCompatActivity {
    public static final String VIDEO_URL = "video_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView video = new VideoView(this);
        // Full width with wrapped height, centred in a black frame, so the video sits in the
        // middle with black bands above and below.
        root.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(video);
        video.setMediaController(controller);
        // Completion closes the screen, so the user goes back to the caller without pressing back.
        video.setOnCompletionListener(mp -> finish());
        String url = getIntent().getStringExtra(VIDEO_URL);
        // Without a URL nothing is loaded or started; the black screen just stays until the user
        // leaves.
        if (url != null) {
            video.setVideoURI(Uri.parse(url));
            video.start();
        }
    }
}
