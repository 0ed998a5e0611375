/*
 * Lets a parent create a student sub-account. On start the screen loads the parent's course list.
 * It then collects nickname, real name, gender, English name, grade and an optional cropped
 * avatar, validates them and posts them through SubUserBll.addSubUsers. Once the server returns
 * the new sub user id, up to two follow-up requests run: one binds courses and one uploads the
 * avatar. The screen finishes when both isBindCourse and isUploadAvatar are true, or as soon as a
 * follow-up request fails. Request codes link the flows in onActivityResult: 0 for the gallery, 1
 * for the camera, 2 for the crop result and 3 for the English name screen.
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
import com.evrirex.common.entity.GradeEntity;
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
import com.evrirex.parentsmeeting.modules.personals.entity.GradeInfo;
import com.evrirex.parentsmeeting.modules.personals.entity.account.CourseListAllEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.account.GradeDialogEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.account.RqBindCourseEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.account.SubUserCreateEntity;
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
 * Relies on mContext and mTitleBar, which are not declared here and come from XesBaseActivity. All
 * form state lives in instance fields that the async callbacks below read and write.
 */
public class AccountStudentCreateActivity extends XesBaseActivity {

    /**
     * Cache directory for camera output, fetched again from LoadFileUtils under the name saveImage
     * on every capture.
     */
    private File mPhotoDir = null;
    /**
     * Stays at this placeholder text until addSubUsers succeeds. The course adapter receives this
     * value when the course list loads, and bindCourse compares course entries against the same
     * text to pick the ones to bind.
     */
    private String subUserId = "未创建账号";
    /**
     * True when no avatar upload is pending. It is set false just before uploadSubUserAvatar
     * starts and back to true only when that upload succeeds.
     */
    private boolean isUploadAvatar = true;
    /**
     * True when no course binding is pending. The save callback clears it before calling
     * bindCourse and the bind callbacks set it. Together with isUploadAvatar it decides which
     * callback shows the success toast and finishes.
     */
    private boolean isBindCourse = true;
    
    private RelativeLayout rlAccountManagementParent;
    private LinearLayout llErrorView;
    private NestedScrollView nsSucessView;
    private DataLoadEntity mDataLoadEntityMain;
    private RelativeLayout rlMineInfoTitleMain;
    private LinearLayout llAccountInfoAvatar;
    private EditText etAccountInfoNickname;
    private EditText etAccountInfoRealname;
    private SelectGenderView sgvAccountInfoGender;
    private LinearLayout llAccountInfoGrade;
    private LinearLayout llAccountInfoCourse;
    private RecyclerView rvAccountInfoCourse;
    private Button btAccountInfoSave;
    private ImageView ivAccountClearNickname;
    private ImageView ivAccountClearRealname;
    private CircleImageView civAccountInfoAvatar;
    private TextView tvAccountInfoGrade;
    /**
     * Grade picked in the dialog, rebuilt from the clicked name and id. When it is null, no
     * grade_id is sent.
     */
    private GradeDialogEntity.GradeList.Child selectedGrade;
    private RelativeLayout rlStudentCreateParent;
    private TextView tvMineInfoHeadMantle;
    private LinearLayout ll_course_default;
    private LinearLayout ll_error_view;
    private NestedScrollView ns_sucess_view;
    private TextView tvAccountInfoEnName;
    private LinearLayout llAccountInfoEnName;
    private TextView tv_mine_info_head_mantle;
    private LinearLayout llCourseDefault;

    /**
     * Created in initData, so it is null until onCreate reaches that call. The click handlers use
     * it only after that point.
     */
    private SubUserBll mSubUserBll;
    /**
     * Set by the course list callback; bindCourse starts no request while it is null.
     */
    private CourseListAllEntity courseListAll;
    /**
     * Grade data cached after the first successful fetch, so later taps open the dialog without
     * another request.
     */
    private GradeInfo gradeInfo;
    /**
     * Path of the cropped avatar returned by CropImageActivity. A non-empty value makes save
     * upload it, and a successful upload empties it.
     */
    private String cutPath;
    private AccountCourseInfoAdapter accountCourseInfoAdapter;
    private ChooseListAlertDialog mChooseDialog;
    /**
     * Camera target file. On versions below R, onActivityResult reads the photo from its path.
     */
    private File mCurrentPhotoFile;

    /**
     * Call order matters here. initView must run before the status bar padding because it assigns
     * rlStudentCreateParent. initData creates mSubUserBll and starts the course list request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_student_create);
        RelativeLayout rlAppTitle = (RelativeLayout) findViewById(R.id.rl_app_title_main);
        rlAppTitle.setBackgroundColor(getResources().getColor(R.color.white));

        // One loading-state object shared by every SubUserBll request on this screen.
        mDataLoadEntityMain = new DataLoadEntity(mContext);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        //沉浸式状态栏
        if (XesBarUtils.supportStatusBar()) {
            //将状态栏沉浸到 Activity 层，并设置状态栏字体样式
            XesBarUtils.setLightStatusBar(this, true);
            //调整布局，填充状态栏的空间
            rlStudentCreateParent.setPadding(0, XesBarUtils.getStatusBarHeight(this), 0, 0);
        } 

        // A two-entry chooser for taking a photo or picking from the album. The item callback
        // compares the clicked string resource id to choose the branch.
        mChooseDialog =
                new ChooseListAlertDialog(AccountStudentCreateActivity.this, ContextManager.getApplication(), false);
        mChooseDialog.initInfo(new ChooseListAlertDialog.OnChooseItemClickImpl() {
            @Override
            public void onItemClick(int entryStringRes) {
                if (entryStringRes == R.string.dialog_choose_dopickphoto) {
                    doPickPhotoAction();
                } else if (entryStringRes == R.string.dialog_choose_fromalbum) {
                    try {
                        // When this check returns false, nothing opens from this branch. doAlbum
                        // instead passes a callback that calls it again after a grant.
                        if (XesPermission.checkPermissionNoAlert(mContext, new int[]{205})) {
                            Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                            innerIntent.setType("image/*");
                            // Request code 0 sends the returned content uri to the album branch of
                            // onActivityResult.
                            startActivityForResult(innerIntent, 0);
                        }
                    } catch (Exception e) {
                        // Any exception here, such as no activity handling ACTION_GET_CONTENT,
                        // ends in this toast.
                        XesToastUtils.showToast("没有找到照片");
                    }
                }
            }
        }, R.string.dialog_choose_dopickphoto, R.string.dialog_choose_fromalbum);
        
        initData();
        setListener();
    }

    /**
     * Wires every interactive view. Each click handler first drops taps that
     * AnytimeAskUtil.isFastClick reports as too quick.
     */
    private void setListener() {
        // 头像设置
        llAccountInfoAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnytimeAskUtil.isFastClick()) {
                    return;
                }
                // A new dialog is built on each tap. The camera choice goes through the storage
                // check in doPickPhotoAction, and the album choice goes through the permission
                // check in doAlbum.
                AvatarSelectionDialog avatarSelectionDialog = new AvatarSelectionDialog(mContext);
                avatarSelectionDialog.setOnSelectionListener(new AvatarSelectionDialog.OnSelectionListener() {
                    @Override
                    public void onCamera() {
                        doPickPhotoAction();
                    }

                    @Override
                    public void onPhone() {
                        doAlbum();
                    }
                });
                avatarSelectionDialog.show();
            }
        });

        // Each text field gets a clear icon that is visible only while the field has text.
        EditTextClear(etAccountInfoNickname, ivAccountClearNickname);
        EditTextClear(etAccountInfoRealname, ivAccountClearRealname);

        // These option texts must match the cases in the gender switch of getSubEditInfo, which
        // maps them to sex values 1 and 2.
        sgvAccountInfoGender.setOptions(Arrays.asList("男生", "女生"));
        sgvAccountInfoGender.setSelectedBackground(R.drawable.bg_corners_54_19f93834);
        // 未选中背景
        sgvAccountInfoGender.setUnselectedBackground(R.drawable.bg_corners_54_0c333333);
        sgvAccountInfoGender.setSelectedTextColor(getResources().getColor(R.color.common_color_F93834));
        sgvAccountInfoGender.setUnselectedTextColor(getResources().getColor(R.color.COLOR_333333));

        llAccountInfoGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnytimeAskUtil.isFastClick()) {
                    return;
                }
                // Opens the grade dialog, fetching grades first only when none are cached.
                getPersonalGradeList();
            }
        });

        // 保存按钮
        btAccountInfoSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnytimeAskUtil.isFastClick()) {
                    return;
                }
                // The selected state acts as the enabled flag. The nickname watcher selects the
                // button only while the nickname has text, so a save with an empty nickname stops
                // here.
                if (!btAccountInfoSave.isSelected()){
                    return;
                }
               // A null map means validation failed, and getIsEdit has already shown a toast.
               HashMap<String, Object> options = getSubEditInfo();
                if (options == null) {
                    return;
                }
                // Creation failure is left to the base callback and the form stays open, so the
                // user can press save again.
                mSubUserBll.addSubUsers(options, mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {

                        // The first callback value is cast to SubUserCreateEntity. Its id replaces
                        // the placeholder in subUserId before bindCourse and uploadSubUserAvatar
                        // read it.
                        SubUserCreateEntity subUserCreateEntity = (SubUserCreateEntity) objData[0];
                        subUserId = subUserCreateEntity.getSubUserId();
                        // Cleared first so that, while a bind request is in flight, the avatar
                        // callback cannot finish early. It is restored when bindCourse starts no
                        // request.
                        isBindCourse = false;
                        if (!bindCourse()) {
                            isBindCourse = true;
                        }
                        if (!TextUtils.isEmpty(cutPath)) {
                            isUploadAvatar = false;
                            // 上传图片
                            uploadSubUserAvatar();
                        }
                        // If neither follow-up request started, both flags are true and the screen
                        // finishes here; otherwise the last follow-up to succeed finishes it.
                        // Example: no loaded courses and no avatar means bindCourse returns false
                        // and isBindCourse goes back to true. isUploadAvatar stays true, so the
                        // toast shows at once.
                        if (isBindCourse && isUploadAvatar) {
                            XesToastUtils.showToast("添加成功");
                            finish();
                        }

                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        super.onDataFail(errStatus, failMsg);
                    }
                });
            }
        });

        etAccountInfoNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the save button's selected state in step with whether the nickname has
                // text.
                if (TextUtils.isEmpty(s.toString())){
                    btAccountInfoSave.setSelected(false);
                }else{
                    btAccountInfoSave.setSelected(true);
                }
            }
        });

        llAccountInfoEnName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnytimeAskUtil.isFastClick()) {
                    return;
                }

                // The English name screen receives the chosen gender, so a gender must be picked
                // first.
                if (TextUtils.isEmpty(sgvAccountInfoGender.getSelectedOption())){
                    XesToastUtils.showToast("请先设置性别");
                   return;
                }

                Intent intent = new Intent();
                intent.putExtra("gender", sgvAccountInfoGender.getSelectedOption());
                intent.putExtra("editType", "englishName");
                intent.setClass(mContext, SettingEnglishNameActivity.class);
                // Request code 3; the chosen name comes back in the englishName extra.
                startActivityForResult(intent, 3);
            }
        });
    }

    /**
     * Returns true only when it has started an editBindCourse request; the save callback uses this
     * to decide whether to wait for a bind result. It returns false when the adapter or course
     * list has not loaded. It also returns false when the adapter's isOneClick flag is set, and in
     * that case it sets isBindCourse itself.
     */
    private boolean bindCourse() {
        if (accountCourseInfoAdapter != null && courseListAll != null) {

            List<CourseListAllEntity.CourseList> courseInfo = accountCourseInfoAdapter.getCourseInfo();
            RqBindCourseEntity rqBindCourseEntity = new RqBindCourseEntity();

            List<RqBindCourseEntity.BindCourseList> bindCourseLists = new ArrayList<>();
            // Only entries whose sub user id still equals the placeholder text are collected. Each
            // one contributes its course info id and its getStuConId value as stuCouId.
            for (CourseListAllEntity.CourseList courseList : courseInfo) {
                if (TextUtils.equals(courseList.getSubUserId(), "未创建账号")) {
                    RqBindCourseEntity.BindCourseList bindCourse = new RqBindCourseEntity.BindCourseList();
                    bindCourse.setCourseId(courseList.getCourseInfo().getId());
                    bindCourse.setStuCouId(courseList.getStuConId());
                    bindCourseLists.add(bindCourse);
                }
            }

            if (accountCourseInfoAdapter.isOneClick) {
                isBindCourse = true;
                return false;
            }

            rqBindCourseEntity.setList(bindCourseLists);
            // The parent's stuId from UserBll is sent as both the user id and the creator id. The
            // new sub user id from addSubUsers is the target account.
            rqBindCourseEntity.setUserId(UserBll.getInstance().getMyUserInfoEntity().getStuId());
            rqBindCourseEntity.setSubUserId(subUserId);
            rqBindCourseEntity.setCreatorId(UserBll.getInstance().getMyUserInfoEntity().getStuId());

            // On success, the screen finishes only if no avatar upload is still pending. On
            // failure, the bind is marked unfinished and the screen closes at once.
            mSubUserBll.editBindCourse(rqBindCourseEntity, mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    isBindCourse = true;
                    if (isUploadAvatar) {
                        XesToastUtils.showToast("添加成功");
                        finish();
                    }
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    super.onDataFail(errStatus, failMsg);
                    isBindCourse = false;
                    finish();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Builds the form map for addSubUsers after the getIsEdit checks, and returns null when they
     * fail. An empty nickname or real name, an unset English name and an unset grade are left out
     * of the map. The sex key is always present.
     */
    private HashMap<String, Object> getSubEditInfo() {
        boolean isEdit = getIsEdit();
        if (isEdit) {
            return null;
        }

        HashMap<String, Object> options = new HashMap<>();

        // 昵称
        if (!TextUtils.isEmpty(etAccountInfoNickname.getText())) {
            options.put("nickname", etAccountInfoNickname.getText().toString());
        }
        if (!TextUtils.isEmpty(etAccountInfoRealname.getText())) {
            options.put("realname", etAccountInfoRealname.getText().toString());
        }

        // The label keeps its prompt text until a name comes back from request code 3, so that
        // text means no English name was chosen.
        if (!TextUtils.equals(tvAccountInfoEnName.getText(), "请选择")) {
            options.put("en_name", tvAccountInfoEnName.getText().toString());
        }

        // 性别
        switch (sgvAccountInfoGender.getSelectedOption()) {
            case "男生":
                options.put("sex", 1);
                break;
            case "女生":
                options.put("sex", 2);
                break;
            default:
                options.put("sex", 3);
                break;
        }

        if (selectedGrade != null) {
            options.put("grade_id", selectedGrade.getId());
        }
        return options;
    }

    /**
     * Returns true when the input is invalid. The checks run in order, stop at the first failure
     * and show their own toast. Nickname rules: no emoji, at most 10 chars, only letters, digits
     * and CJK ideographs. Real name rules: no emoji, at most 6 chars, only CJK ideographs.
     */
    private boolean getIsEdit() {
        if (EmojiParser.getInstance(mContext).judgeEmoji(etAccountInfoNickname.getText().toString())) {
            XesToastUtils.showToast("请不要在孩子的昵称中加入表情符号");
            return true;
        }

        // The length counts UTF-16 chars, so an 11-character nickname such as abcdefghijk is
        // rejected. Tom_1 passes this check with 5 chars but fails the next one on the underscore.
        if (etAccountInfoNickname.getText().toString().length() > 10) {
            XesToastUtils.showToast("昵称的长度不能超过10位");
            return true;
        }

        if (!checkNikName(etAccountInfoNickname.getText().toString())) {
            XesToastUtils.showToast("只能输入汉字、字母和数字");
            return true;
        }
        if (EmojiParser.getInstance(mContext).judgeEmoji(etAccountInfoRealname.getText().toString())) {
            XesToastUtils.showToast("请不要在学员姓名中加入表情符号");
            return true;
        }
        if (etAccountInfoRealname.getText().toString().length() > 6) {
            XesToastUtils.showToast("真实姓名长度不得超过6个汉字");
            return true;
        }

        // The pattern uses *, so an empty real name passes here and is then left out of the map.
        if (!checkRealname(etAccountInfoRealname.getText().toString())) {
            XesToastUtils.showToast("真实姓名必须要输入汉字");
            return true;
        }

        return false;
    }

    /**
     * Matches only when every char is in the CJK range U+4E00 to U+9FA5; the empty string also
     * matches.
     */
    private boolean checkRealname(String trim) {
        Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]*$");

        Matcher m = p.matcher(trim);

        return m.matches();
    }

    /**
     * matches() requires the whole string to fit the pattern. A single char outside ASCII letters,
     * digits and U+4E00 to U+9FA5 fails; an empty string matches.
     */
    private boolean checkNikName(String trim) {
        Pattern p = Pattern.compile("[a-zA-Z0-9\\u4E00-\\u9FA5]*");

        Matcher m = p.matcher(trim);

        return m.matches();
    }

    /**
     * Uploads the file at cutPath for the id from addSubUsers, so it must run only after subUserId
     * is set. On success it clears cutPath and finishes only if course binding is done. On failure
     * it sets the flag false and closes the screen.
     */
    private void uploadSubUserAvatar() {
        mSubUserBll.uploadSubUserAvatar(cutPath, subUserId, mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                isUploadAvatar = true;
                cutPath = "";
                if (isBindCourse) {
                    XesToastUtils.showToast("添加成功");
                    finish();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                isUploadAvatar = false;
                finish();
            }
        });
    }

    /**
     * 获取年级列表
     */
    private void getPersonalGradeList() {
        // Reuses the cached grade data when present, so no request is made.
        if (gradeInfo != null) {
            showGradeDialog();
            return;
        }
        // The current time in milliseconds is passed as a decimal string argument.
        long timeMillis = System.currentTimeMillis();
        mSubUserBll.getPersonGradeList(timeMillis + "", mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                gradeInfo = (GradeInfo) objData[0];
                showGradeDialog();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // On failure nothing is cached, so the next tap requests the grades again.
                super.onDataFail(errStatus, failMsg);

            }
        });

    }

    /**
     * 展示年级选择弹窗
     */
    private void showGradeDialog() {

        // A null result means the conversion threw, for example on a non-numeric id.
        GradeDialogEntity gradeAdapter = getGradeAdapter(gradeInfo);
        if (gradeAdapter == null) {
            XesToastUtils.showToast("年级错误，退出重试");
            return;
        }

        GradeSelectionDialog gradeSelectionDialog = new GradeSelectionDialog(mContext);
        gradeSelectionDialog.setData(gradeAdapter);
        gradeSelectionDialog.setGradeSelectedDialogClickCallback(new GradeSelectedDialogClickCallback() {
            @Override
            public void clickGrade(String gradeName, int grade) {
                // The dialog reports the clicked grade's name and numeric id. An empty name leaves
                // the previous label and choice unchanged.
                if (!TextUtils.isEmpty(gradeName)) {
                    tvAccountInfoGrade.setText(gradeName);
                    tvAccountInfoGrade.setTextColor(Color.parseColor("#333333"));

                    // A new Child holds the choice, so getSubEditInfo can read its id for
                    // grade_id.
                    selectedGrade = new GradeDialogEntity.GradeList.Child();
                    selectedGrade.setId(grade);
                    selectedGrade.setName(gradeName);

                }
            }
        });
        gradeSelectionDialog.show();
    }

    /**
     * 将gradeInfo转换为GradeDialogEntity
     *
     * @param gradeInfo gradeInfo
     * @return GradeDialogEntity
     */
    private GradeDialogEntity getGradeAdapter(GradeInfo gradeInfo) {
        // Copies each GradeEntity and its child grades into GradeDialogEntity, parsing the string
        // ids to int. Any exception, such as a non-numeric id or a null list, is caught and turned
        // into null.
        try {
            GradeDialogEntity gradeAdapter = new GradeDialogEntity();
            // 实例化父标签集合
            List<GradeDialogEntity.GradeList> gradeLists = new ArrayList<>();
            for (GradeEntity gradeEntity : gradeInfo.gradeList) {
                // 实例化父标签数据
                GradeDialogEntity.GradeList gradeList = new GradeDialogEntity.GradeList();
                // 实例化父标签id
                gradeList.setId(Integer.parseInt(gradeEntity.getId()));

                // 实例化父标签名称
                gradeList.setName(gradeEntity.getName());
                // 实例化子标签的集合
                List<GradeDialogEntity.GradeList.Child> childs = new ArrayList<>();
                for (GradeEntity.Grade grade : gradeEntity.getChild()) {
                    // 实例化子标签的数据
                    GradeDialogEntity.GradeList.Child child = new GradeDialogEntity.GradeList.Child();
                    // 子标签id
                    child.setId(Integer.parseInt(grade.getId()));
                    // 子标签的数据
                    child.setName(grade.getName());
                    // 子标签的集合
                    childs.add(child);
                }
                // 在父标签中添加子标签
                gradeList.setChild(childs);
                // 都加到list里
                gradeLists.add(gradeList);
            }

            // 在父标签集合里面 添加父标签
            gradeAdapter.setGradeList(gradeLists);
            gradeAdapter.setTitle(gradeInfo.title);

            GradeDialogEntity.SelectedGrade selectedGrade = new GradeDialogEntity.SelectedGrade();

            // 优先使用已选年级，否则使用默认年级
            if (gradeInfo != null && gradeInfo.selectedGrade != null &&!TextUtils.isEmpty(gradeInfo.selectedGrade.getId()) && !TextUtils.isEmpty(gradeInfo.selectedGrade.getName())){
                selectedGrade.setId(Integer.parseInt(gradeInfo.selectedGrade.getId()));
                selectedGrade.setName(gradeInfo.selectedGrade.getName());
            }else if (gradeInfo != null && gradeInfo.defaultGrade != null && !TextUtils.isEmpty(gradeInfo.defaultGrade.getId()) && !TextUtils.isEmpty(gradeInfo.defaultGrade.getName())){
                selectedGrade.setId(Integer.parseInt(gradeInfo.defaultGrade.getId()));
                selectedGrade.setName(gradeInfo.defaultGrade.getName());
            }
            gradeAdapter.setSelectedGrade(selectedGrade);

            return gradeAdapter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 清除昵称或者真实姓名的内容
     */
    private void EditTextClear(EditText infoeditText, ImageView ivclear) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the field does not
        // shift as text comes and goes.
        infoeditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    ivclear.setVisibility(View.INVISIBLE);
                } else {
                    ivclear.setVisibility(View.VISIBLE);
                }
            }
        });

        ivclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the icon again. For the
                // nickname it also deselects the save button.
                infoeditText.setText("");
            }
        });
    }

    /**
     * Also serves as the error view's retry action, so a retry builds a new SubUserBll before
     * reloading the courses.
     */
    private void initData() {
        mSubUserBll = new SubUserBll(this);
        getCourseListAll();
    }

    private void getCourseListAll() {

        // On success, swaps the error view for the content and builds the course adapter from the
        // list. An empty list shows the default block instead of the list. On failure, shows the
        // error view and makes it tappable to retry.
        mSubUserBll.getCourseList(mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                ll_error_view.setVisibility(View.GONE);
                ns_sucess_view.setVisibility(View.VISIBLE);

                courseListAll = (CourseListAllEntity) objData[0];
                accountCourseInfoAdapter = new AccountCourseInfoAdapter(mContext);
                // subUserId is normally still the placeholder here, since the account is created
                // only on save.
                accountCourseInfoAdapter.setData(courseListAll.getList(), subUserId);
                rvAccountInfoCourse.setLayoutManager(new LinearLayoutManager(mContext));
                rvAccountInfoCourse.setAdapter(accountCourseInfoAdapter);
                if (courseListAll.getList().isEmpty()) {
                    rvAccountInfoCourse.setVisibility(View.GONE);
                    ll_course_default.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);

                ll_error_view.setVisibility(View.VISIBLE);
                ns_sucess_view.setVisibility(View.GONE);
                ll_error_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });

            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent mIntent) {
        // Any non-OK result, including a cancelled camera or picker, is ignored, so earlier avatar
        // and name choices stay.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 从相册选择头像
            case 0:
                Uri uri = mIntent.getData();
                String cropImagePath = "";
                // If this throws, the path stays empty; a blank path ends in the toast below
                // instead of a crop.
                try {
                    cropImagePath = XesFileUtils.getAlbumPathFromUri(uri, mContext);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (!XesStringUtils.isSpace(cropImagePath)) {
                    Intent cropIntent = new Intent(AccountStudentCreateActivity.this, CropImageActivity.class);
                    cropIntent.putExtra("PATH", cropImagePath);
                    startActivityForResult(cropIntent, 2);
                } else {
                    XesToastUtils.showToast("未在存储卡中找到这个文件");
                }
                break;
            // 相机拍照获取头像
            case 1:
                // Below R the camera wrote straight to mCurrentPhotoFile, so that path goes to
                // crop directly.
                if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R){
                    if (mCurrentPhotoFile == null) {
                        XesToastUtils.showToast("获取头像失败,请重新拍照");
                        return;
                    }
                    String absolutePath = mCurrentPhotoFile.getAbsolutePath();
                    Intent itphoto = new Intent(this, CropImageActivity.class);
                    itphoto.putExtra("PATH", absolutePath);
                    startActivityForResult(itphoto, 2);
                }else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R){
                        // From R on, the photo is reached through photoOutputUri from doTakePhoto.
                        // A new timestamped file in the cache directory is passed with that uri to
                        // PhotoProcessKit.getFilePathString, and the file's path goes to crop.
                        String outPutImageName = System.currentTimeMillis() + ".jpg";
                        mPhotoDir = LoadFileUtils.geCacheFile(mContext, "saveImage");
                        File dest = new File(mPhotoDir, outPutImageName);
                        if (photoOutputUri == null) {
                            XesToastUtils.showToast("获取图片失败，请重新拍照");
                            return;
                        }
                        try {
                            PhotoProcessKit.getFilePathString(mContext, photoOutputUri, dest.getAbsolutePath());
                            String absolutePath = dest.getAbsolutePath();
                            Intent itphoto = new Intent(this, CropImageActivity.class);
                            itphoto.putExtra("PATH", absolutePath);
                            startActivityForResult(itphoto, 2);
                        } catch (Exception e) {
                            XesToastUtils.showToast("获取图片失败，请重新拍照");
                            e.printStackTrace();
                        }
                    }
                }


                break;
            // 设置完成，回显
            case 2:
                // Request 2 is the crop result. Its PATH extra becomes cutPath, which save
                // uploads, and the avatar shows the default head as both placeholder and error
                // image.
                cutPath = mIntent.getStringExtra("PATH");
                ImageLoader.with(mContext).load(cutPath)
                        .placeHolder(R.drawable.personal_default_head_img)
                        .error(R.drawable.personal_default_head_img).into(civAccountInfoAvatar);

                break;

            case 3:
                // Only a non-empty name replaces the prompt and switches the label to the filled
                // text color.
                if (mIntent != null) {
                    String englishName = mIntent.getStringExtra("englishName");
                    if (!TextUtils.isEmpty(englishName)) {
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
        String cmd = XesEnvironmentUtils.getExternalStorageState();
        // Compares the state with "mounted", the text Android uses for MEDIA_MOUNTED; any other
        // state shows a toast instead of opening the camera.
        if (cmd.equals("mounted")) {
            doTakePhoto();
        } else {
            XesToastUtils.showToast("没有可用的存储卡");
        }
    }

    /**
     * When the permission is granted from the prompt, onGuarantee calls doAlbum again, so the
     * picker opens with request code 0 once the check reports the permission.
     */
    private void doAlbum() {
        try {
            if (XesPermission.checkPermissionNoAlert(mContext, new PermissionCallback() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onGuarantee(String permission, int position) {
                    doAlbum();
                }

                @Override
                public void onDeny(String permission, int position) {

                }
            }, new int[]{205})) {
                Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                innerIntent.setType("image/*");
                startActivityForResult(innerIntent, 0);
            }
        } catch (Exception e) {
            XesToastUtils.showToast("没有找到照片");

        }
    }

    /**
     * Set only on N and later, where the camera gets a content uri. On R and later,
     * onActivityResult reads the photo through it.
     */
    Uri photoOutputUri;
    /**
     * After the permission check, a timestamped .jpg in the cache directory becomes the camera
     * target. Below N the intent gets a file uri. From N on it gets the uri from getUriForFile,
     * the directory is created if missing, and read access is granted. Any exception is reported
     * to XrsCrashReport and shown as a toast.
     */
    protected void doTakePhoto() {
        try {
            if (XesPermission.checkPermission(mContext, new int[]{201})) {
                String fileName = System.currentTimeMillis() + ".jpg";
                mPhotoDir = LoadFileUtils.geCacheFile(mContext, "saveImage");
                mCurrentPhotoFile = new File(mPhotoDir, fileName);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                } else {
                    photoOutputUri = getUriForFile(mContext, mCurrentPhotoFile);
                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    if (!mPhotoDir.exists()) {
                        mPhotoDir.mkdirs();
                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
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
     * Picks the uri by API level. From R it inserts a MediaStore images row carrying the file's
     * path, name and JPEG type. From N it uses a FileProvider uri; below N a plain file uri.
     * Exceptions are printed and give null, and the insert can also return null, which
     * onActivityResult reports as a failed capture.
     */
    public static Uri getUriForFile(Context context, File file) {
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    return uri;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return getUriForFile24(context, file);
            } else {
                return Uri.fromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    private static Uri getUriForFile24(Context context, File file) {
        // The authority is the app package name plus .fileProvider. It must match a FileProvider
        // declared in the manifest, or getUriForFile throws.
        return FileProvider.getUriForFile(context, ContextManager.getApplication().getPackageName() + ".fileProvider", file);
    }


    /**
     * Looks up views by id. The snake_case and camelCase fields for the error view, content view,
     * head mantle and default course block point at the same views, and getCourseListAll uses the
     * snake_case ones.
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
        tv_mine_info_head_mantle = findViewById(R.id.tv_mine_info_head_mantle);
        ll_course_default = findViewById(R.id.ll_course_default);
        ll_error_view = findViewById(R.id.ll_error_view);
        ns_sucess_view = findViewById(R.id.ns_sucess_view);
        rlStudentCreateParent = (RelativeLayout) findViewById(R.id.rl_student_create_parent);
        llErrorView = (LinearLayout) findViewById(R.id.ll_error_view);
        nsSucessView = (NestedScrollView) findViewById(R.id.ns_sucess_view);
        tvMineInfoHeadMantle = (TextView) findViewById(R.id.tv_mine_info_head_mantle);
        llAccountInfoEnName = (LinearLayout) findViewById(R.id.ll_account_info_en_name);
        tvAccountInfoEnName = (TextView) findViewById(R.id.tv_account_info_en_name);
        llCourseDefault = (LinearLayout) findViewById(R.id.ll_course_default);

        // The title bar's back button finishes the screen without saving anything.
        mTitleBar = new AppTitleBar(this, "学员信息");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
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
        // Removes the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }


}
