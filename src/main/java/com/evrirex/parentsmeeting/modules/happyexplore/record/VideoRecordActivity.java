/*
 * Runs the video-recording screen. It reads a JSON parameter object from the launching intent,
 * sets up the recording view, and overlays a movable, resizable prompt card whose text carries
 * marked answer ranges. onCreate calls initView first (device check, parsing, view binding, and a
 * camera check deferred to the first pre-draw) and then initData (the prompt card, possibly shown
 * only after a one-time guide). Recorded clips arrive through the ActionCallback methods, and
 * gallery picks return under request code 1002 and must pass checkVideo. Both kinds of clip go to
 * a preview screen under request code 1003, and an OK result from it finishes this screen.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.PermissionItem;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.data.remote.ApiHelper;
import com.evrirex.parentsmeeting.modules.happyexplore.record.dialog.DialogUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.record.dialog.OratorTipAlertDialog;
import com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.paramentity.PreviewParams;
import com.evrirex.parentsmeeting.modules.happyexplore.record.param.RecordParamsScheme;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorVersionUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.controller.ControllerView3;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.record2.RecordVideoView;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.scheme.RecordVideoViewScheme;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.GuideClick;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.HappyExploreTips;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.MoveUtil;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.MoveView;
import com.evrirex.ui.widget.AnswerRange;
import com.evrirex.ui.widget.FillBlankView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements RecordVideoView.ActionCallback, so the recording view hands preview, gallery and back
 * actions to onPreview, onGallery and onBack.
 */
public class VideoRecordActivity extends XesBaseActivity implements RecordVideoView.ActionCallback {
    /**
     * Limit in megabytes, compared in checkVideo against the file length floor-divided by
     * 1024*1024. A 150.9 MB file therefore counts as 150 and passes.
     */
    private final double MAX_SIZE_OF_VIDEO = 150;
    private com.evrirex.ui.dialog.ConfirmAlertDialog backAlertDialog;
    private RecordVideoViewScheme recordView;
    private RecordParamsScheme recordParams;
    private ApiHelper mApiHelper;
    private OratorTipAlertDialog tipAlertDialog;
    /**
     * Maximum record time in seconds, copied from recordParams in initRecordView. It stays 0 until
     * that method runs, and checkVideo builds both its limit and its message from it.
     */
    private int recordDuration;
    private View rlMoveViewEnlarge, rlMoveViewPutaway, rlMoveView;
    private TextView tvTitle, tvVideoTipEnlarge, tvPos, tvNav;
    private LinearLayout llPosAndNav;
    private ImageView ivMoveViewPutaway, ivMoveViewClose;
    private View tvVideoTipPutaway;
    /**
     * Toggled by the enlarge button. True means the prompt card is stretched to full width.
     */
    private boolean isLarge = false;
    private ViewStub mViewStub;
    private final String TAG = VideoRecordActivity.class.getSimpleName();
    private FillBlankView fillBlankView;
    /**
     * Prompt text with brace markers and answer prefixes removed. initTextConfig rebuilds it, and
     * it is passed to fillBlankView together with list.
     */
    private StringBuilder allText;
    /**
     * Checks the permissions without prompting and only toasts when one is missing. The context is
     * cast to Activity, so callers must pass an Activity, and the result comes back to that caller
     * under requestCode.
     */
    public static void startActivity(Context context, int requestCode, String jsonArgs) {
        if (!XesPermission.checkPermissionNoAlert(context, new int[]{205, 201, 202})) {
            XesToastUtils.showToast("请开启相机及录音权限");
            return;
        }
        Intent intent = new Intent(context, VideoRecordActivity.class);
        // The JSON is passed unparsed and is parsed into RecordParamsScheme in initView.
        intent.putExtra("extrakey_jsonparam", jsonArgs);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.happyexplore_activity_video_record);
        // initView must run before initData, because initTipDialog reads recordParams and uses
        // views that are bound inside initView.
        initView();
        initData(savedInstanceState);
    }


    protected void initView() {
        // Keeps the display awake while recording. onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XesBarUtils.setTranslucent(VideoRecordActivity.this, Color.TRANSPARENT);
        // On an unsupported device the dialog finishes the activity. recordParams then stays null,
        // so initTipDialog and initRecordView return early.
        if (!checkDevice()) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            XesToastUtils.showToast("为保证最佳体验，建议您切换到竖屏使用");
        }

        // A null result here (absent or unparseable JSON) ends the screen before any view is
        // bound, because bindView dereferences recordParams.
        recordParams = JsonUtil.jsonToObject(getIntent().getStringExtra("extrakey_jsonparam"), RecordParamsScheme.class);

        if (recordParams == null) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_param_is_null));
            finish();
            return;
        }
        bindView();
        View decorView = this.getWindow().getDecorView();
        // The camera check runs once, after the first layout pass: the listener removes itself on
        // its first call. Returning false skips drawing that one frame.
        decorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                decorView.getViewTreeObserver().removeOnPreDrawListener(this);
                checkCamera();
                return false;
            }
        });
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void checkCamera() {
        // The returned list is treated as the permissions still missing. If the camera is granted
        // later, onGuarantee starts the preview.
        List<PermissionItem> permissionItemList = XesPermission.checkPermissionUnPerList(this, new PermissionCallback() {
            @Override
            public void onGuarantee(String permission, int position) {
                if (Manifest.permission.CAMERA.equals(permission)) {
                    initRecordView();
                }
            }

            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onFinish() {
            }
        }, new int[]{205, 201, 202});
        // Stays true unless CAMERA is among the missing items, so an empty list starts the preview
        // at once. Otherwise startup waits for the permission callback.
        boolean hasView = true;
        for (int i = 0; i < permissionItemList.size(); i++) {
            PermissionItem permissionItem = permissionItemList.get(i);
            if (Manifest.permission.CAMERA.equals(permissionItem.Permission)) {
                hasView = false;
            }
        }
        if (hasView) {
            initRecordView();
        }
    }


    private void initData(Bundle savedInstanceState) {
        mApiHelper = new ApiHelper(this);
        initTipDialog();
    }

    private void initRecordView() {
        if (recordParams == null) {
            return;
        }
        // The maximum is passed unscaled, while the minimum is multiplied by 1000. A minimum of 15
        // becomes 15000 for the previewable duration.
        recordDuration = recordParams.getMaxRecordTime();
        recordView.setRecordMaxDuration(recordDuration);
        recordView.setPreviewableDuration(recordParams.getMinRecordTime() * 1000);
        recordView.setActionCallback(this);
        recordView.setRecordParams(null, recordParams);
        // getExternalFilesDir can return null when external storage is unavailable, which makes
        // getPath throw. In that case the exception is only reported to analytics, setParam is
        // skipped, and the preview still starts.
        try {
            //获取应用外部文件目录
            String path = getExternalFilesDir("orator").getPath();
            XesFileUtils.createOrExistsDir(path);
            recordView.setParam(path);
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(this, "orator-to-preview-cache-file-exception", e.getMessage() + "");
        }
        //接下来设置是否需要关闭录制界面的执行按钮
        recordView.setEnabled(false);
        recordView.startPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!OratorVersionUtils.afterAndroidN()) {
        }
    }

    @Override
    protected void onStop() {
        // When afterAndroidN is false, recording is always paused and the view released here.
        // Otherwise the view is released only if something was recorded, and any pending redo
        // dialog is cancelled.
        super.onStop();
        if (!OratorVersionUtils.afterAndroidN()) {
            if (recordView != null) {
                recordView.pauseRecord(true);
                recordView.release(false);
            }
            return;
        }
        if (recordView != null && recordView.getRecordDuration() != 0) {
            recordView.pauseRecord(false);
            recordView.release(false);
        }
        if (recordView != null) {
            recordView.cancelRedoDialog();
        }
    }


    @Override
    protected void onDestroy() {
        // Final release uses true, while onStop uses false.
        if (recordView != null) {
            recordView.release(true);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 检查设备性能是否满足录制要求
     */
    private boolean checkDevice() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final OratorTipAlertDialog oratorTipAlertDialog = new OratorTipAlertDialog(VideoRecordActivity.this, getApplication());
            oratorTipAlertDialog.setTitle("你的设备性能无法满足乐探究功能要求，请更换设备").setPositive("好的", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oratorTipAlertDialog.cancelDialog();
                    finish();
                }
            });
            oratorTipAlertDialog.showDialog();
            return false;
        }
        return true;
    }

    /**
     * With nothing recorded, the screen closes at once. Otherwise a confirmation dialog, built on
     * first use and reused afterwards, must be accepted before finishing.
     */
    private void back() {
        if (recordView == null || recordView.getRecordDuration() == 0) {
            finish();
        } else {
            if (backAlertDialog == null) {
                backAlertDialog = DialogUtils.createBackDialog(this, new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        backAlertDialog.cancelDialog();
                        finish();
                    }
                });
            }
            backAlertDialog.showDialog();
        }
    }

    private void bindView() {
        // Setting the stub visible inflates its layout. Every findViewById below depends on that
        // inflation having happened first.
        mViewStub = findViewById(R.id.view_stub);
        mViewStub.setLayoutResource(R.layout.layout_activity_video_record);
        mViewStub.setVisibility(View.VISIBLE);
        recordView = (RecordVideoViewScheme) findViewById(R.id.orator_activity_record_recordview);
        recordView.init(this);
        // One dialog is shared by every error message in checkVideo. Each message replaces the
        // title, and the positive button only dismisses the dialog.
        tipAlertDialog = new OratorTipAlertDialog(VideoRecordActivity.this, getApplication());
        tipAlertDialog.setPositive("好的", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipAlertDialog.cancelDialog();
            }
        });
        rlMoveViewEnlarge =  findViewById(R.id.rl_move_view_enlarge);
        rlMoveViewPutaway =  findViewById(R.id.rl_move_view_putaway);
        ivMoveViewPutaway= (ImageView) findViewById(R.id.iv_move_view_putaway);
        ivMoveViewClose =  (ImageView) findViewById(R.id.iv_video_tip_close);
        tvVideoTipPutaway =  findViewById(R.id.tv_video_tip_putaway);
        tvVideoTipEnlarge =  (TextView) findViewById(R.id.tv_video_tip_enlarge);
        fillBlankView = findViewById(R.id.fbv_live_basics_fill_blank);
        tvTitle = (TextView) findViewById(R.id.tv_video_tip_title);
        llPosAndNav = (LinearLayout) findViewById(R.id.ll_h5_pos_nav);
        tvNav = (TextView) findViewById(R.id.tv_video_tip_title_nav);
        tvPos = (TextView) findViewById(R.id.tv_video_tip_title_pos);
        //1：正面文本，0：反面文本
        oppoMode = 1;
        // Tip type 0 shows a single title. Any other type shows the positive/negative tab pair
        // instead.
        if(recordParams.getTipType()==0){
            tvTitle.setVisibility(View.VISIBLE);
            llPosAndNav.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.GONE);
            llPosAndNav.setVisibility(View.VISIBLE);
        }
        bindTipsEvents();
    }

    /**
     * The declared default is replaced in bindView before any tab listener can fire.
     */
    private int oppoMode = 0;
    /**
     * Each tab acts only when switching away from the other side, so repeated taps on the current
     * tab do nothing. A switch updates the shared MoveUtil.MOVE_RESIZE_MODE, enlarges the chosen
     * tab to 17 and the other to 15, and rebuilds the card text from the matching side.
     */
    private void bindTipsEvents(){
        //正向文本配置事件
        tvPos.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if(oppoMode==0){
                    oppoMode = 1;
                    MoveUtil.MOVE_RESIZE_MODE =1;
                    tvPos.setTextSize(17);
                    tvNav.setTextSize(15);
                    if(recordParams!=null&&recordParams.getOpposite()!=null){
                        initTextConfig(recordParams.getOpposite().getPositive());
                        fillBlankView.setEnabled(false);
                        fillBlankView.setData(allText.toString(), list);
                    }
                }
            }
        });
        //反面文本配置事件
        tvNav.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if(oppoMode==1){
                    oppoMode = 0;
                    MoveUtil.MOVE_RESIZE_MODE =0;
                    tvNav.setTextSize(17);
                    tvPos.setTextSize(15);
                    if(recordParams!=null&&recordParams.getOpposite()!=null){
                        initTextConfig(recordParams.getOpposite().getNegative());
                        fillBlankView.setEnabled(false);
                        fillBlankView.setData(allText.toString(), list);
                    }
                }
            }
        });
    }

    /**
     * No card is shown when the text required by the tip type is missing. A stored value of 1
     * means the guide has already been passed. Otherwise a full-screen HappyExploreTips overlay is
     * added, and tapping its area stores 1 and then shows the card, so the guide appears only
     * until that first tap.
     */
    private void initTipDialog() {
        if (recordParams == null) {
            return;
        }
        if ((recordParams.getTipType() == 0) && TextUtils.isEmpty(recordParams.getWords())) {
            return;
        }
        if ((recordParams.getTipType() == 1) && (recordParams.getOpposite() == null)) {
            return;
        }
        int ispork = ShareDataManager.getInstance().getInt("sp_happyexplore_word_guide_new_976", 0, 2);
        if (ispork == 1) {
            initSpeech(recordParams.getTipType());
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            addContentView(new HappyExploreTips(mContext, new GuideClick() {
                @Override
                public void areaClick() {
                    ShareDataManager.getInstance().put("sp_happyexplore_word_guide_new_976", 1, 2);
                    initSpeech(recordParams.getTipType());
                }
            },recordParams.getTipType()+2), layoutParams);
        }

    }
    //TIP类型：1 正反双面，0 单面
    private void initSpeech(int tipType) {
        // Type 0 reads getWords. Any other type reads the opposite pair, which initTipDialog has
        // already checked is non-null for type 1.
        if (tipType == 0) {
            initSpeech(recordParams.getWords());
        } else {
            initSpeech(recordParams.getOpposite().getPositive(),recordParams.getOpposite().getPositive());
        }

    }


    /**
     * Two-sided card setup. It resets MoveUtil.MOVE_RESIZE_MODE to 1 to match oppoMode, and stores
     * the card in the rlMoveView field. The bottom bar and title drag the card, and the resize
     * handle also receives both tabs.
     */
    private void initSpeech(String pon,String snap) {
        MoveUtil.MOVE_RESIZE_MODE =1;
        rlMoveViewEnlarge.setVisibility(View.VISIBLE);
        rlMoveView = findViewById(R.id.rl_move_view);
        ImageView ivSetting = (ImageView) findViewById(R.id.iv_video_tip_setting);
        ivSetting.setVisibility(View.INVISIBLE);
        MoveView vMoveViewResize = (MoveView) findViewById(R.id.v_move_view_resize);
        MoveView vMovetitle = (MoveView) findViewById(R.id.mv_video_tip_title);
        MoveView vBottomMove = (MoveView) findViewById(R.id.v_move_view_bottom_move);
        MoveUtil.moveView(rlMoveView, vBottomMove);
        MoveUtil.resizeView(rlMoveView, vMoveViewResize, tvPos,tvNav);
        MoveUtil.moveView(rlMoveView, vMovetitle);
        // Collapses the card into the small icon view.
        tvVideoTipPutaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlMoveViewEnlarge.setVisibility(View.GONE);
                rlMoveViewPutaway.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the collapsed icon restores the full card.
        ivMoveViewPutaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlMoveViewEnlarge.setVisibility(View.VISIBLE);
                rlMoveViewPutaway.setVisibility(View.GONE);
            }
        });
        // Close uses INVISIBLE rather than GONE, so the card keeps its layout space, and then
        // shows the collapsed icon.
        ivMoveViewClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                rlMoveViewEnlarge.setVisibility(View.INVISIBLE);
                rlMoveViewPutaway.setVisibility(View.VISIBLE);
            }
        });
        // The text and ranges are rebuilt before being handed to the view. The view is disabled
        // before it receives the data.
        initTextConfig(pon);
        fillBlankView.setEnabled(false);
        fillBlankView.setData(allText.toString(), list);
        tvVideoTipEnlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enlarging sets full width and zero left and top margins. Shrinking restores the
                // 226 dp width but leaves the margins at 0, so the card sits at the top-left until
                // it is dragged again.
                isLarge = !isLarge;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rlMoveView.getLayoutParams();
                if (isLarge) {
                    lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    lp.leftMargin = 0;
                    lp.topMargin = 0;
                    tvVideoTipEnlarge.setText("缩小");
                } else {
                    lp.width = XesDensityUtils.dp2px(226);
                    tvVideoTipEnlarge.setText("放大");
                }
                rlMoveView.setLayoutParams(lp);
            }
        });
    }

    /**
     * Single-sided variant. It passes null instead of tabs to resizeView, leaves MOVE_RESIZE_MODE
     * unchanged, and keeps the card in a local variable for the enlarge listener. It still shares
     * the isLarge field.
     */
    private void initSpeech(String content) {
        rlMoveViewEnlarge.setVisibility(View.VISIBLE);
        final View rlMoveView = findViewById(R.id.rl_move_view);
        ImageView ivSetting = (ImageView) findViewById(R.id.iv_video_tip_setting);
        ivSetting.setVisibility(View.INVISIBLE);
        MoveView vMoveViewResize = (MoveView) findViewById(R.id.v_move_view_resize);
        MoveView vMovetitle = (MoveView) findViewById(R.id.mv_video_tip_title);
        MoveView vBottomMove = (MoveView) findViewById(R.id.v_move_view_bottom_move);
        MoveUtil.moveView(rlMoveView, vBottomMove);
        MoveUtil.resizeView(rlMoveView, vMoveViewResize, null);
        MoveUtil.moveView(rlMoveView, vMovetitle);
        tvVideoTipPutaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlMoveViewEnlarge.setVisibility(View.GONE);
                rlMoveViewPutaway.setVisibility(View.VISIBLE);
            }
        });
        ivMoveViewPutaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlMoveViewEnlarge.setVisibility(View.VISIBLE);
                rlMoveViewPutaway.setVisibility(View.GONE);
            }
        });
        ivMoveViewClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                rlMoveViewEnlarge.setVisibility(View.INVISIBLE);
                rlMoveViewPutaway.setVisibility(View.VISIBLE);
            }
        });
        initTextConfig(content);
        fillBlankView.setEnabled(false);
        fillBlankView.setData(allText.toString(), list);
        tvVideoTipEnlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLarge = !isLarge;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rlMoveView.getLayoutParams();
                if (isLarge) {
                    lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    lp.leftMargin = 0;
                    lp.topMargin = 0;
                    tvVideoTipEnlarge.setText("缩小");
                } else {
                    lp.width = XesDensityUtils.dp2px(226);
                    tvVideoTipEnlarge.setText("放大");
                }
                rlMoveView.setLayoutParams(lp);
            }
        });
    }

    /**
     * Answer ranges as start and end offsets into allText. The same instance is cleared and
     * refilled by initTextConfig and passed to fillBlankView on every update.
     */
    private ArrayList<AnswerRange> list = new ArrayList<>();

    /**
     * Only pieces longer than two characters that start with "1|" or "0|" lose that prefix and
     * become ranges. Any other piece is appended verbatim, so a bare "1|" stays in the text as
     * literal characters.
     */
    private void initTextConfig(String content) {
        list.clear();
        allText = new StringBuilder();
        // The pattern is a character class, so every single '{' or '}' splits the text;
        // braces are dropped, never matched as pairs. For "a{1|bc}d" the pieces are "a", "1|bc"
        // and "d", giving allText "abcd" and one range from 1 to 3.
        Pattern p = Pattern.compile("[{}]");
        String[] ss = p.split(content);
        // Running length of allText, so each range starts where its piece is appended. For
        // "我{0|是}学生" the text becomes "我是学生" with the range 1 to 2.
        int a = 0;
        for (int i = 0; i < ss.length; i++) {
            String ele = ss[i];
            if (!TextUtils.isEmpty(ele) && ele.length() > 2 && (ele.startsWith("1|") || ele.startsWith("0|"))) {
                ele = ele.substring(2);
                list.add(new AnswerRange(a, a + ele.length()));
            }
            a += ele.length();
            allText.append(ele);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same confirmation as the on-screen back action and is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first selected item is used. An empty selection leaves the URL empty, which
        // checkVideo rejects with the empty-video message.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            // 视频选择之后
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String videoUrl = "";
            if (selectList != null && selectList.size() > 0) {
                videoUrl = selectList.get(0).getPath();
            }
            if (checkVideo(videoUrl)) {
                toPreview(true, videoUrl);
            }
        }

        // Request code 1003 is the preview screen. OK closes this screen. Any other result
        // restores the recording controls, or finishes the screen if no recording view exists.
        if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                finish();
            } else {
                if (recordView != null) {
                    recordView.setIsPreviewVideo(false);
                    ControllerView3 controllerView3 = recordView.getControllerView3();
                    if (controllerView3 != null) {
                        controllerView3.setVisibility(View.VISIBLE);
                    }
                } else {
                    finish();
                }
            }
        }
    }



    /**
     * Checks run in order: extension, duration, size. The first failure sets the shared dialog's
     * title, shows it, and returns false. The extension match is case-sensitive, so ".MP4" is
     * rejected.
     */
    private boolean checkVideo(String url) {
        if (TextUtils.isEmpty(url) || !url.endsWith(".mp4")) {
            if (tipAlertDialog != null) {
                tipAlertDialog.setTitle(getResources().getString(R.string.orator_video_empty));
                tipAlertDialog.showDialog();
            }
            return false;
        }
        String duration = "0";
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(url);
            // Duration is in milliseconds. If setDataSource throws, duration stays "0" and later
            // fails the minimum. A null from extractMetadata makes parseLong throw, which the
            // catch below turns into a rejection.
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            //释放资源
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        // The message uses whole minutes, or minutes plus seconds when recordDuration is not a
        // multiple of 60. For 90 seconds it receives 1 and 30.
        String tip = getResources().getString(R.string.orator_over_video_time, recordDuration / 60);
        try {
            int remainder = recordDuration % 60;
            if (remainder > 0) {
                tip = getResources().getString(R.string.orator_over_video_time_with_seconds,
                        recordDuration / 60, remainder);
            }
            long value = Long.parseLong(duration);
            // For a 60-second limit this is 60999 ms. Durations from 14500 to 60999 inclusive are
            // accepted.
            int recordDurationMS = recordDuration * 1000 + 999;//999 毫秒的容错
            if (value < 14500 || value > recordDurationMS) {
                if (tipAlertDialog != null) {
                    tipAlertDialog.setTitle(tip);
                    tipAlertDialog.showDialog();
                }
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            if (tipAlertDialog != null) {
                tipAlertDialog.setTitle(tip);
                tipAlertDialog.showDialog();
            }
            return false;
        }
        Log.e("Video", "checkVideo duration: " + duration);
        long fileLength = XesFileUtils.getFileLength(url);
        // Integer division drops the fraction, so sizes are compared in whole megabytes.
        long megabyte = fileLength / (1024 * 1024);
        if (megabyte > MAX_SIZE_OF_VIDEO) {
            if (tipAlertDialog != null) {
                tipAlertDialog.setTitle("请选择文件小于150MB的视频");
                tipAlertDialog.showDialog();
                return false;
            }
        }
        Log.e("Video", "checkVideo size: " + megabyte);
        return true;
    }

    @Override
    public void onPreview(String url) {
        toPreview(false, url);
    }

    @Override
    public void onGallery() {
        openGallery();
    }

    @Override
    public void onBack() {
        back();
    }

    /**
     * Builds the preview parameters and passes them both as an object and as JSON. Gallery clips
     * are tagged GALLERY and recorded ones RECORD, with orientation "0". The result returns under
     * request code 1003.
     */
    private void toPreview(boolean isLocalVideoUpload,String url){
        PreviewParams previewParams = new PreviewParams();
        previewParams.setVideoUrl(url);
        previewParams.setLocalVideoUpload(isLocalVideoUpload);
        if(isLocalVideoUpload){
            previewParams.setVideoType("GALLERY");
        }else{
            previewParams.setVideoType("RECORD");
        }
        previewParams.setScreenOrientation("0");
        VideoPreviewAndUpActivity.startActivityForResult(VideoRecordActivity.this, null, 1003, previewParams, JsonUtil.toJson(previewParams));
    }

    /**
     * Returns without opening the gallery if the permission check fails. Otherwise it opens a
     * single-selection, video-only picker with no camera entry, and the result returns under
     * request code 1002.
     */
    private void openGallery() {
        if(!XesPermission.checkPermission(this, new int[]{205, 201, 202})){
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .isCamera(false)
                .selectionMode(1)
                .forResult(1002);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            XesToastUtils.showToast("为保证最佳体验，建议您切换到竖屏使用");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
