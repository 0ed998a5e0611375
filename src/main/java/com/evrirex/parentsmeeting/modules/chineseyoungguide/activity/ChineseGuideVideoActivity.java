/*
 * Plays a course task's guide video in one of three entry modes: example, from the map, or after a
 * recording. It also offers sharing, re-recording, deleting and saving to the phone gallery.
 * Callers start it through open(), which packs the arguments as extras. onCreate binds the views,
 * registers with EventBus and hands the intent to initData. initData derives the local cache path
 * and the gallery path, sets orientation and tip text, and builds the player; it then calls play()
 * at once, or after a server request in record mode. play() picks the best available file, and
 * download() moves or fetches the video into DCIM/Camera and resumes playback.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.activity;
import com.airbnb.lottie.compat.LottieCompat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.solnorel.fastplayerui.ui.VideClickCallback;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.network.download.DownLoader;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.R;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.business.ChineseGuideBll;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.datasource.DataSource;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.VideoResultInfo;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.event.ChineseGuideEvent;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ChinesGuideLog;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ChineseFileUtils;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.widget.ArcProgress;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.widget.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.widget.PlayFinishDialog;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.xueersiwx.videolibrary.listener.VideoInfoListener;
import com.xueersiwx.videolibrary.listener.VideoWindowListener;
import com.xueersiwx.videolibrary.video.ManualPlayer;
import com.xueersiwx.videolibrary.video.MediaSourceBuilder;
import com.xueersiwx.videolibrary.video.VideoPlayerManager;
import com.xueersiwx.videolibrary.widget.VideoPlayerView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Lifecycle callbacks forward to the player, so the player built in initData must exist before
 * resume, pause, destroy or configuration changes arrive.
 */
public class ChineseGuideVideoActivity extends XesActivity {
    /** 示例视频 */
    public static final int CHINESE_VIDEO_FROM_EXAMPLE = 0;
    /** 从地图进入 */
    public static final int CHINESE_VIDEO_FROM_MAP = 1;
    /** 从录制页面 */
    public static final int CHINESE_VIDEO_FROM_RECORD = 2;
    /** 视频链接 */
    private static final String EXTRA_URL = "url";
    /** 视频本地地址 */
    private static final String EXTRA_LOCAL_PATH = "localPath";
    /** 学课程信息 */
    private static final String EXTRA_STU_INFO = "stuCourseInfo";
    /** 进入播放页面标识 */
    private static final String EXTRA_FROM = "from";
    /** 提示类型 */
    private static final String EXTRA_HINT_MODE = "hintMode";
    public static final int RESULT_CODE = 99;
    /**
     * Remote video address from the extras; in record mode an empty value is filled from the
     * server's video info before playing.
     */
    private String videoUrl;
    private String videoLocalUrl;//拷贝前路径
    private String cameraFilePath;//拷贝后，相册里的路径
    /**
     * Course and task identifiers used by every server call, analytics event and jump to the
     * record screen; read as a Parcelable extra.
     */
    private StuCourseInfo stuCourseInfo;
    private VideoPlayerView videoPlayerView;
    private ManualPlayer exoPlayerManager;
    private LottieAnimationView animationView;
    private TextView mRecordSuccessTips;
    private ChineseGuideBll chineseGuideBll;
    private String shareUrl;
    private String description;
    private String shareTitle;
    private PlayFinishDialog finishDialog;
    private VerifyCancelAlertDialog restartDialog;
    private View vRestart;
    private View vShare;
    private View vDownload;
    private View vReplay;
    private View vDownloadProgress;
    private ArcProgress pbProgress;
    private VerifyCancelAlertDialog deleteDialog;
    private View mContralView;
    private View mBackBtn;
    private View mTitleView;
    private TextView tvTitle;
    private TextView tvDownloadProgress;
    /** 来源 */
    int from;
    private LottieEffectInfo effectInfo;
    private View mFullScreenBtn;
    private DownLoader mDownLoader;
    /**
     * Set in initData from the business layer when course info is present, otherwise keeps its
     * earlier value, 0 on first launch; it picks the success tip and is passed to the record
     * screen.
     */
    private int hintMode;

    /**
     * Shared between the player and play(): play() installs the media source here before calling
     * startPlayer, so the builder must exist before the first play().
     */
    MediaSourceBuilder mediaSourceBuilder;

    /**
     * Packs the arguments as extras read back by initData; stuCourseInfo travels as a Parcelable.
     */
    public static void open(Context context, String videoUrl, String videoLocalUrl, StuCourseInfo stuCourseInfo, int hintMode, int from) {
        Intent intent = new Intent(context, ChineseGuideVideoActivity.class);
        intent.putExtra(EXTRA_URL, videoUrl);
        intent.putExtra(EXTRA_LOCAL_PATH, videoLocalUrl);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_HINT_MODE, hintMode);
        intent.putExtra(EXTRA_STU_INFO, stuCourseInfo);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_guide_video);
        initView();
        EventBus.getDefault().register(this);
        initData(getIntent());
    }

    /**
     * Finds the controls and wires the click handlers; the replay and fullscreen buttons live
     * inside the player view, so they are looked up on it rather than on the activity.
     */
    private void initView() {
        videoPlayerView = findViewById(R.id.exo_play_context_id);
        vRestart = findViewById(R.id.tv_chinese_guide_result_restart);
        vShare = findViewById(R.id.tv_chinese_guide_result_share);
        vShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        vDownload = findViewById(R.id.tv_chinese_guide_result_download);
        vDownloadProgress = findViewById(R.id.fl_chinese_guide_video_download);
        pbProgress = findViewById(R.id.pb_chinese_guide_video_download);
        tvDownloadProgress = findViewById(R.id.tv_chinese_guide_video_download_progress);
        vReplay = videoPlayerView.findViewById(R.id.exo_player_replay_btn_id);
        animationView = findViewById(R.id.lav_chinese_video_fire);
        mRecordSuccessTips = findViewById(R.id.tv_chinese_guide_record_success_tips);
        vRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restart();
            }
        });
        vDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        findViewById(R.id.iv_chinese_guide_video_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        findViewById(R.id.iv_chinese_guide_video_back).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                finish();
            }
        });
        tvTitle = findViewById(R.id.tv_chinese_guide_video_title);
        mContralView = findViewById(R.id.exo_controller_bottom);
        mBackBtn = findViewById(R.id.exo_controls_back);
        mTitleView = findViewById(R.id.exo_controls_title);
        mFullScreenBtn = videoPlayerView.findViewById(R.id.exo_video_fullscreen);
    }

    /**
     * Also called again from onNewIntent, so every field here is overwritten per intent, including
     * a fresh business object and player.
     */
    private void initData(Intent intent) {
        chineseGuideBll = new ChineseGuideBll(this);
        videoUrl = intent.getStringExtra(EXTRA_URL);
        videoLocalUrl = intent.getStringExtra(EXTRA_LOCAL_PATH);
        stuCourseInfo = intent.getParcelableExtra(EXTRA_STU_INFO);
        // A missing "from" extra falls back to example mode.
        from = intent.getIntExtra(EXTRA_FROM, CHINESE_VIDEO_FROM_EXAMPLE);
        // Titles and hint mode are only set when course info is present; example mode shows a
        // fixed example-video title in the player instead of the task title.
        if (stuCourseInfo != null) {
            hintMode = chineseGuideBll.getHintModule(stuCourseInfo.getTaskId());
            tvTitle.setText(stuCourseInfo.getTitle());
            if ((from == CHINESE_VIDEO_FROM_EXAMPLE)) {
                videoPlayerView.setTitle("示例视频");
            } else {
                videoPlayerView.setTitle(stuCourseInfo.getTitle());
            }
        }
        // Derives both paths from the URL's last segment when no local path was given, e.g. a URL
        // ending in /clip.mp4 gives the guide root dir plus /clip.mp4 and a gallery path of
        // DCIM/Camera/clip.mp4. When a local path is passed, cameraFilePath is not set here.
        if (TextUtils.isEmpty(videoLocalUrl) && !TextUtils.isEmpty(videoUrl)) {
            videoLocalUrl = ChineseFileUtils.CHINESE_GUIDE_ROOT_DIR + File.separator + videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
            // DCIM is created first so the Camera folder below it can be created and returned as a
            // File for building the gallery path.
            FileUtils.createOrExistsDir(Environment.getExternalStorageDirectory() + "/DCIM");
            File file = FileUtils.createOrExistsDirForFile(Environment.getExternalStorageDirectory() + "/DCIM" + "/Camera");
            String videoName = videoLocalUrl.substring(videoLocalUrl.lastIndexOf("/") + 1);
            cameraFilePath = file.getPath() + File.separator + videoName;
        }
        // Orientation and fullscreen-button visibility depend only on the entry mode and are
        // applied before the player is built.
        setMode(from);
        // Values 0, 2 and 1 each select a different praise message; any other value gets the
        // generic completion message.
        if (hintMode == 0) {
            mRecordSuccessTips.setText("太棒了！你的配音简直无懈可击！");
        } else if (hintMode == 2) {
            mRecordSuccessTips.setText("不错哦小家伙，你的声音成功引起了我的注意");
        } else if (hintMode == 1) {
            mRecordSuccessTips.setText("很棒哦~你的配音很吸引人");
        } else {
            mRecordSuccessTips.setText("恭喜，配音完成！");
        }
        mediaSourceBuilder = new MediaSourceBuilder(this, new DataSource(this.getApplication()));
        // Analytics only: a play tap logs a different event in example mode than in the other
        // modes, while a pause tap is logged only in example mode.
        videoPlayerView.setControllerViewCallback(new VideClickCallback() {
            @Override
            public void onPlayerBtnClick() {
                if (from == CHINESE_VIDEO_FROM_EXAMPLE) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContralView.getResources().getString(R.string.sc_11036001));
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContralView.getResources().getString(R.string.sc_11040002));
                }
            }

            @Override
            public void onPauseBtnClick() {
                if (from == CHINESE_VIDEO_FROM_EXAMPLE) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContralView.getResources().getString(R.string.sc_11036002));
                }
            }
        });
        // The back control inside the player only exists in some layouts, hence the null check; in
        // record mode it drops back to portrait instead of leaving the screen.
        View backView = videoPlayerView.findViewById(R.id.exo_controls_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //横竖屏切换
                    if (from == CHINESE_VIDEO_FROM_RECORD) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        finish();
                    }
                }
            });
        }

        // The manager returned by the builder is cast to ManualPlayer, which play() drives by
        // calling startPlayer after the media source is set.
        exoPlayerManager = (ManualPlayer) new VideoPlayerManager.Builder(2, videoPlayerView)
                .setDataSource(mediaSourceBuilder)
                .addOnWindowListener(new VideoWindowListener() {
                    @Override
                    public void onCurrentIndex(int index, int count) {

                    }
                }).addVideoInfoListener(new VideoInfoListener() {
                    @Override
                    public void onLoadingChanged() {

                    }

                    @Override
                    public void isPlaying(boolean playing) {

                    }

                    @Override
                    public void onPlayerError(@Nullable ExoPlaybackException error) {
                        if (error != null && error.getMessage() != null) {
                            ChinesGuideLog.log(error.getMessage());
                        }
                    }

                    @Override
                    public void onPlayEnd() {
                        //视频播完结束
                        if (from == CHINESE_VIDEO_FROM_MAP) {
                            ChineseRecordActivity.open(mContext, stuCourseInfo);
                            finish();
                        }
                    }

                    @Override
                    public void onPlayStart(long playPosition) {
                        //开始播放时隐藏返回按钮
                        if (videoPlayerView.findViewById(R.id.exo_controls_back) != null) {
                            videoPlayerView.findViewById(R.id.exo_controls_back).setVisibility(View.GONE);
                        }
                        if (from == CHINESE_VIDEO_FROM_MAP) {
                            videoPlayerView.setShowReplay(false);
                        }
                    }
                }).create();
        // Record mode needs the server result first, because share URL, title and description only
        // come from it and the video URL may be empty; play() runs only inside the success
        // callback, so nothing plays until the request succeeds.
        if (from == ChineseGuideVideoActivity.CHINESE_VIDEO_FROM_RECORD) {
            //录制完成，获取新的视频信息
            DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.fl_chinese_guide_video_root, 2);
            chineseGuideBll.getVideoInfo(stuCourseInfo.getPlanId(), stuCourseInfo.getCourseId(), stuCourseInfo.getStuCourseId(), stuCourseInfo.getTaskId(), dataLoadEntity, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objects) {
                    VideoResultInfo videoResultInfo = (VideoResultInfo) objects[0];
                    description = videoResultInfo.getDescription();
                    shareUrl = videoResultInfo.getShareUrl();
                    shareTitle = videoResultInfo.getTitle();
                    // Values passed in through the intent win; the server values only fill gaps.
                    if (TextUtils.isEmpty(videoUrl)) {
                        videoUrl = videoResultInfo.getUrl();
                    }
                    if (TextUtils.isEmpty(videoLocalUrl)) {
                        videoLocalUrl = ChineseFileUtils.CHINESE_GUIDE_ROOT_DIR + File.separator + videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                    }
                    // The gallery path is recomputed here in every case, covering launches that
                    // passed a local path and so skipped the derivation earlier in initData.
                    FileUtils.createOrExistsDir(Environment.getExternalStorageDirectory() + "/DCIM");
                    File file = FileUtils.createOrExistsDirForFile(Environment.getExternalStorageDirectory() + "/DCIM" + "/Camera");
                    String videoName = videoLocalUrl.substring(videoLocalUrl.lastIndexOf("/") + 1);
                    cameraFilePath = file.getPath() + File.separator + videoName;
                    play();
                }
            });
        } else {
            play();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (exoPlayerManager != null) {
            exoPlayerManager.onDestroy();
        }
        initData(intent);
    }

    /**
     * Source priority is gallery copy, then local cache, then the remote URL; after a save to the
     * gallery, the next play() picks DCIM/Camera/clip.mp4 over the cache file.
     */
    private void play() {
        String url = videoUrl;
        if (!TextUtils.isEmpty(cameraFilePath) && new File(cameraFilePath).exists()) {
            url = cameraFilePath;
        } else if (!TextUtils.isEmpty(videoLocalUrl) && new File(videoLocalUrl).exists()) {
            url = videoLocalUrl;
        }
        Uri uri = Uri.parse(url);
        MediaSource mediaSource = mediaSourceBuilder.initMediaSource(uri);
        // A loop count of 1 wraps the source so it plays through once.
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(mediaSource, 1);
        mediaSourceBuilder.setMediaSource(loopingMediaSource);
        exoPlayerManager.startPlayer();
    }

    /**
     * Reports the share to the server first, and only on success logs the event and opens the
     * platform chooser; the share fields are only filled by the record-mode info request.
     */
    private void share() {
        chineseGuideBll.updateShare(stuCourseInfo, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11040001), stuCourseInfo.getCourseId(), stuCourseInfo.getPlanId());
                //分享参数封装
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setUrl(shareUrl);
                shareEntity.setTitle(shareTitle);
                shareEntity.setDescription(description);
                //设置业务id
                shareEntity.setBusinessId(18);
                //设置分享类型
                shareEntity.setShareType(1);
                //调起分享平台选择
                XesShare.openXesShare(ChineseGuideVideoActivity.this, shareEntity, "WECHAT_APP_ID", "QQ_APP_ID", new XesShareListener() {
                    @Override
                    public void onSuccess(int shareType) {
                        XESToastUtils.showToast(mContext, "分享成功");
                    }

                    @Override
                    public void onFailed(int shareType) {
                        XESToastUtils.showToast(mContext, "分享失败");
                    }

                    @Override
                    public void onCancel(int shareType) {

                    }
                });
            }
        });

    }

    /**
     * The dialog is created once and reused on later taps; each showing logs an event, and
     * confirming opens the record screen without finishing this one.
     */
    private void restart() {
        if (restartDialog == null) {
            restartDialog = new VerifyCancelAlertDialog(this, ContextManager.getApplication(), false, 2);
            restartDialog.initInfo("确定重新录音？", "重新录音成功将覆盖之前的视频").setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11040005), stuCourseInfo.getCourseId());
                    ChineseRecordActivity.open(ChineseGuideVideoActivity.this, stuCourseInfo, hintMode);
                }
            });
            restartDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    restartDialog.cancelDialog();
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11040006));
                }
            });
        }
        restartDialog.showDialog();
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11040004), stuCourseInfo.getCourseId());
    }

    /**
     * The dialog is built once; on confirm the video is deleted on the server before any local
     * change.
     */
    private void delete() {
        if (deleteDialog == null) {
            deleteDialog = new VerifyCancelAlertDialog(this, ContextManager.getApplication(), false, 1);
            deleteDialog.initInfo("确定删除辛苦录制的视频？").setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.fl_chinese_guide_video_root).setOverrideBackgroundColor(R.color.transparent);
                    chineseGuideBll.deleteVideo(stuCourseInfo.getPlanId(), stuCourseInfo.getCourseId(), stuCourseInfo.getStuCourseId(), stuCourseInfo.getTaskId(), dataLoadEntity, new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objects) {
                            //更新地图
                            EventBus.getDefault().post(new ChineseGuideEvent.OnUpdateMapEvent());
                            findViewById(R.id.fl_chinese_guide_video_delete_success).setVisibility(View.VISIBLE);
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11040008), stuCourseInfo.getPlanId(), stuCourseInfo.getCourseId());
                            EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoExamRefreshEvent(stuCourseInfo.getStuCourseId(), stuCourseInfo.getPlanId()));
                            // vDownload is used only as a handle to post the delayed task on the
                            // UI thread.
                            vDownload.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ChineseRecordActivity.open(ChineseGuideVideoActivity.this, stuCourseInfo, hintMode);
                                    finish();
                                }
                            }, 1000);
                        }
                    });

                }
            });
        }
        deleteDialog.showDialog();
    }

    /**
     * Three cases in order: the gallery copy already exists, so only a toast is shown; the local
     * cache exists, so it is copied into the gallery; otherwise the remote file is downloaded into
     * the gallery folder.
     */
    private void download() {
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.sc_11040007), stuCourseInfo.getCourseId(), stuCourseInfo.getPlanId());
        if (new File(cameraFilePath).exists()) {
            XESToastUtils.showToast(this, "视频文件已保存到相册");
        } else if (new File(videoLocalUrl).exists()) {
            // The position is taken before the copy so playback can resume at the same point after
            // play() restarts the player on the new file.
            long currentPosition = exoPlayerManager.getCurrentPosition();
            // A failed copy may leave a partial file, which is removed so the gallery-exists check
            // does not treat it as saved.
            if (!FileUtils.copyFile(videoLocalUrl, cameraFilePath)) {
                new File(cameraFilePath).delete();
                XESToastUtils.showToast(this, "保存失败");
                return;
            }
            new File(videoLocalUrl).delete();
            // Both paths are scanned so the media store adds the new gallery file and drops the
            // deleted cache file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + cameraFilePath)));
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + videoLocalUrl)));
            // With the cache file gone and the gallery file present, play() now switches to the
            // gallery copy, and seekTo restores the saved position.
            play();
            exoPlayerManager.seekTo(currentPosition);
            XESToastUtils.showToast(this, "视频文件已保存到相册");
        } else {
            FileUtils.createOrExistsDir(ChineseFileUtils.CHINESE_GUIDE_ROOT_DIR);
            // The download is written under a .tmp name in DCIM/Camera and only renamed to the
            // final gallery name once it succeeds.
            mDownLoader = chineseGuideBll.download(videoUrl, Environment.getExternalStorageDirectory() + "/DCIM/Camera", videoUrl.substring(videoUrl.lastIndexOf("/") + 1) + ".tmp", new DownloadListener() {
                @Override
                public void onStart(String url) {
                    vDownloadProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgressChange(final long currentLength, final long fileLength) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pbProgress.setProgress((int) (currentLength * 100 / fileLength));
                        }
                    });

                }

                @Override
                public void onSuccess(String dir, String realFileName) {
                    // Renaming the finished temp file into cameraFilePath makes the gallery-exists
                    // branch match on the next tap; the media scan runs only if the rename worked.
                    boolean copyResult = new File(dir + File.separator + realFileName).renameTo(new File(cameraFilePath));
                    if (copyResult) {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + cameraFilePath)));
                    }
                    XESToastUtils.showToast(mContext, "保存成功");
                }

                @Override
                public void onFail(int failCode) {
                    XESToastUtils.showToast(mContext, "保存失败：" + failCode);
                }

                @Override
                public void onFinish() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            vDownloadProgress.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }
    }

    /**
     * Example and map modes force landscape and hide the fullscreen button with INVISIBLE, which
     * keeps its layout space; record mode uses portrait and leaves the button as is. Any other
     * value leaves the orientation unchanged.
     */
    private void setMode(int mode) {
        switch (mode) {
            case CHINESE_VIDEO_FROM_EXAMPLE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mFullScreenBtn.setVisibility(View.INVISIBLE);//强制横屏，隐藏全屏按钮
                break;
            case CHINESE_VIDEO_FROM_MAP:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mFullScreenBtn.setVisibility(View.INVISIBLE);
                break;
            case CHINESE_VIDEO_FROM_RECORD:
                //竖屏显示
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exoPlayerManager != null) {
            exoPlayerManager.onResume();
        }

        if (animationView != null) {
            animationView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAnim();
                }
            }, 300);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (exoPlayerManager != null) {
            exoPlayerManager.onPause();
        }
    }

    /**
     * Releases the player, stops any running download and cancels the looping animation before the
     * activity goes away; the EventBus unregister pairs with the register in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (exoPlayerManager != null) {
            exoPlayerManager.onDestroy();
        }
        if (mDownLoader != null) {
            mDownLoader.stop(false);
        }
        if (animationView != null) {
            animationView.cancelAnimation();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        exoPlayerManager.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.sc_11040003));
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBackBtn.setVisibility(View.GONE);
        } else {
            mBackBtn.setVisibility(View.VISIBLE);
        }
        if (from == CHINESE_VIDEO_FROM_RECORD) {
            mFullScreenBtn.setVisibility(View.VISIBLE);
        }
        // Portrait uses 10 dp control padding, 20 dp title inset and 10 dp back margin; landscape
        // raises these to 20, 60 and 20 dp to clear the wider screen edges.
        int padding = SizeUtils.Dp2Px(this, 10);
        int paddingLeft = SizeUtils.Dp2Px(this, 20);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int backMarginLeft = SizeUtils.Dp2Px(this, 10);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            padding = SizeUtils.Dp2Px(this, 20);
            backMarginLeft = SizeUtils.Dp2Px(this, 20);
            paddingLeft = SizeUtils.Dp2Px(this, 60);
        }
        mTitleView.setPadding(paddingLeft, 0, 0, 0);
        frameLayoutParams.setMargins(backMarginLeft, 0, 0, 0);
        mBackBtn.setLayoutParams(frameLayoutParams);
        mContralView.setPadding(padding, 0, padding, 0);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 启动动画
     */
    public void startAnim() {
        LottieCompat.setCompatName(animationView, "chinese_guide_fire");
        animationView.setRepeatCount(Integer.MAX_VALUE);
        animationView.playAnimation();
    }

}
