/*
 * Full-screen player: onCreate drops the title bar and status bar, gives the layout's VideoView
 * the path read from the intent under pathExtra()'s key, and starts playback at once; ViewVideo
 * overrides pathExtra to read another key.
 */
package com.calradex.removelogo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * Plays the video file whose path the starting intent gives under {@link #pathExtra()}.
 */
public class VideoViewActivity extends Activity {

    protected String pathExtra() {
        return "videourl";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which would otherwise make it
        // throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_view);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setVideoPath(getIntent().getStringExtra(pathExtra()));
        videoView.start();
    }
}
