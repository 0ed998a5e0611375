/*
 * Builds the ordered row lists that the settings screens show. Each row is an item entity with
 * display text, an integer action type and optional tracking ids. getSettingsByType picks one of
 * four builders by an integer screen type, and each builder creates its rows and appends them with
 * shared gap and divider instances between groups. Rows whose text can change later get a
 * SettingActivity observer that rewrites the row in place; it is registered on the supplied
 * observable only when that is not null, so the caller must refresh its view after a notification.
 * Builders read user, app and storage state when they run, and settingsCommon may also write the
 * download path preference.
 */
package com.evrirex.parentsmeeting.modules.personals.settings.factory;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.entity.AppInfoEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.file.XesSDCardUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.parentsmeeting.modules.personals.settings.SettingActivity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemCenterTextEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemGapEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemGapLineEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemLeftTextArrowEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemLeftTextDescSwitchEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemLeftTextRightSwitchEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemLeftTextRightTextArrowEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItemDataFactory {
    /**
     * Type 1 gives the main page, 2 network, 3 common and 4 account settings. supportPad is passed
     * only to the main page builder, and dataObservable only to the builders that have live rows.
     */
    public static List<ItemEntity> getSettingsByType(int type, SettingActivity.DataObservable dataObservable, boolean supportPad) {
        if (1 == type) {
            return settings(dataObservable, supportPad);
        } else if (4 == type) {
            return settingsAccount(dataObservable);
        } else if (3 == type) {
            return settingsCommon();
        } else if (2 == type) {
            return settingsNet();
        }
        // Any other type returns null rather than an empty list, so callers must check before
        // iterating.
        return null;
    }


    /**
     * Builds the top-level page. Only two rows are live, the account row and the role row; every
     * other row is static once built.
     */
    public static List<ItemEntity> settings(final SettingActivity.DataObservable dataObservable, boolean supportPad) {
        ItemLeftTextRightTextArrowEntity accountSecurity = new ItemLeftTextRightTextArrowEntity("帐号与安全", "去绑定");
        accountSecurity.setActionType(1);
        accountSecurity.setBuryId("click_05_02_024");
        // The observer holds a reference to the row itself, so a phone-number notification
        // overwrites its right-hand text and mode. Without a registered observable, the row keeps
        // the initial text set above.
        accountSecurity.setDataObserver(new SettingActivity.SettingDataObserver() {
            @Override
            protected void onPhoneNumChanged(String textLeft, String textRight, int mode) {
                accountSecurity.setRightText(textRight);
                accountSecurity.setMode(mode);
            }
        });
        // Registration is skipped on null, which lets the page be built without live updates.
        if (dataObservable != null) {
            dataObservable.registerObserver(accountSecurity.getDataObserver());
        }
        ItemLeftTextArrowEntity receiptAddress = new ItemLeftTextArrowEntity("收货地址");

        receiptAddress.setActionType(2);

        // These two separator instances are reused at several positions in the list below, so any
        // state set on one of them shows at every position.
        ItemGapEntity gap = new ItemGapEntity();

        ItemGapLineEntity gapLine = new ItemGapLineEntity();

        ItemLeftTextArrowEntity messageNotice = new ItemLeftTextArrowEntity("消息与电话通知");
        messageNotice.setBuryId("click_05_02_026");
        messageNotice.setActionType(3);

        ItemLeftTextArrowEntity commonSettings = new ItemLeftTextArrowEntity("通用设置");
        commonSettings.setBuryId("click_05_02_025");
        commonSettings.setActionType(4);

        ItemLeftTextArrowEntity netSettings = new ItemLeftTextArrowEntity("网络设置");
        netSettings.setBuryId("click_05_02_027");
        netSettings.setActionType(5);

        ItemLeftTextArrowEntity privacySettings = new ItemLeftTextArrowEntity("隐私设置");
        privacySettings.setBuryId("click_05_02_029");
        privacySettings.setActionType(6);

        ItemLeftTextArrowEntity personalInfo = new ItemLeftTextArrowEntity("个人信息收集清单");
        personalInfo.setBuryShowId("show_AwAkCrnX");
        personalInfo.setActionType(14);

        ItemLeftTextArrowEntity thirdPartyInfoShare = new ItemLeftTextArrowEntity("第三方信息共享清单");
        thirdPartyInfoShare.setBuryShowId("show_t0TLBbU2");
        thirdPartyInfoShare.setActionType(15);

        ItemLeftTextArrowEntity authorizationDescription = new ItemLeftTextArrowEntity("应用权限说明");
        authorizationDescription.setBuryId("click_Qls6ZEwo");
        authorizationDescription.setActionType(16);

        ItemLeftTextArrowEntity privacySummary = new ItemLeftTextArrowEntity("隐私政策摘要");
        privacySummary.setBuryId("click_bpSqtMLj");
        privacySummary.setActionType(17);

        // The initial role text is read once here from the cached user info. Later changes arrive
        // only through the role-change observer below.
        ItemLeftTextRightTextArrowEntity identitySwitchEntity = new ItemLeftTextRightTextArrowEntity("身份切换", UserBll.getInstance().getMyUserInfoEntity().isParentRole() ? "家长" : "学员");
        identitySwitchEntity.setDataObserver(new SettingActivity.SettingDataObserver() {
            @Override
            public void onRoleChange(String roleName) {
                identitySwitchEntity.setRightText(roleName);
            }
        });
        if (dataObservable != null) {
            dataObservable.registerObserver(identitySwitchEntity.getDataObserver());
        }
        identitySwitchEntity.setActionType(12);

        ItemLeftTextDescSwitchEntity eyeProtect = new ItemLeftTextDescSwitchEntity();
        eyeProtect.setLeftText("护眼模式");
        eyeProtect.setDesc("开启可过滤部分蓝光，会对课件展示有影响");
        eyeProtect.setBuryShowId("show_05_02_039");
        eyeProtect.setBuryId("click_05_02_039");
        // The same grade and area values go with both the show and the click tracking events.
        // Either value may be null, which HashMap accepts.
        HashMap<String, String> clickMap = new HashMap<>();
        String gradeName = UserBll.getInstance().getMyUserInfoEntity().getGradeName();
        clickMap.put("hp_grade", gradeName);
        String name = UserBll.getInstance().getMyUserInfoEntity().getAreaName();
        clickMap.put("hp_provinceid", name);
        eyeProtect.setBuryClickParams(clickMap);
        // clone gives the show event its own shallow copy, so later edits to one map do not change
        // the other; the String values themselves are shared.
        eyeProtect.setBuryShowParams((HashMap<String, String>) clickMap.clone());
        // The switch starts from the stored eye-protection flag, a snapshot taken when the list is
        // built.
        eyeProtect.setSwStatus(AppBll.getInstance().getAppInfoEntity().isEyeProtectEnable());
        eyeProtect.setActionType(11);

        ItemLeftTextArrowEntity about = new ItemLeftTextArrowEntity("关于");
        about.setBuryId("click_05_02_010");
        about.setActionType(8);
        ItemCenterTextEntity logout = new ItemCenterTextEntity("退出当前帐号");
        logout.setActionType(9);

        ItemLeftTextArrowEntity cameraSet = new ItemLeftTextArrowEntity("相机设置");
        cameraSet.setActionType(19);

        // Insertion order is display order. gap separates groups, gapLine separates rows within a
        // group, and logout is always added last.
        List<ItemEntity> data = new ArrayList<>();
        data.add(accountSecurity);
        data.add(gapLine);
        data.add(receiptAddress);
        data.add(gap);
        data.add(messageNotice);
        data.add(gapLine);
        data.add(commonSettings);
        data.add(gapLine);
        data.add(netSettings);
        data.add(gapLine);
        data.add(cameraSet);
        data.add(gap);
        data.add(privacySettings);
        data.add(gapLine);
        data.add(personalInfo);
        data.add(gapLine);
        data.add(thirdPartyInfoShare);
        data.add(gapLine);
        data.add(authorizationDescription);
        data.add(gapLine);
        data.add(privacySummary);
        data.add(gap);
        data.add(identitySwitchEntity);
        data.add(gapLine);
        data.add(eyeProtect);
        data.add(gap);
        data.add(about);
        data.add(gap);
        data.add(logout);
        return data;
    }

    /**
     * Builds the account sub-page, whose action types sit in the 101 to 103 range, apart from the
     * main page's values.
     */
    public static List<ItemEntity> settingsAccount(final SettingActivity.DataObservable dataObservable) {
        ItemLeftTextRightTextArrowEntity changePhone = new ItemLeftTextRightTextArrowEntity("修改手机", "去绑定");
        changePhone.setActionType(101);
        // Unlike the main page's account row, this observer also replaces the left text, so the
        // row label itself follows the phone state.
        changePhone.setDataObserver(new SettingActivity.SettingDataObserver() {
            @Override
            protected void onPhoneNumChanged(String textLeft, String textRight, int mode) {
                changePhone.setLeftText(textLeft);
                changePhone.setRightText(textRight);
                changePhone.setMode(mode);
            }
        });
        if (dataObservable != null) {
            dataObservable.registerObserver(changePhone.getDataObserver());
        }

        ItemGapLineEntity gapLine = new ItemGapLineEntity();

        ItemLeftTextArrowEntity changePassword = new ItemLeftTextArrowEntity("修改密码");
        // The password observer first runs the base handling through super, then stores the
        // right-hand text through setExtra instead of as right text.
        changePassword.setDataObserver(new SettingActivity.SettingDataObserver() {
            @Override
            protected void onPwdChanged(String textLeft, String textRight, int mode) {
                super.onPwdChanged(textLeft, textRight, mode);
                changePassword.setLeftText(textLeft);
                changePassword.setExtra(textRight);
                changePassword.setMode(mode);
            }
        });
        if (dataObservable != null) {
            dataObservable.registerObserver(changePassword.getDataObserver());
        }

        changePassword.setActionType(102);

        ItemLeftTextArrowEntity cancelAccount = new ItemLeftTextArrowEntity("注销帐号");
        cancelAccount.setBuryId("click_05_02_030");
        cancelAccount.setActionType(103);

        List<ItemEntity> data = new ArrayList<>();
        data.add(changePhone);
        data.add(gapLine);
        data.add(changePassword);
        data.add(gapLine);
        data.add(cancelAccount);
        // The list ends with a divider, so the last row is also followed by a line.
        data.add(gapLine);

        return data;
    }

    /**
     * Building this page has side effects: it measures cache directories and may rewrite the
     * download path preference.
     */
    public static List<ItemEntity> settingsCommon() {
        ItemLeftTextArrowEntity parentEyeMode = new ItemLeftTextArrowEntity("家长监督模式");
        parentEyeMode.setActionType(7);

        // The cache size is measured once, when the list is built. %.1f rounds to one decimal in
        // the default locale, so 1.26 MB shows as 1.3M.
        ItemLeftTextRightTextArrowEntity clearCache = new ItemLeftTextRightTextArrowEntity("清理缓存", String.format("%.1fM", getCacheMemorySize()));
        clearCache.setActionType(401);

        ItemGapLineEntity gapLine = new ItemGapLineEntity();

        ItemGapEntity gap = new ItemGapEntity();

        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        // Falls back to the external storage root when no download path has been stored.
        String savePath = shareDataManager.getString("download_select", XesStorageUtils.getExternalStorageDirectory().getPath(), 1);
        XesStorageUtils.getExternalStorageDirectory().getPath().equals(savePath);
        // With fewer than two storages available, reset the download path to the default external storage
        if (XesSDCardUtils.getAvaliableStorageList(BaseApplication.getContext()).size() < 2) {
            String selectedLocalPath = XesStorageUtils.getExternalStorageDirectory().getPath();
            // The download module is reached by class and method name through reflection, so the
            // compiler does not check that name or its parameter types.
            ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.downLoad.DownLoadEnter",
                    "selectSDCardSavePath", new Class<?>[]{String.class}, new Object[]{selectedLocalPath});
            // Saving the same path after the reflective call keeps the stored preference matching
            // the path the download module was given.
            shareDataManager.put("download_select", selectedLocalPath, 1);
        }
        ItemLeftTextArrowEntity uploadLogError = new ItemLeftTextArrowEntity("异常日志上报");
        uploadLogError.setActionType(403);
        List<ItemEntity> data = new ArrayList<>();
        data.add(parentEyeMode);
        data.add(gap);
        data.add(clearCache);
        data.add(gapLine);
        data.add(uploadLogError);

        return data;
    }

    /**
     * Switch states are copied from AppInfoEntity when the list is built, so the rows do not
     * follow later changes to those flags by themselves.
     */
    public static List<ItemEntity> settingsNet() {
        final AppInfoEntity appInfoEntity = AppBll.getInstance().getAppInfoEntity();
        ItemLeftTextRightSwitchEntity onlyWifi = new ItemLeftTextRightSwitchEntity("仅Wi-Fi下使用", appInfoEntity.isNotificationOnlyWIFI());
        onlyWifi.setActionType(501);

        ItemLeftTextRightSwitchEntity mobileAlert = new ItemLeftTextRightSwitchEntity("切换到3G/4G网络时通知我", appInfoEntity.isNotificationMobileAlert());
        mobileAlert.setActionType(502);

        ItemGapLineEntity gapLine = new ItemGapLineEntity();

        List<ItemEntity> data = new ArrayList<>();
        data.add(onlyWifi);
        data.add(gapLine);
        data.add(mobileAlert);
        return data;
    }

    /**
     * Adds up the byte lengths of the image cache, image download and voice directories and
     * converts the total to megabytes.
     */
    private static float getCacheMemorySize() {
        float size = 0;
        // createOrExists may create a missing directory. A null result leaves that directory out
        // of the total instead of failing.
        File catchDir1 = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.catchPathImageDir);
        if (catchDir1 != null) {
            size += (float) XesFileUtils.getDirLength(catchDir1);
        }

        File catchDir2 = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.downPathImageDir);
        if (catchDir2 != null) {
            size += (float) XesFileUtils.getDirLength(catchDir2);
        }

        File catchDir3 = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathVoiceDir);
        if (catchDir3 != null) {
            size += (float) XesFileUtils.getDirLength(catchDir3);
        }
        // Dividing twice by 1024 turns bytes into megabytes; for example, 3,145,728 bytes gives
        // 3.0. Float keeps the fraction but loses exactness at very large byte counts.
        return size / 1024 / 1024;
    }
}
