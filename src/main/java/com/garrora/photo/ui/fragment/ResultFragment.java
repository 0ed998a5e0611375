/*
 * Shows one recognized question: the photo it came from at the top and an H5 result page in a
 * WebView below it. newInstance stores the photo path and the Question in the fragment arguments,
 * and onCreateView reads them back before initView wires the views. Once the H5 page finishes
 * loading, the page's onReady function receives device, account, app and question fields as JSON.
 * Calls from the page come back through the JsBridge object, which can open web pages, show
 * toasts, show an action sheet and report answer feedback. Closing the host's loading indicator
 * always goes through dismissLoading.
 */
package com.garrora.photo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.photo.QZDataCollectionListener;
import com.garrora.photo.QZPhotoService;
import com.garrora.photo.R;
import com.garrora.photo.camera.widget.ResultFeedDialog;
import com.garrora.photo.ui.activity.ShowProblemResultActivity;
import com.garrora.photo.ui.activity.TalWebActivity;
import com.garrora.photo.ui.activity.ZommActivity;
import com.garrora.photo.ui.bean.TakePhotoRecognitionResult;
import com.garrora.photo.util.LogUtils;
import com.garrora.photo.util.QZUrl;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultFragment extends Fragment {
    private String filePath;
    private TakePhotoRecognitionResult.Question question;
    private WebView   bridgeWebView;
    /**
     * Set in onPageStarted for every page the WebView begins loading, and read by toBannerDetail
     * on the JavaScript bridge thread, hence volatile; true only while the current page matches
     * the scheme, host and port of h5Url.
     */
    private volatile boolean bridgePageTrusted;
    /**
     * Storing both values in the argument Bundle lets them be restored when the system re-creates
     * the fragment, so the Question must stay Serializable.
     */
    public static ResultFragment newInstance(String content, TakePhotoRecognitionResult.Question question){
        ResultFragment resultFragment = new ResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DATA",content);
        bundle.putSerializable("QUESTION",question);
        resultFragment.setArguments(bundle);
        return resultFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.psdk_result_fragment, container, false);
        // getArguments() is non-null only when the fragment was built through newInstance; both
        // keys must match the ones newInstance writes.
        filePath = getArguments().getString("DATA");
        question = (TakePhotoRecognitionResult.Question) getArguments().getSerializable("QUESTION");
        initView(view);
        return view;
    }

    private void initView(View view) {
        bridgeWebView = view.findViewById(R.id.web_view);
        ImageView img_result = view.findViewById(R.id.img_result);
        if(!TextUtils.isEmpty(filePath)) {
            LogUtils.d("==path==",filePath);
            // A path starting with "http" (which also covers "https") is handed to Glide as a URL
            // string; any other non-empty path is loaded as a local File.
            Glide.with(getActivity())
                    .load(filePath.startsWith("http")?filePath:new File(filePath))
                    .into(img_result);
        }

        // Opens ZommActivity with the same path under the "PATH" extra, even when the path is
        // empty.
        img_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),ZommActivity.class);
                intent.putExtra("PATH",filePath);
                startActivity(intent);
            }
        });
        // The layout may lack the web_view id, in which case only the image part is set up.
        if(bridgeWebView != null) {
            WebSettings settings = bridgeWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            bridgeWebView.setWebViewClient(new WebViewClient());
            bridgeWebView.setWebChromeClient(new WebChromeClient());
            String path = QZUrl.h5url(getContext());
            final String h5Url;
            //判断path地址是 http 还是本地文件
            if(!TextUtils.isEmpty(path) && path.startsWith("http")){
                LogUtils.d("==apath","在线");
                // The current time in milliseconds is appended as the t parameter, so each load
                // requests a different URL; this assumes the online address carries no query
                // string of its own.
                h5Url = path + "?t=" + System.currentTimeMillis();
                bridgeWebView.loadUrl(h5Url);
            }else {
                h5Url = "file:///" + path;
                bridgeWebView.loadUrl(h5Url);
                LogUtils.d("==apath","离线");
            }
            // The page sees this object as window.JsBridge; only methods marked
            // @JavascriptInterface are callable from script.
            bridgeWebView.addJavascriptInterface(new JS2AndroidUtil(getContext()), "JsBridge");
            bridgeWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Evaluated before each page starts so the flag is correct before that page's
                    // script can reach the bridge.
                    bridgePageTrusted = isH5Page(url, h5Url);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Pages outside the H5 origin, for example one reached by a link, get no
                    // onReady call; only the loading indicator is closed.
                    if (!isH5Page(url, h5Url)) {
                        dismissLoading();
                        return;
                    }
                    // The JSON is spliced into the script source as the argument of onReady, so
                    // the page receives it as an object literal, not as a string.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("deviceId", QZPhotoService.getInstance().getConfigOptions() != null ? QZPhotoService.getInstance().getConfigOptions().getDeviceId() : "");
                        jsonObject.put("accountId", QZPhotoService.getInstance().getConfigOptions() != null ? QZPhotoService.getInstance().getConfigOptions().getTalUserId() : "");
                        jsonObject.put("secret",QZPhotoService.getInstance().getAppSecret());
                        jsonObject.put("theme",QZPhotoService.isYellow()?"1":"0");
                        jsonObject.put("appkey",QZPhotoService.getInstance().getAppkey());
                        jsonObject.put("version",QZPhotoService.getInstance().getVersion());
                        // Without a Question the page still gets onReady with only the device and
                        // app fields, and the loading indicator is closed at once.
                        if(question != null) {
                            jsonObject.put("questionStr", question.question);
                            jsonObject.put("answer", question.answer);
                            jsonObject.put("hint", question.hint);
                            jsonObject.put("question_id", question.question_id);
                            if (!TextUtils.isEmpty(question.getImageId()))
                                jsonObject.put("image_id",question.getImageId());
                        }else {
                            dismissLoading();
                        }
                        // evaluateJavascript exists from API 19 on, which is what "greater than
                        // JELLY_BEAN_MR2" selects; its callback closes the loading indicator after
                        // the script has run.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            bridgeWebView.evaluateJavascript("javascript:onReady(" + jsonObject.toString() + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    //此处为 js 返回的结果
                                    dismissLoading();
                                }
                            });
                        } else {
                            // Older WebViews run the script through a javascript: URL, which gives
                            // no completion callback, so loading is closed right after.
                            bridgeWebView.loadUrl("javascript:onReady(" + jsonObject.toString() + ")");
                            dismissLoading();
                        }
                    } catch (Exception e) {
                        dismissLoading();
                    }
                }
            });
        }
    }

    /**
     * Compares only scheme, host and port; path and query are ignored. Two file URLs both have
     * empty hosts and port -1, so any file page matches a file h5Url, and an online page on the
     * same host but a different path also matches.
     */
    private static boolean isH5Page(String url, String h5Url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(h5Url)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(h5Url);
        if (page.getScheme() == null || !page.getScheme().equalsIgnoreCase(base.getScheme())) {
            return false;
        }
        String pageHost = page.getHost();
        String baseHost = base.getHost();
        // An empty host on one side matches only an empty host on the other.
        boolean sameHost = TextUtils.isEmpty(pageHost) ? TextUtils.isEmpty(baseHost) : pageHost.equalsIgnoreCase(baseHost);
        return sameHost && page.getPort() == base.getPort();
    }

    /**
     * Does nothing once the fragment is detached; otherwise the host must be a
     * ShowProblemResultActivity, because the cast fails for any other activity.
     */
    private void dismissLoading(){
        if(getActivity() != null){
            ((ShowProblemResultActivity)getActivity()).dissLoading();
        }
    }

    /**
     * Inner class, so its methods can reach the fragment's WebView and toBannerDetail; its methods
     * run on the WebView's JavaScript bridge thread, not the UI thread.
     */
    public class JS2AndroidUtil{
        private Context mActivity;
        public JS2AndroidUtil(Context activity) {
            mActivity = activity;
        }
        /**
         * redirectTo, navigateTo and navigateBack all do the same thing: each passes its JSON text
         * to toBannerDetail.
         */
        @JavascriptInterface
        public void redirectTo(String content){
            //redirectTo 在里边打开新的Activity
            toBannerDetail(content);
        }

        @JavascriptInterface
        public void navigateTo(String content){
            //navigateTo 在里边打开新的Activity
            toBannerDetail(content);
        }

        @JavascriptInterface
        public void navigateBack(String content){
            //navigateBack 在里边打开新的Activity
            toBannerDetail(content);
        }

        /**
         * Empty or null text shows nothing.
         */
        @JavascriptInterface
        public void toast(String content){
            if(!TextUtils.isEmpty(content)){
                Toast.makeText(mActivity,content,Toast.LENGTH_LONG).show();
            }
        }


        /**
         * Builds the dialog from the page's JSON. The chosen item's JSON is passed back to the
         * page's actionsheetChange function, and then the dialog is dismissed.
         */
        @JavascriptInterface
        public void showActionsheet(String json){
            final ResultFeedDialog resultFeedDialog = ResultFeedDialog.newInstance(json);
            resultFeedDialog.setOnItemClickListener(new ResultFeedDialog.OnItemClickListener() {
                @Override
                public void onItemClick(String json) {
                    if(bridgeWebView != null){
                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
                            // The item JSON goes into the script source unquoted, so it must
                            // itself be a valid JavaScript expression.
                            bridgeWebView.evaluateJavascript("javascript:actionsheetChange("+json +")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String result) {
                                }
                            });
                        }else {
                            bridgeWebView.loadUrl("javascript:actionsheetChange(" + json + ")");
                        }
                    }
                    resultFeedDialog.dismissAllowingStateLoss();
                }
            });
            // The check applies to the dialog just created in this call, not to any dialog shown
            // by an earlier call.
            if(!resultFeedDialog.isShowing()) {
                resultFeedDialog.show(getFragmentManager());
            }
        }
        /**
         * Only the exact value "yes" reports a correct answer; any other non-empty value reports
         * RESULT_ANSWER_UNCORRECT, and nothing is sent when no listener is registered.
         */
        @JavascriptInterface
        public void isHelpfulSensor(String userSacnsurate){
            // 用户反馈答案是否正确, userSacnsurate = yes/no
            if(!TextUtils.isEmpty(userSacnsurate) && QZPhotoService.getInstance().dataCollectionListener != null){
                if(userSacnsurate.equals("yes")){
                    QZPhotoService.getInstance().dataCollectionListener.onTick(
                            QZDataCollectionListener.QZModule.RESULT,
                            QZDataCollectionListener.QZAction.RESULT_ANSWER_CORRECT,
                            QZDataCollectionListener.QZActionType.CLICK
                    );
                }else {
                    QZPhotoService.getInstance().dataCollectionListener.onTick(
                            QZDataCollectionListener.QZModule.RESULT,
                            QZDataCollectionListener.QZAction.RESULT_ANSWER_UNCORRECT,
                            QZDataCollectionListener.QZActionType.CLICK
                    );
                }
            }
        }
    }

    /**
     * Expects JSON like {"link": ..., "title": ...} and opens TalWebActivity with them as
     * url_param and title_param; a missing title is passed on as an empty string.
     */
    private void toBannerDetail(String content) {
        // Calls made while a page outside the H5 origin is loaded are dropped silently.
        if (!bridgePageTrusted) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            String link = jsonObject.optString("link");
            String title = jsonObject.optString("title");
            // A missing or empty link opens nothing; text that is not a JSON object ends in the
            // JSONException branch.
            if(TextUtils.isEmpty(link)){
                return;
            }
            Intent intent = new Intent(getActivity(), TalWebActivity.class);
            intent.putExtra("url_param",link);
            intent.putExtra("title_param",title);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These four overrides forward lifecycle and visibility changes to the Sensors Data SDK, so it
     * can track page views for a fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
