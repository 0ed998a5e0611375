/*
 * Base activity that adds shared behaviour for its subclasses: resource wrapping, saving and
 * restoring UI and app state, analytics calls on each lifecycle step, and forwarding lifecycle
 * calls to an optional BasePager. It also tracks HTTP requests so they can be cancelled on
 * destroy, shows a reusable progress dialog whose cancel behaviour depends on a cancel type, and
 * handles event-bus events that show a retry overlay or a data-loading view. Subclasses plug in by
 * overriding hooks such as initUIData, requestData and updateIcon. They also assign the refresh
 * views and mPager. The onPause and onResume pair keep the static BaseCacheData page name and
 * resume flag in step across activities.
 */
package com.evrirex.parentsmeeting.modules.englishbook.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evrirex.common.base.AppData;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.base.BaseCompatActivity;
import com.evrirex.common.base.BaseEvent;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.HttpLifecycleImpl;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCall;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.resources.ReplaceResources;
import com.evrirex.common.resources.ResourcesHelper;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.ResultHandler;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.concurrent.CancelListener;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.widget.dialog.CPProgressDialog;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class XesFragmentActivity extends BaseCompatActivity implements HttpLifecycleImpl {

    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    private static final String APPDATA_INFO = "APPDATA_INFO";

    /**
     * 结束页面，并进入目标页面标志
     */
    public static final int KIEK_ACTIVITY = 8500;

    protected Context mContext;

    protected RelativeLayout mRlRefreshBackGround;

    protected Button btnRefresh;

    protected TextView tvRefreshTip;

    protected HttpResponseParser mHttpResponseParser;

    /**
     * Requests of the Callback.Cancelable kind, cancelled in clearHttpRequest. Entries are only
     * added, never removed here.
     */
    private List<Callback.Cancelable> mLstHttpRequest = new ArrayList<>();

    /**
     * HttpCall requests, kept apart from mLstHttpRequest because the two types are cancelled
     * through different methods.
     */
    private List<HttpCall> mListHttpRequest = new ArrayList<>();

    protected ShareDataManager mShareDataManager;

    protected BaseApplication mBaseApplication;

    protected AppTitleBar mTitleBar;

    /**
     * 主Frame
     */
    protected BasePager mPager = null;

    /**
     * 回退标志,默认是打开
     */
    protected boolean mIsBackEnable = true;

    /**
     * 保存UIData状态的键
     */
    public static final String UIDATA = "uidata";

    /**
     * 标签
     */
    public String mTAG;

    public UIData mUIData = null;

    /**
     * Saved under APPDATA_INFO in onSaveInstanceState and replaced on restore only when the saved
     * value is non-null.
     */
    public AppData sAppData = new AppData();

    /**
     * Created lazily on the first showProgress call and reused after that.
     */
    private CPProgressDialog mProgressDialog = null;
    protected BaseBll mBll;

    /**
     * Wrapper cached so repeated getResources calls return the same object instead of wrapping
     * again.
     */
    private ReplaceResources xesResources;

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // If the base resources are already a ReplaceResources, they are returned as is, so a
        // wrapper never wraps another wrapper.
        if (resources instanceof ReplaceResources) {
            return resources;
        }
        if (xesResources == null) {
            xesResources = new ReplaceResources(resources);
        }
        return xesResources;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super so newBase has already been attached when its resources are replaced.
        ResourcesHelper.replaceContextRes(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (savedInstanceState == null) {
            mUIData = initUIData();
        } else {
            // Sets this class's loader on the bundle so the saved UIData can be read back from it.
            savedInstanceState.setClassLoader(getClass().getClassLoader());
            mUIData = (UIData) savedInstanceState.getSerializable(UIDATA);
            // Restoration also runs in onRestoreInstanceState, so on recreation sAppData is read
            // from the bundle twice; both reads give the same result.
            postRestoreUIData(savedInstanceState);
        }
        mTAG = getClass().getSimpleName();
        // Must come after any subclass has assigned the refresh views, otherwise the retry button
        // is not wired.
        initRefreshData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPager != null) {
            mPager.onStart();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        logger.i("onPause:" + getClass().getSimpleName());
        MobclickAgent.onPause(this);
        try {
            Map<String, String> map = BaseCacheData.getUmsCustomData();
            // A non-empty custom data map chooses the overload that sends it along; an empty map
            // uses the plain pause call.
            if (map.size() != 0) {
                UmsAgent.onPause(mContext, map);
            } else {
                UmsAgent.onPause(mContext);
            }
            UmsAgentManager.umsAgentCustomerBusiness(mContext, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored so the next activity's onResume can report this page as the previous one.
        BaseCacheData.preActivityName = getClass().getSimpleName();

        if (BaseCacheData.isAppResume) {
            BaseCacheData.isAppResume = false;
        }
        if (mPager != null) {
            mPager.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The page index is reset before this page's log id is added and the resume is reported.
        UmsConstants.initPageIndex();

        logger.i("onResume:" + getClass().getSimpleName());
        MobclickAgent.onResume(this);

        UmsConstants.addLogIdByPageName(getClass().getSimpleName());
        UmsAgent.onResume(mContext, BaseCacheData.preActivityName, getClass().getSimpleName());
        UmsAgentManager.umsAgentCustomerBusiness(mContext, 2);

        // 测量手机在前台驻留的时间
        UmsAgent.onFrontShow(ContextManager.getContext(), getClass().getSimpleName());

        // Pairs with onPause: the shared flag is true while an activity of this base is resumed
        // and false after it pauses.
        if (!BaseCacheData.isAppResume) {
            BaseCacheData.isAppResume = true;
        }
        if (mPager != null) {
            mPager.onResume();
        }
        // Runs on every resume, but pushStatistics blanks the extra after reporting, so a push
        // click is counted once per intent.
        pushStatistics();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPager != null) {
            mPager.onStop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(UIDATA, mUIData);
        outState.putSerializable(APPDATA_INFO, sAppData);
    }

    /**
     * 恢复UIData状态
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        mUIData = (UIData) savedInstanceState.getSerializable(UIDATA);
        postRestoreUIData(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Hook for subclasses. The default only restores sAppData and keeps the current value when the
     * bundle holds none under APPDATA_INFO.
     */
    protected void postRestoreUIData(Bundle savedInstanceState) {
        AppData data = (AppData) savedInstanceState.getSerializable(APPDATA_INFO);
        if (data != null) {
            sAppData = data;
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the pager and super are torn down, so their
        // callbacks are less likely to reach a destroyed page.
        clearHttpRequest();
        UmsConstants.destroyDataLogResult(getClass().getSimpleName());
        if (mPager != null) {
            mPager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        XesToastUtils.onBackPressed();
        if (mIsBackEnable) {
            super.onBackPressed();
        } else {
            // Starting the home screen moves the task to the background; this activity is not
            // finished and keeps its state.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }

    }

    /**
     * The default returns the field as it is, which is still null on a fresh onCreate unless a
     * subclass overrides this or sets mUIData first.
     */
    protected UIData initUIData() {
        return mUIData;
    }

    /**
     * 初始化刷新页面
     */
    private void initRefreshData() {
        // Only wires the retry button when the overlay view is set; btnRefresh must then be
        // non-null as well.
        if (mRlRefreshBackGround != null) {
            btnRefresh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The overlay is hidden before requestData runs, so a failing retry can show
                    // it again through showRefreshBackground.
                    mRlRefreshBackGround.setVisibility(View.GONE);
                    requestData();
                }
            });
        }
    }

    /**
     * 重试刷新网络请求
     */
    protected void requestData() {

    }

    /**
     * 显示刷新页面
     */
    protected void showRefreshBackground() {
        if (mRlRefreshBackGround != null) {
            mRlRefreshBackGround.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏刷新页面
     */
    protected void hideRefreshBackground() {
        if (mRlRefreshBackGround != null) {
            mRlRefreshBackGround.setVisibility(View.GONE);
        }
    }

    /**
     * 显示刷新页面
     */
    protected final void showRefreshBackground(String strTip) {
        // With no tip view assigned, the overlay stays hidden even if mRlRefreshBackGround is set.
        if (tvRefreshTip != null) {
            tvRefreshTip.setText(strTip);
            showRefreshBackground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebError(BaseEvent.OnWebDataError event) {
        if (isTopActivity()) {
            showRefreshBackground(event.tip);
        }
    }

    private boolean isTopActivity() {
        return false;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataLoadEvent(AppEvent.OnDataLoadingEvent event) {
        // Events without an entity are ignored; otherwise DataLoadManager is given this activity
        // and the entity.
        if (event.dataLoadEntity != null) {
            DataLoadManager.newInstance().loadDataStyle(this, event.dataLoadEntity);
        }
    }

    /**
     * Posts to the default EventBus, so each subscriber registered there receives it, not only the
     * calling activity.
     */
    public static void postDataLoadEvent(DataLoadEntity data) {
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(data));
    }

    /**
     * Calls super.finish directly, so the overridden finish() does not run on this path; the
     * progress dialog is dismissed here first.
     */
    public void finish(int result) {
        XrsCrashReport.d(mTAG, "call_finish:result=" + result);
        setResult(result);
        dismissProgress();
        super.finish();
    }

    @Override
    public void addHttpRequest(Callback.Cancelable cancelable) {
        mLstHttpRequest.add(cancelable);
    }

    @Override
    public void addHttpRequest(HttpCall httpCall) {
        mListHttpRequest.add(httpCall);
    }

    @Override
    public void removeHttpRequest(HttpCall httpCall) {
    }

    @Override
    public void clearHttpRequest() {
        // 清理页面request
        for (Callback.Cancelable cancelable : mLstHttpRequest) {
            // Null entries and requests that are already cancelled are skipped, so calling this
            // twice does not cancel anything a second time.
            if (cancelable != null && !cancelable.isCancelled()) {
                cancelable.cancel();
            }
        }
        for (HttpCall httpCall : mListHttpRequest) {
            if (httpCall != null && !httpCall.isCanceled()) {
                httpCall.cancelRequst();
            }
        }
    }

    /**
     * Footer icon update events only delegate to updateIcon, which does nothing unless a subclass
     * overrides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnFooterIconUpdate(AppEvent.OnFooterIconUpdateEvent event) {
        updateIcon();
    }

    protected void updateIcon() {
    }

    /**
     * 关闭当前Activity
     */
    protected void closeCurrentActivity() {
        // mContext is this activity once onCreate has run, so this goes through the overridden
        // finish() and dismisses the progress dialog first.
        if (mContext != null && mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            activity.finish();
        }
    }

    protected void showProgress(String msg) {
        // Cancel type 0 with no handler gives a dialog the user cannot cancel.
        showProgress(msg, false, null, 0);
    }

    protected void showProgress(String msg, final CancelListener cancelHandler) {
        // Passing a handler uses cancel type 1: the dialog can be cancelled and the handler is
        // told, but the activity stays open.
        showProgress(msg, false, cancelHandler, 1);
    }

    protected void showProgress(String msg, final CancelListener cancelHandler,
                                final int cancelType) {
        showProgress(msg, false, cancelHandler, cancelType);
    }

    protected void showProgress(String msg, final int cancelType) {
        showProgress(msg, false, null, cancelType);
    }

    /**
     * Net variants return false and show nothing when no network is available.
     */
    public boolean showNetProgress(String msg) {
        return showProgress(msg, true, null, 0);
    }

    public boolean showNetProgress(String msg, final CancelListener cancelHandler) {
        return showProgress(msg, true, cancelHandler, 1);
    }

    public boolean showNetProgress(String msg, final CancelListener cancelHandler,
                                   final int cancelType) {
        return showProgress(msg, true, cancelHandler, cancelType);
    }

    public boolean showProgress(String msg, boolean net, final CancelListener cancelHandler,
                                final int cancelType) {
        if (net) {
            // Network is checked only for net calls; calls with net false always show the dialog
            // and return true.
            boolean NetworkAvailable = NetWorkHelper.isNetworkAvailable(ContextManager.getApplication());
            if (!NetworkAvailable) {
                return NetworkAvailable;
            }
        }
        if (mProgressDialog == null) {
            mProgressDialog = new CPProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // The dialog is cancelable when a handler is given or the type is non-zero. For example,
        // showProgress("x", null, 2) gives true, and on cancel ResultHandler.cancel runs and then
        // the activity finishes.
        boolean cancelable = cancelHandler != null || cancelType != 0;
        mProgressDialog.setCancelable(cancelable);
        // The listener is replaced on every call, so only the latest handler and type apply to the
        // shared dialog.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ResultHandler.cancel(XesFragmentActivity.this);
                if (cancelHandler != null) {
                    cancelHandler.onCancel(cancelType);
                }
                if (cancelType == 2 || cancelType == 3) {
                    XesFragmentActivity.this.finish();
                }
            }
        });
        mProgressDialog.show();
        return true;
    }

    public void dismissProgress() {
        // Dismissal is skipped once the activity is finishing, which is why finish() dismisses
        // before calling super.finish().
        if (!isFinishing()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void finish() {
        // Logs a crash-report breadcrumb, then dismisses the dialog while isFinishing() is still
        // false, then finishes.
        XrsCrashReport.d(mTAG, "call_finish");
        dismissProgress();
        super.finish();
    }
    private void pushStatistics() {
        Intent intent = getIntent();

        // Reports only when the pushActionIntent extra is present and non-empty; the push id may
        // be null.
        if (intent != null && intent.hasExtra("pushActionIntent") && !TextUtils.isEmpty(intent.getStringExtra("pushActionIntent"))) {
            XesPushManager.getInstance(mContext).pushStatistics(intent.getStringExtra("pushActionIntent"), intent.getStringExtra("pushId"),"clickSystem");
            // Blanking the extra keeps later resumes with the same intent from reporting the click
            // again.
            intent.putExtra("pushActionIntent", "");
        }

    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Logs a crash-report breadcrumb for each launch before delegating unchanged.
        XrsCrashReport.d(mTAG, "startActivityForResult");
        super.startActivityForResult(intent, requestCode);
    }
}
