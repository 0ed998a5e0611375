/*
 * Plays one video full screen and closes the screen when playback ends. onViewCreate hides the
 * system bars, then runs initView, initVideoPlayer and startPlay in that order: the player view
 * must be found before it is configured, and the listeners are attached before the source is
 * prepared. The back key and the back view both go through showConfirmExit. That method pauses
 * playback and shows a reused dialog whose left button exits and whose right button resumes.
 * Playback is also paused in onPause, and the player is released in onDestroy.
 */
package com.garrora.publish.course.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.VideoPlayInfoInterface;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonVideoBackDialog;
import com.garrora.publish.course.R;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpErrorInfo;
import com.garrora.publish.video.player.listener.BookVpCompletionListener;
import com.garrora.publish.video.player.listener.BookVpErrorListener;
import com.garrora.publish.video.player.listener.BookVpRenderingStartListener;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;
import com.garrora.publish.video.player.utils.BookVpDialogStatistics;

public class BookVideoTestActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_PICK = 10011;
    private BookVpVideoPlayer vpVideoPlayer;
    private VideoPlayInfoInterface infoInterface;
    private boolean isFromWebView;
    private View ivBack;
    /**
     * Media address that startPlay hands to the data source.
     */
    private String url = "https://media.example/coursewares/sample/mp4/10-1.mp4";
    private String thumbUrl = "https://media.example/coursewares/sample/mp4/10-1/1000.mp4";
    /**
     * Created on the first exit request and reused afterwards, so it is configured and given its
     * listener only once.
     */
    private CommonVideoBackDialog backDialog;

    @Override
    protected int getLayout() {
        return R.layout.course_activity_book_video_test;
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR).init();
        initView();
        initVideoPlayer();
        startPlay();
    }

    private void initView() {
        vpVideoPlayer = findViewById(R.id.test_video);
        ivBack = findViewById(R.id.iv_back_layout);
        ivBack.setOnClickListener(this);
    }

    private void initVideoPlayer() {
        // Render and scaling options are set here, before startPlay prepares any data source.
        vpVideoPlayer.setOpenGlRender(true);
        vpVideoPlayer.init("1");
        vpVideoPlayer.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FILL);
        // Reaching the end finishes the activity directly, so a video that plays through leaves
        // the screen without the exit dialog.
        vpVideoPlayer.setOnVideoPlayerCompletionListener(new BookVpCompletionListener() {
            @Override
            public void onCompletion(long currTime, long durationTime, int httpCode, int httpErrorCode) {
                BookLogger.e(TAG,"视频播放完成");
                finish();
            }
        });
        vpVideoPlayer.setOnVideoPlayerRenderingStartListener(new BookVpRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                BookLogger.e(TAG,"首帧视频成功");
            }
        });
        // Errors are only logged; the screen stays open and no retry is made.
        vpVideoPlayer.setOnVideoPlayerErrorListener(new BookVpErrorListener() {
            @Override
            public void onError(BookVpErrorInfo errorInfo) {
                BookLogger.e(TAG,"视频播放错误");
            }
        });
    }

    private void startPlay() {
        // The user id is attached as the trace id. The third constructor argument is 0 here and 1
        // in checkPlayData.
        BookVpDataSource dataSource = new BookVpDataSource(this, url, 0);
        dataSource.setUserTraceId(BookUserManager.getInstance().getUserid());
        if (vpVideoPlayer != null) {
            // Any current playback is stopped before the new source is prepared, and auto-play is
            // switched on so the prepared source starts without a separate start call.
            vpVideoPlayer.stop();
            vpVideoPlayer.setAutoPlay(true);
            vpVideoPlayer.prepare(dataSource);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy; the null check covers a destroy that
        // happens before initView ran.
        if (vpVideoPlayer != null) {
            vpVideoPlayer.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Always returns false, so onKeyDown reports the back key as not handled while super.onKeyDown
     * is skipped for that key.
     */
    private boolean showConfirmExit() {
        // Playback is paused before the dialog appears, and only the right button resumes it.
        videoOnPause();
        if (backDialog == null) {
            backDialog = new CommonVideoBackDialog(this);
            backDialog.setData(getResources().getString(R.string.common_video_out_msg_tip), getResources().getString(R.string.common_out), getResources().getString(R.string.common_continue_learning));
            backDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
            backDialog.setBaseCommonActionListener(new BaseCommonActionListener() {
                @Override
                public void onClickLeft(Dialog dialog) {
                    // Each button removes the dialog from BookVpDialogStatistics, which balances
                    // the add made when the dialog is shown.
                    BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, false);
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onClickRight(Dialog dialog) {
                    BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, false);
                    dialog.dismiss();
                    videoOnResume();
                }
            });
        }
        // The isShowing check stops a repeated back press from showing the dialog again or adding
        // it to the statistics twice.
        if (backDialog != null && !backDialog.isShowing()) {
            backDialog.show();
            BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, true);
        }
        return false;
    }

    private void videoOnResume() {
        if (vpVideoPlayer != null) {
            vpVideoPlayer.start();
        }
    }

    private void videoOnPause() {
        if (vpVideoPlayer != null) {
            vpVideoPlayer.pause();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground.
        videoOnPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_layout) {
            showConfirmExit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return showConfirmExit();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Builds a data source from the first play fid of infoInterface, and returns null when
     * infoInterface is null or the fid is null or empty.
     */
    private BookVpDataSource checkPlayData() {
        if (infoInterface == null) {
            return null;
        }
        String fid = infoInterface.getFirstPlayFid();
        if (TextUtils.isEmpty(fid)) {
            return null;
        }
        return new BookVpDataSource(this, fid, 1);
    }

}
