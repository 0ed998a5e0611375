/*
 * Base fragment that mirrors the activity base. onCreateView inflates getLayoutId, binds views,
 * injects route arguments, attaches the presenter, optionally subscribes to EventBus, and then
 * hands the view to createView; onActivityCreated later calls initEventAndData. Teardown is split:
 * onDestroy releases the bindings and the presenter, and onDetach drops the EventBus subscription
 * and dismisses the shared dialog.
 */
package com.garrora.publish.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.dialog.DialogManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.networkUtil.NetworkType;
import com.garrora.publish.framework.utils.networkUtil.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements IView, NetworkUtil.OnNetworkStatusChangedListener {
    private final String TAG = getClass().getSimpleName();
    protected T mPresenter;
    protected Activity mActivity;
    protected Context mContext;
    private Unbinder mUnBinder;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context type fails this cast with
        // ClassCastException.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BookLogger.d(TAG, TAG + "  onCreateView");
        View inflate = null;
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            inflate = inflater.inflate(getLayoutId(), container, false);
        } catch (Exception e) {
            BookLogger.printErrStackTrace(TAG, e, "current devices is not normal");
            return null;
        }
        mUnBinder = ButterKnife.bind(this, inflate);
        //注入路由
        ARouter.getInstance().inject(this);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Opt-in through registerEventBus; the isRegistered check stops a recreated view from
        // registering the same fragment twice.
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Receives the freshly bound view before it is returned to the framework.
        createView(inflate);
        return inflate;
    }

    protected abstract void createView(final android.view.View mView);

    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the host activity's onCreate, with the views and presenter from onCreateView
        // already set.
        initEventAndData();
        BookLogger.d(TAG, TAG + "  onActivityCreated");
    }


    @Override
    public void onDestroy() {
        // Null checks cover a failed inflation, where neither was set.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
        BookLogger.d(TAG, TAG + "  onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BookLogger.d(TAG, TAG + "  onDetach");
        // The EventBus subscription lasts until detach, past onDestroy.
        if (registerEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        DialogManager.getInstance().dismissDialog();
    }

    protected abstract T getPresenter();

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    /**
     * Empty defaults for the network callback interface.
     */
    @Override
    public void onConnected(NetworkType networkType) {

    }

    @Override
    public void onDisconnected() {

    }

}
