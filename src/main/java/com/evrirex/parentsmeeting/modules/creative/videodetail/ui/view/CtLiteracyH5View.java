/*
 * Relative layout hosting a web view that loads the exercise URL and exposes a WebFunctionProvider
 * to page script under the name xesApp. The provider passes page calls to the inner listener. The
 * listener resizes the web view to the height the page reports, opens images, and pauses the
 * player when the page reports audio; most of its other callbacks do nothing. videoStatus forwards
 * a playing state into the page, and onDestroy destroys the web view.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.Utils.ShowWebImage;
import com.evrirex.parentsmeeting.module.browser.Utils.XesProviderListener;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ExercisesEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.weidget.WebViewLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class CtLiteracyH5View extends RelativeLayout {
    private  String TAG = "CtLiteracyH5View";
    private Logger logger =LoggerFactory.getLogger(TAG);

    private WebViewLayout webViewLayout;
    private PlayerControlHelper playerControlHelper;
    private ExercisesEntity exercisesEntity;

    public CtLiteracyH5View(Context context,PlayerControlHelper playerControlHelper,ExercisesEntity exercisesEntity) {
        super(context);
        this.playerControlHelper = playerControlHelper;
        this.exercisesEntity=exercisesEntity;
        logger.setLogMethod(false);

        // The fields are set before init because init reads exercisesEntity for the URL; a null
        // entity throws there.
        init();
    }

    private void init() {
        // Inflates into this layout, so the lookup below searches this view's own children.
        inflate(getContext(), R.layout.ct_video_h5_test,this);
        webViewLayout = findViewById(R.id.wvl_detail_webview);

        WebFunctionProvider webProvider = new WebFunctionProvider(webViewLayout.getWebView() );
        webProvider.setXesProviderListener(new TestXesProviderListener());
        // The listener is attached before the interface is added and the URL is loaded, so it is
        // set before any page call can arrive.
        webViewLayout.addJavascriptInterface(webProvider,"xesApp");


        webViewLayout.loadUrl(exercisesEntity.getUrl());
    }

    /**
     * Inner class so its callbacks can reach the enclosing view's web view, logger, context and
     * player helper.
     */
    class TestXesProviderListener implements XesProviderListener{
        @Override
        public boolean close() {

            return false;
        }

        /**
         * 设置标题名字
         */
        @Override
        public void setTitleName(String titleName) {

        }

        /**
         * 设置标题是否可见
         */
        @Override
        public void setTitleVisible(int statue) {

        }

        /**
         * 设置标题菜单按钮
         */
        @Override
        public void setTitleMenu(int statue) {

        }

        /**
         * 设置标题按钮
         */
        @Override
        public void setTitleBar(String titleBar, String showType, String payValue, String action) {

        }

        /**
         * 得到标题信息
         */
        @Override
        public void getTitleBarInfo(String callback) {

        }

        /**
         * 设置标题的颜色
         */
        @Override
        public void setTitleColor(String color) {

        }

        /**
         * 设置网页大小
         */
        @Override
        public void webSize(String jsonStr) {
            logger.d("webSize:jsonStr=" + jsonStr);

            try {
                // Expects a JSON object with an integer height. Malformed JSON or a missing key
                // only prints the stack trace and leaves the size unchanged.
                JSONObject jsonObject = new JSONObject(jsonStr);
                int height = jsonObject.getInt("height");
                logger.d("webSize:height=" + height);
                // The layout change is posted because the web view's params must be changed on the
                // main thread.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = webViewLayout.getLayoutParams();
                        // The reported height is multiplied by screen density; for example, 300 at
                        // density 3.0 gives 900 pixels.
                        int realHeight = (int) (height * ScreenUtils.getScreenDensity());
                        // Returns early when the height is unchanged, so a repeated report causes
                        // no new layout pass.
                        if (layoutParams.height == realHeight) {
                            return;
                        }
                        layoutParams.height = realHeight;
                        // setLayoutParams is what requests the relayout; changing the height field
                        // alone would not.
                        webViewLayout.setLayoutParams(layoutParams);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 展示网页图片
         */
        @Override
        public void showImages(String imgPaths) {
            logger.d("showImages:imgPaths=" + imgPaths);
            // Casts the context to Activity, so this view must be created with an Activity context
            // or a ClassCastException follows.
            ShowWebImage.showImages((Activity) getContext(), imgPaths);
        }

        /**
         * 网页截图
         */
        @Override
        public void onScreenShot(String webSnap) {

        }

        /**
         * 网页语音，暂停播放器
         */
        @Override
        public void webAudioStatus(int status) {
            logger.d("webAudioStatus:status=" + status);
            // Any status value pauses the player; the value is only logged.
            playerControlHelper.pausePlayer();

        }

        @Override
        public void xesLoginReload(String json) {

        }

        @Override
        public void hideScrollBar(boolean hide) {

        }

        /**
         * Returning false leaves module requests unhandled by this view, like close.
         */
        @Override
        public boolean startModule(String uri, String params, String callback, int isLogin, int animId) {
            return false;
        }
    }

    /**
     * Only a playing state is forwarded, by running nativeAudioStatus(1) in the page; false sends
     * nothing.
     */
    public void videoStatus(boolean status){
        logger.d("videoStatus:start=" + status);
        if(status){
            webViewLayout.loadUrl("javascript:nativeAudioStatus(1)");
        }
    }

    public void onDestroy(){
        logger.d("onDestroy");
        // Call this last; a later videoStatus would load into a destroyed web view.
        webViewLayout.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }
}
