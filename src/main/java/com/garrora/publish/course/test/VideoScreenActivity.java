/*
 * Full-screen test screen that plays one fixed course video in a BookVpCommVideoPlayer as soon as
 * its view is created. onViewCreate takes audio focus, keeps the screen on, hides the status bar,
 * finds the player view, wraps it in the orientation helper and starts auto-play. Configuration
 * and window-focus changes ask that helper to refresh the player's view mode. onDestroy releases
 * the player and the helper and gives up audio focus before the base class tears down.
 */
package com.garrora.publish.course.test;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.view.WindowManager;

import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.course.R;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer;
import com.garrora.publish.video.player.utils.BookVpOrientationReplyUtils;

/**
 * 视频测试类
 */
public class VideoScreenActivity extends BaseActivity {

    private BookVpCommVideoPlayer vpVideoPlayer;
    /**
     * Built only near the end of onViewCreate, so it is null for any callback that arrives
     * earlier, which is why both refresh callbacks check it.
     */
    private BookVpOrientationReplyUtils orientationUtils;

    private String url="https://courseware.example/nova/coursewares/20200311162619_a1c380e68095e73e92a039fc327afbed/mp4/10-1.mp4";
    private String thumbUrl="https://courseware.example/nova/coursewares/20200311162619_a1c380e68095e73e92a039fc327afbed/mp4/10-1/1000.mp4";


    @Override
    protected int getLayout() {
        return R.layout.video_activity_video_screen;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientationUtils != null) {
            orientationUtils.updatePlayerViewMode();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(orientationUtils!=null) {
            orientationUtils.updatePlayerViewMode();
        }
    }
    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        initVideoPlayer();
        // Focus is requested before playback starts, and onDestroy abandons it with the same null
        // listener.
        requestSystemAudioFocus();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
        // Has to follow initView, because the helper receives the player field, which is null
        // until findViewById has run.
        orientationUtils = new BookVpOrientationReplyUtils(this, vpVideoPlayer);
        startPlay();
    }
    private void requestSystemAudioFocus() {
        // Routes the hardware volume keys to the music stream, the same stream the focus request
        // names.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // AUDIOFOCUS_GAIN with a null listener asks for lasting focus, and this screen gets no
        // callback when focus is lost.
        AudioManager am = (AudioManager) getSystemService(this.AUDIO_SERVICE);
        if(am!=null)
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
    private void initVideoPlayer() {


    }

    private void initView() {
        vpVideoPlayer = findViewById(R.id.test_video_screen_player);
    }

    private void startPlay() {
        BookVpDataSource vpDataSource = new BookVpDataSource(this, url, 0);
        // The field stays null when the layout has no view with that id, and then nothing is
        // prepared or played.
        if(vpVideoPlayer!=null){
            vpVideoPlayer.setAutoPlay(true);
            vpVideoPlayer.prepare(vpDataSource);
        }
    }

    @Override
    protected void onDestroy() {
        // Player and helper are released and audio focus returned before super.onDestroy runs the
        // base class teardown.
        vpVideoPlayer.onDestroy();
        orientationUtils.onRelease();
        AudioManager am = (AudioManager) getSystemService(this.AUDIO_SERVICE);
        if(am!=null)
            am.abandonAudioFocus(null);
        super.onDestroy();
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter backs this screen, so the base class receives null.
        return null;
    }
}
