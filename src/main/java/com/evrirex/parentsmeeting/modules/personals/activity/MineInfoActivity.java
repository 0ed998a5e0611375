/*
 * Shows and edits the signed-in user's profile (avatar, nickname, real and English names, sex,
 * grade, province and city, passport and reading info) together with a progress bar toward a full
 * profile score. Values are read from the cached user entity in UserBll and edited in child
 * activities started for a result, in choose-list dialogs, or in the inline grade and area panels.
 * Edits are sent to the server through PersonalBll; on success they are written back to the cache
 * with UserInfoEdit and announced on EventBus. onCreate parses the launch extras, binds views with
 * setView, builds the avatar source dialog and calls initData, whose callbacks refresh the view
 * once remote flags arrive. Review status fetched by userReviewStatus blocks editing of avatar,
 * nickname and real name while an item is pending, and finish may start a further route after
 * grade or area changes.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.display.IUpdateUserInfoDisplay;
import com.evrirex.common.display.ServicesFactory;
import com.evrirex.common.entity.GradeEntity;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.entity.UserInfoEdit;
import com.evrirex.common.login.LoginTalAccUtils;
import com.evrirex.common.login.UpdateUserGradeProvinceEvent;
import com.evrirex.common.toast.NewTaskPopupWindow;
import com.evrirex.common.toast.entity.NewTaskSnackbarEntity;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.contentcommon.dialog.HighSchoolAppGuideDialog;
import com.evrirex.contentcommon.entity.HighSchoolAppEntity;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.image.PhotoProcessKit;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.entity.CityEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.GradeInfo;
import com.evrirex.parentsmeeting.modules.personals.entity.StuNumberAndPassShowStatusEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.UsersReviewStatusEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.action.UpdateUserEvent;
import com.evrirex.parentsmeeting.modules.personals.widget.TitleRecyclerView;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ChooseListAlertDialog;
import com.evrirex.ui.toast.XesToast;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.loopview.LoopView;
import com.evrirex.ui.widget.loopview.OnItemSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 个人资料
 */

public class MineInfoActivity extends XesBaseActivity implements View.OnClickListener {

    /**
     * Flag pairs passed to PersonalBll.getNewTaskProgressoInfo, telling it whether the avatar or
     * the nickname has just been changed. FULL_SCORE is the progress value at which the task bar
     * is hidden and no further progress requests are made. FROM_MINE is compared with the `from`
     * extra in finish.
     */
    private static final int NO_UPDATE_AVATAR = 0;
    private static final int UPDATE_AVATAR = 1;
    private static final int NO_UPDATE_NICK_NAME = 0;
    private static final int UPDATE_NICK_NAME = 1;
    private static final int FROM_MINE = 1;
    private static final int FULL_SCORE = 7;
    private RelativeLayout mRlTitleBar;
    private ImageView ivHeadImg;
    private TextView tvHeadImgMantle;
    private TextView tvNickName;
    private TextView tvSex;
    private TextView tvGrade, tvPassPort;
    private TextView tvStuId;
    private TextView tvRealName, tvEnglishName;
    private LinearLayout llGradeSelect;
    private LinearLayout llGroup;
    private View tvGradeConfirm, ivGradeCancel;
    private LinearLayout llAreaSelect;
    private ArrayList<CityEntity> mProvinceLst;
    private ArrayList<CityEntity> mCityLst;
    private ArrayList<String> mCityNames;
    private PersonalBll mPersonalBll;
    private LoopView lpvProvince, lpvCity;
    private TextView tvArea, tvGradeTitle;
    private ImageView ivPassprot;
    private ChooseListAlertDialog mSexDlg;
    private ChooseListAlertDialog mChooseDialog;
    private UsersReviewStatusEntity reviewStatusEntity;
    private TextView lastSelectedGrade;
    private GradeEntity.Grade selectedGrade;
    private DataLoadEntity mDataLoadEntityMain;
    private LinearLayout mLlProgressBarContainer;
    private ProgressBar progressBar;
    private TextView mTvNewTaskTips;
    private RelativeLayout mRlContactMethod;
    private View mStuNumberLayout, mPassLayout;
    /**
     * Set from the first value of the IUpdateUserInfoDisplay callback in initData. When a real
     * name already exists, a value of 1 hides the real-name arrow and makes a tap show the limit
     * toast instead of opening the editor. A successful real-name edit sets it back to 1.
     */
    private int isRealNameMod = 1;
    private String realNameModTips;
    private String realCannotTips;
    private String helpCenterSource;
    private View vRealNameRightIcon;
    private ArrayList<String> mProvinceNames;
    private RelativeLayout rlArea;
    private ArrayList<String> municipality; //直辖市
    /**
     * Becomes true once progress reaches FULL_SCORE or the initial progress request fails. After
     * that, updateNewTaskProgress returns at once and displayNickName shows the raw nickname, even
     * a default-pattern one.
     */
    private boolean mIsMineInfoCompleted;
    RelativeLayout rlGrade;
    /**
     * Target file for the camera picture on devices below Android R. It is read back in the camera
     * branch of onActivityResult, which toasts and stops if the field is null.
     */
    private File mCurrentPhotoFile;
    /**
     * Nickname as last shown by displayNickName. The nickname result compares against it so that
     * progress is only reported with the nickname flag when the name really changed.
     */
    private String mCurrentNickName;
    private File mPhotoDir = null;
    /**
     * MediaStore Uri the camera writes into on Android R and above, created by getUriForFile in
     * doTakePhoto. It stays null if that insert failed, and the camera result then shows a retry
     * toast.
     */
    Uri photoOutputUri;
    /**
     * Launch source, read from the "from" int extra or from the JSON param. Only FROM_MINE skips
     * the extra route that finish may start.
     */
    private int from;

    /**
     * Sets up the screen in a fixed order. Extras are parsed before anything reads
     * helpCenterSource, views are bound before the dialogs and listeners use them, and initData
     * runs before setListener because setListener attaches handlers to views that setView found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        parserJsonParams();
        mRlTitleBar = findViewById(R.id.rl_app_title_main);
        mRlTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        // Registration is undone in onDestroy. The two calls must stay paired so the bus does not
        // keep a reference to a finished activity.
        EventBus.getDefault().register(this);
        mDataLoadEntityMain = new DataLoadEntity(mContext);
        setView();

        StrictMode.VmPolicy.Builder vmBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(vmBuilder.build());
        vmBuilder.detectFileUriExposure();


        // On devices where the bar utility reports support, the status bar is drawn with dark
        // icons and the header is padded down by the status bar height, so the title does not sit
        // under the bar.
        if (XesBarUtils.supportStatusBar()) {
            XesBarUtils.setLightStatusBar(MineInfoActivity.this, true);
            View header = findViewById(R.id.rl_mine_info_title_parent);
            header.setPadding(0, XesBarUtils.getStatusBarHeight(MineInfoActivity.this), 0, 0);
        }

        // Avatar source dialog with two entries: take a photo, or pick from the album. The camera
        // path goes through doPickPhotoAction. The album path starts ACTION_GET_CONTENT with
        // request code 0, and onActivityResult handles the result under that code.
        mChooseDialog = new ChooseListAlertDialog(this, ContextManager.getApplication(), false);
        mChooseDialog.initInfo(new ChooseListAlertDialog.OnChooseItemClickImpl() {

            @Override
            public void onItemClick(int id) {
                if (id == R.string.dialog_choose_dopickphoto) {
                    doPickPhotoAction();
                } else if (id == R.string.dialog_choose_fromalbum) {
                    try {
                        // Checks the permission without showing a prompt. If the check returns
                        // false, tapping the album entry does nothing. Any exception from starting
                        // the picker, such as no app handling the intent, becomes the "no photo
                        // found" toast.
                        if (XesPermission.checkPermissionNoAlert(mContext, new int[]{205})) {
                            Intent photPickerIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                            photPickerIntent.setType("image/*");
                            startActivityForResult(photPickerIntent, 0);
                        }
                    } catch (Exception e) {
                        XesToastUtils.showToast("没有找到照片");
                    }
                }
            }
        }, R.string.dialog_choose_dopickphoto, R.string.dialog_choose_fromalbum);

        // initData creates mPersonalBll and the province/city lists, so updateNewTaskProgress,
        // userReviewStatus and the area panel all depend on it having run.
        initData();
        setListener();

    }

    /**
     * 解析参数
     */
    private void parserJsonParams() {
        // Reads `from` from the plain int extra first. A non-empty JSON param then overrides it
        // with its own "from" (default 0) and supplies helpCenterSource. An empty JSON param
        // returns early and keeps the int extra, and malformed JSON is swallowed, which leaves
        // both fields as they were.
        Intent intent = getIntent();
        try {
            from = intent.getIntExtra("from", 0);
            if (intent.hasExtra("extrakey_jsonparam")) {
                String jsonParam = intent.getStringExtra("extrakey_jsonparam");
                if (TextUtils.isEmpty(jsonParam)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(jsonParam);
                helpCenterSource = jsonObject.optString("helpCenterStatistics");
                from = jsonObject.optInt("from", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Page-view tracking parameters. helpCenterSource is null when the screen was opened without a
     * JSON param, and it is put into the map as is.
     */
    @Override
    protected Object getPvBuryParams() {
        Map<String, Object> simpleArr = new HashMap<>();
        simpleArr.put("helpCenterSource", helpCenterSource);
        return simpleArr;
    }


    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_056));
    }

    /**
     * The reading/school line is refetched on every resume, so it shows the latest value after
     * returning from the browser page opened by the reading row.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setClassInfo();
    }

    /**
     * Shows the school name returned by the account SDK's class info. Whether it is empty also
     * drives the "if_write" tracking flag in both setClassInfo and the reading click.
     */
    private TextView tvReadingTips;

    /**
     * 设置阅读
     */
    private void setClassInfo() {
        // The account SDK is initialised before each request. On success the school name is shown,
        // or the text is cleared when the response or school is empty. The show event then reports
        // "1" or "0" depending on whether any text ended up displayed. On error the text is
        // cleared and no show event is sent.
        LoginTalAccUtils.initTalAccSDK();
        TalAccApiFactory.getTalAccRequestApi().getClassInfo(new TalAccApiCallBack<TalAccResp.ClassInfo>() {

            @Override
            public void onSuccess(TalAccResp.ClassInfo talAccResp) {
                if(talAccResp != null && !TextUtils.isEmpty(talAccResp.school)) {
                    tvReadingTips.setText(talAccResp.school);
                } else {
                    tvReadingTips.setText("");
                }
                CharSequence text = tvReadingTips.getText();
                HashMap<String, String> mIdsObj = new HashMap<String, String>();
                mIdsObj.put("if_write", TextUtils.isEmpty(text) ? "0" : "1");
                XrsBury.showBury4id("show_05_04_012",mIdsObj);
            }

            @Override
            public void onError(TalAccErrorMsg resp) {
                super.onError(resp);
                tvReadingTips.setText("");
            }
        });
    }

    /**
     * Dispatches on request code: 1 is the camera, 0 the album, 2 the crop screen, 3 nickname, 4
     * real name, 5 English name, 6 grade and 7 passport. Both photo sources feed their image path
     * into the crop screen with code 2, and code 2 uploads the cropped result. Any result other
     * than RESULT_OK is ignored, including a cancelled camera or crop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 拍照的返回
            case 1:
                // On Android R and above the camera wrote into a MediaStore Uri rather than a
                // plain file. Its content is copied into a new timestamped .jpg under the
                // "saveImage" cache directory, and that file path is what the crop screen
                // receives.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    String nameL = System.currentTimeMillis() + ".jpg";
                    mPhotoDir = LoadFileUtils.geCacheFile(mContext, "saveImage");
                    File outImage = new File(mPhotoDir, nameL);
                    if (photoOutputUri == null) {
                        XesToastUtils.showToast("获取图片失败，请重新拍照");
                        return;
                    }
                    try {
                        PhotoProcessKit.getFilePathString(mContext, photoOutputUri, outImage.getAbsolutePath());
                        String cutPath = outImage.getAbsolutePath();
                        Intent nIntent = new Intent(this, CropImageActivity.class);
                        nIntent.putExtra("PATH", cutPath);
                        startActivityForResult(nIntent, 2); // 跳转到编辑界面
                    } catch (Exception e) {
                        XesToastUtils.showToast("获取图片失败，请重新拍照");
                        e.printStackTrace();
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Below R the camera wrote straight into mCurrentPhotoFile. A null field, for
                    // example after the activity was recreated while the camera was open, gives a
                    // retry toast instead of a crop.
                    if (mCurrentPhotoFile == null) {
                        XesToastUtils.showToast("获取头像失败,请重新拍照");
                        return;
                    }

                    String cutPath = mCurrentPhotoFile.getAbsolutePath();
                    Intent nIntent = new Intent(this, CropImageActivity.class);
                    nIntent.putExtra("PATH", cutPath);
                    startActivityForResult(nIntent, 2); // 跳转到编辑界面
                }
                break;
            case 2:
                // 裁剪
                String path = data.getStringExtra("PATH");
                // The crop screen returns the cropped image path under "PATH", which is uploaded
                // as the new avatar.
                uploadThunmbnail(path);
                break;
            case 0:
                // Resolves the picked content Uri to a file path. A resolver exception becomes an
                // empty string, which isSpace treats as missing, so the "file not found on storage
                // card" toast is shown instead of opening the crop screen.
                Uri uri = data.getData();
                String newalbumPath = null;
                try {
                    newalbumPath = XesFileUtils.getAlbumPathFromUri(uri, this);
                } catch (Exception e) {
                    e.printStackTrace();
                    newalbumPath = "";
                }
                if (!XesStringUtils.isSpace(newalbumPath)) {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("PATH", newalbumPath);
                    startActivityForResult(intent, 2); // 跳转到编辑界面
                    return;
                }
                XesToastUtils.showToast("未在存储卡中找到这个文件");
                break;

            case 3:
                if (data != null) {
                    String nickname = data.getStringExtra("nickName");
                    // Progress is reported with the nickname flag only when a non-empty name
                    // differs from the one shown before. For example, returning the same name
                    // gives no progress call, but displayNickName still refreshes from the cache.
                    // Review status is refetched whether or not data came back, because a new
                    // nickname may now be pending review.
                    if (!TextUtils.isEmpty(nickname) && !nickname.equals(mCurrentNickName)) {
                        updateNewTaskProgress(NO_UPDATE_AVATAR, UPDATE_NICK_NAME);
                    }
                    displayNickName();
                }
                userReviewStatus();
                break;
            case 4:
                if (data != null) {
                    String realName = data.getStringExtra("realName");
                    if (!TextUtils.isEmpty(realName)) {
                        tvRealName.setText(realName);
                        tvRealName.setTextColor(Color.parseColor("#212831"));
                        vRealNameRightIcon.setVisibility(View.GONE);
                        // After a successful real-name edit the flag returns to 1, so with a real
                        // name now present a further tap shows the limit toast. An empty result
                        // instead shows the arrow again.
                        isRealNameMod = 1;
                        updateNewTaskProgress();
                    } else {
                        vRealNameRightIcon.setVisibility(View.VISIBLE);
                    }
                }
                userReviewStatus();
                break;
            case 5:
                if (data != null) {
                    String englishName = data.getStringExtra("englishName");
                    if (!TextUtils.isEmpty(englishName)) {
                        tvEnglishName.setText(englishName);
                        tvEnglishName.setTextColor(Color.parseColor("#212831"));
                        updateNewTaskProgress();
                    }
                }
                break;
            case 6:
                // The grade text is refreshed from the cached user entity rather than from the
                // result intent, so it reflects whatever the grade editor committed to the cache.
                tvGrade.setText(UserBll.getInstance().getMyUserInfoEntity().getGradeName());
                updateNewTaskProgress();
                break;
            case 7:
                if (data != null) {
                    // A non-null result redraws the passport row from the cache. This updates both
                    // the name and whether the edit arrow is still shown.
                    initPassportView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Progress refresh for edits other than avatar and nickname. Both flags are sent as NO_UPDATE.
     */
    private void updateNewTaskProgress() {
        updateNewTaskProgress(NO_UPDATE_AVATAR, NO_UPDATE_NICK_NAME);
    }


    /**
     * 更新进度条
     *
     * @param isUpdateAvatar   是否有更新头像
     * @param isUpdateNickName 是否有更新昵称
     */
    private void updateNewTaskProgress(int isUpdateAvatar, int isUpdateNickName) {
        //只计算进度，不显示Snackbar
        if (mIsMineInfoCompleted) {
            return;
        }
        // The first callback value is a NewTaskSnackbarEntity. For example, a progress of 5 moves
        // the bar to 5. A progress of 7 (FULL_SCORE) swaps in the full-bar drawable, sets
        // mIsMineInfoCompleted and hides the container, so later calls return early. Failures only
        // run the base class handling.
        mPersonalBll.getNewTaskProgressoInfo(isUpdateAvatar, isUpdateNickName, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                NewTaskSnackbarEntity snackbarEntity = (NewTaskSnackbarEntity) objData[0];
                int progress = snackbarEntity.getProgress();
                if (progress == FULL_SCORE) {
                    //满分
                    progressBar.setBackground(mContext.getResources().getDrawable(R.drawable.shape_studycenter_mine_setting_progress_bar_full));
                    mIsMineInfoCompleted = true;
                    mLlProgressBarContainer.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
            }
        });

    }


    /**
     * 上传头像
     *
     * @param cutPath 头像路径
     */
    private void uploadThunmbnail(String cutPath) {
        // Uploads the cropped image, using mDataLoadEntityMain for the loading state. On success
        // the review status is refetched, and the avatar review overlay is shown right away rather
        // than waiting for that reply. Progress is then reported with the avatar flag. On failure
        // the server message is toasted.
        mPersonalBll.uploadThunmbnail(cutPath, mDataLoadEntityMain, new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                userReviewStatus();
                tvHeadImgMantle.setVisibility(View.VISIBLE);
                XesToastUtils.showToast("上传成功，正在审核中，我们会尽快更新，请耐心等待");
                updateNewTaskProgress(UPDATE_AVATAR, NO_UPDATE_NICK_NAME);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                XesToastUtils.showToast(failMsg);
            }
        });

    }

    /**
     * 更新头像
     *
     * @param avatar_url 头像地址
     */
    private void updateHeadImg(String avatar_url) {
        if (TextUtils.isEmpty(avatar_url)) {
            return;
        }
        MyUserInfoEntity userInfo = UserBll.getInstance().getMyUserInfoEntity();
        UserInfoEdit.edit(userInfo).setHeadImg(avatar_url).commit();
        ImageLoader.with(this).load(userInfo.getHeadImg()).placeHolder(R.drawable.personal_default_head_img)
                .error(R.drawable.personal_default_head_img).into(ivHeadImg);
        EventBus.getDefault().post(new UpdateUserEvent());
    }

    /**
     * The camera is only started when external storage reports MEDIA_MOUNTED. Otherwise a "no
     * storage card" toast is shown and nothing is launched.
     */
    private void doPickPhotoAction() {
        String externalStorageState = XesEnvironmentUtils.getExternalStorageState();
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            // Launch camera to take photo
            doTakePhoto();
        } else {
            XesToastUtils.showToast("没有可用的存储卡");
        }
    }

    /**
     * 使用照相机拍照获取图片
     */
    protected void doTakePhoto() {
        // Builds the capture intent only after the camera permission check passes. Each attempt
        // targets a new timestamped .jpg under the "saveImage" cache directory. Any exception,
        // including a missing camera app, is reported to the crash reporter and shown as a retry
        // toast.
        try {
            if (XesPermission.checkPermission(mContext, new int[]{201})) {
                //跳转到调用系统相机
                String nameL = System.currentTimeMillis() + ".jpg";
                mPhotoDir = LoadFileUtils.geCacheFile(mContext, "saveImage");
                mCurrentPhotoFile = new File(mPhotoDir, nameL);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);

                //指定存储路径，这样就可以保存原图了
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //将File对象转换为Uri
                    photoOutputUri = getUriForFile(this, mCurrentPhotoFile);
                    // On Android R and above the camera writes into the MediaStore Uri kept in
                    // photoOutputUri, which the camera result branch later copies into a cache
                    // file. If getUriForFile returned null, the camera receives a null output and
                    // the result branch shows a retry toast.
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (!mPhotoDir.exists()) {
                        mPhotoDir.mkdirs();
                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
                } else {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (!mPhotoDir.exists()) {
                        mPhotoDir.mkdirs();
                    }
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                }
                ((Activity) mContext).startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            XrsCrashReport.postCatchedException(e);
            XesToastUtils.showToast("设置头像失败，请重新设置");
        }

    }


    /**
     * 将URI转换成图片路径
     *
     * @param uri 图片URI
     */
    public String getPath(Uri uri) {
        if (XesStringUtils.isSpace(uri.getAuthority())) {
            if (!XesStringUtils.isSpace(uri.getPath())) {
                return uri.getPath();
            }
            return null;
        }
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }


    /**
     * Dispatches taps on the profile rows. Each row sends its click event with getSourceFrom
     * first. Nickname and real name are refused with a toast while their review_status is 1. The
     * English name needs a sex value other than 3 first, and the passport row opens its editor
     * only when the cached entity reports it as editable.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_mine_info_child_name) {//昵称
            String evenId = mContext.getResources().getString(R.string.me_click_05_04_002);
            XrsBury.clickBury(evenId, getSourceFrom());
            if (reviewStatusEntity != null) {
                UsersReviewStatusEntity.ReviewStatusEntity nickname = reviewStatusEntity.getNickname();
                if (nickname != null) {
                    if (1 == nickname.getReview_status()) {
                        XesToastUtils.showToast("正在审核中，暂不能更新");
                        return;
                    }
                }
            }
            Intent intent = new Intent();
            intent.putExtra("editType", "nickName");
            intent.setClass(this, SettingMineInfoActivity.class);
            startActivityForResult(intent, 3);
        } else if (i == R.id.rl_mine_info_child_real_name) {//姓名
            String evenId = mContext.getResources().getString(R.string.me_click_05_04_003);
            XrsBury.clickBury(evenId, getSourceFrom());
            if (reviewStatusEntity != null) {
                if (reviewStatusEntity.getRealname() != null && reviewStatusEntity.getRealname().getReview_status() == 1) {
                    XesToastUtils.showToast("正在审核中，暂不能更新");
                    return;
                }
            }
            // A real name already present combined with isRealNameMod equal to 1 means no further
            // edit. The server tip from initData is shown, or a fixed default tip when none
            // arrived. Otherwise the editor opens with realNameModTips, and its result arrives
            // under code 4.
            if (!TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getRealName()) && isRealNameMod == 1) {
                if (TextUtils.isEmpty(realCannotTips)) {
                    realCannotTips = "已到达修改上限，如需修改请联系辅导老师或在线客服。";
                }
                XesToastUtils.showToast(realCannotTips);
            } else {
                Intent intent = new Intent();
                intent.putExtra("editType", "realName");
                intent.putExtra("realNameModTips", realNameModTips);
                intent.setClass(this, SettingMineInfoActivity.class);
                startActivityForResult(intent, 4);
            }
        } else if (i == R.id.rl_mine_info_child_english_name) {
            String evenId = mContext.getResources().getString(R.string.me_click_05_04_004);
            XrsBury.clickBury(evenId, getSourceFrom());
            // A cached sex value of 3 blocks the English-name editor with a prompt to set sex
            // first.
            if (UserBll.getInstance().getMyUserInfoEntity().getSex() == 3) {
                new XesToast(MineInfoActivity.this).show("请先设置性别");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("editType", "englishName");
            intent.setClass(this, SettingEnglishNameActivity.class);
            startActivityForResult(intent, 5);
        } else if (i == R.id.rl_mine_info_area) {
            String evenId = mContext.getResources().getString(R.string.me_click_05_04_006);
            XrsBury.clickBury(evenId, getSourceFrom());
            showAreaSelect();
        } else if (i == R.id.rl_mine_info_child_sex) {
            XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_04_011), getSourceFrom());
            showSexSelectDlg();
        } else if (i == R.id.rl_mine_info_child_passport) {
            // The click event carries "1" or "0" for editability whether or not the editor opens.
            // A non-editable passport row only records the event.
            boolean passportEditable = isPassportEditable();
            XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_04_010), passportEditable ? "1" : "0", getSourceFrom());
            if (passportEditable) {
                Intent intent = new Intent();
                intent.putExtra("editType", "passport");
                intent.setClass(this, SettingMineInfoActivity.class);
                startActivityForResult(intent, 7);
            }
        } else if (R.id.rl_mine_info_reading == i) {
            // Opens the reading info page in the in-app browser module. The click event then
            // records whether a school line is currently shown, together with the source tag.
            Bundle bundle = new Bundle();
            String url = "https://passport.example/touch/userInfo/readingInfo?targetCg=11";
            bundle.putString("url", url);
            EvriRexRouter.startModule(this, "/module/Browser", bundle);
            String evenId = "click_05_04_012";

            CharSequence text = tvReadingTips.getText();
            HashMap<String, String> mIdsObj = new HashMap<String, String>();
            mIdsObj.put("if_write", TextUtils.isEmpty(text) ? "0" : "1");
            mIdsObj.put("sourceFrom", getSourceFrom());
            XrsBury.clickBury4id(evenId, mIdsObj);
        }
    }

    /**
     * The dialog is built once and reused. Choosing an entry sends the chosen sex to the server.
     * Only on success does it update the label, refresh progress and commit the value to the
     * cached user entity.
     */
    private void showSexSelectDlg() {
        if (mSexDlg == null) {
            mSexDlg = new ChooseListAlertDialog(this, ContextManager.getApplication(), false);

            mSexDlg.initInfo(new ChooseListAlertDialog.OnChooseItemClickImpl() {

                @Override
                public void onItemClick(int id) {
                    // The male entry maps to 1 and the female entry maps to 2. These are the only
                    // values setSexText renders as text.
                    final int sexId;
                    if (R.string.personal_mineinfo_sex_male == id) {
                        sexId = 1;
                    } else if (R.string.personal_mineinfo_sex_fmale == id) {
                        sexId = 2;
                    } else {
                        sexId = 2;
                    }
                    mPersonalBll.editUserSex(sexId, mDataLoadEntityMain, new AbstractBusinessDataCallBack() {

                        @Override
                        public void onDataSucess(Object... objData) {
                            setSexText(sexId);
                            updateNewTaskProgress();
                            if (sexId == 1 || sexId == 2) {
                                UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity()).setSex(sexId)
                                        .commit();
                            }

                        }

                        @Override
                        public void onDataFail(int errStatus, String failMsg) {
                            super.onDataFail(errStatus, failMsg);
                        }
                    });
                }
            }, R.string.personal_mineinfo_sex_male, R.string.personal_mineinfo_sex_fmale);
        }
        mSexDlg.showDialog();
    }


    /**
     * A landscape configuration is rewritten as portrait before it is passed to the base class, so
     * the screen keeps its portrait handling.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
            newConfig.setTo(newConfig);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Unregisters from EventBus, matching the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Binds views and fills every row from the cached user entity. It runs once in onCreate and
     * again from the initData callback, once isRealNameMod and the tips are known. Each run
     * re-finds the views, re-attaches the row click listeners and rebuilds the title bar, so it
     * has to stay idempotent.
     */
    private void setView() {
        mLlProgressBarContainer = findViewById(R.id.ll_personal_info_new_task_progress);
        mTvNewTaskTips = findViewById(R.id.tv_personal_info_new_task_tips);
        progressBar = findViewById(R.id.progress_bar_personal_info);
        findViewById(R.id.rl_mine_info_child_name).setOnClickListener(this);
        findViewById(R.id.rl_mine_info_level).setOnClickListener(this);
        findViewById(R.id.rl_mine_info_child_real_name).setOnClickListener(this);
        findViewById(R.id.rl_mine_info_child_english_name).setOnClickListener(this);
        findViewById(R.id.rl_mine_info_child_sex).setOnClickListener(this);
        findViewById(R.id.rl_mine_info_reading).setOnClickListener(this);
        tvReadingTips = findViewById(R.id.tv_mine_info_reading_tips);
        rlGrade = findViewById(R.id.rl_mine_info_grade);
        ivHeadImg = findViewById(R.id.civ_mine_info_head_img);
        tvHeadImgMantle = findViewById(R.id.tv_mine_info_head_mantle);
        tvNickName = findViewById(R.id.tv_mine_info_child_name_tip);
        tvGrade = findViewById(R.id.tv_mine_info_grade_tip);
        tvStuId = findViewById(R.id.tv_mine_info_child_account_tip);
        tvRealName = findViewById(R.id.tv_mine_info_child_real_name);
        tvEnglishName = findViewById(R.id.tv_mine_info_child_english_name);
        mStuNumberLayout = findViewById(R.id.rl_mine_info_child_account);
        mPassLayout = findViewById(R.id.rl_mine_info_child_passport);
        mRlContactMethod = findViewById(R.id.rl_personal_mine_info_contact_method);

        displayNickName();
        tvGrade.setText(UserBll.getInstance().getMyUserInfoEntity().getGradeName());
        tvEnglishName.setText(UserBll.getInstance().getMyUserInfoEntity().getEnglishName());
        // An empty English name is replaced by the grey "please choose" placeholder. The same grey
        // and dark colours are used for placeholder and real values throughout the screen.
        if (TextUtils.isEmpty(tvEnglishName.getText())) {
            tvEnglishName.setText("请选择");
            tvEnglishName.setTextColor(Color.parseColor("#878E9A"));
        }
        vRealNameRightIcon = findViewById(R.id.iv_mine_info_child_real_name_right_crow);
        // Without a real name the grey placeholder and the edit arrow are shown. With a real name
        // the arrow is shown only when isRealNameMod is not 1, which keeps it in step with the
        // limit check in onClick.
        String realName = UserBll.getInstance().getMyUserInfoEntity().getRealName();
        if (TextUtils.isEmpty(realName)) {
            vRealNameRightIcon.setVisibility(View.VISIBLE);
            tvRealName.setText("请输入");
            tvRealName.setTextColor(Color.parseColor("#878E9A"));
        } else {
            tvRealName.setText(realName);
            tvRealName.setTextColor(Color.parseColor("#212831"));
            if (isRealNameMod != 1) {
                XesLog.d("MineInfo", "VISIBLE");
                vRealNameRightIcon.setVisibility(View.VISIBLE);
            } else {
                vRealNameRightIcon.setVisibility(View.GONE);
                XesLog.d("MineInfo", "gone");
            }
        }
        // The avatar is only loaded when the cached URL is non-blank. Load errors fall back to the
        // default head drawable.
        if (!XesStringUtils.isSpace(UserBll.getInstance().getMyUserInfoEntity().getHeadImg())) {
            ImageLoader.with(this).load(UserBll.getInstance().getMyUserInfoEntity().getHeadImg())
                    .placeHolder(R.drawable.personal_default_head_img)
                    .error(R.drawable.personal_default_head_img).into(ivHeadImg);
        }
        tvSex = findViewById(R.id.tv_mine_info_child_sex);
        tvPassPort = findViewById(R.id.tv_mine_info_child_passport);
        ivPassprot = findViewById(R.id.iv_mine_info_child_passport);
        mPassLayout.setOnClickListener(this);
        setSexText(UserBll.getInstance().getMyUserInfoEntity().getSex());

        mTitleBar = new AppTitleBar(this, "个人资料");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {

            @Override
            public void onBack() {
                finish();
            }
        });
        mTitleBar.setHideBottomLine();
        rlArea = findViewById(R.id.rl_mine_info_area);
        rlArea.setOnClickListener(this);
        tvArea = findViewById(R.id.tv_mine_info_area);
        // Province and city are joined with a single space. An empty city leaves a trailing space,
        // and saveArea writes the same format back.
        tvArea.setText(
                UserBll.getInstance().getMyUserInfoEntity().getAreaName() + " " + UserBll.getInstance().getMyUserInfoEntity().getCityName());
        llGradeSelect = findViewById(R.id.ll_mine_info_grade_select);
        llGroup = findViewById(R.id.ll_group_list);
        ivGradeCancel = findViewById(R.id.iv_mine_info_grade_cancel);
        tvGradeTitle = findViewById(R.id.tv_grade_title);
        tvGradeConfirm = findViewById(R.id.tv_mine_info_grade_confirm);

        llAreaSelect = findViewById(R.id.ll_mine_info_area_select);
        lpvProvince = findViewById(R.id.lpv_mine_info_province_select);
        lpvCity = findViewById(R.id.lpv_mine_info_city_select);
        // Both pickers are set not to wrap around their item lists.
        lpvProvince.setNotLoop();
        lpvCity.setNotLoop();
    }

    /**
     * 更新昵称的Tips
     */
    private void displayNickName() {
        // mCurrentNickName is recorded before display so the nickname result can detect a change.
        // Until the profile is complete, an empty nickname or one matching isDefaultName is shown
        // as the grey "please enter" placeholder.
        String nickName = UserBll.getInstance().getMyUserInfoEntity().getNickName();
        mCurrentNickName = nickName;
        if (mIsMineInfoCompleted) {
            tvNickName.setText(nickName);
            tvNickName.setTextColor(Color.parseColor("#212831"));
        } else {
            boolean isDefaultName = isDefaultName(nickName);
            if (TextUtils.isEmpty(nickName) || isDefaultName) {
                tvNickName.setText("请输入");
                tvNickName.setTextColor(Color.parseColor("#878E9A"));
            } else {
                tvNickName.setText(nickName);
                tvNickName.setTextColor(Color.parseColor("#212831"));
            }
        }
    }

    /**
     * Shows the cached passport name. The arrow is made INVISIBLE rather than GONE when editing is
     * not allowed, so the row layout keeps its width.
     */
    private void initPassportView() {
        String talName = UserBll.getInstance().getMyUserInfoEntity().getTalName();
        boolean passportEditable = isPassportEditable();
        tvPassPort.setText(talName);
        ivPassprot.setVisibility(passportEditable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Editability comes only from the cached user entity, so it changes after the passport editor
     * updates the cache.
     */
    private boolean isPassportEditable() {
        return UserBll.getInstance().getMyUserInfoEntity().isTalNameEditAble();
    }

    /**
     * Only 1 and 2 give a label, shown in the dark colour. Any other value, for example 0 or 3,
     * shows the grey "please choose" placeholder.
     */
    private void setSexText(int sex) {
        String sexs = "请选择";
        tvSex.setTextColor(Color.parseColor("#878E9A"));
        if (sex == 1) {
            tvSex.setTextColor(Color.parseColor("#212831"));
            sexs = "男";
        } else if (sex == 2) {
            tvSex.setTextColor(Color.parseColor("#212831"));
            sexs = "女";
        }
        tvSex.setText(sexs);
    }

    /**
     * Nothing changes until a review status has arrived or when the avatar entry is absent. A
     * review_status of 1 shows the overlay on the avatar, and any other value hides it.
     */
    private void reviewStatusUpdate() {
        if (reviewStatusEntity == null) {
            return;
        }
        UsersReviewStatusEntity.ReviewStatusEntity avatar = reviewStatusEntity.getAvatar();
        if (avatar != null) {
            if (avatar.getReview_status() == 1) {
                tvHeadImgMantle.setVisibility(View.VISIBLE);
            } else {
                tvHeadImgMantle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Attaches the listeners that setView does not set: customer service, avatar, the grade panel
     * and its buttons, student id and the area panel. It must run after setView, because every
     * view used here is looked up there.
     */
    private void setListener() {
        findViewById(R.id.tv_mine_info_service_phone).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_04_009));
                // Opens the customer service entry with two fixed arguments passed as they are.
                CustomServiceProvider.openCustomService(mContext, "11", "29");
            }
        });
        findViewById(R.id.rl_mine_info_head).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String evenId = mContext.getResources().getString(R.string.me_click_05_04_001);
                XrsBury.clickBury(evenId, getSourceFrom());
                // An avatar under review (review_status 1) blocks the source dialog. If no review
                // status has arrived yet, the dialog opens.
                if (reviewStatusEntity != null) {
                    UsersReviewStatusEntity.ReviewStatusEntity avatar = reviewStatusEntity.getAvatar();
                    if (avatar != null) {
                        if (1 == avatar.getReview_status()) {
                            XesToastUtils.showToast("正在审核中，暂不能更新");
                            return;
                        }
                    }
                }
                mChooseDialog.showDialog();
            }
        });
        // Tapping the grade row fetches the grade list each time. The panel is only shown from
        // that request's success callback.
        rlGrade.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String evenId = mContext.getResources().getString(R.string.me_click_05_04_007);
                XrsBury.clickBury(evenId, getSourceFrom());
                getPersonalGradeList();
            }
        });

        // Confirms the grade picked in the panel. Nothing is picked: the panel just closes. The
        // pick needs a jump: the high school dialog info is fetched and the method returns before
        // closing the panel. Otherwise the grade's school year is sent. The panel is closed and
        // the selection cleared right away, so the callback uses the id, school year and name it
        // captured beforehand.
        tvGradeConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectedGrade != null) {
                    if (selectedGrade.isShouldJump()) {
                        getHighSchoolDialogInfo(selectedGrade.getId());
                        return;
                    } else {
                        final String gradeId = selectedGrade.getId();
                        final String shcoolYear = String.valueOf(selectedGrade.getSchool_year());
                        final String gradeName = selectedGrade.getName();
                        mPersonalBll.editUserGrade(shcoolYear, mDataLoadEntityMain, new AbstractBusinessDataCallBack() {

                            @Override
                            public void onDataSucess(Object... objData) {
                                // On success the label, progress, cached grade code, name and
                                // school year are updated and an UpdateUserGradeProvinceEvent is
                                // posted with empty province fields. The tag set to 1 is what
                                // finish checks to decide whether a route is needed.
                                tvGrade.setText(gradeName);
                                updateNewTaskProgress();
                                UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity()).setGradeCode(gradeId)
                                        .setGradeName(gradeName).setSchoolYear(shcoolYear).commit();
                                EventBus.getDefault()
                                        .post(new UpdateUserGradeProvinceEvent(gradeId, "", ""));
                                tvGrade.setTag(1);
                            }

                            @Override
                            public void onDataFail(int errStatus, String failMsg) {
                                super.onDataFail(errStatus, failMsg);
                                // Only an error status of 0 shows the server message. Other
                                // statuses rely on the base class handling.
                                if (errStatus == 0) {
                                    XesToastUtils.showToast(failMsg);
                                }
                            }
                        });
                    }

                }
                // Closing by confirm, by the cancel icon, by the panel background or by back all
                // clear selectedGrade and lastSelectedGrade, so the next panel starts with nothing
                // selected.
                llGradeSelect.setVisibility(View.GONE);
                selectedGrade = null;
                lastSelectedGrade = null;
            }
        });
        ivGradeCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                llGradeSelect.setVisibility(View.GONE);
                selectedGrade = null;
                lastSelectedGrade = null;
            }
        });
        llGradeSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                llGradeSelect.setVisibility(View.GONE);
                selectedGrade = null;
                lastSelectedGrade = null;
            }
        });
        // The student id row only records a click event.
        tvStuId.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String evenId = mContext.getResources().getString(R.string.me_click_05_04_005);
                XrsBury.clickBury(evenId);
            }
        });
        // Tapping the dimmed panel background or cancel hides the area panel without saving.
        // Confirm goes through saveArea.
        llAreaSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideAreaSelect();
            }
        });
        findViewById(R.id.tv_mine_info_area_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideAreaSelect();
            }
        });
        findViewById(R.id.tv_mine_info_area_confirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveArea();
            }
        });
    }

    /**
     * Help-center sources "1" and "2" map to "customer". Anything else, including null when there
     * was no JSON param, maps to "default". The result tags most click events on this screen.
     */
    private String getSourceFrom() {
        if ("1".equals(helpCenterSource) || "2".equals(helpCenterSource)) {
            return "customer";
        }
        return "default";
    }

    /**
     * Starts four independent requests: display flags, review status, profile progress and
     * student-id/passport visibility. It also creates the lists and PersonalBll. Their callbacks
     * arrive in no fixed order, so each one touches only its own views and fields.
     */
    private void initData() {
        try {
            // The display service's first three callback values are the real-name flag, the edit
            // tip and the limit tip. Fewer than three values leaves the defaults in place. setView
            // then redraws with the new flag, and an UpdateUserEvent with message 1 is posted. A
            // failure to load the service is caught and only logged.
            ServicesFactory.load(IUpdateUserInfoDisplay.class).display("2", new AbstractBusinessDataCallBack() {

                @Override
                public void onDataSucess(Object... objData) {
                    if (objData.length >= 3) {
                        isRealNameMod = (Integer) objData[0];
                        realNameModTips = (String) objData[1];
                        realCannotTips = (String) objData[2];
                    }
                    setView();
                    UpdateUserEvent updateUserEvent = new UpdateUserEvent();
                    updateUserEvent.setMessage(1);
                    EventBus.getDefault().post(updateUserEvent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProvinceLst = new ArrayList<>();
        mCityLst = new ArrayList<>();
        mProvinceNames = new ArrayList<>();
        mCityNames = new ArrayList<>();
        mPersonalBll = new PersonalBll(this);
        municipality = new ArrayList<>();
        municipality.add("北京市");
        municipality.add("天津市");
        municipality.add("上海市");
        municipality.add("重庆市");

        // Progress is fetched here directly instead of through updateNewTaskProgress, because this
        // first reply also builds the tip text and decides whether the bar is shown at all.
        userReviewStatus();
        //更新进度
        mPersonalBll.getNewTaskProgressoInfo(NO_UPDATE_AVATAR, NO_UPDATE_NICK_NAME, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                NewTaskSnackbarEntity snackbarEntity = (NewTaskSnackbarEntity) objData[0];
                int progress = snackbarEntity.getProgress();
                // Below FULL_SCORE the container is shown and the tip is built from the reward
                // text plus a space, followed by the reward value in a second colour. For example,
                // a progress of 3 sets the bar to 3. At full score the container is hidden and the
                // profile is marked complete. The nickname is redrawn afterwards, because its
                // placeholder rule depends on that flag.
                if (progress != FULL_SCORE) {
                    mIsMineInfoCompleted = false;
                    mLlProgressBarContainer.setVisibility(View.VISIBLE);
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

                    //提示文字
                    String progressRewardText = snackbarEntity.getProgressRewardText() + " ";
                    SpannableString shortText = new SpannableString(progressRewardText);
                    ForegroundColorSpan shortSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_5B6169));
                    shortText.setSpan(shortSpan, 0, progressRewardText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    //积分
                    String progressRewardValue = snackbarEntity.getProgressRewardValue();
                    SpannableString integerText = new SpannableString(progressRewardValue);
                    ForegroundColorSpan integerSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_EB002A));
                    integerText.setSpan(integerSpan, 0, integerText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    spannableBuilder.append(shortText);
                    spannableBuilder.append(integerText);
                    mTvNewTaskTips.setText(spannableBuilder);
                    progressBar.setProgress(progress);
                } else {
                    mLlProgressBarContainer.setVisibility(View.GONE);
                    mIsMineInfoCompleted = true;
                }
                displayNickName();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // A failed progress request hides the bar and marks the profile complete. This
                // stops later progress requests and shows the raw nickname.
                super.onDataFail(errStatus, failMsg);
                mLlProgressBarContainer.setVisibility(View.GONE);
                mIsMineInfoCompleted = true;
            }
        });
        //查询学号/通行证是否显示
        mPersonalBll.getStuNumberAndPassCardShowStatus(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                StuNumberAndPassShowStatusEntity statusEntity = (StuNumberAndPassShowStatusEntity) objData[0];
                // Each row is shown only when the server allows it. The student number comes from
                // the cached entity, and the passport row is drawn by initPassportView. A failed
                // request hides both rows.
                if (statusEntity.isShowStuid()) {
                    mStuNumberLayout.setVisibility(View.VISIBLE);
                    tvStuId.setText(UserBll.getInstance().getMyUserInfoEntity().getTalStuNo());
                } else {
                    mStuNumberLayout.setVisibility(View.GONE);
                }
                if (statusEntity.isShowPass()) {
                    mPassLayout.setVisibility(View.VISIBLE);
                    initPassportView();
                } else {
                    mPassLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                mStuNumberLayout.setVisibility(View.GONE);
                mPassLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces reviewStatusEntity with the latest server copy and redraws the avatar overlay. The
     * click gates for avatar, nickname and real name read this field, and while it is null they
     * allow editing.
     */
    private void userReviewStatus() {
        mPersonalBll.usersReviewStatus(new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                reviewStatusEntity = (UsersReviewStatusEntity) objData[0];
                reviewStatusUpdate();
            }

        });
    }

    /**
     * Requests the grade list, passing the current time in milliseconds as a string. A default
     * grade with a non-empty id and name is saved through XesGradeUtils. A server title replaces
     * the panel heading. A null response is passed on as an empty list.
     */
    private void getPersonalGradeList() {
        mPersonalBll.getPersonGradeList("" + System.currentTimeMillis(), mDataLoadEntityMain, new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                GradeInfo gradeInfo = (GradeInfo) objData[0];
                if(gradeInfo != null && gradeInfo.defaultGrade != null && !TextUtils.isEmpty(gradeInfo.defaultGrade.getId())
                        && !TextUtils.isEmpty(gradeInfo.defaultGrade.getName())){
                    XesGradeUtils.saveNetDefaultGradeEntity(JsonUtil.toJson(gradeInfo.defaultGrade));
                }
                if (gradeInfo != null && !TextUtils.isEmpty(gradeInfo.title)) {
                    tvGradeTitle.setText(gradeInfo.title);
                }
                List<GradeEntity> gradeEntityList = gradeInfo != null ? gradeInfo.gradeList : new ArrayList<>();
                showGradeSelect(gradeEntityList);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
            }
        });
    }

    /**
     * Rebuilds the panel with one TitleRecyclerView per non-null grade group. An empty list falls
     * back to the cached grade list from UserBll. If that is also empty, a failure toast is shown,
     * but the panel still opens empty.
     */
    private void showGradeSelect(List<GradeEntity> gradeEntityList) {
        llGroup.removeAllViews();
        if (XesEmptyUtils.isEmpty(gradeEntityList)) {
            gradeEntityList = UserBll.getInstance().getGradeList();
        }
        if (gradeEntityList != null && gradeEntityList.size() > 0) {
            for (int i = 0; i < gradeEntityList.size(); i++) {
                GradeEntity gradeEntity = gradeEntityList.get(i);
                if (gradeEntity != null) {
                    TitleRecyclerView titleRecyclerView = new TitleRecyclerView(mContext);
                    // The shared callback keeps only one grade selected across all groups.
                    // clearLastSelected deselects the view remembered from the previous pick, and
                    // gradeSelected then records the new grade and its view for the confirm
                    // button.
                    titleRecyclerView.setGradeSelectedCallback(new GradeSelectedCallback() {

                        @Override
                        public void gradeSelected(GradeEntity.Grade grade, TextView tvGrade) {
                            selectedGrade = grade;
                            lastSelectedGrade = tvGrade;
                        }

                        @Override
                        public void clearLastSelected() {
                            if (lastSelectedGrade != null) {
                                lastSelectedGrade.setSelected(false);
                            }
                        }
                    });
                    titleRecyclerView.setData(gradeEntity);
                    llGroup.addView(titleRecyclerView);
                }
            }
        } else {
            XesToastUtils.showToast("年级列表信息获取失败");
        }
        llGradeSelect.setVisibility(View.VISIBLE);
    }

    /**
     * The panel is shown first. The province list is loaded only once per activity: when
     * mProvinceLst is still empty it is fetched and the names are collected into mProvinceNames.
     * On a failure the panel stays open, empty, with the server message toasted.
     */
    private void showAreaSelect() {
        llAreaSelect.setVisibility(View.VISIBLE);
        if (mProvinceLst == null || mProvinceLst.size() == 0) {
            mPersonalBll.getDefaultCityList(mDataLoadEntityMain, new AbstractBusinessDataCallBack() {

                @Override
                public void onDataSucess(Object... objData) {
                    mProvinceLst = (ArrayList<CityEntity>) objData[0];

                    for (CityEntity cityEntity : mProvinceLst) {
                        mProvinceNames.add(cityEntity.getName());
                    }
                    showProvince();
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    XesToastUtils.showToast(failMsg);
                }
            });
        } else {
            showProvince();
        }
    }

    /**
     * Fills the province picker and preselects the cached area name. A not-found index (-1) and
     * index 0 both leave the picker where it was. The city picker is filled for whatever is now
     * selected, and a new listener refills it whenever the province changes.
     */
    private void showProvince() {
        final String province = UserBll.getInstance().getMyUserInfoEntity().getAreaName();
        int initProvinceIndex = mProvinceNames.indexOf(province);
        lpvProvince.setItems(mProvinceNames);
        if (initProvinceIndex > 0) {
            lpvProvince.setCurrentPosition(initProvinceIndex);
        }
        showCity(lpvProvince.getSelectedItem());
        lpvProvince.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showCity(index);
            }
        });
    }

    /**
     * Out-of-range indexes are ignored. mCityLst is replaced by the chosen province's children,
     * and the name list is cleared and rebuilt, so names from a previous province never remain.
     * The cached city is preselected only when found at an index above 0.
     */
    private void showCity(int index) {
        if (index < 0 || index >= mProvinceLst.size()) {
            return;
        }

        mCityLst = (ArrayList<CityEntity>) mProvinceLst.get(index).getChildLst();
        mCityNames.clear();
        for (CityEntity cityEntity : mCityLst) {
            mCityNames.add(cityEntity.getName());
        }
        String city = UserBll.getInstance().getMyUserInfoEntity().getCityName();
        int initCityIndex = mCityNames.indexOf(city);
        lpvCity.setItems(mCityNames);
        if (initCityIndex > 0) {
            lpvCity.setCurrentPosition(initCityIndex);
        }
    }

    private void hideAreaSelect() {
        llAreaSelect.setVisibility(View.GONE);
    }

    /**
     * Back first closes the area panel, or else the grade panel with its selection cleared, and
     * consumes the event. Only when neither panel is open does back reach the base class and close
     * the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (llAreaSelect.getVisibility() == View.VISIBLE) {
                    hideAreaSelect();
                    return true;
                } else if (llGradeSelect.getVisibility() == View.VISIBLE) {
                    llGradeSelect.setVisibility(View.GONE);
                    selectedGrade = null;
                    lastSelectedGrade = null;
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The panel is hidden before the request. The area and city codes are read from the pickers'
     * selected indexes with bounds checks, and an out-of-range or negative index gives an empty
     * code. The current grade code is sent along, and the server replies with a grade, which may
     * differ from the old one.
     */
    private void saveArea() {
        hideAreaSelect();
        final String province = lpvProvince.getSelectText();
        final String gradeCode = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        String areacode = "";
        if (lpvProvince.getSelectedItem() >= 0 && mProvinceLst != null && mProvinceLst.size() > lpvProvince.getSelectedItem()) {
            areacode = mProvinceLst.get(lpvProvince.getSelectedItem()).getAreacode();
        }
        String cityCode = "";
        if (lpvCity.getSelectedItem() >= 0 && mCityLst != null && mCityLst.size() > lpvCity.getSelectedItem()) {
            cityCode = mCityLst.get(lpvCity.getSelectedItem()).getAreacode();
        }
        mPersonalBll.saveArea(gradeCode, areacode, cityCode, mDataLoadEntityMain, new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                MyUserInfoEntity userInfo = UserBll.getInstance().getMyUserInfoEntity();
                // The cache stores the province's id as its area code and the city's id as its
                // city code. The city's area code is used only for saveCityCode. Selections are
                // reread here, so they reflect the pickers at reply time.
                final String province1 = (lpvProvince.getSelectedItem() >= 0 && mProvinceLst != null && mProvinceLst.size() > lpvProvince.getSelectedItem())
                        ? mProvinceLst.get(lpvProvince.getSelectedItem()).getId() : "";
                CityEntity cityEntity = (lpvCity.getSelectedItem() >= 0 && mCityLst != null && mCityLst.size() > lpvCity.getSelectedItem())
                        ? mCityLst.get(lpvCity.getSelectedItem()) : null;
                String cityName = cityEntity != null ? cityEntity.getName() : "";
                String cityId = cityEntity != null ? cityEntity.getId() : "";
                String cityAreacode = cityEntity != null ? cityEntity.getAreacode() : "";
                UserInfoEdit.edit(userInfo).setAreaName(province).setAreaCode(province1).setCityName(cityName).setCityCode(cityId).commit();
                tvArea.setText(userInfo.getAreaName() + " " + userInfo.getCityName());
                // Both pickers return to the first item after success and after failure, and
                // showProvince/showCity reposition them from the cache the next time the panel
                // opens.
                lpvProvince.setCurrentPosition(0);
                lpvCity.setCurrentPosition(0);
                // The first callback value is the grade returned for the new area. It replaces the
                // shown and cached grade, and an UpdateUserGradeProvinceEvent carries the grade
                // id, province id and province name. The area tag set to 1 is checked in finish.
                GradeEntity.Grade gradeEntity = (GradeEntity.Grade) objData[0];
                tvGrade.setText(gradeEntity.getName());
                updateNewTaskProgress();
                UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity()).setGradeCode(gradeEntity.getId()).setGradeName(gradeEntity.getName()).setSchoolYear("" + gradeEntity.getSchool_year()).commit();
                EventBus.getDefault().post(new UpdateUserGradeProvinceEvent(gradeEntity.getId(), province1, province));
                saveCityCode(cityAreacode);
                tvArea.setTag(1);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                if (errStatus == 1) {
                    XesToastUtils.showToast("网络错误");
                }
                // An error status of 1 is shown as a network error. Other statuses rely on the
                // base class handling.
                lpvProvince.setCurrentPosition(0);
                lpvCity.setCurrentPosition(0);
            }
        });
    }

    private void showNewTaskSnackbar(NewTaskSnackbarEntity snackbarEntity) {
        NewTaskPopupWindow popupWindow = new NewTaskPopupWindow(mContext, snackbarEntity, null);
        popupWindow.show(mRlContactMethod, mContext, 1, 65);
    }

    /**
     * An empty name is never treated as a default name, because displayNickName already handles
     * it. Otherwise the trimmed name must be a fixed two-character prefix followed by exactly six
     * ASCII letters or digits. A prefix with six such characters matches, while five or seven
     * characters, or a non-ASCII seventh character, do not.
     */
    private boolean isDefaultName(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return false;
        } else {
            String pattern = "^(\\u5B66\\u5458)[0-9a-zA-Z]{6}$";
            return Pattern.matches(pattern, nickname.trim());
        }
    }


    /**
     * Contract between the grade panel and each TitleRecyclerView, used by showGradeSelect to hold
     * a single selection across groups.
     */
    public abstract class GradeSelectedCallback {

        public abstract void gradeSelected(GradeEntity.Grade grade, TextView tvGrade);

        public abstract void clearLastSelected();
    }

    /**
     * Stores the selected city's area code under a fixed key in the shared data manager, with the
     * third argument passed as 1.
     */
    private void saveCityCode(String code) {
        mShareDataManager.put("user_upgrade_city_code", code, 1);
    }

    /**
     * Picks how to turn the file into a Uri for the camera based on the API level. From R a
     * MediaStore image row is inserted, with the file's path, name and JPEG type. From N a
     * FileProvider Uri is used. Below N a plain file Uri is used. Any exception is only logged,
     * and null is returned.
     */
    public static Uri getUriForFile(Context context, File file) {
        Uri fileUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                fileUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = getUriForFile24(context, file);
            } else {
                fileUri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileUri;
    }

    /**
     * The FileProvider authority is the application package name followed by ".fileProvider", so
     * it must match the provider declared for the app.
     */
    private static Uri getUriForFile24(Context context, File file) {
        return FileProvider.getUriForFile(context
                , ContextManager.getApplication().getPackageName() + ".fileProvider", file);
    }

    /**
     * Fetches guide info for a grade that needs a jump. The dialog is shown only when the response
     * is non-null and reports isDialogShow. Failures are ignored, and the grade panel is left
     * open.
     */
    private void getHighSchoolDialogInfo(final String gradeId) {
        mPersonalBll.getHighSchoolAppInfo(gradeId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                HighSchoolAppEntity appEntity = (HighSchoolAppEntity) objData[0];
                if (appEntity != null && appEntity.isDialogShow()) {
                    showHighSchoolDialog(appEntity, gradeId);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {

            }
        });
    }

    private void showHighSchoolDialog(HighSchoolAppEntity appEntity, final String gradeId) {
        HighSchoolAppGuideDialog appGuideDialog = new HighSchoolAppGuideDialog(MineInfoActivity.this);
        // The dialog receives the currently selected grade id from XesGradeUtils, the picked grade
        // id, and a fixed source value.
        appGuideDialog.initData(appEntity, XesGradeUtils.getSelectGradeId(), gradeId, "3");
        appGuideDialog.showDialog();
    }

    /**
     * The screen is finished first. Then, unless `from` equals FROM_MINE, a fixed route is started
     * when the grade or area tag was set to 1 by a successful save. For example, opened with from
     * 0, a saved area change starts the route, and with no change nothing more happens.
     */
    @Override
    public void finish() {
        super.finish();

        if (from != FROM_MINE) {
            Object gradeTag = tvGrade.getTag();
            Object areaTag = tvArea.getTag();

            if ((gradeTag != null && ((Integer) gradeTag) == 1)
                    || (areaTag != null && ((Integer) areaTag) == 1)) {
                //数据有修改 跳转首页
                StartPath.start(this, "xeswangxiao://xrsApp?m=apphome&d={\"p\":{\"index\":0,\"subIndex\":0}};");
            }
        }
    }
}
