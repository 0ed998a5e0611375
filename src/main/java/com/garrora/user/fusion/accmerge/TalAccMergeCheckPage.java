/*
 * Builds the SMS verification view used during an account merge. It shows the phone number from
 * merge_info, asks the merge business object for a code when tapped, and submits the typed code as
 * soon as it reaches six characters. Feedback goes through TalAccMergeListener as loading, success
 * and toast calls. The page is left through onConfirm with the new token response, or through
 * onClose(3) on skip and on two terminal error codes. startTime is taken in the constructor, and
 * pageEnd reports the stay to TalAccUmsManager before each of those exits.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.widget.TimeCountDownTextView;

import java.util.HashMap;

/**
 * 用户账号合并校验页面
 */

public class TalAccMergeCheckPage {
    private Context mContext;
    private TalAccResp.TokenResp mInfo;
    private View mView;
    private TalAccMergeListener mMergeLitener;
    private TextView tvPhone;
    private EditText etCode;
    private TalAccMergeBll mMergeBll;
    private TextView tvCancel;
    private TimeCountDownTextView tvGetCode;
    private View vClear;

    private long startTime;   //页面开始时间

    /**
     * initView must run before initData because initData writes into tvPhone. startTime is taken
     * last, so the reported stay starts after the layout is inflated.
     */
    public TalAccMergeCheckPage(Context mContext, TalAccResp.TokenResp info, TalAccMergeListener listener) {
        this.mContext = mContext;
        mInfo = info;
        mMergeLitener = listener;
        mMergeBll = new TalAccMergeBll();
        initView();
        initData();
        startTime = System.currentTimeMillis();
    }

    private void initView() {
        mView = View.inflate(mContext, R.layout.tal_acc_page_accmerge_check, null);
        tvCancel = (TextView) mView.findViewById(R.id.tv_page_merge_check_cancel);
        tvGetCode = (TimeCountDownTextView) mView.findViewById(R.id.tv_page_merge_check_get_code);
        // The countdown length is set here, but the countdown itself starts only in sendCode after
        // the server accepts the request.
        tvGetCode.setTimeDuration(60);
        tvPhone = (TextView) mView.findViewById(R.id.tv_page_merge_check_phone);
        etCode = (EditText) mView.findViewById(R.id.et_page_merge_check_code);
        vClear = mView.findViewById(R.id.iv_page_merge_check_code_clear);
        initListener();
    }

    private void initListener() {
        vClear.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                etCode.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                pageEnd();
                TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020100_cancel), "点击跳过");
                // Close code 3 identifies this verification page to the listener; the confirm page
                // closes with 1.
                mMergeLitener.onClose(3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs when the error path in check clears the field, which hides the
                // clear button again.
                if (s.length() == 0) {
                    vClear.setVisibility(View.GONE);
                } else {
                    vClear.setVisibility(View.VISIBLE);
                }

                // Submission fires only when the length becomes exactly 6. Typing a seventh
                // character does not submit, but deleting back to six submits again. After a
                // failed check the field is cleared, so six new characters trigger another
                // attempt.
                if (s.length() == 6) {
                    TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020100_merge), "合并");
                    check();
                }
            }
        });

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null, mContext.getResources().getString(R.string.tal_acc_ums_01020100_code), "点击发送验证码");
                sendCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {
        // merge_info and its plat_info must be non-null here, or construction fails with
        // NullPointerException.
        tvPhone.setText(mInfo.merge_info.plat_info.phone);
    }

    public View getView() {
        return mView;
    }

    /**
     * 校验
     */
    private void check() {
        // Skip is disabled while the request is in flight, so the page cannot be closed in the
        // middle of a check.
        tvCancel.setEnabled(false);
        mMergeLitener.showLoading(mContext.getResources().getString(R.string.tal_acc_merge_check_loading));
        mMergeBll.check(mInfo.tal_token, mInfo.merge_info.manual_code, etCode.getText().toString(), new TalAccApiCallBack<TalAccResp.TokenResp>() {
            @Override
            public void onSuccess(final TalAccResp.TokenResp data) {
                tvCancel.setEnabled(false);
                mMergeLitener.showSuccess(mContext.getResources().getString(R.string.tal_acc_merge_check_success));
                // Waits 2000 ms so the success message stays visible before the listener gets the
                // new token response. Skip stays disabled through the wait.
                mView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageEnd();
                        mMergeLitener.onConfirm(data);
                    }
                }, 2000);

            }

            @Override
            public void onError(final TalAccErrorMsg msg) {
                super.onError(msg);
                // Error codes 13503 and 13516 end the flow. The toast is shown with true as its
                // second argument, and after 3000 ms the page reports its stay and closes with
                // code 3. Skip stays disabled meanwhile.
                if (msg.getCode() == 13503 || msg.getCode() == 13516) {
                    mMergeLitener.showToast(msg.getMsg(), true);
                    mView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pageEnd();
                            mMergeLitener.onClose(3);
                        }
                    }, 3000);
                } else {
                    // Any other error lets the user retry. Skip comes back, and clearing the input
                    // re-arms the six-character trigger.
                    tvCancel.setEnabled(true);
                    etCode.setText("");
                    mMergeLitener.showToast(msg.getMsg(), false);
                }
            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void sendCode() {
        mMergeLitener.showLoading(mContext.getResources().getString(R.string.tal_acc_merge_send_loading));
        mMergeBll.sendSmsCode(mInfo.tal_token, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp resp) {
                // The countdown starts only on success, so a failed send leaves it unstarted.
                tvGetCode.startCountDow();
                mMergeLitener.hideLoading();
            }

            @Override
            public void onError(TalAccErrorMsg msg) {
                super.onError(msg);
                mMergeLitener.hideLoading();
                mMergeLitener.showToast(msg.getMsg(), false);
            }
        });
    }

    /**
     * 上报页面停留统计
     */
    private void pageEnd() {
        HashMap<String, String> attrs = new HashMap<>();
        attrs.put("start", "" + startTime);
        // Times are milliseconds from System.currentTimeMillis. With a start of 1000 and a current
        // time of 46000, duration is 45000. end comes from a second call, so it can be slightly
        // later than start plus duration.
        attrs.put("duration", "" + (System.currentTimeMillis() - startTime));
        attrs.put("end", "" + System.currentTimeMillis());
        TalAccUmsManager.getInstance().onShow(attrs, mContext.getResources().getString(R.string.pv_tal_acc_ums_01020100), "验证页");
    }
}
