/*
 * Plays the first path from the "imageData" string-list extra full screen in a VideoView with
 * standard media controls. The back icon calls finish, which is overridden so that closing uses
 * the fade animations.
 */
package com.obmerel.redpoint.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.obmerel.redpoint.R;

import java.util.ArrayList;

/**
 * 发布动态前全屏预览所选视频（extra "imageData" 的第一项）
 */
public class AtyPreviewVideo extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_preview_video);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ArrayList<String> list = getIntent().getStringArrayListExtra("imageData");
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // With a missing or empty extra, no path is set and nothing starts, so only the empty
        // player is shown. Any paths after the first are ignored.
        if (list != null && !list.isEmpty()) {
            videoView.setVideoPath(list.get(0));
            videoView.start();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }
}
