/*
 * Plays one video URL, taken from the "video_url" intent extra, in a ManualPlayer bound to a view
 * of this layout. The activity forwards its lifecycle, back presses and configuration changes to
 * the player. initPlayer must run after setContentView, because the player is given a view id from
 * that layout.
 */
package com.taltevex.app.android.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import chuangyuan.ycj.videolibrary.video.ManualPlayer;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.LogUtil;

/**
 * 播放视频
 */
public class VideoActivity extends AppCompatActivity {
    /**
     * Created in onCreate, and every lifecycle forwarder below uses it without a null check.
     */
    private ManualPlayer player;
    private String videoUrl;

    /**
     * 播放视频
     */
    private void initPlayer() {
        player = new ManualPlayer(this, R.id.exo_play_context_id);
        //是否显示视频切换
        player.setShowVideoSwitch(true);
        //切换视频清晰度
        // One URL is known, so each quality name plays it.
        String videoUrls[] = {videoUrl, videoUrl, videoUrl};
        // These names pair by index with the three entries of videoUrls.
        String videoNames[] = {"超清", "高清", "标清"};
        player.setPlaySwitchUri(0, videoUrls, videoNames);
        player.startPlayer();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoUrl = getIntent().getStringExtra("video_url");
        LogUtil.log(videoUrl);
        initPlayer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is told about the back press only after super.onBackPressed has run.
        player.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy runs.
        player.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player handles the new configuration before the superclass does.
        player.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }
}
