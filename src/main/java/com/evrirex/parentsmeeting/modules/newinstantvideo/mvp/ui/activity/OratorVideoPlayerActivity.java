/*
 * Plays one speech video full screen and routes the control bar's actions (score, like, share,
 * more, lecture, play/pause, seek) to dialogs or presenter requests. Launch arguments arrive as a
 * JSON intent extra, which initData parses into playParams before starting looping playback and
 * checking the network; EventBus network events run that check again. Presenter results come back
 * through the View callbacks. A video-detail fetch fills the cached score, report reasons and
 * share text, which the score, inform and share actions reuse, fetching again when a value is
 * missing. Like and delete set result codes 2001 and 2002 for a caller that used
 * startActivity4Result.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationScore;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationShareDesc;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideoInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorVideoLike;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OratorVideoPlayContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.LectureParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.PlayParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.OratorVideoPlayPresenter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.NewInstantVideoUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorFileUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorRefreshGalleryUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OnDoubleClickedListener;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorDownloadDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorInformDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorPlayMoreDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorPlayScoreDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorTipAlertDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorVisibilityCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.OnControlCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.OratorPlayControllerView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.OratorSampleControlView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.exo.ExoPlayView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance is at once the MVP view, the control bar's callback and the listener for the score,
 * more, inform and visibility callbacks, so every user action ends up in this class.
 */
public class OratorVideoPlayerActivity extends OratorActivity<OratorVideoPlayContract.View, OratorVideoPlayPresenter>
        implements OratorVideoPlayContract.View, OnControlCallback, OratorPlayScoreDialog.OnScoreActionCallback,
        OratorPlayMoreDialog.OnMoreActionCallback, OratorInformDialog.OnInformActionCallback, OratorVisibilityCallback {

  private ExoPlayView playView;
  private ImageView ivBack;
  private OratorSampleControlView sampleControlView;
  private OratorPlayControllerView controllerView;
  private OratorTipAlertDialog netTipDialog;
  /**
   * Each dialog field is created on first use and then reused, so listeners are attached only
   * once.
   */
  private OratorPlayScoreDialog scoreDialog;
  private OratorPlayMoreDialog moreDialog;
  private OratorDownloadDialog downloadDialog;
  private OratorInformDialog informDialog;
  private OratorTipAlertDialog deleteTipDialog;
  private OratorTipAlertDialog permissionTip;

  /**
   * Parsed from the JSON extra in getIntentData; if it is null, initData returns early, and the
   * action methods below read it without checking.
   */
  private PlayParams playParams;
  /**
   * Filled by onGetVideoDetailSuccess or onGetMarkSuccess; while it is null, score() fetches the
   * detail instead of opening the dialog.
   */
  private OrationScore orationScore;
  private OratorVideoLike videoLike;
  private OrationShareDesc shareDesc;
  private MediaScannerConnection mediaScannerConnection;
  private List<String> informDimensions;
  /**
   * Kept so cancelDownload can abort the transfer and so onDownloadVideoFailure can tell a user
   * cancel from a real error.
   */
  private Call downloadCall;
  /**
   * Written in onPause and read in onResume, so only a video that was playing when the screen was
   * left starts again.
   */
  private boolean originPlayState = false;

  /**
   * Passes only the JSON arguments; the caller receives no result codes.
   */
  public static void startActivity(Context context, String jsonArgs) {
    Intent intent = new Intent(context, OratorVideoPlayerActivity.class);
    intent.putExtra("ORATOR_JSON_ARGS_KEY", jsonArgs);
    context.startActivity(intent);
  }

  /**
   * Also passes the common OratorParams, and the result codes 2001 and 2002 set later come back
   * under requestCode.
   */
  public static void startActivity4Result(Activity context, OratorParams commonParams, int requestCode, String jsonArgs) {
    Intent intent = new Intent(context, OratorVideoPlayerActivity.class);
    intent.putExtra("ORATOR_JSON_ARGS_KEY", jsonArgs);
    intent.putExtra("ORATOR_COMMON_ARGS_KEY", commonParams);
    context.startActivityForResult(intent, requestCode);
  }

  @Override
  public Object getLayoutResource() {
    return R.layout.orator_activity_video_play;
  }

  @Override
  public OratorVideoPlayPresenter createPresenter() {
    return new OratorVideoPlayPresenter();
  }

  @Override
  protected void initView() {
    // The keep-screen-on flag and the EventBus registration are both undone in onDestroy.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    EventBus.getDefault().register(this);
    XesBarUtils.setColor(this, getResources().getColor(R.color.white));
    // bindView must run first because bindListener uses ivBack, which bindView looks up.
    bindView();
    bindListener();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // When the JSON cannot be turned into PlayParams, the method returns without starting
    // playback, and the screen stays open with only the toasts.
    getIntentData();
    //获取数据失败
    if (playParams == null) {
      XesToastUtils.showToast(getResources().getString(R.string.orator_param_is_null));
      return;
    }
    // onStart is called before the builder chain, which sets the preview image and URL, loops,
    // takes taps from onDoubleClick, prepares and starts.
    playView.onStart();
    playView.setPreviewUrl(playParams.getImgUrl())
        .setVideoUrl(playParams.getVideoUrl())
        .setLooping(true)
        .setOnDoubleClickedListener(onDoubleClick)
        .prepare()
        .start();
    // Runs after start, so on a mobile or offline connection the video is halted at once and the
    // error prompt takes its place.
    checkNetWork();
  }

  private void checkNetWork() {
    networkStateProcess(NetWorkHelper.getNetWorkState(this));
  }

  /**
   * Runs on the main thread because it touches playView. The exact-class test skips null events
   * and any AppEvent subclass.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(AppEvent event) {
    if (event == null || event.getClass() != AppEvent.class) {
      return;
    }
    networkStateProcess(NetWorkHelper.getNetWorkState(this));
  }

  //2：移动网络，0：无网络
  private void networkStateProcess(int state) {
    // Play state -1 or 2 leads to stop(), and any other state to pause(). Both network branches
    // then show an error with code -2 or -1; a network state other than 2 or 0 leaves playback as
    // it is.
    if (state == 2) {
      if (playView != null) {
        int playState = playView.getPlayState();
        if (playState != -1 && playState != 2) {
          playView.pause();
        } else {
          playView.stop();
        }
        playView.onError(-2, "当前使用移动网络，是否继续");
      }
    } else if (state == 0) {
      if (playView != null) {
        int playState = playView.getPlayState();
        if (playState != -1 && playState != 2) {
          playView.pause();
        } else {
          playView.stop();
        }
        playView.onError(-1, "网络异常，请重试");
      }
    }
  }

  @Override
  public void setPadOrientationIfNeed() {
  }

  private void getIntentData() {
    String json = getIntent().getStringExtra("ORATOR_JSON_ARGS_KEY");
    playParams = JsonUtil.jsonToObject(json, PlayParams.class);
    if (playParams == null) {
      XesToastUtils.showToast("参数为空");
      return;
    }
    // Only the string "1" selects sensor landscape; any other value, null included, selects sensor
    // portrait.
    if ("1".equals(playParams.getScreenOrientation())) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }
  }

  private void bindListener() {
    ivBack.setOnClickListener(clickListener);
  }

  private void bindView() {
    playView = findViewById(R.id.orator_video_view);
    ivBack = findViewById(R.id.orator_play_back);
    sampleControlView = findViewById(R.id.orator_play_control_view);
    // Half the virtual bar height is added only when a navigation bar exists; for example, a 96 px
    // bar gives a 48 px bottom margin.
    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) sampleControlView.getLayoutParams();
    if (NewInstantVideoUtil.checkDeviceHasNavigationBar(mContext)) {
      param.bottomMargin = NewInstantVideoUtil.getVirtualBarHeight(mContext) / 2;
    }
    // sampleControlView sends user actions to this activity and also listens for playView state
    // changes, so the control bar follows playback.
    sampleControlView.setControlCallback(this);
    playView.setStateChangeCallback(sampleControlView);
  }

  private OnUnDoubleClickListener clickListener = new OnUnDoubleClickListener() {
    @Override
    public void onUnDoubleClick(View v) {
      // The back button is the only view bound to this listener.
      if (v.getId() == R.id.orator_play_back) {
        finish();
      }
    }
  };

  /**
   * A single tap on the video toggles playback, and a double tap does nothing.
   */
  private OnDoubleClickedListener onDoubleClick = new OnDoubleClickedListener(300) {
    @Override
    public void onSingleClick(View view) {
      changePlayState();
    }

    @Override
    public void onDoubleClick(View v) {

    }
  };

  /**
   * Copies the plan and task fields into LectureParams and opens OrationLectureActivity with their
   * JSON and the inherited oratorParams.
   */
  private void lecture() {
    LectureParams params = new LectureParams();
    params.setPlanId(playParams.getPlanId());
    params.setPlanSort(playParams.getPlanSortId());
    params.setPlanName(playParams.getPlanName());
    params.setPlanSortName(playParams.getPlanSortName());
    params.setTaskId(playParams.getTaskId());
    OrationLectureActivity.startActivity(OratorVideoPlayerActivity.this, oratorParams, JsonUtil.toJson(params));
  }

  private void share() {
    ShareEntity entity = new ShareEntity();
    // Without share data it shows a toast and starts a detail fetch; the user has to tap share
    // again once onGetVideoDetailSuccess has stored shareDesc.
    if (shareDesc == null) {
      XesToastUtils.showToast(getResources().getString(R.string.orator_invalid_data));
      mPresenter.getVideoDetail(oratorParams.getCourseId(), playParams.getPlanId()
              , playParams.getId(), playParams.getStuId(), playParams.getMe());
      return;
    }
    entity.setTitle(shareDesc.getTitle());
    entity.setDescription(shareDesc.getDescription());
    entity.setUrl(shareDesc.getShareUrl());
    entity.setTip(shareDesc.getDescription());
    entity.setShareType(1);
    // The key is the literal prefix followed by the video id; id 42 gives "orator_video42".
    entity.setAgentKey("orator_video" + playParams.getId());
    XesShare.openXesShare(OratorVideoPlayerActivity.this, entity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
  }

  private void score() {
    // Like share, a missing score only starts a fetch, and the dialog opens on a later tap.
    if (orationScore == null) {
      mPresenter.getVideoDetail(oratorParams.getCourseId(), playParams.getPlanId()
              , playParams.getId(), playParams.getStuId(), playParams.getMe());
    } else {
      showScoreDialog();
    }
  }

  private void showScoreDialog() {
    if (scoreDialog == null) {
      scoreDialog = new OratorPlayScoreDialog(this, getApplication(), false);
      scoreDialog.setScoreActionCallback(this);
      scoreDialog.setVisibilityCallback(this);
    }
    // The second argument is true only when playParams.getMe() equals 1.
    scoreDialog.showDialog(orationScore, playParams.getMe() == 1);
  }

  private void more() {
    if (moreDialog == null) {
      moreDialog = new OratorPlayMoreDialog(this, getApplication());
      moreDialog.setMoreActionCallback(this);
    }
    moreDialog.showDialog(playParams.getMe() == 1);
  }

  private void internalLike() {
    // The liking student is the logged-in user from UserBll, and the liked student is the video
    // owner in playParams.
    mPresenter.giveThumb(UserBll.getInstance().getMyUserInfoEntity().getStuId(),
            playParams.getStuId(),
            playParams.getId(), playParams.getPlanId(), oratorParams.getCourseId());
  }

  private void download() {
    // Checks permission code 205 without a system prompt. If it is granted, the progress dialog
    // opens before the download starts; if not, a one-button tip explains that storage access is
    // blocked.
    if (XesPermission.checkPermissionNoAlert(this, new int[]{205})) {
      showDownloadDialog();
      //开始下载视频
      downloadCall = mPresenter.downloadVideo(playParams.getVideoUrl(), getDownloadPath());
    } else {
      if (permissionTip == null) {
        permissionTip = new OratorTipAlertDialog(this, getApplication())
                .setTitle("读取存储权限被禁止，无法保存视频到本地")
                .setSubtitle("请去设置中打开读写存储权限")
                .setNegative("", new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    permissionTip.cancelDialog();
                  }
                });
      }
      permissionTip.showDialog();
    }
  }

  private void showDownloadDialog() {
    if (downloadDialog == null) {
      downloadDialog = new OratorDownloadDialog(this);
      downloadDialog.setOnCancelClick(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          cancelDownload();
        }
      });
    }
    // Progress is reset to 0 so the percent of a previous download does not show. moreDialog
    // already exists, since download is reached only through onMoreAction.
    downloadDialog.syncProgress(0);
    moreDialog.cancelDialog();
    downloadDialog.showDialog();
  }

  private String getDownloadPath() {
    // The file name is built from the student, course and plan ids and the video URL, inside the
    // save directory.
    return OratorFileUtils.getSaveVideoDirectory() + File.separator
            + OratorFileUtils.getVideoName(playParams.getStuId(),
            oratorParams.getCourseId(), playParams.getPlanId(), playParams.getVideoUrl());
  }

  private void cancelDownload() {
    // Cancelling first marks the call as cancelled, so if a failure callback follows, it shows no
    // error toast.
    downloadCall.cancel();
    downloadDialog.cancelDialog();
  }

  private void inform() {
    if (informDialog == null) {
      informDialog = new OratorInformDialog(this);
      informDialog.setActionCallback(this);
    }
    // If cached report reasons exist, the list opens; otherwise the detail is fetched and the user
    // taps report again.
    moreDialog.cancelDialog();
    if (informDimensions != null && informDimensions.size() > 0) {
      informDialog.showDialog(informDimensions);
    } else {
      mPresenter.getVideoDetail(oratorParams.getCourseId(), playParams.getPlanId(),
              playParams.getId(), playParams.getStuId(), playParams.getMe());
    }
  }

  private void delete() {
    if (deleteTipDialog == null) {
      deleteTipDialog = new OratorTipAlertDialog(this, getApplication())
              .setTitle("确定要删除视频吗？")
              .setNegative(getResources().getString(R.string.orator_tip_cancel), new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                  deleteTipDialog.cancelDialog();
                }
              })
              .setPositive(getResources().getString(R.string.orator_tip_sure), new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                  // The presenter reports the result to onDeleteVideoSuccess or
                  // onDeleteVideoFailure; the dialog closes at once either way.
                  mPresenter.deleteVideo(playParams.getStuId(), playParams.getPlanId()
                          , playParams.getId(), oratorParams.getCourseId());
                  deleteTipDialog.cancelDialog();
                }
              });
    }
    moreDialog.cancelDialog();
    deleteTipDialog.showDialog();
  }

  @Override
  public void onDownloadVideoSuccess(String localPath) {
    XesToastUtils.showToast("保存成功，请到系统相册查看");
    if (mediaScannerConnection == null) {
      mediaScannerConnection = new MediaScannerConnection(this, null);
    }
    Log.e("save video", "onDownloadVideoSuccess: " + localPath);
    File file1 = new File(localPath);
    Log.e("download", "onDownloadVideoSuccess: " + file1.exists());
    // Adds the saved file to the media store so that the system gallery lists it, then closes and
    // resets the progress dialog.
    OratorRefreshGalleryUtils.insertIntoMediaStore(this, true, file1, 0L);
    downloadDialog.cancelDialog();
    downloadDialog.syncProgress(0);
  }

  @Override
  public void onDownloadVideoFailure() {
    // The toast appears only when the call exists and was not cancelled, so a user cancel stays
    // silent.
    if (downloadCall != null && !downloadCall.isCanceled()) {
      XesToastUtils.showToast("保存失败，请重试");
    }
    downloadDialog.cancelDialog();
    downloadDialog.syncProgress(0);
  }

  @Override
  public void onDeleteVideoSuccess(String result) {
    Intent intent = new Intent();
    // Sends code 2002 with RESULT_OK and closes, so the caller can drop the deleted video.
    intent.putExtra("result_data", 2002);
    setResult(RESULT_OK, intent);
    XesToastUtils.showToast(result);
    finish();
  }

  @Override
  public void onDeleteVideoFailure(String result) {

  }

  @Override
  public void onGiveThumbSuccess(String data) {
    // Fetches the detail again to refresh the cached data. The result code 2001 is set but the
    // screen stays open; a later setResult, such as a delete, replaces it.
    mPresenter.getVideoDetail(oratorParams.getCourseId(), playParams.getPlanId(),
            playParams.getId(), playParams.getStuId(), playParams.getMe());
    Intent intent = new Intent();
    intent.putExtra("result_data", 2001);
    setResult(RESULT_OK, intent);
    XesToastUtils.showToast(data);
  }

  @Override
  public void onGiveThumbFailure(String msg) {

  }

  @Override
  public void onMarkVideoSuccess(String data) {
    // Both success and failure fetch the detail again, so the cached score follows the server.
    mPresenter.getVideoDetail(oratorParams.getCourseId(), playParams.getPlanId(),
            playParams.getId(), playParams.getStuId(), playParams.getMe());
    XesToastUtils.showToast(data);
  }

  @Override
  public void onMarkVideoFailure(String msg) {
    mPresenter.getVideoDetail(oratorParams.getCourseId(), playParams.getPlanId(),
            playParams.getId(), playParams.getStuId(), playParams.getMe());
  }

  @Override
  public void onGetMarkSuccess(OrationScore data) {
    orationScore = data;
  }

  @Override
  public void onGetMarkFailure(String msg) {

  }

  @Override
  public void onDownloadProgress(int percent) {
    // Progress may arrive before the dialog is ever shown, hence the null check.
    if (downloadDialog != null) {
      downloadDialog.syncProgress(percent);
    }
  }

  @Override
  public void onInformSuccess(String data) {
    XesToastUtils.showToast(data);
  }

  @Override
  public void onInformFailure(String data) {

  }

  @Override
  public void onHide() {

  }

  @Override
  public void onShow() {

  }

  @Override
  public void onGetThumbNumSuccess(OratorVideoLike videoLike) {
    // A deleted flag of 1 clears the player and tells the user the video was removed.
    if (videoLike.getDeleted() == 1) {
      playView.setNullVideo();
      XesToastUtils.showToast("视频已被删除");
    }
  }

  @Override
  public void onGetVideoDetailSuccess(OrationVideoInfo videoInfo) {
    // Sends each part of the detail to its handler; each one overwrites its cache, including with
    // null.
    onGetThumbNumSuccess(videoInfo.getVideoLikeDesc());
    onGetMarkSuccess(videoInfo.getScore());
    onGetInformDimension(videoInfo.getInformDimension());
    onGetShareDesc(videoInfo.getShareDesc());
  }

  @Override
  public void onGetVideoDetailFailure(String msg) {

  }

  private void onGetInformDimension(List<String> informDim) {
    informDimensions = informDim;
  }

  private void onGetShareDesc(OrationShareDesc shareDesc) {
    this.shareDesc = shareDesc;
  }

  @Override
  protected void onPause() {
    // Records whether the video was playing before pausing it, since pause() changes that state.
    originPlayState = playView.isPlaying();
    playView.pause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Restarts only when the video was playing before onPause and the player reports state 4.
    if (originPlayState && playView.getPlayState() == 4){
      playView.start();
    }
  }

  @Override
  protected void onDestroy() {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    EventBus.getDefault().unregister(this);
    super.onDestroy();
    playView.onStop();
  }

  @Override
  public void onControlAction(int action, Object value) {
    switch (action) {
      //打分
      case 1:
        score();
        break;
      //点赞
      case 2:
        internalLike();
        break;
      //分享
      case 3:
        share();
        break;
      //更多
      case 4:
        more();
        break;
      //讲解
      case 5:
        lecture();
        break;
      //切换播放状态
      case 6:
        changePlayState();
        break;
      //拖动进度
      case 7:
        // For action 7, value must be an Integer position; playback starts after the seek even if
        // it was paused.
        int progress = (Integer) value;
        playView.seekTo(progress);
        playView.start();
        break;
      default:
        break;
    }
  }

  private void changePlayState() {
    if (playView.isPlaying()) {
      playView.pause();
    } else {
      playView.start();
    }
  }

  private void like() {

  }

  @Override
  public void onMoreAction(int action) {
    switch (action) {
      //下载
      case 1:
        download();
        break;
      //删除
      case 2:
        delete();
        break;
      //举报
      case 3:
        inform();
        break;
      default:
        break;
    }
  }

  @Override
  public void onInformAction(String reason) {
    // Sends the chosen reason and closes the list; onInformSuccess shows the server message.
    mPresenter.inform(playParams.getStuId(), playParams.getPlanId(), playParams.getId(), reason);
    informDialog.cancelDialog();
  }

  @Override
  public void onSubmitMark() {
    // Submits the mark and closes the dialog; either result triggers a detail refresh.
    mPresenter.markVideo(playParams.getPlanId(), playParams.getStuId());
    scoreDialog.cancelDialog();
  }

  @Override
  protected Object getPvBuryParams() {
    Map<String, Object> map = new HashMap<>();
    // Each key falls back to an empty string when oratorParams is null.
    map.put("plan_id", oratorParams != null ? oratorParams.getPlanId() : "");
    map.put("subject_id", oratorParams != null ? oratorParams.getSubjectId() : "");
    map.put("course_id", oratorParams != null ? oratorParams.getCourseId() : "");
    return map;
  }
}
