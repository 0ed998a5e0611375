/*
 * Shows the signed-in user's profile (avatar, nickname, gender, grade, province and city,
 * birthday) and lets each field be changed. A click on a row either opens a picker or dialog built
 * here, or starts another screen for a result. The chosen value goes to the presenter for upload,
 * and the presenter reports back through the contract methods (the upload success callbacks,
 * popGradeInfo, popAreaInfo, initUserInfo), which update the labels. Province and city lists are
 * rebuilt from a JSON string cached by BookUserManager. They are shared with the area picker
 * through provinceIndex and cityIndex. Request codes 10010 to 10013 link each
 * startActivityForResult call to its branch in onActivityResult.
 */
package com.garrora.publish.business.main.activity.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.contact.BookUserInfoEditContract;
import com.garrora.publish.business.main.views.GradeChooseDialog;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.BookChinaAreaBean;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.BookGradeSelectActionListen;
import com.garrora.publish.common.dialog.CommonListDialog;
import com.garrora.publish.common.dialog.CommonSelectPhotoDialog;
import com.garrora.publish.common.event.UpdateHomePageEvent;
import com.garrora.publish.common.user.UserManagerConst;
import com.garrora.publish.common.utils.DataTransferUtil;
import com.garrora.publish.common.utils.FileUtil;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息编辑
 */
public class BookUserInfoEditActivity extends BaseActivity<BookUserInfoEditActivityPresenter> implements BookUserInfoEditContract.View, View.OnClickListener {

    private ImageView photo_avatar;
    private TextView tv_nickname;
    private TextView tv_sex;
    private TextView tv_grade;
    private TextView tv_birthday;
    private TextView tv_area;
    private MultipleStatusView area_state_view;
    /**
     * Area picker, built anew on each popAreaInfo call; kept so its own OK and cancel handlers and
     * onDestroy can dismiss it.
     */
    private OptionsPickerView pvOptions;
    /**
     * Buttons found in the area picker's custom layout; reassigned every time that picker is
     * built.
     */
    private TextView wheel_view_ok;
    private ImageView wheel_view_cancel;

    /**
     * Built anew on each popGradeInfo call; its selection listener dismisses it after handing the
     * pick to the presenter.
     */
    private GradeChooseDialog commonGradeChooseDialog;

    /**
     * Built lazily once by sexSelect, so its preselected item comes from the gender held at first
     * open.
     */
    private CommonListDialog mCommonSexDialog;
    // 生日
    private TimePickerView pvCustomLunar;
    /**
     * Seeds the birthday picker; while null the picker opens at 2010-01-01.
     */
    private Date birthdayDate;
    /**
     * Formatted as soon as a date is picked, but shown on the label only once
     * uploadBirthdaySuccess runs.
     */
    private String birthdayText;

    /**
     * Four parallel lists filled only by initProvCityInfo: index i of listProvince and
     * listProvinceCode is one province, and listCity.get(i) and listCityCode.get(i) hold that
     * province's cities in the same order.
     */
    ArrayList<String> listProvince = new ArrayList<>();
    ArrayList<String> listProvinceCode = new ArrayList<>();
    ArrayList<ArrayList<String>> listCity = new ArrayList<>();
    ArrayList<ArrayList<String>> listCityCode = new ArrayList<>();

    /**
     * Current selection into the parallel lists, set by getProvinceId and by the area picker's
     * change listener, and read by the OK handler and uploadAreaSuccess.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;

    private CommonSelectPhotoDialog mCommonSelectPhotoDialog;


    @Override
    protected int getLayout() {
        return R.layout.main_activity_userinfo_edit;
    }

    @Override
    protected BookUserInfoEditActivityPresenter getPresenter() {
        return new BookUserInfoEditActivityPresenter(this);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();


        //先拉区域信息，用来获取ID
        if (null != mPresenter) {
            // Passed false here and true from the area row's click.
            mPresenter.getChinaArea(false);
        }

        //返回
        findViewById(R.id.userinfo_close_view_layout).setOnClickListener(this);

        //头像
        findViewById(R.id.v_avatar).setOnClickListener(this);
        photo_avatar = findViewById(R.id.photo_avatar);

        //昵称
        findViewById(R.id.v_nickname).setOnClickListener(this);
        tv_nickname = findViewById(R.id.tv_nickname);

        //性别
        findViewById(R.id.v_sex).setOnClickListener(this);
        tv_sex = findViewById(R.id.tv_sex);

        //年级
        findViewById(R.id.v_grade).setOnClickListener(this);
        tv_grade = findViewById(R.id.tv_grade);

        //地区
        findViewById(R.id.v_area).setOnClickListener(this);
        tv_birthday = findViewById(R.id.tv_birthday);

        //出生日期
        findViewById(R.id.v_birthday).setOnClickListener(this);
        tv_area = findViewById(R.id.tv_area);

        // Fills the labels at once from the cached user, then asks the presenter for fresh data.
        initUserInfo(BookUserManager.getInstance().getCurrentUserInfo());
        mPresenter.getUserInfo();

    }

    /**
     * Clears the four lists, then parses the cached area JSON into province beans with Gson. An
     * empty string, a null parse or an empty array return early and leave every list empty.
     * Otherwise each province adds its name and code, plus one name list and one code list for its
     * child cities. For example, a cache with two provinces, the first holding three cities, gives
     * listProvince size 2 and listCity.get(0) size 3.
     */
    private void initProvCityInfo() {
        listProvince.clear();
        listProvinceCode.clear();
        listCity.clear();
        listCityCode.clear();
        // Generic types are erased at runtime, so the anonymous TypeToken subclass is what gives
        // Gson the full ArrayList<ProvinceIteamBean> type to build.
        Type contentType = new TypeToken<ArrayList<BookChinaAreaBean.ProvinceIteamBean>>() {
        }.getType();
        List<BookChinaAreaBean.ProvinceIteamBean> provinceIteamBeans = new ArrayList<>();
        String cityInfo = BookUserManager.getInstance().getUserCacheDataProvider().getUserCityInfo(0);
        if (TextUtils.isEmpty(cityInfo)) {
            return;
        }
        provinceIteamBeans = GsonUtil.getInstance().fromJson(cityInfo, contentType);
        if (provinceIteamBeans == null) {
            return;
        }
        if (provinceIteamBeans.isEmpty()) {
            return;
        }
        for (int i = 0; i < provinceIteamBeans.size(); i++) {
            listProvince.add(provinceIteamBeans.get(i).name);
            listProvinceCode.add(provinceIteamBeans.get(i).code);
            ArrayList<BookChinaAreaBean.CityIteamBean> cityIteamBeans = provinceIteamBeans.get(i).children;
            ArrayList<String> listSubCityStr = new ArrayList<>();
            ArrayList<String> listSubCityCodeStr = new ArrayList<>();
            for (int j = 0; j < cityIteamBeans.size(); j++) {
                listSubCityStr.add(cityIteamBeans.get(j).name);
                listSubCityCodeStr.add(cityIteamBeans.get(j).code);
            }
            listCity.add(listSubCityStr);
            listCityCode.add(listSubCityCodeStr);
        }
    }

    /**
     * Matches the cached user's province and city names against the lists and stores their
     * positions. It returns at the first city match. If no province matches, both indices keep
     * their earlier values, which start at 0. If the province matches but no city does, only
     * provinceIndex changes.
     */
    private void getProvinceId() {
        for (int i = 0; i < listProvince.size(); i++) {
            if (listProvince.get(i).equals(BookUserManager.getInstance().getCurrentUserInfo().getProvinceName())) {
                provinceIndex = i;
                for (int j = 0; j < listCity.get(i).size(); j++) {
                    if (listCity.get(i).get(j).equals(BookUserManager.getInstance().getCurrentUserInfo().getCityName())) {
                        cityIndex = j;
                        return;
                    }
                }
            }
        }
    }


    /**
     * Handles an incoming intent whose sourceActivity extra is "clipActivity". Its data URI is
     * resolved to a file path, and the avatar is uploaded only if that file exists.
     */
    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        String sourceActivity = intent.getStringExtra("sourceActivity");
        if ("clipActivity".equals(sourceActivity)) {
            Uri imageUri = intent.getData();
            if (imageUri == null) {
                return;
            }
            String filePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), imageUri);
            final File file = new File(filePath);
            if (!file.exists()) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.uploadAvatar(file.getPath());
            }
        }
    }

    /**
     * Every branch needs non-null data, so a result with no intent does nothing. A typical album
     * path runs as follows: 10011 returns OK, gotoClipActivity starts the crop screen, 10012
     * returns OK, and the file is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //10012：裁剪返回，10010：拍照返回
        if ((requestCode == 10012 && data != null) || (requestCode == 10010 && data != null)) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = data.getData();
                if (imageUri == null) {
                    return;
                }
                String filePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), imageUri);
                final File file = new File(filePath);
                if (!file.exists()) {
                    return;
                }
                if (mPresenter != null) {
                    mPresenter.uploadAvatar(file.getPath());
                }
            } else {
                // A non-OK camera or crop result that still carries data falls back to the album
                // picker.
                openAlbum();
            }
        } else if (requestCode == 10011 && data != null) {//相册选图返回
            if (resultCode == RESULT_OK) {
                gotoClipActivity(data.getData());
            }
        } else if (requestCode == 10013 && data != null) {//昵称编辑返回
            // The edited nickname comes back in the "nickname" extra and is uploaded through the
            // presenter.
            if (resultCode == RESULT_OK) {
                String nickname = data.getStringExtra("nickname");
                if (mPresenter != null) {
                    mPresenter.uploadNickname(nickname);
                }
            }
        }
    }

    /**
     * Starts the crop screen with way "album" and the picked URI, under request code 10012 so its
     * result takes the crop branch. A null URI does nothing.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, BookUserInfoAvatarClipActivity.class);
        intent.putExtra("way", "album");
        intent.setData(uri);
        startActivityForResult(intent, 10012);
    }


    /**
     * Routes clicks by view id. Each row leads to a dialog, another screen or a presenter call.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.v_avatar) {
            // The photo-source dialog is created once and reused. Its left button asks for the
            // camera, its right button opens the album, and both dismiss the dialog.
            if (null == mCommonSelectPhotoDialog) {
                mCommonSelectPhotoDialog = new CommonSelectPhotoDialog(this, new BaseCommonActionListener() {
                    @Override
                    public void onClickLeft(Dialog dialog) {
                        InitScanCameraPermission();
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRight(Dialog dialog) {
                        openAlbum();
                        dialog.dismiss();
                    }
                });
            }

            if (!mCommonSelectPhotoDialog.isShowing()) {
                mCommonSelectPhotoDialog.show();
            }
        } else if (v.getId() == R.id.userinfo_close_view_layout) {
            finish();
        } else if (v.getId() == R.id.v_nickname) {
            Intent intent = new Intent();
            intent.setClass(this, BookUserInfoNicknameEditActivity.class);
            startActivityForResult(intent, 10013);
        } else if (v.getId() == R.id.v_sex) {
            sexSelect();
        } else if (v.getId() == R.id.v_grade) {
            // The presenter fetches grade data, and the view method popGradeInfo is what builds
            // the grade dialog from such data.
            if (null != mPresenter) {
                mPresenter.getGradeInfo();
            }
        } else if (v.getId() == R.id.v_area) {
            if (null != mPresenter) {
                mPresenter.getChinaArea(true);
            }
        } else if (v.getId() == R.id.v_birthday) {
            showBirthdayDialog();
        }
    }

    /**
     * Builds a new date picker on each call, limited to dates from 1920-01-01 up to the current
     * moment and opening at birthdayDate or 2010-01-01.
     */
    private void showBirthdayDialog() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January.
        startDate.set(1920, 0, 1);

        Calendar birthday = Calendar.getInstance();
        if (birthdayDate == null) {
            birthday.set(2010, 0, 1);
        } else {
            birthday.setTime(birthdayDate);
        }

        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthdayDate = date;
                // The picked time is sent in seconds. For example, 1262304000000 ms becomes
                // 1262304000.
                long timeStamp = date.getTime() / 1000;
                birthdayText = new SimpleDateFormat("yyyy-MM-dd").format(date);
                mPresenter.uploadBirthday(timeStamp);
            }
        }).setDate(birthday).setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.main_time_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView finish = v.findViewById(R.id.wheel_view_ok);
                        ImageView cancle = v.findViewById(R.id.wheel_view_cancel);
                        finish.setOnClickListener(v1 -> {
                            // returnData fires onTimeSelect with the wheels' date before the
                            // dialog closes; the cancel button only dismisses.
                            pvCustomLunar.returnData();
                            pvCustomLunar.dismiss();
                        });
                        cancle.setOnClickListener(v12 -> pvCustomLunar.dismiss());
                    }
                })
                .isDialog(true)
                .setContentTextSize(15)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.common_black_trans_00))
                .setTextColorCenter(getResources().getColor(R.color.common_color_F53845))
                .setOutSideCancelable(true)
                .isAlphaGradient(true)
                .setTextXOffset(1, 1, 1, 0, 0, 0)
                .build();
        // This and the window calls below pin the picker dialog to the bottom of the screen at
        // full width.
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        pvCustomLunar.getDialogContainerLayout().setLayoutParams(mLayoutParams);
        pvCustomLunar.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        pvCustomLunar.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pvCustomLunar.getDialog().getWindow().setWindowAnimations(R.style.custom_dialog2);
        pvCustomLunar.show();

    }

    /**
     * The preselected row is the stored gender, parsed as an integer with 0 as the fallback
     * argument, minus one. So "1" selects index 0 (boy) and "2" selects index 1 (girl). On a pick,
     * the new value is uploaded only when the cached gender differs from the matching SEX_MEN or
     * SEX_WOMEN constant. Picking the current gender therefore sends nothing.
     */
    private void sexSelect() {
        if (mCommonSexDialog == null) {
            String sexStr = BookUserManager.getInstance().getCurrentUserInfo().getGender();

            List<String> selectSexList = new ArrayList<>();
            selectSexList.add(getString(R.string.common_sex_boy));
            selectSexList.add(getString(R.string.common_sex_girl));
            mCommonSexDialog = new CommonListDialog(this, getString(R.string.common_select_sex), selectSexList, DataTransferUtil.stringToInteger(sexStr, 0) - 1, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer integer) {
                    if (integer == 0 && !TextUtils.equals(UserManagerConst.Companion.getSEX_MEN(), BookUserManager.getInstance().getCurrentUserInfo().getGender())) {
                        if (mPresenter != null) {
                            mPresenter.uploadUserInfoGender(getResources().getString(R.string.common_sex_boy));
                        }
                    }

                    if (integer == 1 & !TextUtils.equals(UserManagerConst.Companion.getSEX_WOMEN(), BookUserManager.getInstance().getCurrentUserInfo().getGender())) {
                        if (mPresenter != null) {
                            mPresenter.uploadUserInfoGender(getResources().getString(R.string.common_sex_girl));
                        }
                    }
                    return null;
                }
            });
        }
        if (!mCommonSexDialog.isShowing()) {
            mCommonSexDialog.show();
        }
    }


    /**
     * Requests the camera permission. When granted, it opens the camera screen through ARouter
     * with request code 10010, so the photo returns through the camera branch of onActivityResult.
     * Denials go to permissionFailure, which also gets the never-ask-again list when there is one.
     */
    public void InitScanCameraPermission() {
        PermissionUtils.requestPermission(this, new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                ARouter.getInstance()
                        .build("/user/BookUserInfoAvatarCameraActivity")
                        .navigation(BookUserInfoEditActivity.this, 10010);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionDeny) {
                PermissionUtils.permissionFailure(permissionDeny, null, BookUserInfoEditActivity.this);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionDeny, List<String> permissionNoAsk) {
                PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, BookUserInfoEditActivity.this);
            }
        }, false, false, new String[]{PermissionStr.CAMERA});
    }


    /**
     * Requests read access to external storage. When granted, it shows a chooser over an
     * ACTION_PICK intent for MediaStore external images, under request code 10011.
     */
    private void openAlbum() {
        PermissionUtils.requestPermission(this, new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Intent wrapperIntent = Intent.createChooser(innerIntent, "请选择图片");
                startActivityForResult(wrapperIntent, 10011);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionDeny) {
                PermissionUtils.permissionFailure(permissionDeny, null, BookUserInfoEditActivity.this);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionDeny, List<String> permissionNoAsk) {
                PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, BookUserInfoEditActivity.this);
            }
        }, false, false, new String[]{PermissionStr.READ_EXTERNAL_STORAGE});
    }

    /**
     * Updates the label and writes newIndex as a string into the cached user's gender. sexSelect
     * reads that value both for its comparison and for its preselection.
     */
    @Override
    public void uploadSexSuccess(int newIndex, String newSexText) {
        tv_sex.setText(newSexText);
        tv_sex.setTextColor(getResources().getColor(R.color.black));
        BookUserManager.getInstance().getCurrentUserInfo().setGender("" + newIndex);
    }

    /**
     * After the grade label changes, updateUserInfo refreshes the cached user and notifies other
     * screens.
     */
    @Override
    public void uploadGradeSuccess(String gradeText) {
        tv_grade.setText(gradeText);
        tv_grade.setTextColor(getResources().getColor(R.color.black));
        updateUserInfo();
    }

    /**
     * The label is built from the lists at the indices last set by the area picker. For example,
     * provinceIndex 1 and cityIndex 2 give the second province's name, one space, then the third
     * city of that province.
     */
    @Override
    public void uploadAreaSuccess() {
        String areaName = String.format("%s %s", listProvince.get(provinceIndex), listCity.get(provinceIndex).get(cityIndex));
        tv_area.setText(areaName);
        tv_area.setTextColor(getResources().getColor(R.color.black));
        updateUserInfo();
    }

    /**
     * Asks the server provider to reload the user info (with a null argument), then posts
     * UpdateHomePageEvent on the default EventBus for any subscribed screen.
     */
    private void updateUserInfo() {
        //刷新本地的信息缓存
        BookUserManager.getInstance().getUserServerProvider().getUserInfo(null);
        //通知个人中心更新
        EventBus.getDefault().post(new UpdateHomePageEvent());
    }


    @Override
    public void getUserInfoFailure() {
        ToastUtils.show(getResources().getString(R.string.main_load_failure));
    }

    /**
     * Each label changes only when its value is present, so missing fields keep the layout's own
     * text and color.
     */
    @Override
    public void initUserInfo(UserExtendInfo userExtendInfo) {
        if (ObjectUtils.isNotEmpty(userExtendInfo.getAvatarUrl())) {
            ImageLoadingUtil.loadImg(getBaseContext(), userExtendInfo.getAvatarUrl(), photo_avatar);
        }

        if (!TextUtils.isEmpty(userExtendInfo.getNickname())) {
            tv_nickname.setText(userExtendInfo.getNickname());
            tv_nickname.setTextColor(getResources().getColor(R.color.black));
        }

        if (!TextUtils.isEmpty(userExtendInfo.getGender())) {
            // A gender matching neither constant leaves the label unchanged.
            if (TextUtils.equals(userExtendInfo.getGender(), UserManagerConst.Companion.getSEX_MEN())) {
                tv_sex.setText("男生");
                tv_sex.setTextColor(getResources().getColor(R.color.black));
            } else if (TextUtils.equals(userExtendInfo.getGender(), UserManagerConst.Companion.getSEX_WOMEN())) {
                tv_sex.setText("女生");
                tv_sex.setTextColor(getResources().getColor(R.color.black));
            }
        }


        if (!TextUtils.isEmpty(userExtendInfo.getGradeName())) {
            tv_grade.setText(userExtendInfo.getGradeName());
            tv_grade.setTextColor(getResources().getColor(R.color.black));
        }


        // Needs both names. The lists and indices are rebuilt here so the area picker later opens
        // at the user's current place.
        if (!TextUtils.isEmpty(userExtendInfo.getProvinceName()) && !TextUtils.isEmpty(userExtendInfo.getCityName())) {
            initProvCityInfo();
            getProvinceId();
            String areaName = String.format("%s %s", userExtendInfo.getProvinceName(), userExtendInfo.getCityName());
            tv_area.setText(areaName);
            tv_area.setTextColor(getResources().getColor(R.color.black));
        }

        // A value of "0" counts as unset. Stored seconds are multiplied by 1000 to get
        // milliseconds, so "1262304000" becomes 1262304000000.
        if (!TextUtils.isEmpty(userExtendInfo.getBirthdayTime()) && !userExtendInfo.getBirthdayTime().equals("0")) {
            birthdayDate = new Date(Long.parseLong(userExtendInfo.getBirthdayTime()) * 1000);
            birthdayText = new SimpleDateFormat("yyyy-MM-dd").format(birthdayDate);
            tv_birthday.setText(birthdayText);
            tv_birthday.setTextColor(getResources().getColor(R.color.black));
        }

    }

    /**
     * Shows a toast with the upload-failure string; no dialog is built here.
     */
    @Override
    public void showErrorDialog() {
        ToastUtils.show(getResources().getString(R.string.common_oss_upload_fail));
    }

    @Override
    public void uploadNickNameSuccess() {
        // Reloads user info so the new nickname reaches the label through the refresh.
        mPresenter.getUserInfo();
        ToastUtils.show(getResources().getString(R.string.main_niackname_save_success));
    }


    @Override
    public void uploadAvatarSuccess() {
        // Reloads user info so the new avatar image is drawn through the refresh.
        mPresenter.getUserInfo();
        ToastUtils.show(getResources().getString(R.string.main_avatar_save_success));
    }

    @Override
    public void popGradeInfo(BookGradeInfoBean gradeInfoData) {
        // Built for each grade-data response and preselected by the cached grade name. A pick
        // uploads the grade name and code, then closes the dialog.
        commonGradeChooseDialog = new GradeChooseDialog(this, gradeInfoData, new BookGradeSelectActionListen() {
            @Override
            public void getGradeId(String gradeName, String code, int gradeId) {
                if (mPresenter != null) {
                    mPresenter.uploadGrade(gradeName, code);
                }
                commonGradeChooseDialog.disMissDialog();
            }
        });

        commonGradeChooseDialog.initDialog(BookUserManager.getInstance().getCurrentUserInfo().getGradeName());


    }

    @Override
    public void popAreaInfo() {
        // Reparses the cached area JSON each time. If it yields no provinces, a load-failure toast
        // is shown and no picker opens.
        initProvCityInfo();
        if (ObjectUtils.isEmpty(listProvince)) {
            ToastUtils.show(getResources().getString(R.string.main_load_failure));
            return;
        }
        // The select callback is left empty because upload happens from the custom OK button,
        // which reads indices kept up to date by the change listener below.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        }).setLayoutRes(R.layout.main_area_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                wheel_view_ok = v.findViewById(R.id.wheel_view_ok);
                wheel_view_cancel = v.findViewById(R.id.wheel_view_cancel);
                wheel_view_ok.setOnClickListener(view -> {
                    if (null != mPresenter) {
                        // Codes and names are taken from the parallel lists at the same indices,
                        // so the province and city sent always belong together.
                        mPresenter.uploadUserInfoCity(listProvinceCode.get(provinceIndex), listProvince.get(provinceIndex), listCityCode.get(provinceIndex).get(cityIndex), listCity.get(provinceIndex).get(cityIndex));
                    }
                    pvOptions.dismiss();
                });
                wheel_view_cancel.setOnClickListener(view -> pvOptions.dismiss());
            }
        })
                .isDialog(true)
                .setContentTextSize(15)
                .setDividerColor(getResources().getColor(R.color.common_black_trans_00))
                .setTextColorCenter(getResources().getColor(R.color.common_color_F53845))
                .setOutSideCancelable(true)
                .isAlphaGradient(true)
                .isRestoreItem(true)
                .setTextXOffset(1, -1, 0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int option1, int option2, int option3) {
                        provinceIndex = option1;
                        cityIndex = option2;
                    }
                })
                .build();
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        pvOptions.getDialogContainerLayout().setLayoutParams(mLayoutParams);
        pvOptions.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        pvOptions.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pvOptions.getDialog().getWindow().setWindowAnimations(R.style.custom_dialog2);
        // Data must be set before setSelectOptions. getProvinceId then points the indices at the
        // user's current province and city, so the wheels open there.
        pvOptions.setPicker(listProvince, listCity);//省市两级选择器
        getProvinceId();
        pvOptions.setSelectOptions(provinceIndex, cityIndex);
        pvOptions.show();


    }

    @Override
    public void loadGradeOrAreaFail() {
        ToastUtils.show(getResources().getString(R.string.main_load_failure));
    }

    @Override
    public void uploadBirthdaySuccess() {
        tv_birthday.setText(birthdayText);
        tv_birthday.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Dismisses each dialog or picker that was created, so none stays attached to the window of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != pvOptions) {
            pvOptions.dismiss();
        }
        if (null != commonGradeChooseDialog) {
            commonGradeChooseDialog.disMissDialog();
        }
        if (null != mCommonSexDialog) {
            mCommonSexDialog.dismiss();
        }
        if (null != mCommonSelectPhotoDialog) {
            mCommonSelectPhotoDialog.dismiss();
        }
    }
}
