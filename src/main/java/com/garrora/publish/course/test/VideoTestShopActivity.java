/*
 * Test screen for the shop player variant. It finds a BookVpShopVideoPlayer in its layout,
 * initializes it, sets SCALE_TO_FILL and passes false to switchPlayerAudioState, then plays one
 * fixed course video on view creation. Compared with the plain test screen, playback goes through
 * videoStop and setLocalSource instead of stop and prepare. onDestroy releases the player before
 * the base class tears down.
 */
package com.garrora.publish.course.test;

import android.content.Intent;

import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.course.R;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.shop.BookVpShopVideoPlayer;

/**
 * 视频测试类
 */
public class VideoTestShopActivity extends BaseActivity {

    private BookVpShopVideoPlayer vpVideoPlayer;
    private String url="https://courseware.example/nova/coursewares/20200311162619_a1c380e68095e73e92a039fc327afbed/mp4/10-1.mp4";
    private String thumbUrl="https://courseware.example/nova/coursewares/20200311162619_a1c380e68095e73e92a039fc327afbed/mp4/10-1/1000.mp4";


    @Override
    protected int getLayout() {
        return R.layout.video_activity_video_test_shop;
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        initView();
        startPlay();
    }

    private void initView() {
        vpVideoPlayer = findViewById(R.id.test_video_player);
        vpVideoPlayer.init("1");
        // Scaling mode and audio state are set during initView, before startPlay gives the player
        // any source.
        vpVideoPlayer.setVideoScalingMode(BookVpScaleMode.SCALE_TO_FILL);
        vpVideoPlayer.switchPlayerAudioState(false);
    }

    private void startPlay() {
        BookVpDataSource vpDataSource = new BookVpDataSource(this, url, 0);
        if(vpVideoPlayer!=null){
            // Stops any current playback and turns on auto-play before setLocalSource receives the
            // source.
            vpVideoPlayer.videoStop();
            vpVideoPlayer.setAutoPlay(true);
            vpVideoPlayer.setLocalSource(vpDataSource);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class runs its own teardown.
        vpVideoPlayer.onDestroy();
        super.onDestroy();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
