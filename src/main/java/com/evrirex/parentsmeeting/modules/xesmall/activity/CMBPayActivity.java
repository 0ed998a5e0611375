/*
 * Hands a payment to the cmbapi bank SDK and reports the outcome to the caller as an activity
 * result. start launches it for a result with a JSON string extra. onCreate parses that JSON into
 * the request fields, creates the SDK instance, lets it inspect the launching intent and then
 * sends the request. Replies come back through handleIntent in onNewIntent or onActivityResult,
 * which leads to onResp. Each outcome the code handles goes through setIntents, which returns
 * CMB_RESPONSE_CODE with respCode and respMsg extras and finishes.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.modules.xesmall.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招行App支付
 */
public class CMBPayActivity extends XesBaseActivity implements CMBEventHandler {
    /**
     * Callers match this request code in onActivityResult; the result itself comes back with
     * CMB_RESPONSE_CODE as its result code, the only code setIntents passes to setResult.
     */
    public static int CMB_REQUEST_CODE = 564;
    public static int CMB_RESPONSE_CODE = 100235;
    /**
     * Intent extra key under which start stores the payment JSON and getIntents reads it back.
     */
    private static String PAY_DATA_SIGN = "signTip";

    private CMBApi cmbApi;
    private String appId;
    private String jsonRequestData;
    private String cmbJumpUrl;
    private String h5Url;
    private String method;

    /**
     * The first onResume sets this flag; onNewIntent and onActivityResult clear it. A later
     * onResume that still finds it set means the activity returned to the foreground without an
     * SDK reply, and it finishes with the failure result.
     */
    private boolean isFinish = false;

    /**
     * Must be called from an Activity so the result reaches that activity's onActivityResult with
     * CMB_REQUEST_CODE; payData is the JSON object parsed in getIntents.
     */
    public static void start(Activity activity, String payData) {
        Intent intent = new Intent();
        intent.setClass(activity, CMBPayActivity.class);
        intent.putExtra(PAY_DATA_SIGN, payData);
        activity.startActivityForResult(intent, CMB_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty, transparent, full-screen layout keeps the caller's screen visible while the
        // payment is in progress.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        setContentView(linearLayout);
        this.getIntents();
        // An appId missing from the JSON comes back from optString as an empty string; it then
        // falls back to a value chosen by AppConfig.DEBUG.
        if (TextUtils.isEmpty(appId)) {
            if (AppConfig.DEBUG) {
                appId = "YOUR_CMB_DEBUG_APP_ID";
            } else {
                appId = "YOUR_CMB_APP_ID";
            }
        }
        cmbApi = CMBApiFactory.createCMBAPI(this, appId);
        // The SDK inspects the launching intent before any request is sent.
        cmbApi.handleIntent(getIntent(), CMBPayActivity.this);
        this.cmbPay();
    }

    private void getIntents() {
        String payData = getIntent().getStringExtra(PAY_DATA_SIGN);
        if (TextUtils.isEmpty(payData)) {
            this.setIntents();
        } else {
            try {
                // optString returns an empty string for a missing key, so absent fields end up
                // empty rather than null; if parsing fails, the fields stay null and cmbPay
                // reports failure.
                JSONObject jsonObject = new JSONObject(payData);
                appId = jsonObject.optString("appId");
                jsonRequestData = jsonObject.optString("jsonRequestData");
                cmbJumpUrl = jsonObject.optString("CMBJumpUrl");
                h5Url = jsonObject.optString("h5Url");
                method = jsonObject.optString("method");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void cmbPay() {
        try {
            // A request needs the request data plus at least one target, the app jump URL or the
            // H5 URL; otherwise the failure result is returned without calling the SDK.
            if (TextUtils.isEmpty(jsonRequestData)) {
                this.setIntents();
            } else if (TextUtils.isEmpty(h5Url) && TextUtils.isEmpty(cmbJumpUrl)) {
                this.setIntents();
            } else {
                CMBRequest request = new CMBRequest();
                // Example: jsonRequestData {"a":1} becomes charset=utf-8&jsonRequestData={"a":1};
                // the JSON is appended without encoding.
                request.requestData = "charset=utf-8&jsonRequestData=" + jsonRequestData;
                request.CMBJumpAppUrl = cmbJumpUrl;
                request.CMBH5Url = h5Url;
                /**pay 表示其它外部应用(渠道) 间接发起招行 App 下单*/
                request.method = TextUtils.isEmpty(method) ? "pay" : method;

                /**可选参数，若为 true，表示进行跳转招行 App前显示招行logo的启动闪屏；若不传递本参数，系统默认为 false*/
                request.isShowNavigationBar = true;

                // No reply is returned here; the SDK answers later through onResp.
                cmbApi.sendReq(request);

            }
        } catch (Exception e) {
            // Any exception while building or sending the request is reported as the generic
            // failure result.
            e.printStackTrace();
            this.setIntents();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.d("CMBPayActivity onResume");
        // This is skipped on the first onResume after onCreate, because isFinish starts out false.
        if (isFinish) {
            this.setIntents();
        }
        isFinish = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Android calls onNewIntent before the onResume that follows, so clearing the flag here
        // stops that onResume from finishing before the reply is handled; setIntent makes
        // getIntent return the new intent.
        isFinish = false;
        this.setIntent(intent);
        if (cmbApi != null) {
            cmbApi.handleIntent(intent, this);
        }
        logger.d("CMBPayActivity onNewIntent");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isFinish = false;
        // This also runs before the following onResume; data may be null and is handed to the SDK
        // unchanged.
        if (cmbApi != null) {
            cmbApi.handleIntent(data, this);
        }
        logger.d("CMBPayActivity onActivityResult");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the API that onCreate created through the same factory.
        CMBApiFactory.destroyCMBAPI();
    }

    @Override
    public void onResp(CMBResponse cmbResponse) {
        logger.d("CMBPayActivity onResp");
        // The SDK's code and message go to the caller unchanged.
        CMBPayActivity.this.setIntents(cmbResponse.respCode, cmbResponse.respMsg);
    }

    private void setIntents() {
        // Generic failure result: code -1 with the message "支付失败" (payment failed).
        this.setIntents(-1, "支付失败");
    }

    private void setIntents(int code, String message) {
        Intent intent2 = new Intent();
        intent2.putExtra("respCode", code);
        intent2.putExtra("respMsg", message);
        // setResult runs before finish so that the extras reach the caller's onActivityResult
        // together with CMB_RESPONSE_CODE.
        setResult(CMB_RESPONSE_CODE, intent2);
        finish();
    }

    @Override
    public void setDefaultPadWindowBackgroud() {
        super.setDefaultPadWindowBackgroud();
    }
}
