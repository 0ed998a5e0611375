/*
 * Drives the home screen of the check-in feature. It reads the student course ids from the launch
 * extras and, for outside launches, fetches course info to pick the default course and to choose
 * between normal and free mode. In normal mode it fetches treasure box status on each resume,
 * draws the next-chest banner and queues chest dialogs. Button taps lead to the camera (behind
 * permission checks), the record list, the team rank and the growth file, and each tap sends an
 * analytics event with the current course id. mStuCourseInfo, which the course picker rewrites,
 * and hasSwitchTab, which turns off the chest requests when false, are shared by most methods;
 * onCreate must run initView before setMode and initData because both touch the views it looks up.
 */
package com.evrirex.parentsmeeting.modules.exercise.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.business.ExerciseBll;
import com.evrirex.parentsmeeting.modules.exercise.config.HttpConfig;
import com.evrirex.parentsmeeting.modules.exercise.dialog.ConfirmDialog;
import com.evrirex.parentsmeeting.modules.exercise.dialog.LoadingDialog;
import com.evrirex.parentsmeeting.modules.exercise.dialog.SelectCourseDialog;
import com.evrirex.parentsmeeting.modules.exercise.dialog.TreasureBoxDialog;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseCourseInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.RecordToday;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.ViewFunction;
import com.evrirex.parentsmeeting.modules.exercise.http.ExerciseRequest;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 打卡功能入口
 */
@Route(path = "/exercise/Home")
public class ActivityExerciseHome extends XesActivity
        implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Request code passed to requestPermissions for the camera; onRequestPermissionsResult opens
     * the camera only when this code comes back granted.
     */
    public static final int PERMISSION_CAMERA_CODE = 1;
    protected ImageView ivActionBack;
    protected ImageView ivHomeImage;
    protected ImageView ivIconCamera;
    protected ImageView ivPostRecord;
    protected ImageView ivBoxPrompt;
    protected ImageView ivBoxNumber;
    protected ImageView ivNextNumber;
    protected ImageView ivPunchRetry;
    protected ImageView ivTeamRank;
    protected ImageView ivGrowDiagram;
    protected LoadingDialog loadingDialog;
    private ConfirmDialog cameraDialog;
    protected FrameLayout cameraWrapper;
    protected FrameLayout repeatWrapper;
    private LinearLayout llTreasureAll;
    private LinearLayout llTreasureNext;
    private ImageView ivNextBoxPic;
    private ImageView ivNextBoxNum;
    private ImageView tvNextBoxNum;
    private ImageView ivNextPrompt;
    private StuCourseInfo mStuCourseInfo;
    /**
     * Chest images indexed by level index 0..2 (copper, silver, gold per the setBoxStatus docs);
     * the server's 1-based boxLevel maps here after subtracting 1.
     */
    int[] boxPic = {R.drawable.ic_windowbox_1, R.drawable.ic_windowbox_2, R.drawable.ic_windowbox_3};
    /**
     * Label images for the next chest, indexed the same way as boxPic.
     */
    int[] boxNextTextPic = {R.drawable.home_zhong_tong_baoxiang_pic, R.drawable.home_zhong_yinbaoxiang_pic, R.drawable.home_zhong_jinbaoxiang_pic};
    /**
     * Digit images where the index equals the digit shown, so a station count of 4 picks
     * home_number_4; only 0..9 are covered.
     */
    int[] boxNums = {R.drawable.home_number_0, R.drawable.home_number_1, R.drawable.home_number_2, R.drawable.home_number_3, R.drawable.home_number_4, R.drawable.home_number_5, R.drawable.home_number_6, R.drawable.home_number_7, R.drawable.home_number_8, R.drawable.home_number_9};
    /**
     * Created in initData and reused by reqIntialize; the growth-file and record requests build
     * their own instance.
     */
    private ExerciseRequest mRequest;
    /**
     * 是切换课程 0内部进入，1 外部进入
     */
    private int from;
    /**
     * Station ids and levels of unopened chests, filled in parallel from one array in reqIntialize
     * and consumed head-first by showTreasureBox, so position i in both lists describes the same
     * chest.
     */
    private ArrayList<String> boxStationId;
    private ArrayList<Integer> boxLevel;
    private View vSelectCourse;
    /**
     * True means normal mode. It starts true so the first onResume can request box status before
     * course info arrives; the course-info response may set it false (free mode), after which
     * reqIntialize returns at once.
     */
    private boolean hasSwitchTab = true;
    /**
     * Value of changeNameToast from the box status response, handed unchanged to the camera
     * screen.
     */
    private int hasRenameTip;
    private int courseNum;
    /**
     * Course list from the course-info response; the picker's onSelect reads it by position and
     * rewrites its default flags. It stays null for inside launches (from == 0).
     */
    private List<ExerciseCourseInfo.StuSelectCourseInfoBean> mCourses;
    private String mSelectCourseTip;
    /**
     * Built on the first showSelectCourse call and reused, so later calls keep the tip and list
     * given the first time.
     */
    private SelectCourseDialog dialotSelectCourse;
    private ExerciseBll mExerciseBll;
    /**
     * Set from the course-info novice flag and passed to the camera screen.
     */
    private boolean hasGuide;
    /**
     * Set true by either the course-info or the box-status noviceGif flag and never set back to
     * false here.
     */
    private boolean showExample;
    private RecordToday todayRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_home);
        // On KitKat the status bar is made translucent, so the content root is padded by the
        // status bar height, read from the platform dimen when it exists and otherwise taken as
        // 20dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View dl_exercise_home_content = findViewById(R.id.dl_exercise_home_content);
            int statusBarHeight = SizeUtils.Dp2Px(this, 20);
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            dl_exercise_home_content.setPadding(0, statusBarHeight, 0, 0);
        }
        // 5.0以上系统状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 清除透明状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lollipop and above drop the translucent flag but still lay the window out under a
            // transparent status bar, so the top padding set above keeps content below the bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Registered before the extras check, so the unregister in onDestroy always has a matching
        // register even when the activity finishes at once.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStuCourseInfo = new StuCourseInfo();
            mStuCourseInfo.setStuCourseId(bundle.getString("stuCourseId"));
            // An empty or absent stuCourseId is stored as "0"; the raw extra, not this stored
            // value, decides from in the next check.
            if (TextUtils.isEmpty(mStuCourseInfo.getStuCourseId())) {
                mStuCourseInfo.setStuCourseId("0");
            }
            mStuCourseInfo.setCourseId(bundle.getString("courseId"));
            mStuCourseInfo.setClassId(bundle.getString("classId"));
            // from stays 0 (opened from inside, course already known) unless stuCourseId was
            // missing; then from = 1 and initData fetches course info to choose one.
            if (TextUtils.isEmpty(bundle.getString("stuCourseId"))) {
                from = 1;
            }
            if (from == 0) {
                mStuCourseInfo.setHasCourse(true);
            }
            // initView must come first, since setMode and the initData callback change views it
            // looks up.
            initView();
            setMode();
            initData();
        } else {
            // Without extras there is no course to show, so the screen closes.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, for example after the camera or record
        // screens; it relies on mRequest created by initData during onCreate.
        reqIntialize();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        loadingDialog = new LoadingDialog(this);
        // Shown after a denied camera request; the confirm button opens the system settings root,
        // and every button dismisses it.
        cameraDialog = new ConfirmDialog(this).setMessage(R.string.no_camera_permission);
        cameraDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (i == ConfirmDialog.BUTTON_CONFIRM_ID) {
                    //跳转系统设置页
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });
        cameraWrapper = findViewById(R.id.fr_camera_wrapper);
        repeatWrapper = findViewById(R.id.fr_repeat_wrapper);

        ivHomeImage = findViewById(R.id.iv_exercise_home_image);
        ivActionBack = findViewById(R.id.ic_exerise_action_back);
        ivPostRecord = findViewById(R.id.iv_exercise_post_record);
        ivNextPrompt = findViewById(R.id.iv_exercise_nexttip);
        ivNextNumber = findViewById(R.id.iv_exercise_nextday);
        ivBoxPrompt = findViewById(R.id.iv_exercise_boxtip);
        ivBoxNumber = findViewById(R.id.iv_exercise_boxlev);
        ivIconCamera = findViewById(R.id.iv_exercise_camera);
        ivPunchRetry = findViewById(R.id.iv_exercise_retry);
        ivGrowDiagram = findViewById(R.id.iv_exercise_growdiagram);
        ivTeamRank = findViewById(R.id.iv_exercise_teamrank);

        ivActionBack.setOnClickListener(this);
        ivIconCamera.setOnClickListener(this);
        ivPunchRetry.setOnClickListener(this);
        ivTeamRank.setOnClickListener(this);
        ivGrowDiagram.setOnClickListener(this);
        ivPostRecord.setOnClickListener(this);

        // The home image is resized from its drawable on every layout pass through onGlobalLayout.
        ivHomeImage.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // 首页第一个宝箱
        llTreasureAll = findViewById(R.id.ll_exercise_home_treasure_all);
        // 首页下一个宝箱
        llTreasureNext = findViewById(R.id.ll_exercise_home_treasure_next);
        // 首页下一个宝箱图片
        ivNextBoxPic = findViewById(R.id.iv_exercise_home_treasure_next_box);
        // 首页下一个宝箱文字
        ivNextBoxNum = findViewById(R.id.iv_exercise_home_treasure_next_text);
        // 首页下一个宝箱数字
        tvNextBoxNum = findViewById(R.id.tv_exercise_home_treasure_next_num);

        // The camera button starts visible and the retry button hidden; nothing else in this class
        // switches them.
        cameraWrapper.setVisibility(View.VISIBLE);
        repeatWrapper.setVisibility(View.GONE);
        // Course picker entry; its visibility is settled later by setMode or by the course-info
        // response.
        vSelectCourse = findViewById(R.id.iv_exercise_select_course);
        vSelectCourse.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Logs the current stuCourseId and hasCourse flag before opening the picker.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.dc_1223001, mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse() + ""));
                showSelectCourse(mCourses);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void initData() {
        mRequest = new ExerciseRequest(this);
        mExerciseBll = new ExerciseBll(this);
        // Only an outside launch (from == 1) asks the server for course info, with the loading
        // state drawn over the root layout.
        if (from == 1) {
            DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_exercise_home_root, 1);
            dataLoadEntity.setOverrideBackgroundColor();
            mExerciseBll.getCourseInfo(dataLoadEntity, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objects) {
                    ExerciseCourseInfo exerciseCourseInfo = (ExerciseCourseInfo) objects[0];
                    // A punchModel of "normal" keeps normal mode; any other value, including null,
                    // switches to free mode.
                    hasSwitchTab = "normal".equals(exerciseCourseInfo.getPunchModel());//当前是正常模式
                    mStuCourseInfo.setHasCourse(hasSwitchTab);
                    hasGuide = exerciseCourseInfo.getNovice() == 1;
                    // Zero when the response has no course list.
                    courseNum = exerciseCourseInfo.getStuSelectCourseInfo() != null ? exerciseCourseInfo.getStuSelectCourseInfo().size() : 0;
                    mCourses = exerciseCourseInfo.getStuSelectCourseInfo();
                    mSelectCourseTip = exerciseCourseInfo.getTips();
                    if (exerciseCourseInfo.getNoviceGif() == 1) {
                        showExample = true;
                    }
                    // Free mode hides the picker, rank, growth file and both chest banners and
                    // shows the free tip; the switch-button flag below can still show the picker
                    // again.
                    if (!hasSwitchTab) {
                        vSelectCourse.setVisibility(View.GONE);
                        ivGrowDiagram.setVisibility(View.GONE);
                        ivTeamRank.setVisibility(View.GONE);
                        findViewById(R.id.iv_exercise_home_free_tip).setVisibility(View.VISIBLE);
                        llTreasureAll.setVisibility(View.GONE);
                        llTreasureNext.setVisibility(View.GONE);
                    }
                    //  这里有默认逻辑 做处理 hasSwitchTab 无影响
                    if (exerciseCourseInfo.getStuSelectCourseInfo() != null) {
                        // The first course flagged default replaces the ids taken from the extras;
                        // if none is flagged, the launch values stay.
                        for (ExerciseCourseInfo.StuSelectCourseInfoBean info : exerciseCourseInfo.getStuSelectCourseInfo()) {
                            if (info.getIsDefaultCourse() == 1) {
                                mStuCourseInfo.setStuCourseId(info.getStuCourseId());
                                mStuCourseInfo.setCourseId(info.getCourseId());
                                break;
                            }
                        }
                    }
                    // switchCourseButton decides the picker entry's visibility in both modes.
                    if (exerciseCourseInfo.getSwitchCourseButton() == 1) {
                        vSelectCourse.setVisibility(View.VISIBLE);
                    } else {
                        vSelectCourse.setVisibility(View.GONE);
                    }
                    // popUp == 1 opens the picker at once with the fetched list.
                    if (exerciseCourseInfo.getPopUp() == 1) {
                        showSelectCourse(mCourses);
                    }
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.dc_1201007, mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse() + "", (exerciseCourseInfo.getSwitchCourseButton() == 1) + ""));
                }
            });
        }
    }

    private void showSelectCourse(List<ExerciseCourseInfo.StuSelectCourseInfoBean> courses) {
        if (dialotSelectCourse == null) {
            dialotSelectCourse = new SelectCourseDialog(mContext, mSelectCourseTip, courses);
            dialotSelectCourse.getWindow().setWindowAnimations(R.style.dialogAnimation);
            dialotSelectCourse.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Undoes the dimming applied just before the dialog is shown.
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f; // 0.0-1.0
                    getWindow().setAttributes(lp);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            });
            dialotSelectCourse.setOnSelectCourse(new SelectCourseDialog.OnSelectCourse() {
                @Override
                public void onSelect(int pos) {
                    // pos is read against mCourses, the same list handed to the dialog when it was
                    // built from initData.
                    final ExerciseCourseInfo.StuSelectCourseInfoBean course = mCourses.get(pos);
                    // Choosing the course that is already default sends no request and leaves the
                    // dialog open.
                    if (course.getIsDefaultCourse() == 1) {
                        return;
                    }
                    mExerciseBll.saveSelectCourse(course.getStuCourseId(), course.getCourseId(), course.getCourseName(), course.getTermId(), new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objects) {
                            // The local list changes only after the server accepts: every course
                            // loses its default flag and the chosen one gains it, leaving exactly
                            // one default, and mStuCourseInfo takes its ids so later requests use
                            // the new course.
                            for (int i = 0; i < mCourses.size(); i++) {
                                mCourses.get(i).setIsDefaultCourse(0);
                            }
                            course.setIsDefaultCourse(1);
                            mStuCourseInfo.setStuCourseId(course.getStuCourseId());
                            mStuCourseInfo.setCourseId(course.getCourseId());
                            dialotSelectCourse.notifyData();
                            // The refreshed list stays on screen for 300 ms before the dialog
                            // closes.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialotSelectCourse.dismiss();
                                }
                            }, 300);
                        }
                    });

                }
            });
        }
        // Dims the activity window to alpha 0.4 behind the dialog; the dismiss listener set above
        // restores 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f; // 0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialotSelectCourse.show();
    }

    private void setMode() {
        // For inside launches the course is fixed, so the picker is hidden and rank and growth
        // file are shown; outside launches leave these views to the course-info response.
        if (from == 0) {
            vSelectCourse.setVisibility(View.GONE);
            ivTeamRank.setVisibility(View.VISIBLE);
            ivGrowDiagram.setVisibility(View.VISIBLE);
            hasSwitchTab = true;
        }
    }

    @Override
    public void onGlobalLayout() {
        // Called on every global layout of the home image, not only the first.
        ViewFunction.adjustDimenByDrawable(ivHomeImage);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ic_exerise_action_back) {
            finish();
        } else if (id == R.id.iv_exercise_camera) {
            // Runtime checks apply only above Lollipop MR1, that is API 23 and later; older
            // systems open the camera directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                // When the app-level permission check fails, the click is tracked here because the
                // tracking call at the end is skipped by the return, and no analytics event is
                // sent.
                if (!XesPermission.checkPermissionNoAlert(mContext, new int[]{205})) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // A missing camera permission is requested, and the camera then opens from
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            PERMISSION_CAMERA_CODE);
                } else {
                    ActivityExerciseCamera.openCamera(ActivityExerciseHome.this, mStuCourseInfo, hasSwitchTab, hasGuide, hasRenameTip, showExample);
                }
            } else {
                ActivityExerciseCamera.openCamera(ActivityExerciseHome.this, mStuCourseInfo, hasSwitchTab, hasGuide, hasRenameTip, showExample);
            }
            // Sent whether the camera opened or a permission request went out.
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11013002, mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse() + ""));
        } else if (id == R.id.iv_exercise_teamrank) {
            Intent rank = new Intent(ActivityExerciseHome.this, ActivityTeamRank.class);
            rank.putExtra("stuCourseInfo", mStuCourseInfo);
            startActivity(rank);
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11013004, mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse() + ""));
        } else if (id == R.id.iv_exercise_post_record) {
            // The record list response decides between the record screen and the empty screen.
            reqSubmitOld();
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11013001, mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse() + ""));
        } else if (id == R.id.iv_exercise_growdiagram) {
            reqGrowUpFile();
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11013003, mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse() + ""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == PERMISSION_CAMERA_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Reached only for a granted camera request; any other request code, a denial or an
            // empty result from a cancelled prompt shows the dialog pointing to system settings.
            ActivityExerciseCamera.openCamera(this, mStuCourseInfo, hasSwitchTab, hasGuide, hasRenameTip, showExample);
        } else {
            //弹出权限提示
            cameraDialog.show();
        }
    }


    /**
     * @param station 0-宝箱全部打开，大于0-下一个宝箱
     * @param index   宝箱等级下标：0-铜宝箱，1-银宝箱，2-金宝箱
     */
    private void setBoxStatus(int station, int index) {
        // station 0 shows the all-opened banner; any other value shows the next-chest banner, with
        // index choosing the chest art.
        if (station == 0) {//宝箱全部打开
            llTreasureAll.setVisibility(View.VISIBLE);
            llTreasureNext.setVisibility(View.GONE);
        } else {
            llTreasureAll.setVisibility(View.GONE);
            llTreasureNext.setVisibility(View.VISIBLE);
            // index indexes both three-item arrays, so it has to be 0..2 here; reqIntialize passes
            // boxLevel - 1.
            ivNextBoxNum.setImageResource(boxNextTextPic[index]);
            ivNextBoxPic.setImageResource(boxPic[index]);
            // Counts 0..9 show their own digit; anything else, such as 12 or a negative value,
            // falls back to the image at index 1. Example: station 5 with index 1 shows the silver
            // chest art and digit 5.
            if (station >= 0 && station <= 9) {
                tvNextBoxNum.setImageResource(boxNums[station]);
            } else {
                tvNextBoxNum.setImageResource(boxNums[1]);
            }

        }
    }


    /**
     * 宝箱打开状态开通状态
     */
    public void reqIntialize() {
        // Free mode has no chests, so nothing is requested.
        if (!hasSwitchTab) {
            return;
        }
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        mRequest.requestBoxStatus(stuId, mStuCourseInfo.getStuCourseId(), mStuCourseInfo.getCourseId(), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Checked again because the course-info response can switch to free mode while
                // this request is in flight.
                if (!hasSwitchTab) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                // optInt yields 0 for missing keys, so a missing boxStation shows the all-opened
                // banner.
                int boxLevel1 = jsonObject.optInt("boxLevel");
                int boxStation = jsonObject.optInt("boxStation");
                // The server level is 1-based; subtracting 1 gives the array index, e.g. boxLevel
                // 3 becomes index 2.
                setBoxStatus(boxStation, boxLevel1 - 1);
                findViewById(R.id.fl_exercise_home_station).setVisibility(View.VISIBLE);
                // boxBotOpen holds a JSON array as a string, parsed below; a parse failure is only
                // logged, so the banner stays shown and no chest dialog opens.
                String notOpenJson = jsonObject.optString("boxBotOpen");
                if (jsonObject.optInt("noviceGif") == 1) {//noviceGif=1 时显示示例引导
                    showExample = true;
                }
                hasRenameTip = jsonObject.optInt("changeNameToast");
                try {
                    JSONArray jsonArray = new JSONArray(notOpenJson);
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // The lists are replaced only when the array is non-empty; an empty array
                        // leaves the earlier lists in place.
                        boxStationId = new ArrayList<>();
                        boxLevel = new ArrayList<>();
                        int len = jsonArray.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            boxStationId.add(jsonObject1.optString("boxNotOpenStationId"));
                            boxLevel.add(jsonObject1.optInt("boxNotOpenLevel"));
                        }
                        // The dialog chain starts only when the first chest's level is 1..3.
                        if (boxLevel.get(0) >= 1 && boxLevel.get(0) <= 3) {//显示宝箱结算
                            showTreasureBox();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 展示宝箱
     */
    private void showTreasureBox() {
        // Takes the head of both lists for one dialog, so each call shows and consumes exactly one
        // chest.
        if (boxLevel != null && boxLevel.size() > 0) {
            if (boxStationId != null && boxStationId.size() > 0) {
                TreasureBoxDialog treasureBoxDialog = new TreasureBoxDialog(mContext, boxLevel.remove(0), mStuCourseInfo.getStuCourseId(), boxStationId.remove(0));
                // Not cancelable, so the chain moves on only when the dialog dismisses itself.
                treasureBoxDialog.setCancelable(false);
                treasureBoxDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Shows the next chest while entries remain and its level is 1..3; a level
                        // outside that range ends the chain and leaves its entry queued. Example:
                        // levels [1, 3] give two dialogs in order, while [1, 0, 2] gives only the
                        // first.
                        if (boxStationId.size() > 0 && boxLevel.get(0) >= 1 && boxLevel.get(0) <= 3) {
                            showTreasureBox();
                        }
                    }
                });
                treasureBoxDialog.show();
            }
        }
    }

    /**
     * 查询成长档案
     * coursePunchStat=1代表有成长档案，显示成长档案H5
     * 否则进入成长档案空页面
     */
    public void reqGrowUpFile() {
        // The loading dialog is dismissed in each of the three callbacks.
        loadingDialog.show();
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        new ExerciseRequest(this).requestGrowUpFile(stuId, mStuCourseInfo.getStuCourseId(), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                loadingDialog.dismiss();
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                // getInt throws when coursePunchStat is missing, unlike the optInt reads in
                // reqIntialize.
                int coursePunchStat = jsonObject.getInt("coursePunchStat");
                if (coursePunchStat == 1) {
                    String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                    // Fills the growth-file page template with stuId as argument 0 and stuCourseId
                    // as argument 1, then opens it through the browser module route with a fixed
                    // title.
                    String growUpH5 = MessageFormat.format(HttpConfig.growUpFileH5, stuId, mStuCourseInfo.getStuCourseId());
                    Bundle bundle = new Bundle();
                    bundle.putString("fixedTitle", "成长档案");
                    bundle.putString("stuId", stuId);
                    bundle.putString("url", growUpH5);
                    bundle.putString("stuCourseId", mStuCourseInfo.getStuCourseId());
                    bundle.putString("whichActivity", "ExerciseHome");
                    EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                } else {
                    // Any coursePunchStat other than 1 opens the empty growth-file page.
                    Intent growEmpty = new Intent(ActivityExerciseHome.this, ActivityGrowEmpty.class);
                    startActivity(growEmpty);
                }

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                loadingDialog.dismiss();
                Toast toast = Toast.makeText(getApplicationContext(), R.string.service_have_crash, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Transport failures only close the loading dialog, with no message.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 查询打卡记录
     */
    public void reqSubmitOld() {

        // The loading dialog is dismissed in each of the three callbacks.
        loadingDialog.show();
        HttpCallBack callBack = new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                loadingDialog.dismiss();
                // The response body is read as an array of records; an empty array opens the
                // empty-record screen instead of the list.
                JSONArray jsonArray = (JSONArray) responseEntity.getJsonObject();
                if (jsonArray.length() > 0) {
                    ActivitySubmitRecord.openSubmitRecord(ActivityExerciseHome.this, mStuCourseInfo);
                } else {
                    Intent submitEmpty = new Intent(ActivityExerciseHome.this, ActivitySubmitEmpty.class);
                    startActivity(submitEmpty);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                loadingDialog.dismiss();
                Toast toast = Toast.makeText(getApplicationContext(), R.string.service_have_crash, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Unlike reqGrowUpFile, a transport failure here shows the failure message.
                Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                loadingDialog.dismiss();
            }
        };
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        new ExerciseRequest(this).requestRecordList(stuId, mStuCourseInfo.getStuCourseId(), null, 15, callBack);
    }

    @Override
    public Resources getResources() {
        // Called for every resource lookup, including the status bar height read in onCreate;
        // fontScale is set to 1 on the returned configuration object before the resources are
        // handed back.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // 重点：将 fontScale 强制为 1
        configuration.fontScale = 1;
        resources.updateConfiguration(null, null);
        return resources;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
