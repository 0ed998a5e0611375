/*
 * Declares the three roles of the voice barrage feature. The View shows, stops and ends the
 * barrage UI and displays incoming messages, reminders and praise. The Presenter supplies uploads
 * and course data, and the Model sends upload and history requests and parses history. The
 * Presenter is handed to the View through setPresenter.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.mvp;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.entity.LiveDanmakuEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;

import java.util.ArrayList;
import java.util.Map;

public interface VoiceBarrageContract {

    interface View {
        void setPresenter(Presenter presenter);

        void setVideoLayout(LiveVideoPoint videoPoint);

        void setLiveViewAction(LiveViewAction liveViewAction);

        //老师打开或重新打开语音弹屏
        void startVoiceBarrage(String source);

        /**
         * VoiceBarragePresenter calls this for status 2, and it calls endVoiceBarrage for status 3
         * and on mode change.
         */
        void stopVoiceBarrage();

        //老师结束语音弹屏
        void endVoiceBarrage();

        //收到老师发送的文字弹幕信息
        void receiveDanmakuMsg(LiveDanmakuEntity msg);

        //老师是否收到给老师发送的信息
        void receiveTeacherRemind();

        //老师发送的文字奖励类型
        void receiveTeacherPraise(int rewardType);

    }

    interface Presenter {
        //上传语音弹幕
        void uploadVoiceBarrage(String message, HttpCallBack httpCallBack);

        //判断是否使用英文识别语音
        boolean useEnglishRecognization();

        //获取当前课程Id
        String getCourseId();

        //获取当前平台Id
        String getPid();
    }

    interface Model {
        //上传语音弹幕数据
        void uploadVoiceBarrage(String url, int bizId, int planId, String interactId, String message, String ircId
                , String ircRooms, String psId, String headImg, String name, HttpCallBack callBack);

        /**
         * Only posts the request; the response reaches callBack and can then be passed to
         * parseHistory, which returns barrages keyed by relative time, or null on failure.
         */
        void getHistory(String url, int bizId, int planId, String ircRooms, HttpCallBack callBack);

        Map<Integer, ArrayList<LiveDanmakuEntity>> parseHistory(ResponseEntity responseEntity);

    }
}
