/*
 * Test screen that finds a BookVpVideoPlayer in its layout and plays one fixed course video as
 * soon as the view is created. initView looks up the player and initializes it. startPlay stops
 * any current playback, turns on auto-play and prepares the source, and onDestroy releases the
 * player only when one was found.
 */
package com.garrora.publish.course.test;

import android.content.Intent;

import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.course.R;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;

/**
 * 视频测试类
 */
public class VideoTestActivity extends BaseActivity {

    private BookVpVideoPlayer vpVideoPlayer;
    private String url="https://courseware.example/nova/coursewares/20200311162619_a1c380e68095e73e92a039fc327afbed/mp4/10-1.mp4";
    private String thumbUrl="https://courseware.example/nova/coursewares/20200311162619_a1c380e68095e73e92a039fc327afbed/mp4/10-1/1000.mp4";


    @Override
    protected int getLayout() {
        return R.layout.video_activity_video_test;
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
        // init runs here, before startPlay hands the player any source.
        vpVideoPlayer.init("1");
    }

    private void startPlay() {
        BookVpDataSource vpDataSource = new BookVpDataSource(this, url, 0);
        if(vpVideoPlayer!=null){
            // Stops earlier playback, so setAutoPlay(true) is set before the new source reaches
            // prepare.
            vpVideoPlayer.stop();
            vpVideoPlayer.setAutoPlay(true);
            vpVideoPlayer.prepare(vpDataSource);
        }
    }

    @Override
    protected void onDestroy() {
        // Skips the release when the layout gave no player view.
        if (vpVideoPlayer!=null)
            vpVideoPlayer.onDestroy();
        super.onDestroy();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
