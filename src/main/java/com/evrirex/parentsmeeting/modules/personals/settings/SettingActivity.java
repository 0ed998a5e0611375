/*
 * Shows a settings screen as a RecyclerView list whose rows come from ItemDataFactory and whose
 * clicks go to a listener from ItemActionFactory, both chosen by the "setting_type" intent extra.
 * A DataObservable created in initData carries change notices to UIDataObserver, which refreshes
 * the adapter. On each resume, onResume feeds that observable phone and password state from the
 * TalAcc account API and the role from UserBll. The activity registers with EventBus in onCreate
 * to receive the book cache size. In onDestroy it unregisters, drops its observers and stops the
 * reflected task. For setting type 4 it also queries the delete-account switch, which decides
 * which flow startDeleteCountActivity opens.
 */
package com.evrirex.parentsmeeting.modules.personals.settings;

import android.content.Context;
import android.content.Intent;
import android.database.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.sdk.BookSdk;
import com.garrora.publish.sdk.event.LocalDiskCacheSizeEvent;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.login.LoginTalAccUtils;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.DeleteAccountEntryActivity;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.entity.DeleteAccountSwitchStatusEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemEntity;
import com.evrirex.parentsmeeting.modules.personals.settings.factory.ItemActionFactory;
import com.evrirex.parentsmeeting.modules.personals.settings.factory.ItemDataFactory;
import com.evrirex.parentsmeeting.modules.personals.settings.item.OnItemActionClickListener;
import com.evrirex.parentsmeeting.modules.personals.settings.item.RSettingCenterTextItem;
import com.evrirex.parentsmeeting.modules.personals.settings.item.RSettingGapItem;
import com.evrirex.parentsmeeting.modules.personals.settings.item.RSettingGapLineItem;
import com.evrirex.parentsmeeting.modules.personals.settings.item.RSettingLeftTextArrowItem;
import com.evrirex.parentsmeeting.modules.personals.settings.item.RSettingLeftTextDescSwitchItem;
import com.evrirex.parentsmeeting.modules.personals.settings.item.RSettingLeftTextRightTextArrowItem;
import com.evrirex.parentsmeeting.modules.personals.settings.item.RSettingLeftTextRightTextItem;
import com.evrirex.parentsmeeting.modules.personals.settings.item.RSettingLeftTextSwitchItem;
import com.evrirex.parentsmeeting.modules.personals.utils.PersonalsUtil;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends XesBaseActivity {
    private RecyclerView rvList;
    /**
     * Last role read from UserBll; it starts at 0, so the first onResume refreshes the role row
     * unless the current role is also 0.
     */
    private int role;

    /**
     * Opens the screen with no "setting_type" extra, so initView falls back to type 1.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * Tracks the loading state shown while the delete-account switch query runs; initView creates
     * it before initData's callbacks can use it.
     */
    private DataLoadEntity dataLoadEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before initData so that onBookSDKEvent is already subscribed when the
        // cache-size request at the end of initData leads to a LocalDiskCacheSizeEvent.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_setting2);
        initView();
        initData();
        // Calls the "start" method of the named class through ReflexCenter with empty
        // parameter-type and argument arrays; onDestroy makes the matching "stop" call.
        startFlutterEngine();
    }

    private void initView() {
        // Must be read before initTitle and initData, which both branch on it; a missing extra
        // gives 1.
        settingType = getIntent().getIntExtra("setting_type", 1);
        initTitle();
        rvList = findViewById(R.id.rv_settings_list);
        dataLoadEntity = new DataLoadEntity(this);
    }

    private void initTitle() {
        String titleText = "设置";
        // Types 4, 3 and 2 each get their own title; 1 and any other value keep the general
        // settings title.
        if (settingType == 4) {
            titleText = "帐号与安全";
        } else if (settingType == 3) {
            titleText = "通用设置";
        } else if (settingType == 2) {
            titleText = "网络设置";
        }
        mTitleBar = new AppTitleBar(SettingActivity.this, titleText);
        mTitleBar.setTitleBackGround(ContextCompat.getColor(this, R.color.COLOR_FFFFFF));
    }

    /**
     * Settings category from the intent; it selects the title, the row list, the click listener
     * and whether the account-specific queries run.
     */
    private int settingType;

    private void initData() {
        // The observable must exist before the factories receive it. Its only registered observer
        // is UIDataObserver, so every notice ends in an adapter refresh.
        dataObservable = new DataObservable();
        dataObservable.registerObserver(new UIDataObserver());
        boolean isPad = DeviceUtils.isTablet(this);
        List<ItemEntity> data = ItemDataFactory.getSettingsByType(settingType, dataObservable, isPad);
        OnItemActionClickListener listener = ItemActionFactory.getActionListenerBySettingType(this, settingType, dataObservable);
        RCommonAdapter adapter = new RCommonAdapter<>(this, data);
        adapter.isItemSingleBury(true);
        // Each delegate renders one row kind; the gap and gap-line delegates are added without a
        // listener.
        adapter.addItemViewDelegate(new RSettingLeftTextRightTextArrowItem().setOnItemActionClickListener(listener));
        adapter.addItemViewDelegate(new RSettingLeftTextRightTextItem().setOnItemActionClickListener(listener));
        adapter.addItemViewDelegate(new RSettingCenterTextItem().setOnItemActionClickListener(listener));
        adapter.addItemViewDelegate(new RSettingGapItem());
        adapter.addItemViewDelegate(new RSettingLeftTextSwitchItem().setOnItemActionClickListener(listener));
        adapter.addItemViewDelegate(new RSettingLeftTextArrowItem().setOnItemActionClickListener(listener));
        adapter.addItemViewDelegate(new RSettingGapLineItem());
        adapter.addItemViewDelegate(new RSettingLeftTextDescSwitchItem().setOnItemActionClickListener(listener));
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(SettingActivity.this));
        // Only type 4 queries the delete-account switch. Until a reply arrives, isNewDelete stays
        // false, so startDeleteCountActivity takes the old flow.
        if (settingType == 4) {
            // 要做注销开关查询
            postDataLoadEvent(dataLoadEntity.beginLoading());
            PersonalBll personalBll = new PersonalBll(SettingActivity.this);
            personalBll.getDeleteAccountSwitchStatus(new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    // Loading ends the same way on success and failure, so either reply clears the
                    // loading view.
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    DeleteAccountSwitchStatusEntity deleteAccountSwitchStatusEntity = (DeleteAccountSwitchStatusEntity) objData[0];
                    // 如果是新注销，就给注销打开
                    if (TextUtils.equals(deleteAccountSwitchStatusEntity.getSwitchStatus(), "1")) {
                        isNewDelete = true;
                    } else {
                        isNewDelete = false;
                    }
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    // A failed query still ends loading and falls back to the old flow.
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    // 走旧开关
                    isNewDelete = false;
                }
            });
        }
        // The result arrives through onBookSDKEvent and is stored in
        // ItemActionFactory.bookCacheSize.
        BookSdk.INSTANCE.getLocalDiskCacheSize();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookSDKEvent(LocalDiskCacheSizeEvent event){
        final String size = event.getCacheSizeResult();
        Log.d("SettingActivityLog", "onBookSDKEvent:size=" + size);
        ItemActionFactory.bookCacheSize = size;

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the phone and password rows are queried again after returning
        // from any page.
        registerTalAccUser(); // 注册talAcc
        refreshRoleInfo();
        // The static flag is consumed once: clearing it before the request gives one re-query each
        // time it is set.
        if (ItemActionFactory.enterCommon) {
            ItemActionFactory.enterCommon = false;
            BookSdk.INSTANCE.getLocalDiskCacheSize();
        }
    }

    /**
     * 注册talAcc
     */
    private void registerTalAccUser() {
        // Only types 4 and 1 query the account's safe info, and initTalAccSDK is called before
        // each request.
        if (settingType == 4 || settingType == 1) {
            LoginTalAccUtils.initTalAccSDK();
            TalAccApiFactory.getTalAccRequestApi().getUserSafeInfo(new TalAccApiCallBack<TalAccResp.SafeInfoResp>() {
                @Override
                public void onSuccess(TalAccResp.SafeInfoResp safeInfoResp) {
                    if (safeInfoResp != null) {
                        String phoneStr = null;
                        // flag records the phone state: 1 for a real number, 2 otherwise. It stays
                        // 2 when the phone field is empty, and then no phone notice is sent.
                        int flag = 2;
                        if (!TextUtils.isEmpty(safeInfoResp.phone)) {
                            // A phone value of "0" is treated as unbound, so the row gets the bind
                            // label and text instead of the number.
                            if (!"0".equals(safeInfoResp.phone)) {
                                flag = 1;
                                phoneStr = PersonalsUtil.removePhoneCode(safeInfoResp.phone);
                                // These null checks skip notices once onDestroy has cleared the
                                // observable.
                                if (dataObservable != null) {
                                    dataObservable.notifyPhoneNumChanged("修改手机", phoneStr, flag);
                                    dataObservable.notifyUIChanged();
                                }
                            } else {
                                flag = 2;
                                if (dataObservable != null) {
                                    dataObservable.notifyPhoneNumChanged("绑定手机", BaseApplication.getContext().getString(R.string.text_to_binding), 2);
                                    dataObservable.notifyUIChanged();
                                }
                            }
                        }
                        // The password code j combines both facts: a password value of "1" gives 1
                        // with a bound phone and 3 without; any other non-empty value gives 2. For
                        // example, phone "0" with password "1" gives flag 2 and therefore j 3,
                        // with phoneStr still null.
                        if (!TextUtils.isEmpty(safeInfoResp.password)) {
                            if ("1".equals(safeInfoResp.password)) {
                                if (dataObservable != null) {
                                    int j;
                                    if (flag == 2) {
                                        j = 3;
                                    } else {
                                        j = 1;
                                    }
                                    dataObservable.notifyPwdChanged(BaseApplication.getContext()
                                            .getString(R.string.text_change_pwd), phoneStr, j);
                                    dataObservable.notifyUIChanged();
                                }
                            } else {
                                if (dataObservable != null) {
                                    dataObservable.notifyPwdChanged(BaseApplication.getContext()
                                            .getString(R.string.text_setting_pwd), phoneStr, 2);
                                    dataObservable.notifyUIChanged();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Compares against the cached role, so the list is only re-notified when the role has changed.
     */
    private void refreshRoleInfo() {
        int currRole = UserBll.getInstance().getMyUserInfoEntity().getRole();
        if (role == currRole) {
            return;
        }
        role = currRole;
        if (dataObservable != null) {
            String roleStr = "学员";
            // The label comes from isParentRole rather than from the numeric role; any non-parent
            // role shows as student.
            if (UserBll.getInstance().getMyUserInfoEntity().isParentRole()) {
                roleStr = "家长";
            }
            dataObservable.notifyRoleChange(roleStr);
            dataObservable.notifyUIChanged();
        }
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);

    }

    private DataObservable dataObservable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing and nulling the observable lets pending TalAcc callbacks, which check for null,
        // skip updating a destroyed list.
        if (dataObservable != null) {
            dataObservable.unregisterAll();
            dataObservable = null;
        }
        EventBus.getDefault().unregister(this);
        stopFlutterEngine();
    }

    /**
     * Every callback is empty; a subclass can override only the notices it needs.
     */
    public static class SettingDataObserver extends AbsDataObserver {

        @Override
        protected void onDataChanged(int position, ItemEntity itemEntity) {

        }

        @Override
        protected void onUIChanged() {

        }

        @Override
        protected void onPhoneNumChanged(String left, String phoneNum, int type) {

        }

        @Override
        protected void onPwdChanged(String left, String phoneNum, int type) {

        }

        @Override
        public void onRoleChange(String role) {

        }
    }

    /**
     * Inner observer that reaches this activity's rvList. Only the item-change and UI-change
     * notices act; phone, password and role notices are ignored here, which is why each of those
     * is followed by notifyUIChanged.
     */
    class UIDataObserver extends AbsDataObserver {

        @Override
        protected void onDataChanged(int position, ItemEntity itemEntity) {
            // Returns quietly when a notice arrives before an adapter is set.
            if (rvList == null || rvList.getAdapter() == null) {
                return;
            }
            rvList.getAdapter().notifyItemChanged(position);
        }

        @Override
        protected void onUIChanged() {
            if (rvList == null || rvList.getAdapter() == null) {
                return;
            }
            // Rebinds every row; this is how changes that are not tied to one position reach the
            // screen.
            rvList.getAdapter().notifyDataSetChanged();
        }

        @Override
        protected void onPhoneNumChanged(String left, String phoneNum, int type) {

        }

        @Override
        protected void onPwdChanged(String left, String phoneNum, int type) {

        }

        @Override
        public void onRoleChange(String role) {

        }
    }

    /**
     * Notice contract for all observers: left carries the label text passed by the caller,
     * phoneNum the value text, and type the state code chosen in registerTalAccUser.
     */
    public abstract static class AbsDataObserver {
        protected abstract void onDataChanged(int position, ItemEntity itemEntity);

        protected abstract void onUIChanged();

        protected abstract void onPhoneNumChanged(String left,String phoneNum, int type);

        protected abstract void onPwdChanged(String left,String phoneNum, int type);

        public abstract void onRoleChange(String role);
    }

    /**
     * Sends each notice to every registered observer in registration order, using the mObservers
     * list inherited from android.database.Observable; with no observers, a notice does nothing.
     */
    public static class DataObservable extends Observable<AbsDataObserver> {
        public void notifyDataChanged(int position, ItemEntity itemEntity) {
            for (AbsDataObserver observer : mObservers) {
                observer.onDataChanged(position, itemEntity);
            }
        }

        public void notifyUIChanged() {
            for (AbsDataObserver observer : mObservers) {
                observer.onUIChanged();
            }
        }

        public void notifyPhoneNumChanged(String left,String phoneNum, int type) {
            for (AbsDataObserver observer : mObservers) {
                observer.onPhoneNumChanged(left,phoneNum, type);
            }
        }

        public void notifyPwdChanged(String left,String phoneNum, int type) {
            for (AbsDataObserver observer : mObservers) {
                observer.onPwdChanged(left,phoneNum, type);
            }
        }
        public void notifyRoleChange(String role) {
            for (AbsDataObserver observer : mObservers) {
                observer.onRoleChange(role);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child result of 1 closes this screen and passes 1 up to its own caller, because the
        // request code is not checked.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 是否进入新注销入口
     */
    private boolean isNewDelete = false;

    /**
     * The new flow starts the entry page for result with request code 1, and onActivityResult
     * forwards its result of 1. The old flow opens a web page through the router, with the address
     * picked by app variant and passed as "url".
     */
    public void startDeleteCountActivity() {
        if (isNewDelete) {
            // 进入新注销入口
            Intent intent = new Intent(this, DeleteAccountEntryActivity.class);
            startActivityForResult(intent, 1);
        } else {
            // 进入旧注销入口
            String urlBase;
            // Variants are checked in order, so the subject-app check wins if both checks would
            // hold; any other app gets the last address.
            if (AppBaseInfo.isSubjectApp()) {
                urlBase = "https://www.subject-app.example/page/mall/touch-forget-password#/risk";
            } else if (AppBaseInfo.isHighSchoolApp()) {
                urlBase = "https://highschool-app.example/page/mall/touch-forget-password#/risk";
            } else {
                urlBase = "https://account.learning-app.example/forgotPassword/#/risk";
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", urlBase);
            EvriRexRouter.startModule(this, "/module/Browser", bundle);
        }
    }

    private void startFlutterEngine() {
        ReflexCenter.invokeMethodWithParams("com.evrirex.flutterbridge.FlutterTask", "start", new Class[0], new Object[0]);
    }

    private void stopFlutterEngine() {
        ReflexCenter.invokeMethodWithParams("com.evrirex.flutterbridge.FlutterTask", "stop", new Class[0], new Object[0]);
    }
}
