package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.app.Activity;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.widget.OnPointClick;

import com.evrirex.base.live.framework.http.param.LivePluginRequestParam;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LiveModuleConfigInfo;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The playback room's hub: it holds the playback's info, the player and the business parts
 * ({@link LiveBackBaseBll}), passes the screen's and the player's lifecycle on to them, and, as
 * the video plays, hands each question to the part that takes its category.
 */
public class LiveBackBll implements OnPointClick {
    private static final String TAG = "LiveBackBll";
    protected final Logger logger = LoggerFactory.getLogger(TAG);

    protected final Activity activity;
    protected final VideoLivePlayBackEntity mVideoEntity;
    protected final LiveGetInfo liveGetInfo;
    protected final List<LiveBackBaseBll> liveBackBaseBlls = new ArrayList<>();
    private final HashMap<String, Object> businessShareParamMap = new HashMap<>();
    private final LiveHttpManager mHttpManager;
    private final LiveAndBackDebug liveAndBackDebug;
    private PlayerService vPlayer;
    private String stuCourId;
    private String mode;
    private float speed = 1.0f;
    /** How many parts have had the playback's info (onCreate). */
    private int createdBlls;
    /** The question being shown, null when none. */
    private VideoQuestionEntity currentQuestion;
    /** The question shown last. */
    private VideoQuestionEntity lastQuestion;
    /** The question a part hid while the video is still in it, null when none. */
    private VideoQuestionEntity hiddenQuestion;
    /** Told the category of each question point the video enters. */
    private LiveBackActionListener liveBackActionListener;
    /** The question points the video is in, for the action listener. */
    private final List<VideoQuestionEntity> actionQuestionsIn = new ArrayList<>();

    private final ShowQuestion showQuestion = new ShowQuestion() {
        @Override
        public void onHide(VideoQuestionEntity questionEntity) {
            if (questionEntity == currentQuestion) {
                currentQuestion = null;
                hiddenQuestion = questionEntity;
            }
        }
    };

    public LiveBackBll(Activity activity, VideoLivePlayBackEntity mVideoEntity) {
        this.activity = activity;
        this.mVideoEntity = mVideoEntity;
        this.mHttpManager = new LiveHttpManager(activity);
        this.liveAndBackDebug = new ContextLiveAndBackDebug(activity);
        this.liveGetInfo = createGetInfo(mVideoEntity);
    }

    /** The room's info, taken from the playback entry. */
    private static LiveGetInfo createGetInfo(VideoLivePlayBackEntity videoEntity) {
        LiveGetInfo getInfo = new LiveGetInfo();
        getInfo.setId(videoEntity.getLiveId());
        getInfo.setStuId(LiveAppUserInfo.getInstance().getStuId());
        getInfo.setStuCouId(videoEntity.getStuCoulId());
        getInfo.setPattern(videoEntity.getPattern());
        getInfo.setTeacherId(videoEntity.getTeacherId());
        getInfo.setTeacherName(videoEntity.getTeacherName());
        getInfo.setMainTeacherId(videoEntity.getMainTeacherId());
        getInfo.setNowTime(videoEntity.getNowTime());
        getInfo.setsTime(videoEntity.getsTime());
        getInfo.seteTime(videoEntity.geteTime());
        getInfo.setSkinType(videoEntity.getSkinType());
        getInfo.setCreatorId(videoEntity.getCreatorId());
        getInfo.setIrcRoomsJson(videoEntity.getIrcRoomsJson());
        getInfo.setGetChatRecordUrl(videoEntity.getGetChatRecordUrl());
        getInfo.setTransmissionData(videoEntity.getTransmissionData());
        getInfo.setEducationStage(videoEntity.getEdustage());
        LiveGetInfo.StudentLiveInfoEntity studentLiveInfo = new LiveGetInfo.StudentLiveInfoEntity();
        studentLiveInfo.setClassId(videoEntity.getClassId());
        studentLiveInfo.setTeamId(videoEntity.getTeamId());
        studentLiveInfo.setCourseId(videoEntity.getCourseId());
        studentLiveInfo.setLearning_stage(videoEntity.getLearning_stage());
        getInfo.setStudentLiveInfo(studentLiveInfo);
        return getInfo;
    }

    public LiveGetInfo getRommInitData() {
        return liveGetInfo;
    }

    public LiveHttpManager getmHttpManager() {
        return mHttpManager;
    }

    public PlayerService getvPlayer() {
        return vPlayer;
    }

    public void setvPlayer(PlayerService vPlayer) {
        this.vPlayer = vPlayer;
    }

    public void setStuCourId(String stuCourId) {
        this.stuCourId = stuCourId;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        for (LiveBackBaseBll bll : new ArrayList<>(liveBackBaseBlls)) {
            bll.setSpeed(speed);
        }
    }

    public List<LiveBackBaseBll> getLiveBackBaseBlls() {
        return liveBackBaseBlls;
    }

    public void addBusinessBll(LiveBackBaseBll bll) {
        liveBackBaseBlls.add(bll);
    }

    public void setLiveBackActionListener(LiveBackActionListener listener) {
        this.liveBackActionListener = listener;
    }

    public void addBusinessShareParam(String key, Object value) {
        businessShareParamMap.put(key, value);
    }

    /** Gives every part the playback's info. */
    public void onCreate() {
        addCommonData(true);
    }

    /**
     * Gives the playback's info to the parts: all of them, or only those added since (the parts
     * the plugin config switched on after onCreate).
     */
    public void addCommonData(boolean all) {
        List<LiveBackBaseBll> blls = new ArrayList<>(liveBackBaseBlls);
        for (int i = all ? 0 : createdBlls; i < blls.size(); i++) {
            blls.get(i).onCreate(mVideoEntity, liveGetInfo, businessShareParamMap);
        }
        createdBlls = blls.size();
    }

    /**
     * Asks which modules (plugins) the playback has switched on; callBack gets a
     * LiveModuleConfigInfo, which also becomes the room's plugins.
     */
    public void getGrayControl(LivePluginRequestParam param, final AbstractBusinessDataCallBack callBack) {
        param.url = mVideoEntity.getInitModuleUrl();
        if (param.url == null || param.url.isEmpty()) {
            // a playback without the init-module url has no plugins
            callBack.onDataFail(0, "no initModuleUrl");
            return;
        }
        mHttpManager.sendJsonPost(param.url, param, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                LiveModuleConfigInfo info = new LiveModuleConfigInfo();
                JSONArray plugins = ((JSONObject) responseEntity.getJsonObject()).optJSONArray("plugins");
                for (int i = 0; plugins != null && i < plugins.length(); i++) {
                    JSONObject plugin = plugins.optJSONObject(i);
                    if (plugin == null) {
                        continue;
                    }
                    LivePlugin livePlugin = new LivePlugin();
                    livePlugin.moduleId = plugin.optInt("moduleId");
                    livePlugin.isAllowed = plugin.optBoolean("isAllowed", true);
                    JSONObject properties = plugin.optJSONObject("properties");
                    if (properties != null) {
                        Iterator<String> keys = properties.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            livePlugin.properties.put(key, properties.optString(key));
                        }
                    }
                    info.plugins.add(livePlugin);
                }
                liveGetInfo.setLivePlugins(info.plugins);
                callBack.onDataSucess(info);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(1, responseEntity.getErrorMsg());
            }
        });
    }

    /** The video opened (again): a reopened player starts at normal speed, the chosen one is set. */
    public void onPlayOpenSuccess() {
        if (vPlayer != null && vPlayer.isInitialized() && speed != 1.0f) {
            vPlayer.setSpeed(speed);
        }
    }

    public void setMode(String mode) {
        this.mode = mode;
        liveGetInfo.setMode(mode);
    }

    public void onModeChange(String oldMode, String mode, String cause) {
        setMode(mode);
        for (LiveBackBaseBll bll : new ArrayList<>(liveBackBaseBlls)) {
            bll.onModeChange(oldMode, mode, cause);
        }
    }

    public boolean isShowQuestion() {
        return currentQuestion != null;
    }

    private LiveBackBaseBll findBll(VideoQuestionEntity questionEntity) {
        int category = questionEntity.getvCategory();
        for (LiveBackBaseBll bll : liveBackBaseBlls) {
            int[] categorys = bll.getCategorys();
            if (categorys == null) {
                continue;
            }
            for (int c : categorys) {
                if (c == category) {
                    return bll;
                }
            }
        }
        return null;
    }

    /**
     * Tells every part the position (s), then finds the question the video is in at the position
     * (ms): ends the one it left and shows the one it entered, by the part that takes its category.
     */
    public void scanQuestion(long position) {
        long second = position / 1000;
        for (LiveBackBaseBll bll : new ArrayList<>(liveBackBaseBlls)) {
            bll.onPositionChanged(second);
        }
        List<VideoQuestionEntity> questions = mVideoEntity.getLstVideoQuestion();
        if (questions == null) {
            return;
        }
        dispatchAction(questions, second);
        VideoQuestionEntity found = null;
        for (VideoQuestionEntity questionEntity : questions) {
            if (questionEntity.getvQuestionInsretTime() <= second && second < questionEntity.getvEndTime()
                    && findBll(questionEntity) != null) {
                found = questionEntity;
                break;
            }
        }
        if (found != null && found == hiddenQuestion) {
            return;
        }
        hiddenQuestion = null;
        if (found == currentQuestion) {
            return;
        }
        if (currentQuestion != null) {
            LiveBackBaseBll bll = findBll(currentQuestion);
            if (bll != null) {
                bll.onQuestionEnd(currentQuestion);
            }
            lastQuestion = currentQuestion;
        }
        currentQuestion = found;
        if (found != null) {
            findBll(found).showQuestion(lastQuestion, found, showQuestion);
        }
    }

    /**
     * Tells the action listener the category of each question point the video has entered (s),
     * once per entry: a point fires again only after the video has left it.
     */
    private void dispatchAction(List<VideoQuestionEntity> questions, long second) {
        if (liveBackActionListener == null) {
            return;
        }
        for (VideoQuestionEntity questionEntity : questions) {
            boolean in = questionEntity.getvQuestionInsretTime() <= second && second < questionEntity.getvEndTime();
            if (!in) {
                actionQuestionsIn.remove(questionEntity);
            } else if (!actionQuestionsIn.contains(questionEntity)) {
                actionQuestionsIn.add(questionEntity);
                liveBackActionListener.onAction(questionEntity.getvCategory());
            }
        }
    }

    /** A question's marker was tapped: the video goes to the question, which is then shown. */
    @Override
    public void onOnPointClick(VideoQuestionEntity videoQuestionEntity, long position) {
        if (vPlayer != null) {
            vPlayer.seekTo(position);
        }
        hiddenQuestion = null;
        scanQuestion(position);
    }

    /** Every position the player reports, ms. */
    public void onPlayerPositionChanged(long position) {
        for (LiveBackBaseBll bll : new ArrayList<>(liveBackBaseBlls)) {
            bll.onPlayerPositionChanged(position);
        }
    }

    public void onStartPlayer() {
        for (LiveBackBaseBll bll : new ArrayList<>(liveBackBaseBlls)) {
            bll.onStartPlayer();
        }
    }

    public void onPausePlayer() {
        for (LiveBackBaseBll bll : new ArrayList<>(liveBackBaseBlls)) {
            bll.onPausePlayer();
        }
    }

    public void onReusme() {
        for (LiveBackBaseBll bll : new ArrayList<>(liveBackBaseBlls)) {
            bll.onResume();
        }
    }

    public void onRestart() {
        for (LiveBackBaseBll bll : new ArrayList<>(liveBackBaseBlls)) {
            bll.onRestart();
        }
    }

    public void onStop() {
        for (LiveBackBaseBll bll : new ArrayList<>(liveBackBaseBlls)) {
            bll.onStop();
        }
    }

    public void onDestroy() {
        for (LiveBackBaseBll bll : new ArrayList<>(liveBackBaseBlls)) {
            bll.onDestroy();
        }
        liveBackBaseBlls.clear();
    }

    /** The back key: true when a part took it. */
    public boolean onUserBackPressed() {
        for (LiveBackBaseBll bll : new ArrayList<>(liveBackBaseBlls)) {
            if (bll.onUserBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands an event of a web page ({"type": .., "data": {..}}) to every business part.
     */
    public void dispatchH5EventToModule(String eventJson) {
        try {
            JSONObject event = new JSONObject(eventJson);
            int type = event.optInt("type");
            JSONObject data = event.optJSONObject("data");
            for (LiveBackBaseBll bll : new ArrayList<>(liveBackBaseBlls)) {
                bll.onNewH5Event(type, data);
            }
        } catch (JSONException e) {
            logger.e("dispatchH5EventToModule", e);
        }
    }

    public void umsAgentDebugInter(String eventId, StableLogHashMap logHashMap) {
        liveAndBackDebug.umsAgentDebugInter(eventId, logHashMap);
    }

    /** Told to a part that shows a question, so it can say when it hid it. */
    public interface ShowQuestion {
        void onHide(VideoQuestionEntity questionEntity);
    }
}
