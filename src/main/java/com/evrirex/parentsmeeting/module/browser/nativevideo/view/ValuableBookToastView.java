/*
 * Shows a one-line status banner over a video and picks its text from the bean's toastStatus.
 * Statuses 1 and 2 show a fixed message that is detached 3000 ms later through the main handler.
 * Status 3 shows a persistent message with a close button and a tappable VIP phrase, and 0 or any
 * other value detaches the layout at once. Tapping the phrase posts 1 to callBackStatus on the
 * activity-scoped ValuableBookViewModel, the same code BuyMemberView's VIP button posts. release
 * detaches the layout and drops the pending hide.
 */
package com.evrirex.parentsmeeting.module.browser.nativevideo.view;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.databinding.LayoutVideoToastViewBinding;
import com.evrirex.parentsmeeting.module.browser.nativevideo.bean.ValuableSdkBean;
import com.evrirex.parentsmeeting.module.browser.nativevideo.viewmodel.ValuableBookViewModel;

//视频toast界面
public class ValuableBookToastView extends ConstraintLayout {
    private FragmentActivity mContext;
    protected LayoutVideoToastViewBinding mBinding;
    private FrameLayout mParentView;
    private ValuableSdkBean mValuableSdkBean;
    private ValuableBookViewModel valuableBookViewModel;
    /**
     * Horizontal offset supplied by the caller, added to the banner's left margin in pixels.
     */
    private int gap;
    /**
     * Delayed hides are posted here and run after 3000 ms unless release removes them.
     */
    private Handler mHandler = AppMainHandler.getMainHandler();

    public ValuableBookToastView(Context context, FrameLayout parentView, ValuableSdkBean valuableSdkBean, int videoGap) {
        super(context);
        mContext = (FragmentActivity) context;
        mParentView = parentView;
        mValuableSdkBean = valuableSdkBean;
        this.gap = videoGap;
        init();
    }

    private void init() {
        LayoutVideoToastViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_video_toast_view, null, false);
        mBinding = binding;
        // Unlike BuyMemberView the parent is used without a null check, so parentView must be
        // non-null.
        mParentView.addView(binding.getRoot());
        // The cast requires llVideoToastView's parent in the layout to be a ConstraintLayout,
        // otherwise it throws ClassCastException. Example: gap 100 px with dp2px(20) returning 60
        // px on a 3x screen gives a 160 px left margin.
        LayoutParams params = (LayoutParams) mBinding.llVideoToastView.getLayoutParams();
        params.leftMargin = gap + XesDensityUtils.dp2px(20);
        mBinding.llVideoToastView.setLayoutParams(params);
        // initData may post the delayed hide or detach the layout at once, and
        // valuableBookViewModel is only read when the span is clicked, so fetching it last is
        // enough.
        initData();
        initListener();
        initViewModel();
    }

    private void initViewModel() {
        valuableBookViewModel = ViewModelProviders.of(mContext).get(ValuableBookViewModel.class);
    }

    private void initListener() {
        mBinding.ivMemberToastClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mParentView.removeView(mBinding.getRoot());
            }
        });
    }

    private void initData() {
        // Status 3 is the only case that keeps the banner until it is closed or released, which is
        // why only showNotVipToast makes the close button visible.
        switch (mValuableSdkBean.toastStatus) {
            case 1:
                showVipToast();
                delayHide();
                break;
            case 2:
                showFreeToast();
                delayHide();
                break;
            case 3:
                showNotVipToast();
                break;
            case 0:
            default:
                mParentView.removeView(mBinding.getRoot());
                break;
        }
    }


    //会员
    private void showVipToast() {
        SpannableStringBuilder spannable = SpannableStringBuilder.valueOf("尊贵的 VIP会员 您可免费观看完整视频~");
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.COLOR_E29A09));
        // The range 4 to 9 (end exclusive) colors the characters VIP会员 and skips the spaces at
        // indices 3 and 9; the indices must change with the text.
        spannable.setSpan(span, 4, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvMemeberToastText.setText(spannable);
        mBinding.ivMemberToastClose.setVisibility(GONE);
    }

    //限时免费
    private void showFreeToast() {
        mBinding.tvMemeberToastText.setText("亲爱的用户，您可限时免费观看完整视频~");
        mBinding.ivMemberToastClose.setVisibility(GONE);
    }

    //不是会员
    private void showNotVipToast() {
        SpannableStringBuilder spannable = new SpannableStringBuilder("正在试看视频，开通VIP会员 查看完整视频，更有海量资源专享");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.COLOR_E29A09));
        // Indices 7 to 14 cover 开通VIP会员; the color, underline and click spans share this range so
        // the whole phrase looks and acts as one link.
        spannable.setSpan(foregroundColorSpan, 7, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                valuableBookViewModel.callBackStatus.setValue(1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        };
        //设置文字的单击事件
        spannable.setSpan(new UnderlineSpan(), 7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan, 7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvMemeberToastText.setText(spannable);
        //设置该方法，点击事件才响应
        mBinding.tvMemeberToastText.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.ivMemberToastClose.setVisibility(VISIBLE);

    }

    /**
     * Holds the runnable posted by delayHide; it stays null for statuses 3 and 0, where no hide is
     * posted.
     */
    private Runnable mHideRunnable;

    private void delayHide() {
        // After 3000 ms the root is detached; if it was already closed or released, removeView
        // finds no child and does nothing.
        mHandler.postDelayed(mHideRunnable = new Runnable() {
            @Override
            public void run() {
                mParentView.removeView(mBinding.getRoot());
            }
        }, 3000);
    }

    /**
     * Ends the banner from outside and detaches whatever the status left showing.
     */
    public void release() {
        mParentView.removeView(mBinding.getRoot());
        // Removes only the delayed hide from the shared mHandler, so it cannot run after release.
        mHandler.removeCallbacks(mHideRunnable);
    }
}
