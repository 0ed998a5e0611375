package com.evrirex.ui.dataload;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 数据加载状态管理：按 DataLoadEntity 的状态显示加载中、加载失败、数据为空或关闭加载。
 * 指定了 viewGroup 的在该 viewGroup 上覆盖一个 DataLoadView；没有指定的锁屏显示 DataLoadDialog。
 */
public class DataLoadManager {

    /**
     * Created lazily without synchronization, so newInstance and loadDataStyle belong on the UI
     * thread.
     */
    private static DataLoadManager mDataLoadManager;

    /**
     * 锁屏加载框，按页面保存（同一页面类可以同时打开多个）
     */
    private final Map<Context, DataLoadDialog> lockDialogs = new HashMap<>();

    private boolean lifecycleWatched;

    public static DataLoadManager newInstance() {
        if (mDataLoadManager == null) {
            mDataLoadManager = new DataLoadManager();
        }
        return mDataLoadManager;
    }

    private DataLoadManager() {
    }

    /**
     * 在页面上呈现加载状态。锁屏加载只在实体所属的页面上显示；viewGroup 加载在该页面里按 id 查找
     */
    public void loadDataStyle(Context context, DataLoadEntity dataLoadEntity) {
        if (context == null || dataLoadEntity == null) {
            return;
        }
        if (dataLoadEntity.getLoadingType() == DataLoadEntity.LOCK_LOADING_TYPE) {
            loadLockStyle(context, dataLoadEntity);
        } else if (context instanceof Activity) {
            View viewGroup = ((Activity) context).findViewById(dataLoadEntity.getViewGroupResourceID());
            loadViewGroupStyle(context, viewGroup, dataLoadEntity);
        }
    }

    /**
     * 在 rootView 中按 id 查找加载区域并呈现加载状态；rootView 本身就是该区域时直接使用
     */
    public void loadDataStyle(Context context, View rootView, DataLoadEntity dataLoadEntity) {
        if (rootView == null || dataLoadEntity == null) {
            return;
        }
        if (dataLoadEntity.getLoadingType() == DataLoadEntity.LOCK_LOADING_TYPE) {
            loadLockStyle(context != null ? context : rootView.getContext(), dataLoadEntity);
            return;
        }
        View viewGroup = rootView.getId() == dataLoadEntity.getViewGroupResourceID()
                ? rootView : rootView.findViewById(dataLoadEntity.getViewGroupResourceID());
        loadViewGroupStyle(context != null ? context : rootView.getContext(), viewGroup, dataLoadEntity);
    }

    private void loadLockStyle(Context context, DataLoadEntity dataLoadEntity) {
        String owner = dataLoadEntity.getLockActivitySimpleName();
        // An event reaches every page; only the page that made the entity shows its dialog.
        if (!TextUtils.isEmpty(owner) && !owner.equals(context.getClass().getSimpleName())) {
            return;
        }
        DataLoadDialog dialog = lockDialogs.get(context);
        switch (dataLoadEntity.getCurrentLoadingStatus()) {
            case DataLoadEntity.BEGIN_DATA_LOADING:
                if (!dataLoadEntity.isShowLoading()) {
                    return;
                }
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                if (dialog == null || dialog.getContext() != context && !isSameActivity(dialog, context)) {
                    dialog = new DataLoadDialog(context, dataLoadEntity.isShowLoadingTip()
                            ? dataLoadEntity.getLoadingTipResource() : null);
                    dialog.setShowWindowBackground(dataLoadEntity.isShowWindowBackground());
                    lockDialogs.put(context, dialog);
                    watchLifecycle(context);
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case DataLoadEntity.DATA_PROGRESS:
                if (dialog != null) {
                    dialog.progress(dataLoadEntity.getProgressTipResource());
                }
                break;
            case DataLoadEntity.DATA_WEB_ERROR:
                dismissLock(context, dialog);
                if (dataLoadEntity.isEnableShowToast()) {
                    Toast.makeText(context.getApplicationContext(), dataLoadEntity.getWebErrorTipResource(),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                dismissLock(context, dialog);
                break;
        }
    }

    private void watchLifecycle(Context context) {
        if (lifecycleWatched || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        lifecycleWatched = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (lockDialogs.containsKey(activity)) {
                            dismissLock(activity, lockDialogs.get(activity));
                        }
                    }
                });
    }

    private boolean isSameActivity(DataLoadDialog dialog, Context context) {
        Context dialogContext = dialog.getContext();
        while (dialogContext instanceof android.content.ContextWrapper && !(dialogContext instanceof Activity)) {
            dialogContext = ((android.content.ContextWrapper) dialogContext).getBaseContext();
        }
        return dialogContext == context;
    }

    private void dismissLock(Context context, DataLoadDialog dialog) {
        lockDialogs.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void loadViewGroupStyle(Context context, View viewGroup, final DataLoadEntity dataLoadEntity) {
        if (!(viewGroup instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) viewGroup;
        switch (dataLoadEntity.getCurrentLoadingStatus()) {
            case DataLoadEntity.BEGIN_DATA_LOADING: {
                if (!dataLoadEntity.isShowLoading()) {
                    return;
                }
                if (dataLoadEntity.isViewGroupAutoHide()) {
                    group.setVisibility(View.VISIBLE);
                }
                DataLoadView loadView = attachLoadView(context, group, dataLoadEntity);
                loadView.setLoadingTextTips(dataLoadEntity.isShowLoadingTip() ? dataLoadEntity.getLoadingTipResource() : null);
                loadView.showLoadingView();
                break;
            }
            case DataLoadEntity.DATA_SUCCESS_CLOSED: {
                DataLoadView loadView = findLoadView(group, dataLoadEntity);
                if (loadView != null) {
                    loadView.hideLoadingView();
                    loadView.hideErrorView();
                    detachLoadView(group, loadView, dataLoadEntity);
                }
                if (dataLoadEntity.isViewGroupAutoHide()) {
                    group.setVisibility(View.GONE);
                }
                break;
            }
            case DataLoadEntity.DATA_WEB_ERROR:
            case DataLoadEntity.DATA_IS_EMPTY: {
                boolean webError = dataLoadEntity.getCurrentLoadingStatus() == DataLoadEntity.DATA_WEB_ERROR;
                DataLoadView loadView = attachLoadView(context, group, dataLoadEntity);
                loadView.hideLoadingView();
                loadView.setWebErrorTipResource(dataLoadEntity.getWebErrorTipResource());
                loadView.setDataIsEmptyTipResource(dataLoadEntity.getDataIsEmptyTipResource());
                if (dataLoadEntity.getEmptyBgResId() != 0) {
                    loadView.setEmptyBackgroundImageResId(dataLoadEntity.getEmptyBgResId());
                }
                loadView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
                    @Override
                    public void onClick(View v) {
                        Runnable refresh = dataLoadEntity.getRunableRefresh();
                        if (refresh != null) {
                            refresh.run();
                        }
                    }
                });
                int layoutType = dataLoadEntity.getErrorLayoutType() == 0 ? 1 : dataLoadEntity.getErrorLayoutType();
                loadView.showErrorView(layoutType, webError ? 1 : 2);
                if (webError && dataLoadEntity.isEnableShowToast() && !TextUtils.isEmpty(dataLoadEntity.getWebErrorTip())) {
                    Toast.makeText(context.getApplicationContext(), dataLoadEntity.getWebErrorTip(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    private DataLoadView findLoadView(ViewGroup group, DataLoadEntity dataLoadEntity) {
        View view = group.findViewById(dataLoadEntity.getViewGroupLoadingID());
        if (view == null && dataLoadEntity.getViewRelativeResourceID() != 0 && group.getParent() instanceof View) {
            view = ((View) group.getParent()).findViewById(dataLoadEntity.getViewGroupLoadingID());
        }
        return view instanceof DataLoadView ? (DataLoadView) view : null;
    }

    /**
     * 取得已覆盖在 group 上的 DataLoadView，没有时新建。RelativeLayout/FrameLayout 直接盖在最上层，
     * 其他布局先用一个 RelativeLayout 包起来，记下包装的 id 和原来的位置
     */
    private DataLoadView attachLoadView(Context context, ViewGroup group, DataLoadEntity dataLoadEntity) {
        DataLoadView loadView = findLoadView(group, dataLoadEntity);
        if (loadView != null) {
            return loadView;
        }
        loadView = new DataLoadView(context);
        loadView.setId(dataLoadEntity.getViewGroupLoadingID());
        loadView.setShowLoadingBackground(dataLoadEntity.isShowLoadingBackground());
        loadView.setLayoutType(dataLoadEntity.getErrorLayoutType() == 0 ? 1 : dataLoadEntity.getErrorLayoutType());
        if (dataLoadEntity.getOverrideBackgroundColor() != 0) {
            loadView.setBackGroundColor(dataLoadEntity.getOverrideBackgroundColor());
        }
        if (dataLoadEntity.isInterceptTouchEvent()) {
            loadView.setClickable(true);
        }
        if (group instanceof RelativeLayout || group instanceof FrameLayout) {
            ViewGroup.MarginLayoutParams params = group instanceof RelativeLayout
                    ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (dataLoadEntity.isEnableAutoConfigLoading()) {
                params.topMargin = dataLoadEntity.getMarginTopPx();
                params.bottomMargin = dataLoadEntity.getMarginBottomPx();
            }
            group.addView(loadView, params);
        } else if (group.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) group.getParent();
            int index = parent.indexOfChild(group);
            ViewGroup.LayoutParams groupParams = group.getLayoutParams();
            RelativeLayout wrapper = new RelativeLayout(context);
            wrapper.setId(new Random().nextInt(89999) + 10000);
            dataLoadEntity.setViewRelativeResourceID(wrapper.getId());
            dataLoadEntity.setRelativeIndex(index);
            parent.removeView(group);
            wrapper.addView(group, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            wrapper.addView(loadView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(wrapper, index, groupParams);
        } else {
            group.addView(loadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return loadView;
    }

    /**
     * 移除 DataLoadView；被包装过的 group 放回原来的父布局和位置
     */
    private void detachLoadView(ViewGroup group, DataLoadView loadView, DataLoadEntity dataLoadEntity) {
        ViewGroup loadParent = (ViewGroup) loadView.getParent();
        if (loadParent == null) {
            return;
        }
        loadParent.removeView(loadView);
        if (loadParent != group && loadParent.getId() == dataLoadEntity.getViewRelativeResourceID()
                && loadParent.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) loadParent.getParent();
            ViewGroup.LayoutParams wrapperParams = loadParent.getLayoutParams();
            int index = parent.indexOfChild(loadParent);
            loadParent.removeView(group);
            parent.removeView(loadParent);
            parent.addView(group, index, wrapperParams);
            dataLoadEntity.setViewRelativeResourceID(0);
        }
    }
}
