/*
 * Runs a settings screen with two recommendation switches, the notification status, cache size and
 * clearing, logout, and links to the account, address and about pages. onViewCreate binds the
 * views, starts a user-settings fetch and asks the presenter for the cache size. Results come back
 * through the BookSiteFirstContract.View callbacks implemented here. Each switch has a boolean
 * guard that is raised before a server request or a programmatic setChecked and lowered in the
 * matching callback, so its listener only sends requests for user taps. The confirmation dialogs
 * and the loading dialog are built lazily, reused, and dismissed in finish.
 */
package com.garrora.publish.business.main.activity.site;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.contact.BookSiteFirstContract;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.BookAppUpdateBean;
import com.garrora.publish.common.bean.UserSettingsBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.dialog.CommonLoadingDialog;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.event.SmartRecommendEvent;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.track.FlutterTrackUtil;
import com.garrora.publish.common.user.listener.OnGetUserSettingCallBack;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.NotificationUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookSiteFirstActivity extends BaseActivity<BookSiteFirstActivityPresenter> implements BookSiteFirstContract.View, View.OnClickListener {
    private TextView tvNotificationStatus;
    /**
     * Version info from the intent extra, passed unchanged to the about page; it is null when the
     * extra is absent.
     */
    private BookAppUpdateBean bean;
    @Override
    protected int getLayout() {
        return R.layout.main_settings;
    }

    private View backView;

    @Override
    protected BookSiteFirstActivityPresenter getPresenter() {
        return new BookSiteFirstActivityPresenter(this);
    }

    private SwitchCompat mSwitchCompat;
    private SwitchCompat recommendControlSwitch;
    private TextView logoutIV;
    private View accountAndSafetyV;
    private View accountAddressV;
    private TextView tvCacheSize;
    /**
     * Guard for mSwitchCompat: while true its listener ignores changes, so programmatic setChecked
     * calls and toggles during a pending request send nothing. It is cleared by
     * onSwitchRecommendSuccess or by the delayed reset in onSwitchRecommendError.
     */
    private boolean isDisableSwitch;
    /**
     * Same guard for recommendControlSwitch, cleared by onSwitchRecommendControlSuccess or by the
     * delayed reset in onSwitchRecommendControlFailure.
     */
    private boolean isRecommendDisableSwitch;
    private LottieStatusView logoutLottieView;
    private CommonLoadingDialog commonLoadingDialog;
    private CommonNotificationDialog clearCacheDialog;
    private CommonNotificationDialog logoutDialog;

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // The cast is unchecked, so the extra must be a BookAppUpdateBean or absent; any other
        // type throws ClassCastException here.
        bean = (BookAppUpdateBean) intent.getSerializableExtra("new_version");
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        logoutIV = findViewById(R.id.logout);
        logoutIV.setOnClickListener(this);
        mSwitchCompat = findViewById(R.id.switch_recommend);
        recommendControlSwitch = findViewById(R.id.switch_recommend_control);
        accountAndSafetyV = findViewById(R.id.account_and_safety);
        accountAddressV = findViewById(R.id.account_address_v);
        findViewById(R.id.cl_about_us).setOnClickListener(this);
        accountAndSafetyV.setOnClickListener(this);
        accountAddressV.setOnClickListener(this);
        tvCacheSize = findViewById(R.id.tv_cache_size);
        findViewById(R.id.cl_setting_cache).setOnClickListener(this);
        logoutLottieView = findViewById(R.id.logout_lottie_view);
        backView = findViewById(R.id.common_web_close_view_layout);
        backView.setOnClickListener(this);
        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Raising the guard before the request means a second toggle is not sent until the
                // server answers; the presenter picks the matching view callback by this key
                // string.
                if (!isDisableSwitch) {
                    isDisableSwitch = true;
                    mPresenter.switchRecommend("is_intellect_recommend", isChecked);
                }
            }
        });
        recommendControlSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern for the second switch; its answer arrives in the control success or
                // failure callback.
                if (!isRecommendDisableSwitch) {
                    isRecommendDisableSwitch = true;
                    mPresenter.switchRecommend("search_recommend_20221210", isChecked);
                }
            }
        });
        tvNotificationStatus = findViewById(R.id.tv_notification_status);
        findViewById(R.id.view_notification).setOnClickListener(this);
        // Fetches user settings with false as the first argument. Each callback first checks that
        // the activity is still active, because the answer may arrive after the screen has closed.
        BookUserManager.getInstance().getUserServerProvider().getUserSetting(false, new OnGetUserSettingCallBack() {
            @Override
            public void onSuccess(UserSettingsBean result) {
                if (!ActivityUtils.isActive(BookSiteFirstActivity.this)) {
                    return;
                }
                onGetSettingConfigSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (!ActivityUtils.isActive(BookSiteFirstActivity.this)) {
                    return;
                }
                onGetSettingConfigError();

            }
        });
        // The presenter computes the size off the main thread and delivers it to onGetCacheSize.
        mPresenter.getCacheSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is read on every resume rather than once, so the label reflects changes made on the
        // system notification page opened from onClick.
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        boolean isEnable = notification.areNotificationsEnabled();
        tvNotificationStatus.setText(isEnable ? R.string.main_msg_notification_enable : R.string.main_msg_notification_disable);
    }

    @Override
    public void onClick(View v) {
   if (v.getId() == R.id.view_notification) {
            NotificationUtils.gotoNotifySettingPage();
        } else if (v.getId() == R.id.cl_setting_cache) {
       showClearCacheDialog();
        } else if (v.getId() == R.id.logout) {
       showLogoutView();
        } else if (v.getId() == R.id.account_and_safety) {
            ARouter.getInstance().build("/user/BookSiteSecondActivity").navigation();
        } else if (v.getId() == R.id.common_web_close_view_layout) {
            finish();
        } else if (v.getId() == R.id.account_address_v) {
            FlutterTrackUtil.flutterPageEnter("2");
            // Resets the shared static web config before opening the address page with source 2,
            // so an earlier edit state is not carried into it.
            H5WebConfig.MAIN_SHOP_EDIT = false;
            H5WebConfig.MAIN_SHOP_ADDRESS = "";
            ARouter.getInstance().build("/user/FlutterAddressActivity").withString("source","2").navigation();
        } else if (v.getId() == R.id.cl_about_us) {
            CommonAioTrackUtil.myPageClickMeServerAboutUSTrack();
            // Navigates with this activity as context and passes the version bean through, which
            // may be null.
            ARouter.getInstance().build("/user/BookAboutActivity")
                    .withInt("CONTINUE_JUMP_NEXT_TASK", 0)
                    .withSerializable("new_version", bean)
                    .navigation(this);
        }

    }

    private void showClearCacheDialog() {
        // Built on first use and then reused. Button position 0 only dismisses, and position 1
        // starts the clear in the presenter and then dismisses.
        if (null == clearCacheDialog) {
            List<CommonDialogButton> list = new ArrayList<>();
            list.add(new CommonDialogButton(ContextManager.getApplication().getString(R.string.common_cancel), 0, false));
            list.add(new CommonDialogButton(ContextManager.getApplication().getString(R.string.common_sure), 1, true));

            CommonDialogButtonCLickListener listener = (position, dialog) -> {
                if (position == 0) {
                    dialog.dismiss();
                } else if (position == 1) {
                    mPresenter.clearCacheDialog();
                    dialog.dismiss();
                }
            };
            clearCacheDialog = CommonNotificationDialog.Companion.newBuilder(this)
                    .setDialogContent("是否清除缓存")
                    .setButtonList(list)
                    .setButtonListen(listener)
                    .build();
        }

        // Skipping show while the dialog is already visible keeps repeated taps from stacking it.
        if (!clearCacheDialog.isShowing()) {
            clearCacheDialog.show();
        }
    }

    public void showLogoutView() {
        // Same lazy pattern as the cache dialog. Confirming shows the loading dialog before the
        // logout request so it covers the whole round trip, which serverOnSuccess or
        // serverOnFailure ends.
        if (null == logoutDialog) {
            List<CommonDialogButton> list = new ArrayList<>();
            list.add(new CommonDialogButton(ContextManager.getApplication().getString(R.string.common_cancel), 0, false));
            list.add(new CommonDialogButton(ContextManager.getApplication().getString(R.string.common_sure), 1, true));

            CommonDialogButtonCLickListener listener = (position, dialog) -> {
                if (position == 0) {
                    dialog.dismiss();
                } else if (position == 1) {
                    showLoadingView();
                    requestLogoutInfo();
                    dialog.dismiss();
                }
            };
            logoutDialog = CommonNotificationDialog.Companion.newBuilder(this)
                    .setDialogContent(ContextManager.getApplication().getString(R.string.common_are_you_sure_log_out))
                    .setButtonList(list)
                    .setButtonListen(listener)
                    .build();
        }

        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    private void requestLogoutInfo() {
        if (null != mPresenter) {
            mPresenter.getLogoutInfo();
        }
    }

    @Override
    public void onGetSettingConfigSuccess(UserSettingsBean settingsBean) {
        // Both guards are raised around setChecked so that applying server values does not echo
        // back as change requests. A null result leaves the switches as they are.
        if (null != settingsBean) {
            isDisableSwitch = true;
            isRecommendDisableSwitch = true;
            mSwitchCompat.setChecked(settingsBean.isIntellectRecommendOpen());
            recommendControlSwitch.setChecked(settingsBean.isSearchRecommend());
            isRecommendDisableSwitch = false;
            isDisableSwitch = false;
        }
    }

    @Override
    public void onGetSettingConfigError() {
        // When the fetch fails, the switches take the locally cached settings bean instead, again
        // with both guards raised.
        isDisableSwitch = true;
        isRecommendDisableSwitch = true;
        mSwitchCompat.setChecked(BookUserManager.getInstance().getUserSettingsBean().isIntellectRecommendOpen());
        recommendControlSwitch.setChecked(BookUserManager.getInstance().getUserSettingsBean().isSearchRecommend());
        isRecommendDisableSwitch = false;
        isDisableSwitch = false;
    }

    @Override
    public void onSwitchRecommendSuccess(boolean open) {
        // Posts SmartRecommendEvent only for the first switch's success.
        isDisableSwitch = false;
        EventBus.getDefault().post(new SmartRecommendEvent());
    }

    @Override
    public void onSwitchRecommendError(boolean close, BookException bookException) {
        //因为直接改变状态(mSwitchCompat.setChecked(close);)会再次触发逻辑所以，在主线程通过异步改
        if (bookException != null && !bookException.isHasShowToken()) {
            // Toasts only when the exception exists and isHasShowToken() returns false.
            ToastUtils.show(bookException.getMessage());
        }
        // close is the opposite of the requested state: a failed request to turn on gives close
        // false, and the switch goes back off. The guard stays raised until after setChecked, so
        // the revert sends no request.
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwitchCompat != null) {
                    mSwitchCompat.setChecked(close);
                }
                isDisableSwitch = false;
            }
        }, 200);

    }

    @Override
    public void onSwitchRecommendControlSuccess(boolean isOpen) {
        // After this call the presenter also saves the new value to the cached settings and posts
        // SearchRecommendEvent.
        isRecommendDisableSwitch = false;
    }

    @Override
    public void onSwitchRecommendControlFailure(boolean isOpen) {
        // Reverts the same way as onSwitchRecommendError but shows no toast; isOpen already holds
        // the previous state.
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recommendControlSwitch != null) {
                    recommendControlSwitch.setChecked(isOpen);
                }
                isRecommendDisableSwitch = false;
            }
        }, 200);
    }

    @Override
    public void serverOnSuccess() {
        // Reached only when the server call and the local logout both succeeded; here only the
        // loading dialog is dismissed.
        showContentView();
    }

    @Override
    public void serverOnFailure(BookException bookException) {
       showErrorView();
    }

    @Override
    public void showContentView() {
        // Null when no loading dialog has been shown yet.
        if (null != commonLoadingDialog) {
            commonLoadingDialog.dismissDialog();
        }
    }

    @Override
    public void showLoadingView() {
        if (null == commonLoadingDialog) {
            // Created once with an empty message and reused for later logout attempts.
            commonLoadingDialog = new CommonLoadingDialog(this, false, false, "");
        }
        commonLoadingDialog.showDialog();
    }

    @Override
    public void showErrorView() {
        showContentView();
        ToastUtils.show("退出登录失败请重试");
    }

    @Override
    public void onClearCacheComplete() {
        // Set whether or not deletion fully succeeded; the presenter reports the outcome by toast.
        tvCacheSize.setText("0.0B");
    }

    @Override
    public void onGetCacheSize(String cacheSize) {
        tvCacheSize.setText(cacheSize);
    }

    @Override
    public void finish() {
        super.finish();
        // Dismissed after super.finish so that no dialog window stays attached once the activity
        // goes away.
        if (null != clearCacheDialog) clearCacheDialog.dismiss();
        if (null != commonLoadingDialog) commonLoadingDialog.dismissDialog();
        if (null != logoutDialog) {
            logoutDialog.dismiss();
        }
    }
}
