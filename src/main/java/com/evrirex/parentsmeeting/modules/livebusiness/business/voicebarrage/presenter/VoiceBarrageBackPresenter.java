/*
 * Shows recorded voice barrages during replay playback. initView creates the danmaku view and the
 * model and adds the view at the danmaku layer. onCreate then requests the history once and stores
 * the parsed map, and onPositionChanged looks up the current position in that map and adds each
 * barrage found. The history arrives asynchronously, so positions reached before the response, or
 * after a failed request, show nothing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.LiveDanmakuView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.entity.LiveDanmakuEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.model.VoiceBarrageModel;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.mvp.VoiceBarrageContract;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VoiceBarrageBackPresenter extends LiveBackBaseBll {
    private LiveDanmakuView liveDanmakuView;
    private VoiceBarrageContract.Model voiceBarrageModel;
    /**
     * Barrages keyed by relative time, written from the history callback and read in
     * onPositionChanged; it stays null until a response arrives, and a failed parse stores null.
     */
    private Map<Integer, ArrayList<LiveDanmakuEntity>> voiceBarrageHistory;//语音弹幕历史

    public VoiceBarrageBackPresenter(Activity mContext, LiveBackBll liveBackBll) {
        super(mContext, liveBackBll);
    }

    @Override
    public void initView() {
        super.initView();
        liveDanmakuView = new LiveDanmakuView(mContext);
        // The model is created here, so onCreate depends on initView having run first.
        voiceBarrageModel = new VoiceBarrageModel(getmHttpManager());
        getLiveViewAction().addView(LiveVideoLevel.LEVEL_DANMU, liveDanmakuView.getRootView());
    }


    @Override
    public void onCreate(VideoLivePlayBackEntity videoLivePlayBackEntity, LiveGetInfo liveGetInfo, HashMap<String, Object> args) {
        super.onCreate(videoLivePlayBackEntity, liveGetInfo, args);
        // A history address configured in the live info takes precedence; an empty value falls
        // back to the default URL.
        String historyDomain = liveGetInfo.getProperties(7, BusinessHttpConfig.BARRAGE_HISTORY);
        final String url = TextUtils.isEmpty(historyDomain) ? BusinessHttpConfig.URL_GET_VOICE_BARRAGE_HISTORY : historyDomain;
        // Integer.valueOf throws NumberFormatException if the live id is not an integer, and then
        // no request is sent.
        voiceBarrageModel.getHistory(url, liveGetInfo.getBizId(), Integer.valueOf(liveGetInfo.getId()), liveGetInfo.getIrcRoomsJson(), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                logger.d("getHistory success：responseEntity = " + responseEntity.getJsonObject().toString());
                // Replaces any earlier map; the error and failure callbacks below only log and
                // leave the field as it was.
                voiceBarrageHistory = voiceBarrageModel.parseHistory(responseEntity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                logger.d("getHistory error：errorMsg = " + responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                logger.d("getHistory failure：msg = " + msg);
            }
        });
    }

    @Override
    public void onPositionChanged(long positon) {
        super.onPositionChanged(positon);
        logger.d("onPositionChanged: positon = " + positon);
        if (voiceBarrageHistory != null) {
            // The position is truncated to int and must equal a relativeTime key exactly, so a
            // position between two keys finds no list.
            ArrayList<LiveDanmakuEntity> list = voiceBarrageHistory.get((int) positon);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    liveDanmakuView.addDanmaku(list.get(i),true);
                }
            }
        }
    }
}
