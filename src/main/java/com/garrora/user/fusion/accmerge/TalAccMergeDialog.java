package com.garrora.user.fusion.accmerge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSessionApiImp;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalDeviceUtils;

public class TalAccMergeDialog extends Dialog {

    private View mLoadingView;
    private TextView tvLoading;
    private Toast mToast;
    private TextView tvToast;
    private TalAccMergeCheckPage checkPage;
    private RelativeLayout rlContent;
    private long checkStartTime;
    private long mergeStartTime;
    private TalAccMergeListener mMergeLitener;
    private TalAccMergeBll mMergeBll;
    private TalAccResp.TokenResp mInfo;
    private TalAccApiCallBack<TalAccResp.TokenResp> mCallBack;
    private View vMask;
    private View vLoadingContent;
    private View ivLoadingSuccess;
    private TalAccMergeConfirmPage confirmPage;
    private Context context;
    private int color;
    private int radius;
    private TalAccResp.TokenResp info;
    //上次的屏幕方向，方向变化时才重新初始化界面
    private volatile int ori;

    public TalAccMergeDialog(Context context, int color, int radius, TalAccResp.TokenResp tokenResp, TalAccApiCallBack<TalAccResp.TokenResp> talResponseTalAccApiCallBack) {
        super(context, R.style.TalAccTransparent);
        mInfo = tokenResp;
        mCallBack = talResponseTalAccApiCallBack;
        mMergeBll = new TalAccMergeBll();
        mMergeLitener = getMergeLitener();
        this.context = context;
        this.color = color;
        this.radius = radius;
        this.info = tokenResp;
        ori = context.getResources().getConfiguration().orientation;
        init();
    }

    private void init() {
        initView();
        if (checkPage != null) {
            View checkView = checkPage.getView();
            if (checkView.getParent() != null) {
                ((ViewGroup) checkView.getParent()).removeView(checkView);
            }
            rlContent.addView(checkView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            return;
        }
        confirmPage = new TalAccMergeConfirmPage(context, color, radius, info, mMergeLitener);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rlContent.addView(confirmPage.getView(), layoutParams);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (confirmPage != null) {
                    confirmPage.setStartTime(System.currentTimeMillis());
                }
            }
        });
    }

    private void initView() {
        setContentView(R.layout.tal_acc_dialog_account_merge);
        rlContent = findViewById(R.id.rl_dialog_account_merge_content);
        vLoadingContent = findViewById(R.id.rl_dialog_account_merge_loading_view);
        mLoadingView = findViewById(R.id.loading_dialog_acc_merge);
        tvLoading = findViewById(R.id.tv_dialog_acc_merge_loading);
        ivLoadingSuccess = findViewById(R.id.iv_dialog_acc_merge_success);
        vMask = findViewById(R.id.v_dialog_acc_merge_mask);

        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null == checkPage) {
                    //合并页
                    TalAccUmsManager.getInstance().onInterActive(
                            null
                            , getContext().getResources().getString(R.string.tal_acc_ums_01020000_mask), "点击蒙层");
                } else {
                    //合并校验
                    TalAccUmsManager.getInstance().onInterActive(
                            null
                            , getContext().getResources().getString(R.string.tal_acc_ums_01020100_mask), "点击蒙层");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.fl_dialog_acc_merge_root).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int currentOrientation = v.getResources().getConfiguration().orientation;
                if (currentOrientation != ori) {
                    ori = currentOrientation;
                    init();
                }
            }
        });
    }

    private TalAccMergeListener getMergeLitener() {
        return new TalAccMergeListener() {
            @Override
            public void onClose(int closeType) {
                dismiss();
                mMergeBll.cancel(mInfo.tal_token, closeType, new TalAccApiCallBack<TalAccMergeResult>() {
                    @Override
                    public void onSuccess(TalAccMergeResult result) {
                        if (!TextUtils.isEmpty(result.code)) {
                            mInfo.code = result.code;
                        }
                        mCallBack.onSuccess(mInfo);
                    }

                    @Override
                    public void onError(TalAccErrorMsg error) {
                        super.onError(error);
                        mCallBack.onSuccess(mInfo);
                    }
                });
            }

            @Override
            public void onConfirm(TalAccResp.TokenResp info) {
                dismiss();
                if (!TextUtils.isEmpty(info.code)) {
                    mInfo.code = info.code;
                }
                if (!TextUtils.isEmpty(info.tal_token)) {
                    mInfo.tal_token = info.tal_token;
                }
                if (!TextUtils.isEmpty(info.tal_id)) {
                    mInfo.tal_id = info.tal_id;
                    ((TalAccSessionApiImp) TalAccApiFactory.getTalAccSession()).setTalId(info.tal_id);
                }
                mCallBack.onSuccess(mInfo);
            }

            @Override
            public void goCheck() {

                //校验页
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                checkPage = new TalAccMergeCheckPage(getContext(), mInfo, mMergeLitener);
                rlContent.removeView(confirmPage.getView());
                rlContent.addView(checkPage.getView(), layoutParams);
            }

            @Override
            public void showToast(String txt, boolean isLong) {
                if (vLoadingContent.getVisibility() == View.VISIBLE) {
                    hideLoading();
                }
                TalAccMergeDialog.this.showToast(txt, isLong);
            }

            @Override
            public void showLoading(String txt) {
                TalAccMergeDialog.this.showLoading(txt);
            }

            @Override
            public void hideLoading() {
                TalAccMergeDialog.this.hideLoading();
            }

            @Override
            public void showSuccess(String txt) {
                TalAccMergeDialog.this.showSuccess(txt);
            }

        };
    }


    private void showLoading(String txt) {
        tvLoading.setText(txt);
        vLoadingContent.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        ivLoadingSuccess.setVisibility(View.INVISIBLE);
    }

    private void hideLoading() {
        vLoadingContent.setVisibility(View.GONE);
    }

    private void showSuccess(String txt) {
        tvLoading.setText(txt);
        vLoadingContent.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.INVISIBLE);
        ivLoadingSuccess.setVisibility(View.VISIBLE);
    }

    private void showToast(String txt, boolean isLong) {
        if (null == mToast) {
            mToast = new Toast(getContext());
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        if (null == tvToast) {
            tvToast = new TextView(getContext());
            int padding = TalDeviceUtils.Dp2Px(getContext(), 10.0F);
            tvToast.setPadding(padding, padding, padding, padding);
            tvToast.setBackgroundResource(R.drawable.shape_tal_acc_cornsers_8dp_c4000000);
            tvToast.setTextColor(Color.parseColor("#ffffff"));
        }
        mToast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        tvToast.setText(txt);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setView(tvToast);
        mToast.show();
    }
}
