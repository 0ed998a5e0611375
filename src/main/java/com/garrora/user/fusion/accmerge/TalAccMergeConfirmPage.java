/*
 * Builds the account-merge confirmation view. It shows the phone, an optional email and tip lines
 * from merge_info, plus a confirm button whose gradient comes from the two constructor colors. The
 * selected state of vAcceptIcon acts as the agreement toggle, and confirm taps are refused with a
 * shake until it is on. When it is on, manual_type 1 hands over to the listener's goCheck for SMS
 * verification, while any other value calls confirm(), which requests the merge and can end in
 * onConfirm with the returned token response or in onClose(1). Every exit first reports the stay
 * through pageEnd, using the start time the owner supplies through setStartTime.
 */
package com.garrora.user.fusion.accmerge;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccImageUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.widget.CircleImageView;

import java.util.HashMap;

/**
 * 用户账号确认合并页面
 */

public class TalAccMergeConfirmPage {
    private Context mContext;
    private TalAccResp.TokenResp mInfo;
    private View mView, mLoadingView;
    private TalAccMergeListener mMergeLitener;
    private TextView tvPhone, tvEmail, tvConfirm, tvTitle, tvCancel;
    private FrameLayout flConfirm;
    private View vAcceptBtn, vAcceptIcon;
    private TalAccMergeBll mMergeBll;
    private View vConfirmSuccess;
    private long startTime;   //页面开始时间
    private LinearLayout llTips;

    /**
     * startColor and endColor are used only for the confirm button's gradient background.
     * startTime stays 0 until setStartTime is called.
     */
    public TalAccMergeConfirmPage(Context mContext, int startColor, int endColor, TalAccResp.TokenResp info, TalAccMergeListener listener) {
        this.mContext = mContext;
        mInfo = info;
        mMergeLitener = listener;
        mMergeBll = new TalAccMergeBll();
        initView(startColor, endColor);
        initData();
    }

    private void initView(int startColor, int endColor) {
        mView = View.inflate(mContext, R.layout.tal_acc_page_merge_confirm, null);
        tvTitle = (TextView) mView.findViewById(R.id.tv_page_acc_merge_title);
        tvCancel = (TextView) mView.findViewById(R.id.tv_page_acc_merge_cancel);
        tvPhone = (TextView) mView.findViewById(R.id.tv_page_acc_merge_phone);
        tvEmail = (TextView) mView.findViewById(R.id.tv_page_acc_merge_email);
        tvConfirm = (TextView) mView.findViewById(R.id.tv_page_acc_merge_confirm);
        vAcceptBtn = mView.findViewById(R.id.ll_page_acc_merge_accept);
        vAcceptIcon = mView.findViewById(R.id.iv_page_acc_merge_accept);
        flConfirm = (FrameLayout) mView.findViewById(R.id.fl_page_acc_merge_confirm);
        mLoadingView = mView.findViewById(R.id.loading_page_acc_merge_confirm);
        vConfirmSuccess = mView.findViewById(R.id.iv_page_acc_merge_confirm_success);
        llTips = (LinearLayout) mView.findViewById(R.id.ll_page_acc_merge_tips);
        flConfirm.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(startColor, endColor));
        initListener();
    }

    /**
     * The owner must call this before the page exits. Otherwise pageEnd reports a start of 0 and a
     * duration equal to the current epoch time in milliseconds.
     */
    public void setStartTime(long start) {
        this.startTime = start;
    }

    private void initListener() {
        vAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HashMap<String, String> attrs = new HashMap<>();
                // The state is logged before it is flipped, so "checked" records the value this
                // tap is about to change.
                attrs.put("checked", vAcceptIcon.isSelected() + "");
                TalAccUmsManager.getInstance().onInterActive(attrs, mContext.getResources().getString(R.string.tal_acc_ums_01020000_check), "点击同意授权");
                vAcceptIcon.setSelected(!vAcceptIcon.isSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                pageEnd();
                TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020000_cancel), "点击跳过");
                // Close code 1 identifies this confirm page to the listener; the verification page
                // uses 3.
                mMergeLitener.onClose(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        flConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HashMap<String, String> attrs = new HashMap<>();
                attrs.put("checked", vAcceptIcon.isSelected() + "");
                TalAccUmsManager.getInstance().onInterActive(attrs, mContext.getResources().getString(R.string.tal_acc_ums_01020000_confirm), "点击授权登录");
                // Without agreement the tap is only logged and the agreement row shakes. No
                // request is made.
                if (!vAcceptIcon.isSelected()) {  //提示要先同意
                    // translationX runs from 0 to 35 px through SpringScaleInterpolator, so the
                    // row sits at 35 times the interpolated value. That puts it at about -35 px on
                    // the first frame, then it makes ten shrinking swings of 150 ms each over the
                    // 1500 ms and ends within a fraction of a pixel of its place.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(vAcceptBtn, "translationX", 0, 35f);
                    objectAnimator.setInterpolator(new SpringScaleInterpolator(0.1f));
                    objectAnimator.setDuration(1500L);
                    objectAnimator.start();
                    // The tracking call is repeated before the early return, so both paths record
                    // the tap.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // manual_type 1 requires SMS verification, so the page reports its stay and the
                // listener switches to the check flow. Any other value merges at once.
                if (mInfo.merge_info.manual_type != 1) {             //不需要二次验证
                    confirm();
                } else {
                    pageEnd();

                    mMergeLitener.goCheck();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    private void initData() {
        tvTitle.setText(mContext.getResources().getString(R.string.tal_acc_merge_title));
        tvPhone.setText(mInfo.merge_info.plat_info.phone);
        // A missing or empty email hides the email row.
        if (!TextUtils.isEmpty(mInfo.merge_info.plat_info.email)) {
            tvEmail.setText(mInfo.merge_info.plat_info.email);
            tvEmail.setVisibility(View.VISIBLE);
        } else {
            tvEmail.setVisibility(View.GONE);
        }
        // Tip lists are optional. Highlighted lines are appended before fixed ones, in list order,
        // each with a 5 dp top margin.
        if (mInfo.merge_info.texts != null) {
            if (mInfo.merge_info.texts.highlight != null) {
                for (String str : mInfo.merge_info.texts.highlight) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = TalDeviceUtils.Dp2Px(mContext, 5);
                    llTips.addView(getTipView(str, true), params);
                }
            }

            if (mInfo.merge_info.texts.fixed != null) {
                for (String str : mInfo.merge_info.texts.fixed) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = TalDeviceUtils.Dp2Px(mContext, 5);
                    llTips.addView(getTipView(str, false), params);
                }
            }
        }
    }

    public View getView() {
        return mView;
    }

    /**
     * 构造单个tip的view
     */
    private View getTipView(String text, boolean hightLight) {
        LinearLayout llTip = new LinearLayout(mContext);
        llTip.setOrientation(LinearLayout.HORIZONTAL);
        llTip.setGravity(Gravity.CENTER_VERTICAL);
        CircleImageView vTipDot = new CircleImageView(mContext);
        int textColor, dotColor;
        // Highlighted tips use one color for both dot and text; plain tips use a separate color
        // for each.
        if (hightLight) {
            textColor = Color.parseColor("#F08D00");
            dotColor = Color.parseColor("#F08D00");
        } else {
            textColor = Color.parseColor("#858C96");
            dotColor = Color.parseColor("#ADB4BE");
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(dotColor);
        vTipDot.setBackgroundDrawable(drawable);

        TextView tvTip = new TextView(mContext);
        tvTip.setTextColor(textColor);
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvTip.setText(text);
        // The dot is a 4 dp square that the oval drawable turns into a circle, followed by 6 dp of
        // space before the text.
        int size = TalDeviceUtils.Dp2Px(mContext, 4);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(size, size);
        params1.rightMargin = TalDeviceUtils.Dp2Px(mContext, 6);
        llTip.addView(vTipDot, params1);
        llTip.addView(tvTip);
        return llTip;
    }

    /**
     * 确认合并
     */
    private void confirm() {
        // The loading view shows and both buttons are disabled, so a second tap cannot start a
        // duplicate merge while this one is pending.
        mLoadingView.setVisibility(View.VISIBLE);
        flConfirm.setEnabled(false);
        tvCancel.setEnabled(false);

        mMergeBll.merge(mInfo.tal_token, mInfo.merge_info.manual_code, new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onSuccess(final TalAccResp.TokenResp data) {
                // The button is enabled again but its listener is removed, so after a successful
                // merge it looks active yet further taps do nothing.
                flConfirm.setEnabled(true);
                flConfirm.setOnClickListener(null);
                mLoadingView.setVisibility(View.GONE);
                vConfirmSuccess.setVisibility(View.VISIBLE);
                tvCancel.setEnabled(false);
                // A zero delay still posts through the view's message queue, so pageEnd and
                // onConfirm run after this callback has returned.
                flConfirm.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageEnd();
                        mMergeLitener.onConfirm(data);
                    }
                }, 0);
            }

            @Override
            public void onError(final TalAccErrorMsg msg) {
                super.onError(msg);
                // These are the same two terminal codes as on the verification page. Loading
                // hides, the toast is shown with true, and the page closes with code 1 after 3000
                // ms while both buttons stay disabled.
                if (msg.getCode() == 13503 || msg.getCode() == 13516) {
                    mLoadingView.setVisibility(View.GONE);
                    mMergeLitener.showToast(msg.getMsg(), true);
                    flConfirm.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pageEnd();
                            mMergeLitener.onClose(1);
                        }
                    }, 3000);
                } else {
                    // Other errors restore both buttons so the user can retry or skip.
                    mLoadingView.setVisibility(View.GONE);
                    flConfirm.setEnabled(true);
                    tvCancel.setEnabled(true);
                    mMergeLitener.showToast(msg.getMsg(), false);
                }


            }
        });
    }

    /**
     * 上报页面停留统计
     */
    private void pageEnd() {
        HashMap<String, String> attrs = new HashMap<>();
        attrs.put("start", "" + startTime);
        attrs.put("duration", "" + (System.currentTimeMillis() - startTime));
        attrs.put("end", "" + System.currentTimeMillis());
        TalAccUmsManager.getInstance().onShow(attrs, mContext.getResources().getString(R.string.pv_tal_acc_ums_01020000), "合并页");
    }


    /**
     * 晃动插值器，晃动后回到原位
     */
    public class SpringScaleInterpolator implements Interpolator {
        private float factor;// 晃动周期

        /**
         * factor is the length of one swing as a fraction of the whole animation, so 0.1 gives ten
         * swings.
         */
        public SpringScaleInterpolator(float factor) {
            this.factor = factor;
        }

        @Override
        public float getInterpolation(float input) {
            // The output is a sine with period factor, damped by 2^(-10·input). At input 0 the
            // phase offset of factor/4 gives sin(-π/2) = -1. At input 1 the envelope is 2^-10,
            // about 0.001. So the motion starts a full amplitude on the negative side and settles
            // near 0.
            return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor));
        }
    }
}
