/*
 * Shows and edits one student's profile under account management: avatar, nickname, real name,
 * English name, gender, grade and course bindings. onCreate reads the student id and wires the
 * views, then initData fires three independent requests (review status, profile, course list);
 * their successes fill the form and any failure switches to a retry view. An avatar change runs
 * through the camera or the album, then CropImageActivity, and leaves the cropped path in cutPath;
 * the English name comes back from SettingEnglishNameActivity. On save, only changed fields are
 * sent, together with an avatar upload and a course rebinding, and three boolean flags let the
 * request that finishes last show the success toast and close the screen.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.image.PhotoProcessKit;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.AccountCourseInfoAdapter;
import com.evrirex.parentsmeeting.modules.personals.business.SubUserBll;
import com.evrirex.parentsmeeting.modules.personals.entity.account.CourseListAllEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.account.GradeDialogEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.account.RqBindCourseEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.account.SubReviewStatusEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.account.SubUserInfoEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.AnytimeAskUtil;
import com.evrirex.parentsmeeting.modules.personals.widget.SelectGenderView;
import com.evrirex.parentsmeeting.modules.personals.widget.dialog.AvatarSelectionDialog;
import com.evrirex.parentsmeeting.modules.personals.widget.dialog.GradeSelectedDialogClickCallback;
import com.evrirex.parentsmeeting.modules.personals.widget.dialog.GradeSelectionDialog;
import com.evrirex.parentsmeeting.widget.expressionView.util.EmojiParser;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ChooseListAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:
 * 我的--账号管理--学员信息
 */
public class AccountStudentInfoActivity extends XesBaseActivity {

    /**
     * 剪切图片得到的路径
     */
    private String cutPath;

    private RelativeLayout rlAccountManagementParent;
    private RelativeLayout rlStudentInfoParent;
    private RelativeLayout rlMineInfoTitleMain;
    private LinearLayout llErrorView;
    private NestedScrollView nsSucessView;
    private LinearLayout llAccountInfoAvatar;
    private CircleImageView civAccountInfoAvatar;
    private TextView tvMineInfoHeadMantle;
    private EditText etAccountInfoNickname;
    private ImageView ivAccountClearNickname;
    private EditText etAccountInfoRealname;
    private ImageView ivAccountClearRealname;
    private LinearLayout llAccountInfoEnName;
    private TextView tvAccountInfoEnName;
    private SelectGenderView sgvAccountInfoGender;
    private LinearLayout llAccountInfoGrade;
    private TextView tvAccountInfoGrade;
    private LinearLayout llAccountInfoCourse;
    private RecyclerView rvAccountInfoCourse;
    private LinearLayout llCourseDefault;
    private Button btAccountInfoSave;

    /**
     * 学员id
     */
    private String subUserId;

    /**
     * Profile as loaded from the server and the baseline that getSubEditInfo compares the form
     * against; it is set only by the getSubInfo success callback.
     */
    private SubUserInfoEntity subUserInfoEntity;

    /**
     * Full course list from getCourseList; save builds a binding request only when both this and
     * the adapter exist.
     */
    private CourseListAllEntity courseListAll;

    /**
     * Grade currently chosen in the form. It is seeded from the loaded profile's grade name and
     * id, overwritten by the grade dialog, and compared by id against the stored grade on save.
     */
    private GradeDialogEntity.GradeList.Child  selectedGrade;

    /**
     * Holds the editable course bindings; on save its isOneClick flag decides whether the binding
     * request is skipped.
     */
    private AccountCourseInfoAdapter accountCourseInfoAdapter;

    //图片路径
    private File mCurrentPhotoFile;
    /**
     * Cache directory named saveImage, obtained from LoadFileUtils, where captured photos are
     * placed; it is reassigned on every capture.
     */
    private File mPhotoDir = null;

    /**
     * Overlay on the avatar, made visible when the avatar review status reports a pending review.
     */
    private TextView tv_mine_info_head_mantle;

    //上传图片dialog
    private ChooseListAlertDialog mChooseDialog;

    /**
     * Request helper created in initData, which onCreate calls before any listener is attached.
     * Every network call on this screen goes through it.
     */
    private SubUserBll mSubUserBll;
    /**
     * One loading-state object shared by every request on this screen.
     */
    private DataLoadEntity mDataLoadEntityMain;

    //上传头像
    private boolean isUploadAvatar = true;
    //学生更改班级成功
    private boolean isBindCourse = true;
    //student信息修改成功
    private boolean isEditUser = true;
    /**
     * Error and content containers switched by showSucess and showError; a tap on the error
     * container acts as the retry button.
     */
    private LinearLayout ll_error_view;
    private NestedScrollView ns_sucess_view;

    /**
     * Per-field review status from getReviewStatus. It stays null until that request succeeds, so
     * the click handlers test it for null before reading it.
     */
    private SubReviewStatusEntity subReviewStatus;
    /**
     * Placeholder shown instead of the course list when the list is empty.
     */
    private LinearLayout ll_course_default;

    /** 拍照输出的Uri **/
    Uri photoOutputUri;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_student_info);
        // The student id comes from the launching intent's subUserId extra. It keys every request
        // and the course filter on save, and a missing extra leaves it null.
        subUserId = getIntent().getStringExtra("subUserId");
        ((RelativeLayout)findViewById(R.id.rl_app_title_main)).setBackgroundColor(getResources().getColor(R.color.white));
        // Created before initData because every request receives this same object.
        mDataLoadEntityMain = new DataLoadEntity(mContext);
        // Registered here and unregistered in onDestroy, so the bus holds no reference once the
        // screen is gone.
        EventBus.getDefault().register(this);
        initView();
        // When the status bar can be styled, dark icons are used and the root is padded by the
        // status bar height so the content starts below it.
        if (XesBarUtils.supportStatusBar()) {
            // 设置状态栏亮色模式和状态栏高度的paddingTop
            XesBarUtils.setLightStatusBar(this, true);
            findViewById(R.id.rl_student_info_parent).setPadding(0,XesBarUtils.getStatusBarHeight(this),0,0);
        }
        // Alternate photo-source chooser. The string resource id of the tapped item picks camera
        // capture or the album picker.
        mChooseDialog = new ChooseListAlertDialog(this, ContextManager.getApplication(), false);
        mChooseDialog.initInfo(new ChooseListAlertDialog.OnChooseItemClickImpl() {
            @Override
            public void onItemClick(int content) {
                if (content == R.string.dialog_choose_dopickphoto) {
                    doPickPhotoAction();
                } else if (content == R.string.dialog_choose_fromalbum) {
                    try {
                        // The image picker opens only when this check returns true. No callback is
                        // registered on this path, so a failed check launches nothing.
                        if (XesPermission.checkPermissionNoAlert(mContext, new int[]{205})) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                            intent.setType("image/*");
                            // Request code 0 routes the chosen image to the album branch of
                            // onActivityResult.
                            startActivityForResult(intent, 0);
                        }
                    } catch (Exception e) {
                        XesToastUtils.showToast("没有找到照片");
                    }
                }
            }
        }, R.string.dialog_choose_dopickphoto, R.string.dialog_choose_fromalbum);

        // initData runs before setListener, so mSubUserBll exists before any click can reach it.
        initData();
        setListener();
    }

    private void setListener() {

        // Avatar row: rapid repeat taps are ignored, and a review status of 1 blocks the change
        // with a toast. Otherwise a dialog offers the camera or the album.
        llAccountInfoAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AnytimeAskUtil.isFastClick()){
                    return;
                }
                if (subReviewStatus != null && subReviewStatus.getAvatar().getReviewStatus() == 1) {
                    XesToastUtils.showToast("正在审核中，暂不能更新");
                    return;
                }
                AvatarSelectionDialog dialog = new AvatarSelectionDialog(mContext);
                dialog.setOnSelectionListener(new AvatarSelectionDialog.OnSelectionListener() {
                    @Override
                    public void onCamera() {
                        doPickPhotoAction();
                    }

                    @Override
                    public void onPhone() {
                        doAlbum();
                    }
                });
                dialog.show();


            }
        });

        // Option order matters. Index 0 is the male label and index 1 the female label, which
        // matches setSelection in the profile callback and the labels that getSubEditInfo switches
        // on.
        sgvAccountInfoGender.setOptions(Arrays.asList("男生","女生"));
        sgvAccountInfoGender.setSelectedBackground(R.drawable.bg_corners_54_19f93834);
        sgvAccountInfoGender.setUnselectedBackground(R.drawable.bg_corners_54_0c333333);
        sgvAccountInfoGender.setSelectedTextColor(getResources().getColor(R.color.common_color_F93834));
        sgvAccountInfoGender.setUnselectedTextColor(getResources().getColor(R.color.COLOR_333333));


        // Grade row: rapid repeat taps are ignored; otherwise the grade dialog is built from the
        // loaded profile.
        llAccountInfoGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AnytimeAskUtil.isFastClick()){
                    return;
                }
                getPersonalGradeList();
            }
        });


        // Save needs the button's selected state. The nickname watcher clears that state whenever
        // the nickname is empty, so an empty nickname can never be saved.
        btAccountInfoSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AnytimeAskUtil.isFastClick()){
                    return;
                }
                if (!btAccountInfoSave.isSelected()){
                    return;
                }
                // null means validation failed and a toast was already shown. An empty map means
                // no text, gender or grade field changed.
                HashMap<String, Object> subEditInfo = getSubEditInfo();
                if (subEditInfo == null) {
                    return;
                } else if (TextUtils.isEmpty(cutPath) && subEditInfo.isEmpty() && (accountCourseInfoAdapter == null || accountCourseInfoAdapter.isOneClick)) {
                    finish();
                } else {
                    // Up to three requests may run. Each clears its own flag before starting and
                    // sets it on success, and whichever callback finds all three flags true shows
                    // the success toast and finishes. Example with profile and courses changed and
                    // no avatar: isEditUser and isBindCourse go false. If the edit returns first,
                    // it sees isBindCourse still false and waits; the bind callback then finds
                    // both other flags true and closes the screen.
                    if (!subEditInfo.isEmpty()) {
                        isEditUser = false;
                        mSubUserBll.editSubUsers(subUserId, subEditInfo, mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objData) {
                                isEditUser = true;
                                // The avatar upload is chained after the profile edit, on success
                                // and on failure alike, so it starts only once the edit has
                                // returned.
                                if (!TextUtils.isEmpty(cutPath)) {
                                    isUploadAvatar = false;
                                    uploadSubUserAvatar();
                                }
                                // When an upload was just started, isUploadAvatar is false here,
                                // so the upload callback is left to finish the screen.
                                if (isUploadAvatar && isBindCourse) {
                                    XesToastUtils.showToast("修改成功");
                                    finish();
                                }

                            }

                            @Override
                            public void onDataFail(int errStatus, String failMsg) {
                                super.onDataFail(errStatus, failMsg);
                                // A failed edit leaves isEditUser false, so neither the upload nor
                                // the binding success callback can reach the success toast, and
                                // the screen stays open.
                                isEditUser = false;
                                if (!TextUtils.isEmpty(cutPath)) {
                                    isUploadAvatar = false;
                                    uploadSubUserAvatar();
                                }

                            }
                        });
                    } else {

                        // No field edits: the avatar upload starts at once.
                        if (!TextUtils.isEmpty(cutPath)) {
                            isUploadAvatar = false;
                            uploadSubUserAvatar();
                        }

                    }

                    // The binding request is built in the same click, in parallel with the
                    // requests above, and only after the course list has loaded.
                    if (accountCourseInfoAdapter != null && courseListAll != null) {
                        isBindCourse = false;
                        List<CourseListAllEntity.CourseList> allCourseInfo = accountCourseInfoAdapter.getCourseInfo();
                        RqBindCourseEntity rqBindCourseEntity = new RqBindCourseEntity();
                        List<RqBindCourseEntity.BindCourseList> courseSing = new ArrayList<>();
                        // Keeps only the adapter entries whose subUserId equals this student's id.
                        // Each kept entry contributes its course id and its stuConId.
                        for (CourseListAllEntity.CourseList bindCourseEntity : allCourseInfo) {
                            if (TextUtils.equals(bindCourseEntity.getSubUserId(), subUserId)) {
                                RqBindCourseEntity.BindCourseList bindCourseList = new RqBindCourseEntity.BindCourseList();
                                bindCourseList.setCourseId(bindCourseEntity.getCourseInfo().getId());
                                bindCourseList.setStuCouId(bindCourseEntity.getStuConId());
                                courseSing.add(bindCourseList);
                            }

                        }
                        // When the adapter reports isOneClick, nothing is sent and the flag is set
                        // back to true, so the other callbacks can still finish the screen.
                        if(accountCourseInfoAdapter.isOneClick){
                            isBindCourse = true;
                            return;
                        }
                        rqBindCourseEntity.setList(courseSing);
                        // Both the user id and the creator id are the stuId of the logged-in
                        // account.
                        rqBindCourseEntity.setUserId(UserBll.getInstance().getMyUserInfoEntity().getStuId());
                        rqBindCourseEntity.setSubUserId(subUserId);
                        rqBindCourseEntity.setCreatorId(UserBll.getInstance().getMyUserInfoEntity().getStuId());
                        mSubUserBll.editBindCourse(rqBindCourseEntity, mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objData) {
                                isBindCourse = true;
                                if (isUploadAvatar && isEditUser) {
                                    XesToastUtils.showToast("修改成功");
                                    finish();
                                }
                            }

                            @Override
                            public void onDataFail(int errStatus, String failMsg) {
                                super.onDataFail(errStatus, failMsg);
                                // A failed binding still closes the screen, but without the
                                // success toast.
                                isBindCourse = false;
                                finish();
                            }
                        });
                    }
                }
            }
        });

        etAccountInfoNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Enables the save button only while the nickname is non-empty, and the save click
            // checks this selected state.
            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    btAccountInfoSave.setSelected(false);
                }else{
                    btAccountInfoSave.setSelected(true);
                }
            }
        });

        // A gender must be chosen first, because its label is passed to the English name screen.
        // The chosen name comes back through request code 3.
        llAccountInfoEnName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AnytimeAskUtil.isFastClick()){
                    return;
                }
                if(TextUtils.isEmpty(sgvAccountInfoGender.getSelectedOption())){
                    XesToastUtils.showToast("请先设置性别");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("gender", sgvAccountInfoGender.getSelectedOption());
                intent.putExtra("editType", "englishName");
                intent.setClass(mContext, SettingEnglishNameActivity.class);
                startActivityForResult(intent,3);
            }
        });
    }

    /**
     * Opens the image picker with request code 0. If the permission is not yet granted, the
     * callback calls doAlbum again once it is granted, so the picker opens then. An exception
     * during launch shows a file-not-found toast.
     */
    private void doAlbum() {
        try {
            if (XesPermission.checkPermissionNoAlert(mContext, new PermissionCallback() {
                @Override
                public void onGuarantee(String permission, int position) {
                    doAlbum();
                }

                @Override
                public void onDeny(String permission, int position) {

                }

                @Override
                public void onFinish() {

                }
            }, new int[]{205})) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                intent.setType("image/*");
                startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            XesToastUtils.showToast("没有找到照片");
        }

    }

    /**
     * Builds a map of only those fields whose form value differs from subUserInfoEntity, keyed by
     * the names the edit request uses. Returns null when getIsEdit reports a validation error.
     * Example: stored sex "1" with the female option selected gives {sex=2}.
     */
    private HashMap<String, Object> getSubEditInfo() {
        if (getIsEdit()) {
            return null;
        }
        HashMap<String, Object> editSubInfo = new HashMap<>();

        if (!TextUtils.equals(etAccountInfoNickname.getText(), subUserInfoEntity.getNickname())) {
            editSubInfo.put("nickname", etAccountInfoNickname.getText().toString());
        }
        if (!TextUtils.equals(etAccountInfoRealname.getText(), subUserInfoEntity.getRealname())) {
            editSubInfo.put("realname", etAccountInfoRealname.getText().toString());
        }
        // The English name is skipped while the 请选择 placeholder is still shown, so an unset name
        // is never sent as that text.
        if (!TextUtils.equals(tvAccountInfoEnName.getText(), subUserInfoEntity.getEnName())
                && !TextUtils.equals(tvAccountInfoEnName.getText(), "请选择")) {
            editSubInfo.put("en_name", tvAccountInfoEnName.getText().toString());
        }
        // The two labels map to sex codes 1 and 2, and any other selected option maps to 3. Each
        // code is put only when it differs from the stored code.
        switch (sgvAccountInfoGender.getSelectedOption()) {
            case "男生":
                if (!TextUtils.equals("1", subUserInfoEntity.getSex())) {
                    editSubInfo.put("sex", 1);
                }
                break;
            case "女生":
                if (!TextUtils.equals("2", subUserInfoEntity.getSex())) {
                    editSubInfo.put("sex", 2);
                }
                break;
            default:
                if (!TextUtils.equals("3", subUserInfoEntity.getSex())) {
                    editSubInfo.put("sex", 3);
                }
                break;
        }

        // A grade is sent only when one has been chosen or seeded and its id differs from the
        // stored gradeId.
        if (selectedGrade != null
                && selectedGrade.getId()!=subUserInfoEntity.getGradeId()) {
            editSubInfo.put("grade_id", selectedGrade.getId());
        }
        return editSubInfo;
    }

    /**
     * Returns true at the first rule that fails, after showing its toast. The rules run in order:
     * nickname free of emoji, at most 10 chars, only CJK, letters and digits; then real name free
     * of emoji, at most 6 chars, only CJK ideographs. Lengths count UTF-16 chars, so 张三 counts as
     * 2.
     */
    private boolean getIsEdit() {
        if (EmojiParser.getInstance(mContext).judgeEmoji(etAccountInfoNickname.getText().toString())) {
            XesToastUtils.showToast("请不要在孩子的昵称中加入表情符号");
            return true;
        } else if (etAccountInfoNickname.getText().toString().length() > 10) {
            XesToastUtils.showToast("昵称的长度不能超过10位");
            return true;
        } else if (!checkNikName(etAccountInfoNickname.getText().toString())) {
            XesToastUtils.showToast("只能输入汉字、字母和数字");
            return true;
        } else if (EmojiParser.getInstance(mContext).judgeEmoji(etAccountInfoRealname.getText().toString())) {
            XesToastUtils.showToast("请不要在学员姓名中加入表情符号");
            return true;
        } else if (etAccountInfoRealname.getText().toString().length() > 6) {
            XesToastUtils.showToast("真实姓名长度不得超过6个汉字");
            return true;
        } else if (!checkRealname(etAccountInfoRealname.getText().toString())) {
            XesToastUtils.showToast("真实姓名必须要输入汉字");
            return true;
        }
        return false;

    }

    /**
     * 是否真实姓名字符
     *
     * @param str 姓名
     * @return 是否全部为汉字
     */
    private boolean checkRealname(String str) {
        Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5]*$");  /*只允许汉字*/
        Matcher mc = pattern.matcher(str);
        return mc.matches();

    }

    /**
     * 是否符合所有字符
     *
     * @param str 昵称
     * @return 是否只包含汉字、字母和数字
     */
    private boolean checkNikName(String str) {
        // matches() requires the whole string to fit, so a single space or punctuation mark makes
        // the check fail, while the empty string passes.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9\\u4E00-\\u9FA5]*");  /*只允许汉字、字母和数字*/
        Matcher mc = pattern.matcher(str);
        return mc.matches();

    }

    /**
     * 更改头像请求
     */
    private void uploadSubUserAvatar() {
        // Uploads the cropped file at cutPath. Success clears cutPath, so a second save does not
        // upload it again, and then finishes only if the profile-edit and course-binding flags are
        // also true.
        mSubUserBll.uploadSubUserAvatar(cutPath, subUserId, mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                isUploadAvatar = true;
                cutPath = "";
                if (isEditUser && isBindCourse) {
                    XesToastUtils.showToast("修改成功");
                    finish();
                }

            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // On failure isUploadAvatar stays false and cutPath is kept, so the screen stays
                // open and a later save tries the upload again.
                isUploadAvatar = false;
            }
        });
    }


    /**
     * 打开年级dialog
     */
    private void getPersonalGradeList() {
        // The dialog needs the grade tree from the loaded profile. When that tree is missing, or
        // the conversion returns null, only an error toast is shown.
        if (subUserInfoEntity == null || subUserInfoEntity.getGradeInfo() == null) {
            XesToastUtils.showToast("年级错误，退出重试");
        } else {
            GradeDialogEntity gradeAdapter = getGradeAdapter();
            if (gradeAdapter == null) {
                XesToastUtils.showToast("年级错误，退出重试");
            } else {
                GradeSelectionDialog dialog = new GradeSelectionDialog(mContext);
                dialog.setData(gradeAdapter);
                dialog.setGradeSelectedDialogClickCallback(new GradeSelectedDialogClickCallback() {
                    @Override
                    public void clickGrade(String gradeName, int gradeId) {
                        if(!TextUtils.isEmpty(gradeName)){
                            tvAccountInfoGrade.setText(gradeName);
                            tvAccountInfoGrade.setTextColor(Color.parseColor("#333333"));
                            if (selectedGrade == null) {
                                selectedGrade = new GradeDialogEntity.GradeList.Child();
                            }
                            selectedGrade.setId(gradeId);
                            selectedGrade.setName(gradeName);
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * 将请求得到的年级信息转换成年级 adapter
     *
     * @return 年级数据，转换失败时为null
     */
    private GradeDialogEntity getGradeAdapter() {
        // Copies the profile's two-level grade tree (groups and their child grades) into the
        // dialog's entity, keeping ids and names. Any exception during the copy, such as a null
        // child list, is caught and yields null.
        try {
            GradeDialogEntity gradeAdapter = new GradeDialogEntity();

            List<GradeDialogEntity.GradeList> gradeListItems = new ArrayList<>();

            for (SubUserInfoEntity.GradeInfo.GradeList gradeInfo : subUserInfoEntity.getGradeInfo().getGradeList()) {
                GradeDialogEntity.GradeList gradeListItem = new GradeDialogEntity.GradeList();
                gradeListItem.setId(gradeInfo.getId());
                gradeListItem.setName(gradeInfo.getName());

                List<GradeDialogEntity.GradeList.Child> childListItems = new ArrayList<>();
                for (SubUserInfoEntity.GradeInfo.GradeList.Child childInfo : gradeInfo.getChild()) {
                    GradeDialogEntity.GradeList.Child childItem = new GradeDialogEntity.GradeList.Child();
                    childItem.setId(childInfo.getId());
                    childItem.setName(childInfo.getName());
                    childListItems.add(childItem);
                }
                gradeListItem.setChild(childListItems);
                gradeListItems.add(gradeListItem);
            }
            gradeAdapter.setGradeList(gradeListItems);
            gradeAdapter.setTitle(subUserInfoEntity.getGradeInfo().getTitle());
            // This local selectedGrade shadows the field and only marks the dialog's initial
            // selection. The server's selected grade wins when it has a name, then the default
            // grade when it has a name; otherwise it stays empty.
            GradeDialogEntity.SelectedGrade selectedGrade = new GradeDialogEntity.SelectedGrade();
            if (subUserInfoEntity.getGradeInfo()==null || subUserInfoEntity.getGradeInfo().getSelectedGrade()==null || TextUtils.isEmpty(subUserInfoEntity.getGradeInfo().getSelectedGrade().getName())){
                if (subUserInfoEntity.getGradeInfo()!=null && subUserInfoEntity.getGradeInfo().getDefaultGrade()!=null && !TextUtils.isEmpty(subUserInfoEntity.getGradeInfo().getDefaultGrade().getName())){
                    selectedGrade.setId(subUserInfoEntity.getGradeInfo().getDefaultGrade().getId());
                    selectedGrade.setName(subUserInfoEntity.getGradeInfo().getDefaultGrade().getName());
                }

            }else {
                selectedGrade.setId(subUserInfoEntity.getGradeInfo().getSelectedGrade().getId());
                selectedGrade.setName(subUserInfoEntity.getGradeInfo().getSelectedGrade().getName());
            }

            gradeAdapter.setSelectedGrade(selectedGrade);
            return gradeAdapter;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    //审核中禁止编辑，否则绑定清除按钮
    private void EditTextClear(EditText infoeditText, ImageView ivclear) {

        // Called only after the review status loads. If this particular field is pending review
        // (status 1), its clear icon is hidden, focus is turned off and taps only show a toast.
        // Otherwise a watcher shows the clear icon while the text is non-empty, and tapping the
        // icon empties the field.
        if ((subReviewStatus != null) && ((infoeditText == etAccountInfoNickname && subReviewStatus.getNickname().getReviewStatus() == 1) || (infoeditText == etAccountInfoRealname && subReviewStatus.getRealname().getReviewStatus() == 1))) {
            ivclear.setVisibility(View.INVISIBLE);
            infoeditText.setFocusable(false);
            infoeditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XesToastUtils.showToast("正在审核中，暂不能更新");
                }
            });

        } else {
            infoeditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() == 0) {
                        ivclear.setVisibility(View.INVISIBLE);
                    } else {
                        ivclear.setVisibility(View.VISIBLE);
                    }
                }
            });

            ivclear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    infoeditText.setText("");

                }
            });


        }

    }


    /**
     * Sends the three loading requests. Each success calls showSucess and each failure calls
     * showError, so any single failure puts the screen into the retry state. The retry view calls
     * this method again.
     */
    private void initData() {
        mSubUserBll = new SubUserBll(this);
        //获取学员信息审核状态
        mSubUserBll.getReviewStatus(subUserId, 8, mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                showSucess();
                // The nickname and real-name locks and the clear buttons are installed only here,
                // once the per-field review status is known.
                subReviewStatus = (SubReviewStatusEntity) objData[0];
                if (subReviewStatus.getAvatar().getReviewStatus() == 1) {
                    tv_mine_info_head_mantle.setVisibility(View.VISIBLE);
                }
                EditTextClear(etAccountInfoNickname, ivAccountClearNickname);
                EditTextClear(etAccountInfoRealname, ivAccountClearRealname);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                showError();
            }
        });

        //获取学员信息
        mSubUserBll.getSubInfo(subUserId, mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... obj) {
                showSucess();
                subUserInfoEntity = (SubUserInfoEntity) obj[0];
                ImageLoader.with(mContext).
                        load(subUserInfoEntity.getAvatarPath()).
                        placeHolder(R.drawable.personal_default_head_img).
                        error(R.drawable.personal_default_head_img).into(civAccountInfoAvatar);
                // If the nickname watcher from setListener is already attached, this setText also
                // updates the save button's enabled state.
                etAccountInfoNickname.setText(subUserInfoEntity.getNickname());
                etAccountInfoRealname.setText(subUserInfoEntity.getRealname());
                if(!TextUtils.isEmpty(subUserInfoEntity.getEnName())){
                    tvAccountInfoEnName.setText(subUserInfoEntity.getEnName());
                    tvAccountInfoEnName.setTextColor(Color.parseColor("#333333"));
                }else{
                    tvAccountInfoEnName.setText("请选择");
                }
                if (!TextUtils.isEmpty(subUserInfoEntity.getGradeName())) {
                    tvAccountInfoGrade.setText(subUserInfoEntity.getGradeName());
                    tvAccountInfoGrade.setTextColor(Color.parseColor("#333333"));
                    // selectedGrade is seeded from the loaded grade, so a save that leaves the
                    // grade untouched finds equal ids and sends no grade_id.
                    selectedGrade = new GradeDialogEntity.GradeList.Child();
                    selectedGrade.setName(subUserInfoEntity.getGradeName());
                    selectedGrade.setId(subUserInfoEntity.getGradeId());
                } else {
                    tvAccountInfoGrade.setText("请选择");
                }
                // Only codes 1 and 2 preselect a gender. Any other code leaves the selector empty,
                // and the English name row then asks for a gender first.
                switch (subUserInfoEntity.getSex()) {
                    case "1":
                        sgvAccountInfoGender.setSelection(0);
                        break;
                    case "2":
                        sgvAccountInfoGender.setSelection(1);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                showError();

            }
        });
        getCourseListAll();

    }

    /**
     * Each success builds a fresh adapter from the full course list. The adapter also receives
     * subUserId so it can tell this student's bindings apart.
     */
    private void getCourseListAll() {
        //获取课程信息
        mSubUserBll.getCourseList(mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                showSucess();
                courseListAll = (CourseListAllEntity) objData[0];
                accountCourseInfoAdapter = new AccountCourseInfoAdapter(mContext);
                accountCourseInfoAdapter.setData(courseListAll.getList(), subUserId);
                rvAccountInfoCourse.setLayoutManager(new LinearLayoutManager(mContext));
                rvAccountInfoCourse.setAdapter(accountCourseInfoAdapter);
                // An empty list hides the RecyclerView and shows the default placeholder instead.
                if(courseListAll.getList().size()==0){
                    rvAccountInfoCourse.setVisibility(View.GONE);
                    ll_course_default.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                showError();
            }
        });
    }

    /**
     * Returns early while the error view is visible, so a late success from one request cannot
     * hide an error raised by another.
     */
    private void showSucess() {
        if (ll_error_view.getVisibility() == View.VISIBLE) {
            return;
        }
        ll_error_view.setVisibility(View.GONE);
        ns_sucess_view.setVisibility(View.VISIBLE);
        btAccountInfoSave.setVisibility(View.VISIBLE);
    }

    private void showError() {
        ll_error_view.setVisibility(View.VISIBLE);
        ns_sucess_view.setVisibility(View.GONE);
        btAccountInfoSave.setVisibility(View.GONE);
        // A tap on the error view reruns initData and shows the content view straight away. A new
        // failure switches back to the error view.
        ll_error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
                ll_error_view.setVisibility(View.GONE);
                ns_sucess_view.setVisibility(View.VISIBLE);
                btAccountInfoSave.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        // Every cancelled result is dropped, including a cancelled crop, so cutPath keeps its
        // previous value.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Album pick: the returned Uri is resolved to a file path and sent to
            // CropImageActivity with request code 2. When no path can be resolved, the string
            // stays blank and a toast is shown.
            case 0:
                String mCurrentPhotoStr = "";
                Uri mImageCaptureUri = mIntent.getData();
                try {
                    mCurrentPhotoStr = XesFileUtils.getAlbumPathFromUri(mImageCaptureUri,
                            AccountStudentInfoActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!XesStringUtils.isSpace(mCurrentPhotoStr)) {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("PATH", mCurrentPhotoStr);
                    startActivityForResult(intent, 2);
                } else {
                    XesToastUtils.showToast("未在存储卡中找到这个文件");
                }
                break;
            case 1:
                //判断安卓 11 或 以上版本
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    if (mCurrentPhotoFile == null) {
                        XesToastUtils.showToast("获取头像失败,请重新拍照");
                        return;
                    }
                    String mCurrentPhotoStr1 = mCurrentPhotoFile.getAbsolutePath();
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("PATH", mCurrentPhotoStr1);
                    startActivityForResult(intent, 2);
                }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    //android 11 及以上从拍照输出的Uri复制图片到缓存文件
                    String fileName = System.currentTimeMillis() + ".jpg";
                    // From Android 11 on, the camera wrote to the MediaStore row behind
                    // photoOutputUri. That image is first copied into a new cache file named from
                    // the current millisecond time, and that file is then cropped.
                    mPhotoDir = LoadFileUtils.geCacheFile(mContext, "saveImage");
                    File mPhotoSrcBmpFile = new File(mPhotoDir,fileName);

                    if (photoOutputUri == null){
                        XesToastUtils.showToast("获取图片失败，请重新拍照");
                        return;
                    }
                    try {
                        PhotoProcessKit.getFilePathString(mContext,photoOutputUri,mPhotoSrcBmpFile.getAbsolutePath());

                        String mCurrentPhotoStr1 = mPhotoSrcBmpFile.getAbsolutePath();
                        Intent intent = new Intent(this, CropImageActivity.class);
                        intent.putExtra("PATH", mCurrentPhotoStr1);
                        startActivityForResult(intent, 2);
                    } catch (Exception e) {
                        XesToastUtils.showToast("获取图片失败，请重新拍照");
                        e.printStackTrace();
                    }

                }
                break;
            case 2:
                // The crop result path becomes cutPath and is shown as a preview. Nothing is
                // uploaded until save.
                cutPath = mIntent.getStringExtra("PATH");
                ImageLoader.with(mContext).
                        load(cutPath).
                        placeHolder(R.drawable.personal_default_head_img).
                        error(R.drawable.personal_default_head_img).into(civAccountInfoAvatar);
                break;
            case 3:
                // English name result: a missing intent or an empty name keeps the current text.
                if(mIntent != null){
                    String englishName = mIntent.getStringExtra("englishName");
                    if(!TextUtils.isEmpty(englishName)){
                        tvAccountInfoEnName.setText(englishName);
                        tvAccountInfoEnName.setTextColor(Color.parseColor("#333333"));
                    }
                }
                break;
            default:
                break;
        }
    }


    private void doPickPhotoAction() {
        String status = XesEnvironmentUtils.getExternalStorageState();
        // Camera capture requires mounted external storage; otherwise only a toast is shown.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            doTakePhoto();
        } else {
            XesToastUtils.showToast("没有可用的存储卡");
        }
    }

    /**
     * 拍照获取图片
     */
    protected void doTakePhoto() {
            try {
                // Runs only when the permission check passes. Each capture gets a new file in the
                // saveImage cache directory, named from the current millisecond time plus .jpg.
                if (XesPermission.checkPermission(mContext, new int[]{201})) {
                    String fileName = System.currentTimeMillis() + ".jpg";
                    mPhotoDir = LoadFileUtils.geCacheFile(mContext, "saveImage");
                    mCurrentPhotoFile = new File(mPhotoDir, fileName);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);

                    // Below Android 7 a plain file Uri goes to the camera. From 7 on,
                    // getUriForFile supplies the Uri, which is kept in photoOutputUri for the
                    // Android 11 branch of onActivityResult, and the directory is created first so
                    // the file has somewhere to live.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                    }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        //安卓 7.0 或 以上版本
                        photoOutputUri = getUriForFile(mContext,mCurrentPhotoFile);
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if(!mPhotoDir.exists()){
                            mPhotoDir.mkdirs();
                        }
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
                    }

                    ((Activity) mContext).startActivityForResult(intent, 1);
                }

        } catch (Exception e) {
            // Any failure here is sent to the crash reporter, and the user is asked to set the
            // avatar again.
            e.printStackTrace();
            XrsCrashReport.postCatchedException(e);
            XesToastUtils.showToast("设置头像失败，请重新设置");
        }
    }

    /**
     * 获取文件的Uri封装
     */
    public static Uri getUriForFile(Context context, File file) {
        // On Android 11+ a new image row (path, display name, JPEG type) is inserted into the
        // external MediaStore and its content Uri is returned. On Android 7 to 10 a FileProvider
        // Uri is returned, and below 7 a file Uri. Any exception is printed and null is returned.
        Uri fileUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ) {
                //插入图库
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                fileUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                //操作文件
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
                    fileUri = getUriForFile24(context, file);
                } else {
                    fileUri = Uri.fromFile(file);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return fileUri;
    }

    /**
     * android 7.0 及以上通过 FileProvider 获取文件Uri
     */
    private static Uri getUriForFile24(Context context, File file) {
        Uri fileUri;
        // The authority is the app package name plus .fileProvider. FileProvider only resolves it
        // when a provider is declared with exactly this authority and a path that covers the file.
        fileUri = FileProvider.getUriForFile(context, ContextManager.getApplication().getPackageName() + ".fileProvider",
                file);
        return fileUri;
    }


    /**
     * Looks up every view field. It runs before initData and setListener, whose callbacks and
     * listeners all use these fields.
     */
    private void initView() {
        rlAccountManagementParent = (RelativeLayout) findViewById(R.id.rl_account_management_parent);
        rlMineInfoTitleMain = (RelativeLayout) findViewById(R.id.rl_mine_info_title_main);
        llAccountInfoAvatar = (LinearLayout) findViewById(R.id.ll_account_info_avatar);
        etAccountInfoNickname = (EditText) findViewById(R.id.et_account_info_nickname);
        etAccountInfoRealname = (EditText) findViewById(R.id.et_account_info_realname);
        sgvAccountInfoGender = (SelectGenderView) findViewById(R.id.sgv_account_info_gender);
        llAccountInfoGrade = (LinearLayout) findViewById(R.id.ll_account_info_grade);
        llAccountInfoCourse = (LinearLayout) findViewById(R.id.ll_account_info_course);
        rvAccountInfoCourse = (RecyclerView) findViewById(R.id.rv_account_info_course);
        btAccountInfoSave = (Button) findViewById(R.id.bt_account_info_save);
        ivAccountClearNickname = (ImageView) findViewById(R.id.iv_account_clear_nickname);
        ivAccountClearRealname = (ImageView) findViewById(R.id.iv_account_clear_realname);
        civAccountInfoAvatar = (CircleImageView) findViewById(R.id.civ_account_info_avatar);
        tvAccountInfoGrade = (TextView) findViewById(R.id.tv_account_info_grade);
        tv_mine_info_head_mantle = (TextView) findViewById(R.id.tv_mine_info_head_mantle);

        ll_course_default = findViewById(R.id.ll_course_default);
        ll_error_view = (LinearLayout)findViewById(R.id.ll_error_view);
        ns_sucess_view = (NestedScrollView)findViewById(R.id.ns_sucess_view);

        rlStudentInfoParent = (RelativeLayout)findViewById(R.id.rl_student_info_parent);

        llErrorView = (LinearLayout)findViewById(R.id.ll_error_view);
        nsSucessView = (NestedScrollView)findViewById(R.id.ns_sucess_view);
        tvMineInfoHeadMantle = (TextView)findViewById(R.id.tv_mine_info_head_mantle);
        llAccountInfoEnName = (LinearLayout)findViewById(R.id.ll_account_info_en_name);
        tvAccountInfoEnName= (TextView)findViewById(R.id.tv_account_info_en_name);
        llCourseDefault = (LinearLayout)findViewById(R.id.ll_course_default);

        mTitleBar  = new AppTitleBar(this, "学员信息");

        // The title bar's back button finishes without saving any edits.
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl(){
            @Override
            public void onBack() {
                finish();
            }
        });
        mTitleBar.setHideBottomLine();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
