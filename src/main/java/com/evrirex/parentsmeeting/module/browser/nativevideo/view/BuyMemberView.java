/*
 * Builds the purchase prompt shown over a video. It inflates a bound layout into the supplied
 * parent frame, fills two optional price labels from the bean and wires three buttons. Each button
 * detaches the inflated layout and posts a code to callBackStatus on the activity-scoped
 * ValuableBookViewModel: the close button posts -1, tvAloneBuy posts 2 and tvBuyMemberOpenVip
 * posts 1. The ConstraintLayout itself is never attached; only the inflated root is shown.
 */
package com.evrirex.parentsmeeting.module.browser.nativevideo.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.databinding.LayoutVideoBuyMemberBinding;
import com.evrirex.parentsmeeting.module.browser.nativevideo.bean.ValuableSdkBean;
import com.evrirex.parentsmeeting.module.browser.nativevideo.viewmodel.ValuableBookViewModel;

//贵族视频，购买贵族界面
public class BuyMemberView extends ConstraintLayout {
    protected LayoutVideoBuyMemberBinding mBinding;
    private FrameLayout mParentView;
    private ValuableSdkBean mValuableSdkBean;
    private FragmentActivity activity;
    private ValuableBookViewModel valuableBookViewModel;

    /**
     * The context is cast to FragmentActivity, so any other context makes construction throw
     * ClassCastException; the activity is kept to scope the ViewModel.
     */
    public BuyMemberView(Context context, FrameLayout timesLayout, ValuableSdkBean mValuableSdkBean) {
        super(context);
        activity = (FragmentActivity) context;
        mParentView = timesLayout;
        this.mValuableSdkBean = mValuableSdkBean;
        init();
    }

    private void init() {
        // Inflated with no parent and attachToParent false, so the root is added explicitly below;
        // with a null parent frame the layout is built but never shown.
        LayoutVideoBuyMemberBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_video_buy_member, null, false);
        mBinding = binding;
        if (mParentView != null) {
            mParentView.addView(binding.getRoot());
        }
        // The listeners read valuableBookViewModel only when clicked, so fetching it after
        // initListener still sets it before any click can happen.
        initData();
        initListener();
        initViewModel();
    }

    private void initViewModel() {
        // ViewModelProviders.of(activity) returns the activity's single instance, so this prompt,
        // the toast view and any observer in the same activity share one callBackStatus.
        valuableBookViewModel = ViewModelProviders.of(activity).get(ValuableBookViewModel.class);
    }

    private void initData() {
        // Each label is shown only when its bean text is non-empty; null or empty text hides it
        // with GONE so it takes no space in the layout.
        if (!TextUtils.isEmpty(mValuableSdkBean.onlyBuyOnceText)) {
            mBinding.tvAloneBuy.setText(mValuableSdkBean.onlyBuyOnceText);
            mBinding.tvAloneBuy.setVisibility(VISIBLE);
        } else {
            mBinding.tvAloneBuy.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(mValuableSdkBean.minPriceText)) {
            mBinding.tvBuyEveryday.setText(mValuableSdkBean.minPriceText);
            mBinding.tvBuyEveryday.setVisibility(VISIBLE);
        } else {
            mBinding.tvBuyEveryday.setVisibility(GONE);
        }
    }

    private void initListener() {
        mBinding.ivBuyMemberClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The layout is detached before the status is posted, in each of the three
                // listeners.
                mParentView.removeView(mBinding.getRoot());
                valuableBookViewModel.callBackStatus.setValue(-1);
            }
        });
        mBinding.tvAloneBuy.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mParentView.removeView(mBinding.getRoot());
                valuableBookViewModel.callBackStatus.setValue(2);
            }
        });
        mBinding.tvBuyMemberOpenVip.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mParentView.removeView(mBinding.getRoot());
                valuableBookViewModel.callBackStatus.setValue(1);
            }
        });
    }

    /**
     * Detaches the inflated layout without posting any status; after a button has already removed
     * the root, ViewGroup.removeView finds no child and does nothing.
     */
    public void release() {
        if (mParentView != null) {
            mParentView.removeView(mBinding.getRoot());
        }
    }
}
