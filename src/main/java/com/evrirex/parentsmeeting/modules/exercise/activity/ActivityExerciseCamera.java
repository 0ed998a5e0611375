/*
 * Runs a full-screen camera screen that takes a photo of exercises, or picks one from the gallery,
 * and sends it for OCR grading. Two modes, 1 and 2, change the overlay, the analytics and how
 * results are handled, and setMode keeps the mode field and the views in step. A capture or
 * gallery pick stores the image in showBitmap, then uploadImage freezes the preview, shows the
 * scan effect and starts an OcrHttpRequest. Its callback either opens a result screen through
 * openExerciseScore or shows a message, and each of those paths ends in cancelUpload, which
 * restores the camera UI and recycles the bitmap. Camera permission is requested in onResume,
 * CameraPreview brightness callbacks swap the shutter's click handler, and a posted FinishEvent
 * closes the screen.
 */
package com.evrirex.parentsmeeting.modules.exercise.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.business.ExerciseBll;
import com.evrirex.parentsmeeting.modules.exercise.dialog.ConfirmDialog;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseResult;
import com.evrirex.parentsmeeting.modules.exercise.entity.RecycleThread;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.ViewFunction;
import com.evrirex.parentsmeeting.modules.exercise.entity.event.FinishEvent;
import com.evrirex.parentsmeeting.modules.exercise.http.OcrHttpCallback;
import com.evrirex.parentsmeeting.modules.exercise.http.OcrHttpRequest;
import com.evrirex.parentsmeeting.modules.exercise.widget.AutoTurnView;
import com.evrirex.parentsmeeting.modules.exercise.widget.CameraLayout;
import com.evrirex.parentsmeeting.modules.exercise.widget.CameraPreview;
import com.evrirex.parentsmeeting.modules.exercise.widget.CircleLoadView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 摄像拍题
 */
public class ActivityExerciseCamera extends XesActivity implements CameraPreview.LighterListener, View.OnClickListener,
        CheckBox.OnCheckedChangeListener {
    /**
     * CAMERA相关权限的回调code
     */
    public static int REQUEST_CAMERA = 1;
    /**
     * Request code passed to the gallery picker; onActivityResult acts only when it comes back
     * with RESULT_OK.
     */
    public static final int REQUEST_GALLERY_CODE = 2;
    private CameraLayout mCameraLayout;
    private CameraPreview cameraPreview;
    /**
     * The capture controls (cancel, sample, shutter, gallery) and ivUploadCancle are shown in
     * turn: uploadImage hides the first group and shows ivUploadCancle, and cancelUpload reverses
     * this.
     */
    private ImageView ivCameraCancle, ivCameraSample, ivTakePicture, ivIconGallery, ivUploadCancle, ivImageDisplay;
    private ImageView ivLeftButton, ivRightButton;
    private View ivGrid, vBorder, vFreeMask;
    private View ivTorchPrompt;
    private CircleLoadView clCircleEffect;
    private CheckBox cbCameraTorch;
    /**
     * confirmDialog confirms abandoning an upload, resultDialog shows a failed recognition with a
     * look-at-sample or retake choice, and cameraDialog reports missing camera access and offers
     * the system settings.
     */
    private ConfirmDialog confirmDialog, resultDialog, cameraDialog, checkedDialog;
    private AutoTurnView aTipTurnView;
    private TipsAdapter tipsAdapter;
    /**
     * Set from the launching intent. When true the screen starts in mode 1 and shows the mode tab;
     * when false it starts in mode 2 with no tab.
     */
    private boolean hasSwitch;
    /**
     * Read from the intent extras and dereferenced without null checks by the click handlers,
     * analytics calls and result routing, so callers must always pass a StuCourseInfo.
     */
    private StuCourseInfo mStuCourseInfo;
    private OcrHttpRequest imageUploader;
    private LinearLayout llTab, llGuide;
    private TextView tvGuide, tvToast;
    private boolean hasGuide, showExample;
    private Toast mToast;
    //标记修改提示
    private int hasRenameTip;
    private String oldStation;
    /**
     * The image being uploaded, either a preview frame or a decoded gallery file. This activity
     * owns it: cancelUpload and onDestroy hand it to a RecycleThread and clear the field, so any
     * code that reads it must run before those calls.
     */
    private Bitmap showBitmap;
    /**
     * Set once the runtime prompt has been shown, so each later onResume in this activity instance
     * does not prompt again.
     */
    private boolean cameraPermissionRequested;
    /**
     * 1：拍错题界面 2：自由拍照模式
     */
    private int mode;

    /**
     * Builds the launch intent. Each extra key here must match the key onCreate reads back from
     * the bundle.
     */
    public static void openCamera(Context context, StuCourseInfo stuCourseInfo, boolean hasSwitch, boolean hasGuide, int hasRenameTip,
                                  boolean showExample) {
        Intent intent = new Intent(context, ActivityExerciseCamera.class);
        intent.putExtra("stuCourseInfo", stuCourseInfo);
        intent.putExtra("hasSwitch", hasSwitch);
        intent.putExtra("hasGuide", hasGuide);
        intent.putExtra("hasRenameTip", hasRenameTip);
        intent.putExtra("showExample", showExample);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the camera layout fills the window
        // from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exercise_camera);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hasSwitch = bundle.getBoolean("hasSwitch");
            mStuCourseInfo = (StuCourseInfo) bundle.getSerializable("stuCourseInfo");
            hasGuide = bundle.getBoolean("hasGuide");
                hasRenameTip = bundle.getInt("hasRenameTip");
                showExample = bundle.getBoolean("showExample");
        }
        // initView must run before setMode, because setMode calls into tipsAdapter and the tab
        // views that initView creates.
        initView();
        if (hasSwitch) {
            setMode(1);
        } else {
            setMode(2);
        }
        showTab();
            // When the example flag is set, entry is reported with 1 if the student has a course
            // and 0 otherwise. The sample screen opens with showStart true only on this user's
            // first visit, which is tracked by the per-user flag written right after.
            if (showExample) {
                ExerciseBll exerciseBll = new ExerciseBll(mContext);
                exerciseBll.uploadHasEnter(mStuCourseInfo.isHasCourse() ? 1 : 0);
                if (!mShareDataManager.getBoolean("sp_exercise_has_enter_camera", false,
                        ShareDataManager.SHAREDATA_USER)) {
                    showSample(true);
                    mShareDataManager.put("sp_exercise_has_enter_camera", true,
                            ShareDataManager.SHAREDATA_USER);
                }
            }

        // Registered last and unregistered in onDestroy. A FinishEvent posted anywhere then closes
        // this screen on the main thread.
        EventBus.getDefault().register(this);

    }

    private void initView() {
        mCameraLayout = findViewById(R.id.fr_camera_layout);
        cameraPreview = findViewById(R.id.cameraPreview);
        aTipTurnView = findViewById(R.id.aTipTurnView);
        ivCameraCancle = findViewById(R.id.iv_camera_cancle);
        ivCameraSample = findViewById(R.id.iv_camera_sample);
        ivTorchPrompt = findViewById(R.id.iv_torch_prompt);
        cbCameraTorch = findViewById(R.id.cb_camera_torch);
        clCircleEffect = findViewById(R.id.cl_circle_effect);
        ivTakePicture = findViewById(R.id.iv_take_picture);
        ivIconGallery = findViewById(R.id.iv_icon_gallery);
        ivUploadCancle = findViewById(R.id.iv_upload_cancle);
        ivImageDisplay = findViewById(R.id.iv_image_display);
        ivLeftButton = findViewById(R.id.iv_exercise_camera_left_button);
        ivRightButton = findViewById(R.id.iv_exercise_camera_right_button);
        llGuide = findViewById(R.id.ll_exercise_camera_guide);
        tvGuide = findViewById(R.id.tv_exercise_guide_content);
        llTab = findViewById(R.id.ll_exercise_camera_tab);
        ivGrid = findViewById(R.id.iv_exercise_camera_grid);
        vBorder = findViewById(R.id.v_exercise_camera_border);
        vFreeMask = findViewById(R.id.iv_exercise_camera_free_mask);

        // Confirming abandons the upload in progress through cancelUpload. Any other button only
        // dismisses the dialog.
        confirmDialog = new ConfirmDialog(this).setMessage(R.string.cancle_distinguish)
                .setConfirmLable(R.string.dialog_lable_giveup);
        confirmDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == ConfirmDialog.BUTTON_CONFIRM_ID) {
                    cancelUpload();
                }
            }
        });

        // Switching to mode 1 only acts when the mode actually changes, so tapping the active tab
        // shows no toast and redraws nothing.
        ivLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 1) {
                    setMode(1);
                    showToast("可以拍《VIP小灶》啦");
                }
            }
        });
        // Switching to mode 2 logs the analytics event before the mode changes, and only when the
        // mode really changes.
        ivRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 2) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.sc_11014008),
                            mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse()+"");
                    setMode(2);
                    showToast("可以拍任意口算题啦");
                }
            }
        });
        resultDialog = new ConfirmDialog(this).setCancleLable(R.string.camera_look_sample)
                .setConfirmLable(R.string.camera_take_agin);
        // The cancel button ("look at sample") logs sc_11014006 and opens the sample screen with
        // showStart false. The confirm button ("take again") only logs sc_11014007, because
        // cancelUpload has already restored the camera.
        resultDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == ConfirmDialog.BUTTON_CANCLE_ID) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(
                            R.string.sc_11014006,
                            mStuCourseInfo.getStuCourseId(),mStuCourseInfo.isHasCourse()+""));
                    showSample(false);
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(
                            R.string.sc_11014007,
                            mStuCourseInfo.getStuCourseId(),mStuCourseInfo.isHasCourse()+""));
                }
            }
        });
        cameraDialog = new ConfirmDialog(this).setMessage(R.string.no_camera_permission);
        // On confirm, the failure listener is cleared before the system settings screen opens, so
        // openCameraFaliure no longer shows this dialog again.
        cameraDialog.setOnClickListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == ConfirmDialog.BUTTON_CONFIRM_ID) {
                    cameraPreview.setFailureListener(null);
                    Intent intent = new Intent("android.settings.SETTINGS");
                    startActivity(intent);
                }
            }
        });
        checkedDialog = new ConfirmDialog(this);
        cbCameraTorch.setOnCheckedChangeListener(this);
        ivCameraSample.setOnClickListener(this);
        ivUploadCancle.setOnClickListener(this);
        ivCameraCancle.setOnClickListener(this);
        ivTakePicture.setOnClickListener(this);
        ivIconGallery.setOnClickListener(this);
        // The current display rotation is handed to the preview once here, at creation.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        cameraPreview.setWindowRotation(rotation);
        cameraPreview.setLighterListener(this);
        // If CameraPreview reports that the camera failed to open, the same permission dialog is
        // shown.
        cameraPreview.setFailureListener(new CameraPreview.FailureListener() {

            @Override
            public void openCameraFaliure() {
                cameraDialog.show();
            }
        });
        tipsAdapter = new TipsAdapter();
        aTipTurnView.setAdapter(tipsAdapter);

    }

    /**
     * A single Toast and TextView are created lazily and then reused, so each call only swaps the
     * text and shows the same centred toast again.
     */
    public void showToast(String text) {
        if (mToast == null) {
            mToast = new Toast(mContext);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        if (tvToast == null) {
            tvToast = new TextView(mContext);
            // Padding is 10 dp on every side, converted to pixels for this device.
            int tip = SizeUtils.Dp2Px(mContext, 10);
            tvToast.setPadding(tip, tip, tip, tip);
            tvToast.setBackgroundResource(R.drawable.shape_corners_99000000_2dp);
            tvToast.setTextColor(getResources().getColor(R.color.white));
        }
        tvToast.setText(text);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setView(tvToast);
        mToast.show();
    }

    /**
     * The guide's OK button only hides the guide overlay. The tab, guide and analytics below apply
     * only when the mode switch is enabled.
     */
    private void showTab() {
        findViewById(R.id.tv_exercise_guide_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llGuide.setVisibility(View.GONE);
            }
        });
        if (hasSwitch) {
            String scId = getResources().getString(R.string.sc_11014009);
            UmsAgentManager.umsAgentCustomerBusiness(mContext, scId,
                    mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse()+"");
            llTab.setVisibility(View.VISIBLE);
            // The guide text shows once per user: the flag is written as soon as it is displayed.
            // Entry is still reported on every launch that has the guide enabled.
            if (hasGuide) {
                boolean showGuide = ShareDataManager.getInstance().getBoolean("sp_exercise_show_guide",
                        false, ShareDataManager.SHAREDATA_USER);
                if (!showGuide) {
                    llGuide.setVisibility(View.VISIBLE);
                    tvGuide.setText("网校《VIP小灶》在这里\n批改，可以拍照赢宝箱哦！");
                    ShareDataManager.getInstance().put("sp_exercise_show_guide", true,
                            ShareDataManager.SHAREDATA_USER);
                }
                ExerciseBll exerciseBll = new ExerciseBll(mContext);
                exerciseBll.uploadHasEnter(mStuCourseInfo.isHasCourse() ? 1 : 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If XesPermission reports the permission for code 201 as granted, for example after the
        // user returns from settings, a camera dialog still on screen is dismissed.
        if (XesPermission.checkPermissionNoAlert(mContext, new int[]{201})) {
            if (cameraDialog != null && cameraDialog.isShowing()) {
                cameraDialog.dismiss();
            }
        }
        // Runtime permission checks apply only above API 22. On older versions the permission is
        // granted at install, so the preview is told straight away.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            /* 权限判断 **/
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED){
                // The permission prompt pauses the activity, and onResume runs again when it
                // closes. This flag stops a denial from re-prompting in a loop; the denial is then
                // handled in onRequestPermissionsResult.
                if (!cameraPermissionRequested) {
                    cameraPermissionRequested = true;
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_CAMERA);
                }
            } else {
                cameraPreview.setPermissionGranted();
            }
        } else {
            cameraPreview.setPermissionGranted();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClose(FinishEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        // The upload callback and the preview listeners are detached first, so none of them calls
        // back into this activity once it is gone.
        if (imageUploader != null) {
            imageUploader.setCallback(null);
        }
        cameraPreview.setLighterListener(null);
        cameraPreview.setFailureListener(null);
        if (showBitmap != null) {
            // The ImageView lets go of the bitmap before the bitmap is recycled on another thread,
            // so the view never draws a recycled bitmap.
            ivImageDisplay.setImageBitmap(null);
            new RecycleThread(showBitmap).start();
            showBitmap = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted result for REQUEST_CAMERA starts the preview. A denial, an empty result
        // or any other request code shows the no-permission dialog.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            cameraPreview.setPermissionGranted();
        } else {
            cameraDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing the screen finishes it first and logs the exit event after, the same event
        // onBackPressed logs.
        if (id == R.id.iv_camera_cancle) {
            finish();
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(
                    R.string.sc_11014005,
                    mStuCourseInfo.getStuCourseId(),mStuCourseInfo.isHasCourse()+""));
        } else if (id == R.id.iv_upload_cancle) {
            confirmDialog.show();
        } else if (id == R.id.iv_take_picture) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(
                    R.string.sc_11014003,mStuCourseInfo.getStuCourseId(),
                    mStuCourseInfo.isHasCourse()+"", mode+""));
            if (mode==2) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(
                        R.string.sc_11014011),
                        mStuCourseInfo.getStuCourseId(),mStuCourseInfo.isHasCourse()+"");
            }
            // If the preview has no frame to give, getLastedPreview returns null and the tap is
            // ignored without changing the UI.
            showBitmap = cameraPreview.getLastedPreview();
            if (showBitmap == null) {
                return;
            }
            // Unchecking the torch switches the flash off through onCheckedChanged before the
            // preview stops in uploadImage.
            cbCameraTorch.setChecked(false);
            uploadImage();
        } else if (id == R.id.iv_icon_gallery) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(
                    R.string.sc_11014004,mStuCourseInfo.getStuCourseId(),
                    mStuCourseInfo.isHasCourse()+""));
            // Opens the system image picker on external media. The chosen image comes back through
            // onActivityResult.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_GALLERY_CODE);
        } else if (id == R.id.iv_camera_sample) {
            showSample(false);
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(
                    R.string.sc_11014001, mStuCourseInfo.getStuCourseId(),
                    mStuCourseInfo.isHasCourse()+""));
        }
    }

    @Override
    public void onBackPressed() {
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(
                R.string.sc_11014005,
                mStuCourseInfo.getStuCourseId(),mStuCourseInfo.isHasCourse()+""));
        super.onBackPressed();
    }

    /**
     * showStart tells the sample screen whether it is the first-visit version (true) or one opened
     * on request (false). hasSwitchTab passes along whether the mode tab is shown.
     */
    private void showSample(boolean show) {
        Intent intent = new Intent(this, ActivityExerciseSample.class);
        intent.putExtra("hasSwitchTab", hasSwitch);
        intent.putExtra("showStart", show);
        startActivity(intent);
    }

    /**
     * Mode 1 highlights the left tab, shows the border frame and hides the grid and free mask.
     * Mode 2 does the opposite. Any other value only updates the field and the adapter.
     */
    public void setMode(int mode) {
        this.mode = mode;
        tipsAdapter.setMode(this.mode);
        if (this.mode == 1) {
            ivLeftButton.setImageResource(R.drawable.home_paiwei_press_zuo);
            ivRightButton.setImageResource(R.drawable.home_paiwei_normal_you);

            ivGrid.setVisibility(View.GONE);
            vBorder.setVisibility(View.VISIBLE);
            vFreeMask.setVisibility(View.GONE);
        } else if (this.mode == 2) {
            ivLeftButton.setImageResource(R.drawable.home_paiwei_normal_zuo);
            ivRightButton.setImageResource(R.drawable.home_paiwei_press_you);

            ivGrid.setVisibility(View.VISIBLE);
            vBorder.setVisibility(View.GONE);
            vFreeMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by CameraPreview when the scene is too dark. It acts only while the torch is off: the
     * torch switch blinks from 20% to full opacity, and a repeat count of 4 gives 5 plays of 1000
     * ms, about 5 seconds.
     */
    @Override
    public void onDarkLight() {
        if (!cbCameraTorch.isChecked()) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
            alphaAnimation.setRepeatMode(Animation.RESTART);
            alphaAnimation.setRepeatCount(4);
            alphaAnimation.setDuration(1000);
            cbCameraTorch.startAnimation(alphaAnimation);
            ivTorchPrompt.setVisibility(View.VISIBLE);
            aTipTurnView.setVisibility(View.GONE);
            // While it is dark, the shutter is rebound so that a tap only asks for light and no
            // capture is made.
            ivTakePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XESToastUtils.showToast(mContext, "图片太暗啦，请开启照明");
                }
            });
        }
    }

    @Override
    public void onBrilliant() {
        cbCameraTorch.clearAnimation();
        ivTorchPrompt.setVisibility(View.GONE);
        aTipTurnView.setVisibility(View.VISIBLE);
        ivTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String scId = mContext.getString(
                        R.string.sc_11014003, mStuCourseInfo.getStuCourseId(),
                        mStuCourseInfo.isHasCourse()+"", mode+"");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, scId);
                if (mode==2) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(
                            R.string.sc_11014011),
                            mStuCourseInfo.getStuCourseId(),mStuCourseInfo.isHasCourse()+"");
                }
                showBitmap = cameraPreview.getLastedPreview();
                if (showBitmap == null) {
                    return;
                }
                cbCameraTorch.setChecked(false);
                uploadImage();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Torch calls can throw if the camera is not open or does not support them. The exception
        // is logged instead of crashing the check change.
        try {
            if (isChecked) {
                cameraPreview.setFlashModeTorch();
                String scId = mContext.getString(
                        R.string.sc_11014002, mStuCourseInfo.getStuCourseId(),
                        mStuCourseInfo.isHasCourse()+"");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, scId);

            } else {
                cameraPreview.setFlashModeOff();
            }
            // Turning the torch on also clears the dark-scene prompt. Turning it off leaves the
            // prompt as it is until the next brightness callback.
            if (isChecked) {
                cbCameraTorch.clearAnimation();
                ivTorchPrompt.setVisibility(View.GONE);
                aTipTurnView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LoggerFactory.getLogger("exercise").i("camera mode:" + e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //图库
        if (requestCode == REQUEST_GALLERY_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                Uri imgUri = data.getData();
                // The picked Uri is resolved to a file path through the media DATA column. Only
                // the first row is read, and the cursor is always closed.
                String[] pojo = {MediaStore.Images.Media.DATA};
                ContentResolver cr = getContentResolver();
                Cursor cursor = cr.query(imgUri, pojo, null, null, null);
                String path = null;
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            path = cursor.getString(0);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                // A Uri with no file path, and a file that cannot be decoded, both end in the same
                // format-error toast, and nothing is uploaded.
                if (path == null) {
                    Toast.makeText(this, R.string.image_format_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The file is decoded through ViewFunction with a 1080 by 1440 limit and then
                // scaled with the same numbers before it is uploaded.
                showBitmap = ViewFunction.bitmapFromLocal(path, 1080, 1440);
                if (showBitmap == null) {
                    Toast.makeText(this, R.string.image_format_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                showBitmap = ViewFunction
                        .floatScaleBitmap(showBitmap, 1080, 1440);
                uploadImage();
            }
        }

    }

    /**
     * 上传图片
     */
    public void uploadImage() {
        // Switches to the upload state: the captured image is frozen on screen, capture controls
        // are hidden, only the upload-cancel button stays, and the live preview stops behind the
        // scan and loading effects.
        ivImageDisplay.setImageBitmap(showBitmap);
        ivCameraCancle.setVisibility(View.GONE);
        ivCameraSample.setVisibility(View.GONE);
        ivTorchPrompt.setVisibility(View.GONE);
        cbCameraTorch.setVisibility(View.GONE);
        ivIconGallery.setVisibility(View.GONE);
        ivTakePicture.setVisibility(View.GONE);
        ivUploadCancle.setVisibility(View.VISIBLE);
        cameraPreview.stopPreview();
        mCameraLayout.showScanEffect();
        clCircleEffect.showLoadEffect().setVisibility(View.VISIBLE);
        OcrHttpCallback callback = new OcrHttpCallback() {

            @Override
            public void onFailure(String msg) {
                // On transport failure the message is shown centred for a long duration, then the
                // camera UI is restored.
                Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                cancelUpload();
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onSuccess(ExerciseResult result) {
                if (mode == 1) {
                    // In mode 1, status -2 hands the result to ActivityTaxOffice, with passCode as
                    // the station id, and closes this screen. Status 1, or status -1 with
                    // verExercise 1, counts as graded and opens the score screen.
                    if (result.status == -2) {// 购买、绑定
                        Intent intent = new Intent(ActivityExerciseCamera.this, ActivityTaxOffice.class);
                        intent.putExtra("stationId", result.passCode);
                        intent.putExtra("result", result);
                        startActivity(intent);
                        finish();
                    } else {
                        // 错题
                        if (result.status == 1 || (result.status == -1 && result.verExercise == 1)) {
                            openExerciseScore(result);
                        } else {
                            String errorMsg = "";
                            // errorMsg is expected in the form "code,text". For example
                            // "-3,blurry" gives pos 2, code 3 and the text "blurry", which is
                            // shown because it is not empty. "-3," leaves empty text, so code 3
                            // picks exercise_ocrerror3.
                            int pos = result.errorMsg.indexOf(",");
                            // 无错误码时按 "-1" 解析，取反后为 1
                            int code = -Integer.parseInt(pos != -1 ? result.errorMsg.substring(0, pos) : "-1");
                            if (pos != -1) {
                                errorMsg = result.errorMsg.substring(pos + 1);
                            } else {
                                errorMsg = result.errorMsg;
                            }
                            // Timeout and network-error statuses ignore the parsed message. They
                            // show a fixed toast instead of the dialog and return after restoring
                            // the camera.
                            if (result.status == OcrHttpRequest.RESULT_CODE_OVERTIME) {
                                errorMsg = "网络超时 ，再试试吧";
                                showToast(errorMsg);
                                cancelUpload();
                                return;
                            } else if (result.status == OcrHttpRequest.RESULT_CODE_NET_ERROR) {
                                errorMsg = "当前无网络，请查看网络设置";
                                showToast(errorMsg);
                                cancelUpload();
                                return;
                            }

                            if (!TextUtils.isEmpty(errorMsg)) {
                                resultDialog.setMessage(errorMsg);
                            } else {
                                // Only codes 0 to 8 have their own strings. Any other code falls
                                // back to exercise_ocrerror0.
                                switch (code) {
                                    case 0:
                                        resultDialog.setMessage(R.string.exercise_ocrerror0);
                                        break;
                                    case 1:
                                        resultDialog.setMessage(R.string.exercise_ocrerror1);
                                        break;
                                    case 2:
                                        resultDialog.setMessage(R.string.exercise_ocrerror2);
                                        break;
                                    case 3:
                                        resultDialog.setMessage(R.string.exercise_ocrerror3);
                                        break;
                                    case 4:
                                        resultDialog.setMessage(R.string.exercise_ocrerror4);
                                        break;
                                    case 5:
                                        resultDialog.setMessage(R.string.exercise_ocrerror5);
                                        break;
                                    case 6:
                                        resultDialog.setMessage(R.string.exercise_ocrerror6);
                                        break;
                                    case 7:
                                        resultDialog.setMessage(R.string.exercise_ocrerror7);
                                        break;
                                    case 8:
                                        resultDialog.setMessage(R.string.exercise_ocrerror8);
                                        break;
                                    default:
                                        resultDialog.setMessage(R.string.exercise_ocrerror0);
                                        break;

                                }
                            }
                            resultDialog.show();
                            cancelUpload();
                        }
                    }
                } else {
                    // In mode 2 only status 1 opens a result. Every other status shows the server
                    // text, or exercise_orcerror9 when that text is empty, and failures other than
                    // network or timeout are also reported to analytics.
                    if (result.status == 1) {
                        openExerciseScore(result);
                    } else {
                        if (result.status != OcrHttpRequest.RESULT_CODE_NET_ERROR &&
                                result.status != OcrHttpRequest.RESULT_CODE_OVERTIME) {
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, getString(
                                    R.string.sc_11014010),
                                    mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse() + "");
                        }
                        String errorMsg = "";
                        int code = -1;
                        // The same "code,text" split as mode 1, except that the text after the
                        // first comma is shown as is, and there is no per-code fallback message.
                        int pos = result.errorMsg.indexOf(",");
                        if (pos != -1) {
                            code = Integer.parseInt((result.errorMsg).substring(0, pos));
                            errorMsg = result.errorMsg.substring(pos + 1);
                        } else {
                            errorMsg = result.errorMsg;
                        }
                        if (!TextUtils.isEmpty(errorMsg)) {
                            resultDialog.setMessage(errorMsg);
                        } else {
                            resultDialog.setMessage(R.string.exercise_orcerror9);
                        }
                        resultDialog.show();
                        cancelUpload();
                    }
                }
            }
        };
        // If the package lookup fails, the version code stays 0 and the upload still goes ahead.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(),
                    0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        long nowTime = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        // The image name is "Android-", then 1 for mode 1 or 0 otherwise, the student id, a
        // 14-digit local timestamp, and "-0" followed by the version code, so version 45 ends in
        // "-045".
        String orcmod = mode == 1 ? "1" : "0";
        String image_name = "Android-" + orcmod + "-"
                + UserBll.getInstance().getMyUserInfoEntity().getStuId() + "-"
                + dateFormat.format(nowTime) + "-" + ("0") + versionCode;
        // A new request is built for each upload and kept in imageUploader, so cancelUpload and
        // onDestroy can detach its callback.
        imageUploader = new OcrHttpRequest(mContext, this.showBitmap, image_name, mode).setCallback(callback);
        imageUploader.start();
    }

    /**
     * Precondition: uploadImage has already run, because imageUploader is dereferenced without a
     * check. The callback is detached first, then the preview restarts, and the bitmap is recycled
     * only after the ImageView lets go of it.
     */
    public void cancelUpload() {
        imageUploader.setCallback(null);
        cameraPreview.startPreview();
        ivImageDisplay.setImageBitmap(null);
        if (showBitmap != null) {
            new RecycleThread(showBitmap).start();
            showBitmap = null;
        }
        ivCameraCancle.setVisibility(View.VISIBLE);
        ivCameraSample.setVisibility(View.VISIBLE);
        ivTorchPrompt.setVisibility(View.VISIBLE);
        cbCameraTorch.setVisibility(View.VISIBLE);
        ivIconGallery.setVisibility(View.VISIBLE);
        ivTakePicture.setVisibility(View.VISIBLE);
        ivUploadCancle.setVisibility(View.GONE);
        mCameraLayout.stopScanEffect();
        clCircleEffect.stopLoadEffect().setVisibility(View.GONE);
    }

    public void openExerciseScore(ExerciseResult result) {
        // The image is written as JPEG at quality 95 to a fixed file in the app-private
        // "exercise_image" directory, replacing the previous one each time, and the path travels
        // to the next screen in result.filepath.
        File savePath = mContext.getDir("exercise_image", 0);
        result.filepath = savePath.getAbsolutePath() + File.separatorChar + "exercise.jpg";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(result.filepath);
            showBitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
            // This must finish before cancelUpload at the end recycles showBitmap. A write failure
            // is only printed, and the result screen still opens with that path.
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Mode 1 opens the score screen. Other modes open the OCR result screen and also pass the
        // course id.
        if (mode == 1) {
            ActivityExerciseScore.open(this, mStuCourseInfo, mode, result);
        } else {
            ActivityOrcResult.openActiviy(this, mStuCourseInfo, mode, result, mStuCourseInfo.getCourseId());
        }
        cancelUpload();
    }

    /**
     * 强制设置缩放比例。
     */
    @Override
    public Resources getResources() {
        // Every getResources call, including the many made from this activity's handlers, sets
        // fontScale to 1.0 on the returned Resources' Configuration before handing it back.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1.0f;
        res.updateConfiguration(null, null);
        return res;
    }

    /**
     * Feeds the AutoTurnView tip strip with exactly one item. getItem returns null and getItemId
     * returns 0, because only getView is used.
     */
    static class TipsAdapter extends BaseAdapter {

        int mode;

        public void setMode(int mode) {
            this.mode = mode;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflated row is reused when the view passes one back, and the same prompt string
            // is set on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_tip, parent, false);
            }
            TextView tvPrompt = convertView.findViewById(R.id.tv_camera_prompt);
            tvPrompt.setText(R.string.camera_prompt_lable3);
            return convertView;
        }
    }

}
