package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.evrirex.common.base.XesActivity;

/**
 * Plays a chat message's video on its own page, centred on black, at the size the message gives.
 * The screen stays on while the video plays.
 */
public class VCVideoActivity extends XesActivity implements VCOnVideoPlayListener {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_WIDTH = "width";
    private static final String EXTRA_HEIGHT = "height";

    private VideoPlayerController videoPlayerController;

    public static void start(Context context, String url, int width, int height) {
        Intent intent = new Intent(context, VCVideoActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_WIDTH, width);
        intent.putExtra(EXTRA_HEIGHT, height);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        FrameLayout container = new FrameLayout(this);
        root.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        int width = intent.getIntExtra(EXTRA_WIDTH, 0);
        int height = intent.getIntExtra(EXTRA_HEIGHT, 0);
        videoPlayerController = VideoPlayerController.get(this, this);
        videoPlayerController.onCreateView(container, width, height);
        videoPlayerController.onBindData(url, "", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayerController.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayerController.pause();
    }

    @Override
    protected void onDestroy() {
        videoPlayerController.destroy();
        super.onDestroy();
    }

    @Override
    public void onPlayComplete() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
