/*
 * Base fragment for the screens shown inside CrossDifficultyBaseActivity, fixing the setup order
 * for subclasses. onCreateView inflates layoutId(), and onViewCreated keeps the root and calls
 * initView. onActivityCreated later runs initData and then initListener, so both can use the views
 * already found. onResume restyles the status bar, and fragment() with startFragment creates the
 * next screen and hands it to the host activity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.evrirex.common.base.BaseFragment;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.CrossDifficultyBaseActivity;

public abstract class CrossDifficultyBaseFragment extends BaseFragment {

    /**
     * Root view kept for updateBarStatus in onResume. It is null until onViewCreated runs.
     */
    private View contentView;

    protected abstract int layoutId();

    protected abstract void initView(View root);

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 相同的Activity不同的Fragment的重新启动时调用
     */
    public void onReStart() {
    }

    /**
     * <p>创建要跳转的Fragment</p>
     */
    public final <T extends CrossDifficultyBaseFragment> T fragment(Class<T> clazz) {
        // Fragment.instantiate builds the class by reflection and sets the bundle as its
        // arguments, so each subclass needs a public no-argument constructor.
        return (T) instantiate(getActivity(), clazz.getName(), null);
    }

    public final <T extends CrossDifficultyBaseFragment> T fragment(Class<T> clazz, Bundle bundle) {
        return (T) instantiate(getActivity(), clazz.getName(), bundle);
    }

    /**
     * <p>页面跳转</p>
     */
    public <T extends CrossDifficultyBaseFragment> void startFragment(T nextFragment) {
        // mActivity may still be unset here, so it is filled from getActivity before use. The cast
        // fails unless the host is a CrossDifficultyBaseActivity.
        if (mActivity == null) {
            mActivity = (XesBaseActivity) getActivity();
        }

        ((CrossDifficultyBaseActivity) mActivity).startFragment(this, nextFragment, true, -1, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        initView(view);
    }


    private void updateBarStatus(View view) {
        // The restyling applies only to layouts that contain the app title bar, and only once an
        // activity is known.
        if (view.findViewById(R.id.rl_app_title_main) != null && mActivity != null) {
            boolean isSupportPad = WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mActivity);
            if (isSupportPad) {
                ViewGroup contentView = (ViewGroup) mActivity.findViewById(android.R.id.content);
                // On pads the status bar becomes full-screen, and the content gets top padding
                // equal to its height so the title is not covered. The other paddings are kept.
                int top_padding = XesBarUtils.getStatusBarHeight(mActivity);
                int bottom_padding = contentView.getPaddingBottom();
                int left_padding = contentView.getPaddingLeft();
                int right_padding = contentView.getPaddingRight();
                contentView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.COLOR_FFFFFF));
                contentView.setPadding(left_padding, top_padding, right_padding, bottom_padding);
                XesBarUtils.setFullStatusBar(mActivity);
                XesBarUtils.setStatusBarLight(mActivity);
            } else {
                XesBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.COLOR_FFFFFF));
                XesBarUtils.setStatusBarLight(mActivity);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBarStatus(contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs before initListener. Views from initView are already available to both.
        initData();
        initListener();
    }

    /**
     * Empty overrides of BaseFragment hooks. This class drives its own no-argument initView and
     * initData instead.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
    }
}
