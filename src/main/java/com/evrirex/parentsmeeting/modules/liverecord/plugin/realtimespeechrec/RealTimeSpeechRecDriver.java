/*
 * Driver for the real-time speech recognition plugin. At construction it enables the feature only
 * when the module config has openStatus "1" and non-empty pause and continue keyword lists, and
 * only then builds a RealTimeSpeechRecBll. Section changes and pause, resume and destroy events
 * are forwarded to that Bll, with a null check each time because it may never be built. In debug
 * builds, test buttons can force the feature on or reset guide flags.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realtimespeechrec;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.recordframe.RecordFrameBridge;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realtimespeechrec.bll.RealTimeSpeechRecBll;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时语音识别业务
 *
 */
public class RealTimeSpeechRecDriver extends BaseLivePluginDriver {

    /**
     * Null unless the config checks in the constructor pass or the debug button later calls
     * initBll.
     */
    RealTimeSpeechRecBll mRealTimeSpeechRecBll;

    /**
     * 当前的sectionsType类型
     */
    int newSectionsType ;

    public RealTimeSpeechRecDriver(ILiveRoomProvider liveRoomProvider, Bundle savedInstanceState) {
        super(liveRoomProvider, savedInstanceState);
//测试代码
        if (AppConfig.DEBUG) {
            // Runs before the config checks, so the test buttons appear even when the feature is
            // switched off.
            addTestButton(mLiveRoomProvider.getWeakRefContext().get());
        }
//判断是否开启
        if (!TextUtils.equals("1", LivePluginConfigUtil.getStringValue(getInitModuleJsonStr(), "openStatus"))) {
            return;
        }
//获取服务端配置的数据
        String pauseKeywords = LivePluginConfigUtil.getStringValue(getInitModuleJsonStr(), "pauseKeywords");
        String continueKeywords = LivePluginConfigUtil.getStringValue(getInitModuleJsonStr(), "continueKeywords");
        if (TextUtils.isEmpty(pauseKeywords) || TextUtils.isEmpty(continueKeywords)){
            return;
        }

        //初始化Bll
        mRealTimeSpeechRecBll = new RealTimeSpeechRecBll(this, liveRoomProvider);
    }

    private void addTestButton(Context context) {
        // The pause-control test button is added only when the provider returns an empty value for
        // this module key; the guide-reset button below is added in every debug build.
        if (TextUtils.isEmpty(mLiveRoomProvider.getModule(String.valueOf(919)))) {

            Button button = new Button(context);
            button.setText("打开语音识别暂停控制");
            button.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    //测试代码，初始化Bll
                    if (mRealTimeSpeechRecBll==null){
                        initBll();
                    }
                }
            });
            mLiveRoomProvider.addTestButton(button);
        }
        Button button = new Button(context);
        button.setText("清除新手引导数据");
        button.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Resets both stored guide flags to false so the speech guides count as not yet
                // shown.
                ShareDataManager.getInstance().put("real_time_speech_click_tip", false, 1);
                ShareDataManager.getInstance().put("real_time_speech_tip", false, 1);
            }
        });
        mLiveRoomProvider.addTestButton(button);
    }

    //测试代码
    private void initBll(){
        JSONObject jsonObject = null;
        try {
            // The module config is rewritten with forced-on values and keyword lists before the
            // Bll is built. If parsing throws, the Bll is still built and the stored string is
            // left as it was.
            jsonObject = new JSONObject(getInitModuleJsonStr());
            jsonObject.put("openStatus","1");

            jsonObject.put("continueKeywords","搭搭继续,搭搭开始,搭搭播放,继续,播放,开始");

            jsonObject.put("pauseKeywords","搭搭暂停,搭搭停一下,搭搭等一下,暂停,停一下,等一下");

            jsonObject.put("guideWords","大声说出“搭搭暂停”控制视频暂停哦，说出“搭搭继续”视频就会继续播放啦，下次试试吧~");

            jsonObject.put("guideAudio","https://static.media.example/linkmic/pauseGuideAudio.mp3");

            mInitModuleJsonStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRealTimeSpeechRecBll = new RealTimeSpeechRecBll(this, mLiveRoomProvider);
        // Passes -1 and "-1" as the old section and the last type recorded by changeSections as
        // the new one, so the new Bll learns about a section change it never received.
        mRealTimeSpeechRecBll.changeSection(-1,"-1",newSectionsType,"0");

        RecordFrameBridge.onLoadEnd(getClass());
    }
    
    @Override
    public void onMessage(String modeName, String data) {

    }

    @Override
    public void changeSections(int oType, String oldId, int nType, String newId) {
        // Recorded before the null check so a Bll created later can still be given this type.
        newSectionsType = nType;
        if (mRealTimeSpeechRecBll!=null){
            mRealTimeSpeechRecBll.changeSection(oType, oldId, nType, newId);
        }
    }

    @Override
    protected void onLifecyclePause(LifecycleOwner owner) {
        super.onLifecyclePause(owner);
        if (mRealTimeSpeechRecBll!=null){
            mRealTimeSpeechRecBll.onPause();
        }
    }
    @Override
    protected void onLifecycleResume(LifecycleOwner owner) {
        super.onLifecycleResume(owner);
        if (mRealTimeSpeechRecBll!=null){
            mRealTimeSpeechRecBll.onResume();
        }
    }
    @Override
    public void onDestroy() {
        if (mRealTimeSpeechRecBll!=null){
            mRealTimeSpeechRecBll.onDestroy();
        }
    }

}
