/*
 * Builds the click listeners for the rows of the settings screens. getActionListenerBySettingType
 * picks one of four listener builders from the screen's setting type, and each returned listener
 * switches on the clicked ItemEntity's action type. A row either opens another screen (an
 * activity, a router module, a Browser page or a broadcast carrying a schema string) or changes a
 * stored preference, often only after a confirmation dialog. When a row's shown state changes, the
 * listener updates the entity first and then calls notifyDataChanged on the optional
 * DataObservable, so the list can redraw that one position. Two static fields are shared across
 * calls: bookCacheSize feeds the cache total and enterCommon is raised when the common page opens.
 */
package com.evrirex.parentsmeeting.modules.personals.settings.factory;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CompoundButton;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.EyeProtect;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.dialog.SelectDownPathAlertDialog;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.entity.AppInfoEntity;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.file.XesSDCardUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.floatpermission.FloatPermissionRomUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.PrivacySettingActivity;
import com.evrirex.parentsmeeting.modules.personals.business.SettingBll;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.set.MsgSettingActivity;
import com.evrirex.parentsmeeting.modules.personals.settings.CameraSettingActivity;
import com.evrirex.parentsmeeting.modules.personals.settings.SettingActivity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemLeftTextDescSwitchEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemLeftTextRightSwitchEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemLeftTextRightTextArrowEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemLeftTextRightTextEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.item.OnItemActionClickListener;
import com.evrirex.parentsmeeting.modules.personals.utils.RelaunchAppUtils;
import com.evrirex.parentsmeeting.modules.personals.widget.ScreenOrientationDialog;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ItemActionFactory {

    /**
     * Extra cache size as a decimal string, in the same unit as the directory lengths that
     * getCacheMemorySize adds it to. Another class sets it; a null or non-numeric value is simply
     * left out of the total.
     */
    public static String bookCacheSize;

    /**
     * 普通设置
     */
    public static boolean enterCommon = false;

    /**
     * Maps a setting type to its listener: 1 is the top-level list, 4 the account page, 2 the
     * network page and 3 the common page. Any other value, including 0, falls back to the
     * top-level list. The activity and observable passed here are captured and used on every later
     * click.
     */
    public static OnItemActionClickListener getActionListenerBySettingType(Activity activity, int settingType, final SettingActivity.DataObservable
            observerObservable) {
        if (settingType == 1) {
            return action(activity, observerObservable);
        } else if (settingType == 4) {
            return actionAccount(activity, observerObservable);
        } else if (settingType == 2) {
            return actionNet(activity, observerObservable);
        } else if (settingType == 3) {
            return actionCommon(activity, observerObservable);
        } else {
            return action(activity, observerObservable);
        }
    }

    /**
     * Action string for the schema broadcasts. Debug builds append ".debug", so a debug build's
     * broadcast matches only a receiver registered for the suffixed action.
     */
    private static String getFlutterSchema() {
        return "com.evrirex.wx.flutter.SCHEMA" + (AppConfig.DEBUG ? ".debug" : "");
    }

    /**
     * Listener for the top-level list. Most cases only open something; case 11 casts the entity to
     * ItemLeftTextDescSwitchEntity, so a row with that action type must be built as that subtype.
     * Action types not listed, such as 7, 10 and 18, fall to default and do nothing.
     */
    public static OnItemActionClickListener action(final Activity activity, final SettingActivity.DataObservable
            observerObservable) {
        return new OnItemActionClickListener() {
            @Override
            public void onItemActionClick(int position, ItemEntity itemEntity) {
                switch (itemEntity.getActionType()) {
                    case 1:
                        // Opens this same activity as the account page (setting type 4) with
                        // request code 1, so the result returns to the calling activity's
                        // onActivityResult.
                        Intent intent = new Intent(activity, SettingActivity.class);
                        intent.putExtra("setting_type", 4);
                        activity.startActivityForResult(intent, 1);
                        break;
                    case 2:
                        XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_02_001));
                        Bundle editBundle = new Bundle();
                        // An empty addressID together with from 88 is passed to the address
                        // manager module unchanged.
                        editBundle.putString("addressID", "");
                        editBundle.putInt("from", 88);
                        EvriRexRouter.startModule(activity, "/addressmanager/Manager/xrsmodule", editBundle);
                        break;
                    case 3: // 消息设置
                        MsgSettingActivity.start(activity);
                        BuryUtil.click(R.string.me_click_05_36_003);
                        break;
                    case 4: // 常用设置
                        // Stays true from here on; nothing in this class sets it back to false.
                        enterCommon = true;
                        // Cache size is in megabytes with one decimal, e.g. 3,145,728 bytes gives
                        // "3.0M". It is placed as a quoted string into the page parameters below.
                        String cacheSize = String.format(Locale.US, "%.1fM", getCacheMemorySize());

                        /*
                         * 跳转到flutter
                         */
                        Intent toCommonIntent = new Intent().setAction(getFlutterSchema()+"").
                                putExtra("schema", "xes://xrsApp?m=flutterPage&en=&d={\"p\":{\"pageName\":\"commonSettingPage\",\"params\":{\"cacheSize\":\"" + cacheSize + "\",\"statusBar\":\"white\"}}}");
                        // The page is opened by broadcast rather than startActivity, so it opens
                        // only if a receiver for getFlutterSchema()'s action is registered.
                        activity.sendBroadcast(toCommonIntent);
                        break;
                    case 5: // 网络设置

                        // Reads both network flags at click time, so the page starts with the
                        // values stored now.
                        AppInfoEntity appInfoEntity = AppBll.getInstance().getAppInfoEntity();

                        // Each boolean becomes 1 or 0 and is written unquoted into the JSON
                        // params; for example only-Wi-Fi on and alert off gives
                        // "useWifi":1,"wlanAlert":0.
                        int useWifi = appInfoEntity.isNotificationOnlyWIFI() ? 1 : 0;

                        int wlanAlert = appInfoEntity.isNotificationMobileAlert() ? 1 : 0;

                        /*
                         * 跳转到flutter
                         */
                        Intent toNetIntent = new Intent().setAction(getFlutterSchema()+"").
                                putExtra("schema", "xes://xrsApp?m=flutterPage&en=&d={\"p\":{\"pageName\":\"netSetPage\",\"params\":{\"useWifi\":" + useWifi + ",\"wlanAlert\":" + wlanAlert + ",\"statusBar\":\"white\"}}}");
                        activity.sendBroadcast(toNetIntent);
                        break;
                    case 6:
                        activity.startActivity(new Intent(activity, PrivacySettingActivity.class));
                        break;
                    case 8:

                        /*
                         * 跳转到flutter
                         */
                        XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_02_010));
                        Intent toAboutIntent = new Intent().setAction(getFlutterSchema()+"").
                                putExtra("schema", "xes://xrsApp?m=flutterPage&en=&d={\"p\":{\"pageName\":\"aboutPage\",\"params\":{\"statusBar\":\"white\"}}}");
                        activity.sendBroadcast(toAboutIntent);
                        break;
                    case 9:
                        // Logout goes through a confirmation dialog; nothing is cleared unless the
                        // user confirms.
                        handleLogout(activity);
                        break;
                    case 11: // 护眼
                        ItemLeftTextDescSwitchEntity leftTextDescSwitchEntity = (ItemLeftTextDescSwitchEntity) itemEntity;
                        // The switch is flipped on the entity first, so the saved value, the
                        // redraw, the cross-process notice and the reported switch value below all
                        // use the new state.
                        leftTextDescSwitchEntity.setSwStatus(!leftTextDescSwitchEntity.isSwStatus());
                        // 保存护眼状态
                        AppBll.getInstance().saveEyeProtectEnable(leftTextDescSwitchEntity.isSwStatus());
                        if (observerObservable != null) {
                            // Redraws only the clicked row.
                            observerObservable.notifyDataChanged(position, itemEntity);
                        }
                        // 护眼功能配置保存后，通知其他进程
                        EyeProtect eyeProtect = EyeProtect.getInstance();

                        // The value is saved locally first and only then announced to other
                        // processes, so a process reacting to the notice sees the value that was
                        // just saved.
                        eyeProtect.notifySetChangedCrossProcess(leftTextDescSwitchEntity.isSwStatus());

                        if (leftTextDescSwitchEntity.getBuryClickParams() != null) {
                            // The new state is reported as "1" for on and "2" for off. It is
                            // written into the entity's own params map, so that map keeps the last
                            // value between clicks.
                            leftTextDescSwitchEntity.getBuryClickParams().put("switch", leftTextDescSwitchEntity.isSwStatus() ? "1" : "2");
                            BuryUtil.click4(leftTextDescSwitchEntity.getBuryId(), leftTextDescSwitchEntity.getBuryClickParams());
                        }

                        break;
                    case 12:
                        Map<String, String> params = new HashMap<>();
                        // User type and grade name are sent as strings with the click before the
                        // role-change module opens.
                        params.put("user_type", String.valueOf(UserBll.getInstance().getMyUserInfoEntity().getUserType()));
                        params.put("hp_grade", String.valueOf(UserBll.getInstance().getMyUserInfoEntity().getGradeName()));
                        XrsBury.clickBury4id("click_05_02_040", params);
                        EvriRexRouter.startModule(activity, "/fusionlogin/changerole");
                        break;
                    case 13:
                        // The instanceof check turns this row into a no-op if it was built as
                        // another entity type.
                        if (itemEntity instanceof ItemLeftTextRightSwitchEntity) {
                            ItemLeftTextRightSwitchEntity switchEntity = (ItemLeftTextRightSwitchEntity) itemEntity;
                            handleSwitchOrientation(activity, switchEntity);
                        }
                        break;
                    case 14:
                        Bundle collectBundle = new Bundle();
                        // Rows 14 to 17 each open a fixed page in the Browser module and record a
                        // click. Rows 14 and 15 use fixed click ids; rows 16 and 17 use the
                        // entity's own bury id.
                        collectBundle.putString("url", "https://app.edu-portal.example/mall-hm/person-info-list");
                        EvriRexRouter.startModule(activity, "/module/Browser", collectBundle);
                        BuryUtil.click4("click_eANSuMAM");
                        break;
                    case 15:
                        Bundle sharedBundle = new Bundle();
                        sharedBundle.putString("url", "https://app.edu-portal.example/mall-hm/third-sdk-list");
                        EvriRexRouter.startModule(activity, "/module/Browser", sharedBundle);
                        BuryUtil.click4("click_TFZb5WC1");
                        break;
                    case 16:
                        Bundle permissionBundle = new Bundle();
                        permissionBundle.putString("url", "https://app.edu-portal.example/mall-hm/application-permissions-desc");
                        EvriRexRouter.startModule(activity, "/module/Browser", permissionBundle);
                        BuryUtil.click4(itemEntity.getBuryId());
                        break;
                    case 17:
                        Bundle privacyBundle = new Bundle();
                        privacyBundle.putString("url", "https://app.edu-portal.example/mall-hm/individal-privacy-summary");
                        EvriRexRouter.startModule(activity, "/module/Browser", privacyBundle);
                        BuryUtil.click4(itemEntity.getBuryId());
                        break;
                    case 19:
                        // Opens the camera settings activity directly, without a result request.
                        Intent cameraIntent = new Intent(activity, CameraSettingActivity.class);
                        activity.startActivity(cameraIntent);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Adds up the byte lengths of the image cache, downloaded image, saved voice and read-book
     * directories plus bookCacheSize, then converts the total to megabytes. For example, 2,097,152
     * bytes of files and a bookCacheSize of "1048576" give 3,145,728, which returns 3.0. The total
     * is kept in a float, so very large sizes are rounded, but the error stays far below the one
     * decimal shown.
     */
    private static float getCacheMemorySize() {

        // 获取缓存文件夹
        File catchDir = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.catchPathImageDir);
        // createOrExistsSDCardDirForFile can return null; that directory then counts as zero
        // instead of being measured.
        float dirLength = catchDir != null ? XesFileUtils.getDirLength(catchDir) : 0;
        // 获取图片文件夹
        File imageDir = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.downPathImageDir);
        dirLength += imageDir != null ? XesFileUtils.getDirLength(imageDir) : 0;
        // 获取语音文件夹
        File downPathVoiceDir = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathVoiceDir);
        dirLength += downPathVoiceDir != null ? XesFileUtils.getDirLength(downPathVoiceDir) : 0;

        float bookCacheSize = 0;
        // A null value adds nothing, and a value that fails Long.parseLong is caught and skipped,
        // so the other totals still return.
        if (ItemActionFactory.bookCacheSize != null) {
            try {
                bookCacheSize = Long.parseLong(ItemActionFactory.bookCacheSize);
                dirLength += bookCacheSize;
            } catch (Exception e) {
            }

        }

        // 获取图书缓存文件夹
        File readbookDir = new File(DownloadFiler.getReadBookDir());
        // Unlike the three directories above, this one is not created if missing; its length is
        // measured directly from the path.
        dirLength += XesFileUtils.getDirLength(readbookDir);

        // Two divisions by 1024 turn bytes into megabytes.
        return (dirLength / 1024) / 1024;
    }

    /**
     * Shows the logout confirmation. On confirm it clears WebView session cookies, the red-point
     * messages and the login, in that order, and then finishes the activity.
     */
    private static void handleLogout(final Activity activity) {//弹框验证类型为1
        VerifyCancelAlertDialog mVerifyAlertDialog = new VerifyCancelAlertDialog(activity, activity.getApplication(), false, 1);
        mVerifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CookieSyncManager must be created before CookieSyncManager.getInstance() is
                // called for sync() below, or that call fails; the instance is tied to the
                // application context.
                CookieSyncManager.createInstance(activity.getApplicationContext());
                CookieManager cookieManager = CookieManager.getInstance();
                // Cookies stay accepted for later logins. Only session cookies are dropped, and
                // the cookie for AppConfig.HTTP_TOUCH_HOST is overwritten with an empty value.
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                cookieManager.setCookie(AppConfig.HTTP_TOUCH_HOST, "");
                // Flushes the cookie changes to storage before the login state is cleared.
                CookieSyncManager.getInstance().sync();
                XesMobAgent.chatServiceStatistical(2);
                DigitRedPointMsgManager.getInstance().clear();

                // Local state is cleared first, then loginOut(0) ends the login and the settings
                // screen closes.
                AppBll.getInstance().loginOut(0);
                activity.finish();
            }
        });
        // The click is recorded when the dialog is shown, whether or not the user then confirms.
        XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_02_011));
        mVerifyAlertDialog.initInfo("退出登录", "确定要退出登录吗？", 200).showDialog();
    }

    /**
     * 处理设置UI界面事件
     * 网络
     */
    public static OnItemActionClickListener actionNet(final Activity activity, final SettingActivity.DataObservable
            observerObservable) {
        // The AppInfoEntity is fetched once, when the listener is built. Each click reads its
        // flags from that same object, so the toggle direction follows whatever values it holds at
        // click time.
        final AppInfoEntity mAppInfo = AppBll.getInstance().getAppInfoEntity();
        return new OnItemActionClickListener() {
            @Override
            public void onItemActionClick(final int position, final ItemEntity itemEntity) {
                // 501 is the only-Wi-Fi switch. Turning it off happens at once; turning it on
                // waits for the user to confirm in a dialog.
                if (itemEntity.getActionType() == 501) {
                    final ItemLeftTextRightSwitchEntity switchEntity = (ItemLeftTextRightSwitchEntity) itemEntity;
                    // The reported value is the target state: "1" when the switch is about to turn
                    // on, "0" when it is about to turn off.
                    XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_02_004), mAppInfo.isNotificationOnlyWIFI() ? "0" : "1");
                    if (mAppInfo.isNotificationOnlyWIFI()) {
                        switchEntity.setSwStatus(false);
                        AppBll.getInstance().saveNotificationOnlyWIFI(false);
                        if (observerObservable != null) {
                            observerObservable.notifyDataChanged(position, itemEntity);
                        }
                    } else {
                        Application application = activity.getApplication();
                        VerifyCancelAlertDialog mVerifyAlertDialog = new VerifyCancelAlertDialog(activity, application, false, 1);
                        mVerifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The state changes only inside the confirm handler, so cancelling
                                // leaves both the entity and the saved flag as they were.
                                switchEntity.setSwStatus(true);
                                AppBll.getInstance().saveNotificationOnlyWIFI(true);
                                if (observerObservable != null) {
                                    observerObservable.notifyDataChanged(position, itemEntity);
                                }
                            }
                        });
                        mVerifyAlertDialog.setVerifyShowText("开启").initInfo("开启后您将只能在WI-FI环境下看课或者下载，是否开启？", 200).
                                showDialog();
                    }
                } else if (itemEntity.getActionType() == 502) {
                    final ItemLeftTextRightSwitchEntity switchEntity = (ItemLeftTextRightSwitchEntity) itemEntity;
                    // As with 501, "1" is reported when the alert is about to turn on and "0" when
                    // it is about to turn off.
                    XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_02_005), mAppInfo.isNotificationMobileAlert() ? "0" : "1");
                    if (mAppInfo.isNotificationMobileAlert()) {
                        Application application = activity.getApplication();
                        VerifyCancelAlertDialog mVerifyAlertDialog = new VerifyCancelAlertDialog(activity, application, false, 1);
                        mVerifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switchEntity.setSwStatus(false);
                                AppBll.getInstance().saveNotificationMobileAlert(false);
                                if (observerObservable != null) {
                                    observerObservable.notifyDataChanged(position, itemEntity);
                                }
                            }
                        });
                        mVerifyAlertDialog.setVerifyShowText("关闭提醒").initInfo("在3G/4G环境下看课可能会产生巨额的数据流量费用，建议您开启提醒。", 200).
                                showDialog();
                    } else {
                        switchEntity.setSwStatus(true);
                        AppBll.getInstance().saveNotificationMobileAlert(true);
                        if (observerObservable != null) {
                            observerObservable.notifyDataChanged(position, itemEntity);
                        }
                    }
                }
            }
        };
    }

    /**
     * 常用
     */
    public static OnItemActionClickListener actionCommon(final Activity activity, final SettingActivity.DataObservable
            observerObservable) {
        // Listener for the common page. 401 clears chat storage, 402 picks the download path, 403
        // uploads the error log and 7 opens the anti-addiction settings module; other action types
        // do nothing.
        return new OnItemActionClickListener() {
            @Override
            public void onItemActionClick(final int position, final ItemEntity itemEntity) {
                if (itemEntity.getActionType() == 401) {
                    final ItemLeftTextRightTextArrowEntity itemLeftTextRightTextEntity = (ItemLeftTextRightTextArrowEntity)
                            itemEntity;
                    Application application = activity.getApplication();
                    VerifyCancelAlertDialog mVerifyAlertDialog = new VerifyCancelAlertDialog(activity, application, false, 2);
                    // A Handler built without a Looper argument binds to the current thread's
                    // Looper. ClearRunnable reports back through it: what 1 shows the success
                    // toast, what 2 the failure toast, and any other value shows nothing.
                    final Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {
                                case 1:
                                    XesToastUtils.showToast("图片语音清理成功！文字占用空间极小，不用担心哦~");
                                    break;
                                case 2:
                                    XesToastUtils.showToast("竟然清理失败了，请再试试");
                                    break;
                                default:
                                    break;
                            }
                            super.handleMessage(msg);
                        }
                    };
                    mVerifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 清理聊天存储空间
                            AppMainHandler.post(new SettingBll.ClearRunnable(handler));
                            itemLeftTextRightTextEntity.setRightText("0.0M");
                            if (observerObservable != null) {
                                observerObservable.notifyDataChanged(position, itemEntity);
                            }
                        }
                    });
                    mVerifyAlertDialog.initInfo("清理聊天存储空间", "聊天记录中的全部图片和语音将被清除，不可恢复，是否继续？", 200).showDialog();
                } else if (itemEntity.getActionType() == 402) {
                    // 切换下载路径
                    final ItemLeftTextRightTextEntity itemLeftTextRightTextEntity = (ItemLeftTextRightTextEntity) itemEntity;
                    SelectDownPathAlertDialog mSelectPathAlertDialog = new SelectDownPathAlertDialog(activity, BaseApplication.getInstance(), false);
                    final ShareDataManager shareDataManager = ShareDataManager.getInstance();
                    mSelectPathAlertDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm view carries the chosen CompoundButton as its tag, and
                            // that button carries the StorageInfo as its own tag. A null button
                            // means nothing was picked, and the default storage stays in use.
                            CompoundButton cb = (CompoundButton) v.getTag();
                            if (cb != null) {
                                XesSDCardUtils.StorageInfo storageInfo = (XesSDCardUtils.StorageInfo)
                                        cb.getTag();
                                String path = storageInfo.path;
                                // 选择的没修改
                                String lastPath = shareDataManager.getString("download_select",
                                        XesStorageUtils.getExternalStorageDirectory().getPath(), 1);
                                if (lastPath.equals(path)) {
                                    // Each outcome sends a different second argument: 1 for the
                                    // external root and 2 for another path once saved, 3 when the
                                    // path is refused, 4 when unchanged and 5 when nothing was
                                    // chosen.
                                    XesMobAgent.xesDownSelect(1, 4);
                                    return;
                                }
                                // The download module's selectSDCardSavePath is called by
                                // reflection with the chosen path; its Boolean result decides
                                // whether the choice is stored.
                                Boolean isSelect = (Boolean) ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.downLoad.DownLoadEnter", "selectSDCardSavePath", new Class[]{String.class},
                                        new Object[]{path});
                                if (isSelect) {
                                    shareDataManager.put("download_select", path, 1);
                                    // The label comes from comparing the chosen path with the
                                    // external storage root: equal gives "手机存储", anything else
                                    // gives "SD卡".
                                    boolean isExterSd = XesStorageUtils
                                            .getExternalStorageDirectory()
                                            .getPath().equals(storageInfo.path);
                                    XesMobAgent.xesDownSelect(1, isExterSd ? 1 : 2);
                                    itemLeftTextRightTextEntity.setRightText(isExterSd ? "手机存储" : "SD卡");
                                    if (observerObservable != null) {
                                        observerObservable.notifyDataChanged(position, itemEntity);
                                    }
                                } else {
                                    XesMobAgent.xesDownSelect(1, 3);
                                    XesToastUtils.showToast("您的手机不支持写入外置SD卡");
                                }
                            } else {
                                XesMobAgent.xesDownSelect(1, 5);
                                XesToastUtils.showToast("没有选择，使用默认存储");
                            }
                        }
                    });
                    mSelectPathAlertDialog.showDialog();
                } else if (itemEntity.getActionType() == 403) {
                    // The click is recorded when the row is tapped, before the user confirms.
                    XrsBury.clickBury(activity.getResources().getString(R.string.me_click_05_02_009));
                    Application application = activity.getApplication();
                    VerifyCancelAlertDialog mVerifyAlertDialog = new VerifyCancelAlertDialog(activity, application, false, 2);
                    mVerifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new SettingBll bound to this activity is created for each
                            // confirmed upload.
                            SettingBll settingBll = new SettingBll(activity);
                            settingBll.uploadErrorFile();
                        }
                    });
                    mVerifyAlertDialog.initInfo("上传错误日志", "您确认要上传错误日志吗？", 200).showDialog();
                } else if (itemEntity.getActionType() == 7) {
                    // Opens the anti-addiction settings module with no extra bundle.
                    EvriRexRouter.startModule(activity, "/contentbase/antiAddiction/settings/xrsmodule");
                }
            }
        };
    }

    /**
     * Listener for the account page. 101 is the phone number row, 102 the password row and 103
     * account deletion. For 101 and 102 the entity's mode picks which login module opens and the
     * from value it receives.
     */
    public static OnItemActionClickListener actionAccount(final Activity activity, final SettingActivity.DataObservable observerObservable) {
        return new OnItemActionClickListener() {
            @Override
            public void onItemActionClick(final int position, final ItemEntity itemEntity) {
                final int actionType = itemEntity.getActionType();
                switch (actionType) {
                    case 101: //修改手机号
                        // Mode 1 passes the row's right text as hidePhone to the identity check
                        // with from 2. Any other mode opens the set-phone page with from 3.
                        int mode = itemEntity.getMode();
                        ItemLeftTextRightTextArrowEntity item = (ItemLeftTextRightTextArrowEntity) itemEntity;
                        String phoneNum = item.getRightText();
                        if (mode == 1) {//验证旧手机号码
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 2);
                            bundle.putString("hidePhone", phoneNum);
                            EvriRexRouter.startModule(activity,"/fusionlogin/verifyIdentity",bundle);
                        } else {//设置手机号
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 3);
                            EvriRexRouter.startModule(activity,"/fusionlogin/setphonenumber",bundle);
                        }
                        break;
                    // 修改密码
                    case 102:
                        // Mode 2 opens password reset with from 7. Mode 1 goes to the identity
                        // check with from 5 and the entity's extra as hidePhone. Any other mode
                        // opens the set-phone page with from 4.
                        mode = itemEntity.getMode();
                        if (mode == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 7);
                            EvriRexRouter.startModule(activity,"/fusionlogin/resetpassword/xrsmodule",bundle);
                        } else if (mode == 1) {//验证旧手机号码
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 5);
                            bundle.putString("hidePhone", itemEntity.getExtra());
                            EvriRexRouter.startModule(activity,"/fusionlogin/verifyIdentity",bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 4);
                            EvriRexRouter.startModule(activity,"/fusionlogin/setphonenumber",bundle);
                        }
                        break;
                    case 103://注销账号
                        ((SettingActivity) activity).startDeleteCountActivity();
                        break;
                    default:
                }
            }
        };
    }

    /**
     * Asks before switching orientation mode, with the switch's current state deciding the
     * direction. If the switch is off, the dialog offers to turn portrait mode on, and confirming
     * saves landscape as disabled. If it is on, confirming turns portrait off and landscape on.
     * Confirming also relaunches the app so the new mode takes effect.
     */
    private static void handleSwitchOrientation(Activity activity, ItemLeftTextRightSwitchEntity switchItem) {
        ScreenOrientationDialog dialog = new ScreenOrientationDialog(activity, activity.getApplication(), false, 2);

        // The target state is always the opposite of the switch's current state, for example off
        // gives true and the text "打开".
        final boolean isPortraitModeOpen = !switchItem.isSwStatus(); // 未打开 ？开启 ：关闭
        String state = isPortraitModeOpen ? "打开" : "关闭";
        dialog.initInfo(activity.getString(R.string.dialog_message_open_portrait_mode, state),
                FloatPermissionRomUtils.checkIsHuaweiRom() ? activity.getString(R.string.dialog_msg_close_huawei_function) : "", 100);

        dialog.setVerifyBtnListener(v -> {
            switchItem.setSwStatus(isPortraitModeOpen);
            PadAdaptionGlobalConfig.enableLandscapeMode(!isPortraitModeOpen);
            doBury(switchItem.isSwStatus(), "1");
            // The relaunch is posted to run 100 ms later on the current thread's Looper, after the
            // switch and the landscape setting have been updated.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelaunchAppUtils.relaunchApp(activity);
                }
            }, 100);
        });
        dialog.setCancelBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Cancel writes the current state back, so the switch stays as it was, and the
                // report is still sent, with button "0".
                switchItem.setSwStatus(!isPortraitModeOpen);
                doBury(switchItem.isSwStatus(), "0");
            }
        });
        dialog.showDialog();
    }

    /**
     * Picks a browser page by app type: the subject app, the high-school app, or otherwise the
     * default account page. The page is then opened in the Browser module.
     */
    private static void startOldDeleteAccount(Activity activity) {
        String url;
        if (AppBaseInfo.isSubjectApp()) {
            url = "https://www.subject-portal.example/page/mall/touch-forget-password#/risk";
        } else if (AppBaseInfo.isHighSchoolApp()) {
            url = "https://highschool.edu-portal.example/page/mall/touch-forget-password#/risk";
        } else {
            url = "https://account.edu-portal.example/forgotPassword/#/risk";
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        EvriRexRouter.startModule(activity, "/module/Browser", bundle);
    }

    /**
     * Records the orientation dialog result with the grade code, the button pressed ("1" for
     * confirm, "0" for cancel) and the resulting switch state as "1" or "0".
     */
    private static void doBury(boolean isPortraitModeOpen, String popButton) {
        Map<String, String> map = new HashMap<>(3);
        map.put("hp_grade", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        map.put("popup_button", popButton);
        map.put("switch_state", isPortraitModeOpen ? "1" : "0");
        BuryUtil.click4("click_05_02_060", map);
    }
}
