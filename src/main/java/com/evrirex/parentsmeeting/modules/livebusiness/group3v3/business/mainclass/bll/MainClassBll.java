/*
 * Runs the group class screens and their live audio link. showGroupHonor fetches the group honor
 * data over HTTP, parses it into a shared in-memory model and stores the raw JSON in user-scoped
 * shared data under a key built from the plan id and the student id. It then creates or refreshes
 * the class-structure pager at view level 1. While no RTC token is held, each successful fetch
 * requests one; the first token builds the interactive pager at level 21, which joins the channel
 * with local video muted. Energy and gold changes, whether local or from TCP messages, are applied
 * to the honor model and then forwarded to both pagers and, when present, to the group speech
 * pager. The isInteractiving flag picks which pager answers display, anchor-view and achievement
 * queries, and the EventBus registration made in the constructor is undone in onDestroy.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.midatec.omni.RTCEngine;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.ILiveMsgService;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.enter.LiveBusinessGroupClassFragment;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.bll.GroupSpeechAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.GroupClassInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.TcpAudioStateChange;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.config.ShareDataConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GetGroupHonorParams;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.RtcToken;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.RtcTokenParams;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.http.MainClassHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.http.MainClassParser;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.pager.Group3v3ClassPager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.pager.InteractivePager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.entity.MotivateTcpEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCWorkerThreadPool;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util.BusinessDataUtil;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainClassBll extends BusinessBaseBll implements MainClassAction, RtcAction {
    /**
     * Tag used for the LogToFile instance, so every log line from this class goes under it.
     */
    public static final String TAG = "group3v3";
    private LiveViewAction mViewManager;
    /**
     * Class-structure pager, created lazily by showGroupHonor or showMainClassWithCache and then
     * reused; it stays null until one of them succeeds, so every caller null-checks it.
     */
    private Group3v3ClassPager group3v3ClassPager;
    /**
     * Shared honor model that the parser refreshes on each successful fetch and that the energy
     * and gold updates change in place; onDestroy sets it back to null.
     */
    private GroupHonorGroups3v3 mGroupHonorGroups3v3;
    /**
     * Holds group id, pk id and RTC tokens; it is created by showGroupHonor or filled lazily from
     * the class-info cache by the token and id getters.
     */
    private GroupClassInfo classInfo;
    /**
     * Last pk id and group id passed to showGroupHonor; reShowGroupHonor and initRtcToken reuse
     * them.
     */
    private long mPkid = 0;
    private long mGroupId = 0;
    /**
     * Set to true only in the join-channel callback and read by isCompleteFirstRTC; no shown code
     * sets it back to false.
     */
    boolean rtcInited = false;
    private LogToFile mLogtf;
    /**
     * Created only in the RTC token success callback, so it is null until the first token arrives,
     * and the RTC getters return null until then.
     */
    private InteractivePager interactivePager;
    /*判断当前是否在互动*/
    private boolean isInteractiving = false;
    private final LiveHttpAction mHttpAction;
    /**
     * True while a honor request is in flight; showGroupHonor drops new calls until one of the
     * three callbacks clears it.
     */
    boolean requesting = false;
    private boolean isPlayBack;
    /**
     * 请求接口管理类
     */
    private MainClassHttpManager mMainClassHttpManager;
    /**
     * 请求数据解析类
     */
    private MainClassParser mMainClassParser;

    /**
     * The base constructor supplies mGetInfo, which the HTTP manager shares. Registering with
     * EventBus here means onDestroy must run to unregister this instance.
     */
    public MainClassBll(Context context, LiveViewAction mViewManager, LiveGetInfo mGetInfo,LiveHttpAction mHttpAction,
                        boolean isPlayBack) {
        super(context, mViewManager, mGetInfo);
        mLogtf = new LogToFile(context, TAG);
        EventBus.getDefault().register(this);
        mLogtf.d("MainClassBll create");
        this.mViewManager = mViewManager;
        this.mHttpAction=mHttpAction;
        this.isPlayBack=isPlayBack;
        mMainClassHttpManager =new MainClassHttpManager(mHttpAction,this.mGetInfo);
        mMainClassParser =new MainClassParser(context);
    }

    /**
     * 主班级结构界面 支持拿取缓存
     * @param mPkId pkId
     * @param mGroupId groupId
     * @param httpCallBack httpCallBack
     */
    @Override
    public void showGroupHonor(final long mPkId, final long mGroupId,HttpCallBack httpCallBack) {
        // The ids are stored before the in-flight check, so a dropped call still leaves the newest
        // ids for a later reShowGroupHonor.
        mPkid = mPkId;
        this.mGroupId = mGroupId;
        // A dropped call never invokes its httpCallBack.
        if (requesting) {
            return;
        }
        GetGroupHonorParams params = new GetGroupHonorParams();
        params.setBizId(mGetInfo.getBizId());
        // Integer.valueOf throws NumberFormatException on a non-numeric id, and only the stuCouId
        // parse is caught. Because the throw happens before the flag is set, a failure here leaves
        // requesting false and sends no request.
        params.setPlanId(Integer.valueOf(mGetInfo.getId()));
        try {
            params.setStuCouId(Integer.parseInt(mGetInfo.getStuCouId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setStuId(Integer.valueOf(mGetInfo.getStuId()));
        // Class id and team id fall back to 0 when the student has no live info.
        params.setClassId(mGetInfo.getStudentLiveInfo() ==  null? 0: Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        params.setTeamId(mGetInfo.getStudentLiveInfo() ==  null? 0: Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));
        params.setGroupId(mGroupId);
        params.setSourceId(1);
        params.setPkId(mPkId);
        // The playback flag is always sent as 0 here; the isPlayBack field is not read.
        params.setIsPlayback(0);
        mLogtf.d("getGroupHonor start" + JsonUtil.toJson(params));
        // The flag is set only after all the params are built, so an exception while building them
        // cannot leave it stuck at true.
        requesting = true;
        mMainClassHttpManager.getGroupHonor(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity entity) throws Exception {
                requesting = false;
                mLogtf.d("getGroupHonor onPmSuccess " + entity.getJsonObject().toString());
                // The parser gets the previous model and the refresh flag. The flag is cleared
                // right after one successful parse, so a refresh request applies to a single
                // response.
                mGroupHonorGroups3v3 = mMainClassParser.parseHonorGroups(entity.getJsonObject().toString(),mGetInfo,mGroupHonorGroups3v3,isNeedRefresh);
                isNeedRefresh = false;
                // The cache key is the constant followed by the plan id and the student id, for
                // example plan "123" and student "456" give the constant plus "123456".
                // getGroupHonorData reads the same key.
                mShareDataManager.put(ShareDataConfig.GROUP3V3_GROUP_HONOUR_CACHE + mGetInfo.getId() + mGetInfo.getStuId(), "" + entity.getJsonObject().toString(), ShareDataManager.SHAREDATA_USER);
                // The pager is created and added at level 1 only once; later responses only push
                // new data into it, and both paths show it.
                if (group3v3ClassPager == null) {
                    group3v3ClassPager = new Group3v3ClassPager(mContext, mLogtf, mGroupHonorGroups3v3, mGetInfo,
                            mViewManager);
                    mViewManager.addView(new LiveVideoLevel(1), group3v3ClassPager.getRootView());
                    group3v3ClassPager.show();
                } else {
                    group3v3ClassPager.updateData(mGroupHonorGroups3v3);
                    group3v3ClassPager.show();
                }
                // classInfo may already hold values loaded from the cache by one of the id or
                // token getters; the ids from this call overwrite them.
                if(classInfo == null){
                    classInfo = new GroupClassInfo();
                }
                classInfo.setGroupId(mGroupId);
                classInfo.setPkId(mPkId);
                // While no token is held, a token is requested on every successful fetch, so a
                // failed token request is retried on the next fetch. Once a token is held, the
                // interactive pager's team display is refreshed instead, and only if it is
                // showing.
                if (classInfo == null || TextUtils.isEmpty(classInfo.getRtcToken())) {
                    /** 初始化rtc*/
                    if (mGroupHonorGroups3v3 != null && mGroupHonorGroups3v3.getSelfGroup() != null
                            && mGroupHonorGroups3v3.getSelfGroup().getList() != null
                            && mGroupHonorGroups3v3.getSelfGroup().getList().size() > 0) {
                        GroupHonorStudent student = mGroupHonorGroups3v3.getSelfGroup().getList().get(0);
                        // The token request is made for the first member of the self group list
                        // and only when that list is non-empty.
                        initRtcToken(String.valueOf(student.getStuId()), student);
                    }
                } else {
                    /**
                     * 动态刷新互动布条状
                     */
                    if (interactivePager != null && interactivePager.isShow()) {
                        interactivePager.updateTeam(mGroupHonorGroups3v3);
                    }
                }
                // The caller's callback is notified only on success; the failure and error paths
                // below only log.
                if(httpCallBack!=null){
                    httpCallBack.onPmSuccess(entity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Clearing the flag lets the next showGroupHonor call go through.
                requesting = false;
                mLogtf.d("getGroupHonor onPmFailure " + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // The flag is cleared here as well, so a server-side error does not block later
                // fetches.
                requesting = false;
                super.onPmError(responseEntity);
                mLogtf.d("getGroupHonor onPmError " + (responseEntity != null ? responseEntity.getErrorMsg() : ""));
            }
        });

    }
    /**
     * 主班级结构界面
     * @param httpCallBack httpCallBack
     */
    private boolean isNeedRefresh;
    /**
     * The refresh flag is only ever set to true here, so passing false does not cancel a pending
     * refresh; a successful parse is the only thing that clears it. The call then repeats the last
     * fetch with the stored pk id and group id.
     */
    @Override
    public void reShowGroupHonor(HttpCallBack httpCallBack,boolean isNeedRefresh) {
        mLogtf.d("reShowGroupHonor");
        if(isNeedRefresh){
            this.isNeedRefresh = true;
        }
        showGroupHonor(mPkid, mGroupId,httpCallBack);
    }

    /**
     * When a group total is 0, this replaces it with the sum of its members' energies; for
     * example, self members at 3, 5 and 2 give 10. A non-zero total is left unchanged.
     */
    private void setEnergyTotal() {
        int energy = mGroupHonorGroups3v3.getMyGroupEnergy();
        if (energy == 0) {
            List<GroupHonorStudent> list = mGroupHonorGroups3v3.getSelfList();
            if (list != null) {
                int num = 0;
                for (GroupHonorStudent honorStudent : list) {
                    num += honorStudent.getEnergy();
                }
                mGroupHonorGroups3v3.setMyGroupEnergy(num);
            }
        }
        if (mGroupHonorGroups3v3.getOtherGroupEnergy() == 0) {
            List<GroupHonorStudent> list = mGroupHonorGroups3v3.getRivalList();
            if (list != null) {
                int num = 0;
                for (GroupHonorStudent honorStudent : list) {
                    num += honorStudent.getEnergy();
                }
                mGroupHonorGroups3v3.setOtherGroupEnergy(num);
            }
        }
    }

    @Override
    public boolean showMainClassWithCache() {
        GroupHonorGroups3v3 groupHonorGroups3v3 = getGroupHonorData();
        if (group3v3ClassPager == null) {
            if(groupHonorGroups3v3 == null){
                mLogtf.d("课堂结构互动态，没有展示，且也没有缓存数据");
                return false;
            }
            group3v3ClassPager = new Group3v3ClassPager(mContext, mLogtf, groupHonorGroups3v3, mGetInfo,
                    mViewManager);
            mViewManager.addView(new LiveVideoLevel(1), group3v3ClassPager.getRootView());
        }
        return true;
    }

    @Override
    public void hideMainClassPager() {
        if (group3v3ClassPager != null) {
            group3v3ClassPager.hide();
        }
    }

    @Override
    public void showMainClassPager() {
        if (group3v3ClassPager != null) {
            // The pager is shown only while the live info mode equals "in-class"; in any other
            // mode the call does nothing.
            if (mGetInfo != null && mGetInfo.getMode().equals("in-class")) {
                group3v3ClassPager.show();
            }
        }
    }

    /**
     * The lock covers only the start of the request; the callback runs later and outside it. The
     * params use the current mPkid, not the student passed in.
     */
    private synchronized void initRtcToken(String stuid, final GroupHonorStudent student) {
        RtcTokenParams rtcTokenParams = new RtcTokenParams();
        rtcTokenParams.setBizId(mGetInfo.getBizId());
        rtcTokenParams.setPkId(mPkid);
        rtcTokenParams.setPlanId(Integer.valueOf(mGetInfo.getId()));
        rtcTokenParams.setPsId(LiveAppUserInfo.getInstance().getPsimId());
        mMainClassHttpManager.getRtcToken(rtcTokenParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                mLogtf.d("getRtcToken onPmSuccess " + responseEntity.getJsonObject().toString());
                RtcToken rtcToken = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), RtcToken.class);
                // classInfo is non-null here because showGroupHonor creates it before it calls
                // this method.
                classInfo.setRtcToken(rtcToken.getToken());
                classInfo.setTokenInPlan(rtcToken.getTokenInPlan());
                // The whole classInfo, with its new token, is cached as JSON so the id and token
                // getters can rebuild it after the in-memory copy is gone.
                mShareDataManager.put(ShareDataConfig.GROUP3V3_CLASS_INFO_CACHE + mGetInfo.getId() + mGetInfo.getStuId(), JsonUtil.toJson(classInfo), ShareDataManager.SHAREDATA_USER);
                // The interactive pager is built only once. It starts hidden, is as wide as
                // LiveVideoPoint's x4 and fills the height, and sits at level 21, above the class
                // pager.
                if (interactivePager == null) {
                    interactivePager = new InteractivePager(mContext, rtcToken.getToken(), mLogtf, mGroupHonorGroups3v3, mGetInfo,
                            mViewManager);
                    interactivePager.hide();

                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LiveVideoPoint.getInstance().x4, ViewGroup.LayoutParams.MATCH_PARENT);
                    mViewManager.addView(new LiveVideoLevel(21), interactivePager.getRootView(), layoutParams);
                    if (interactivePager.isShow()) {
                        interactivePager.updateTeam(mGroupHonorGroups3v3);
                    }
                    interactivePager.joinChannel(true, new RTCControler.RTCListener() {
                        @Override
                        public void onEngineCreate(RTCEngine mRTCEngine, String channel) {
                            if (mRTCEngine != null) {
                                // Local video is muted as soon as the engine exists, so the
                                // student joins with audio only.
                                mRTCEngine.muteLocalVideo(true);
                            }
                        }

                        @Override
                        public void onJoinChannel(int result) {
                            rtcInited = true;
                        }
                    });
                }
                // This runs on every successful token response, so a new token also reaches a
                // pager that already exists.
                interactivePager.setRtcData(rtcToken.getToken(), mPkid, mGroupId);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // A failure is only logged; classInfo keeps an empty token, so the next successful
                // honor fetch asks again.
                mLogtf.d("getRtcToken onPmFailure " + msg);
            }
        });
    }

    @Override
    public void toggleInteractivePager(boolean isVoice) {
        // Switches between the two pagers. Showing the interactive pager needs a self group list,
        // whose student ids become the member list.
        if (interactivePager != null & mGroupHonorGroups3v3 != null) {
            if (mGroupHonorGroups3v3.getSelfGroup() != null && mGroupHonorGroups3v3.getSelfGroup().getList() != null) {
                if (interactivePager.isShow()) {
                    interactivePager.hide();
                    isInteractiving = false;
                    group3v3ClassPager.show();
                } else {
                    group3v3ClassPager.hide();
                    List<Integer> list = new ArrayList<>();
                    // For example, self students 101, 102 and 103 give the member list [101, 102,
                    // 103].
                    for (GroupHonorStudent s : mGroupHonorGroups3v3.getSelfGroup().getList()) {
                        list.add(s.getStuId());
                    }
                    interactivePager.show(mGroupHonorGroups3v3, list, isVoice);
                    isInteractiving = true;
                }
            }
        }
    }

    @Override
    public void showInteractivePager(List<Integer> members, boolean isVoice) {
        if (interactivePager != null & mGroupHonorGroups3v3 != null) {
            if (!interactivePager.isShow()) {
                group3v3ClassPager.hide();
                interactivePager.show(mGroupHonorGroups3v3, members, isVoice);
                isInteractiving = true;
            }
        }
    }

    @Override
    public void hideInteractivePager() {
        // Hiding the interactive pager brings the class pager back when that pager exists.
        if (interactivePager != null & mGroupHonorGroups3v3 != null) {
            if (interactivePager.isShow()) {
                isInteractiving = false;
                interactivePager.hide();
                if (group3v3ClassPager != null) {
                    group3v3ClassPager.show();
                }
            }
        }
    }

    @Override
    public void onMessage(short arg0, int action, String response) {
        if (arg0 == 11) {
            switch (action) {
                case 18: {
                    /**
                     * 音频状态变化通知
                     */
                    TcpAudioStateChange.AudioStateChangeData changeData = new Gson().fromJson(response,
                            TcpAudioStateChange.AudioStateChangeData.class);
                    if (interactivePager != null) {
                        interactivePager.onReceiveAudioStateChangeTcp(changeData);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onNotice(String s, String s1, JSONObject data, int action) {
        // Only notice action 101 is handled; an "open" value that is false or missing ends the
        // class.
        if (action == 101) {
            mLogtf.d("onNotice type=" + action + ",data=" + data + ",groups=" + mGroupHonorGroups3v3);
            if (!data.optBoolean("open", false)) {
                classEnd();
            }
        }
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject data, boolean isCache) {

    }

    @Override
    public void onModeChange(String s) {

    }

    @Override
    public void onModeChange(String mode, String stuChange, boolean isPresent) {
        if (group3v3ClassPager != null) {
            group3v3ClassPager.onModeChange(mode, stuChange, isPresent);
        }
        if(interactivePager != null){
            interactivePager.onModeChange(mode, stuChange, isPresent);
        }
    }

    @Override
    public void setVisibility(int visibility) {

    }

    /**
     * Gets the player fragment through ProxUtil; only the half-player variant has its group speech
     * video ended. Both pagers are then told the class has ended.
     */
    @Override
    public void classEnd() {
        BasePlayerFragment basePlayerFragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
        if (basePlayerFragment != null && basePlayerFragment instanceof LiveBusinessGroupClassFragment.HalfPlayerFragment) {
            ((LiveBusinessGroupClassFragment.HalfPlayerFragment) basePlayerFragment).getGroupSpeechVideo().classEnd();
        }
        if (group3v3ClassPager != null) {
            group3v3ClassPager.classEnd();
        }
        if (interactivePager != null) {
            interactivePager.classEnd();
        }
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        // Forwards the new live info to whichever pagers exist.
        if (group3v3ClassPager != null) {
            group3v3ClassPager.onLiveInited(getInfo);
        }
        if (interactivePager != null) {
            interactivePager.onLiveInited(getInfo);
        }
    }

    @Override
    public void onActivityPause() {
        // Activity lifecycle calls are passed to the base class only; the pagers follow the
        // separate onPause, onResume and onDestroy below.
        super.onActivityPause();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }

    /**
     * Destroys both pagers, drops the honor model, so a later getGroupHonorData would reload it
     * from the cache, and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        mLogtf.d("MainClassBll onActivityDestroy");
        if (group3v3ClassPager != null) {
            group3v3ClassPager.onDestroy();
        }
        if (interactivePager != null) {
            interactivePager.onDestroy();
        }
        mGroupHonorGroups3v3 = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        mLogtf.d("MainClassBll onPause");
        if (group3v3ClassPager != null) {
            group3v3ClassPager.onPause();
        }
        if (interactivePager != null) {
            interactivePager.onPause();
        }
    }

    @Override
    public void onResume() {
        mLogtf.d("MainClassBll onResume");
        if (group3v3ClassPager != null) {
            group3v3ClassPager.onResume();
        }
        if (interactivePager != null) {
            interactivePager.onResume();
        }
    }

    @Override
    public GroupHonorGroups3v3 getGroupHonorData() {
        if (mGroupHonorGroups3v3 == null && mGetInfo != null) {
            isNeedRefresh = true;
            String result = mShareDataManager.getString(ShareDataConfig.GROUP3V3_GROUP_HONOUR_CACHE + mGetInfo.getId() + mGetInfo.getStuId(), "", ShareDataManager.SHAREDATA_USER);
            try {
                mGroupHonorGroups3v3 = mMainClassParser.parseHonorGroups(result,mGetInfo,mGroupHonorGroups3v3,isNeedRefresh);
                mLogtf.d("读取缓存[" + mGetInfo.getId() + "]小组信息：" + result);
                mLogtf.d(String.format("读取缓存时环境:%d",android.os.Process.myPid()));
            } catch (Exception e) {
                mLogtf.d("读取缓存小组信息失败：" + e.getMessage());
            }
        }
        return mGroupHonorGroups3v3;
    }

    @Override
    public String getRtcToken() {
        // Rebuilds classInfo from the class-info cache only while none is held and returns null if
        // that fails too. Once showGroupHonor has created classInfo, the cache is no longer read.
        if(classInfo == null){
            classInfo = JsonUtil.jsonToObject(mShareDataManager.getString(ShareDataConfig.GROUP3V3_CLASS_INFO_CACHE +mGetInfo.getId() + mGetInfo.getStuId(),"", ShareDataManager.SHAREDATA_USER),GroupClassInfo.class);
        }
        return classInfo != null ? classInfo.getRtcToken() : null;
    }

    @Override
    public String getTokenInPlan() {
        // Same lazy cache load as getRtcToken, returning the in-plan token or null.
        if(classInfo == null){
            classInfo = JsonUtil.jsonToObject(mShareDataManager.getString(ShareDataConfig.GROUP3V3_CLASS_INFO_CACHE +mGetInfo.getId() + mGetInfo.getStuId(),"", ShareDataManager.SHAREDATA_USER),GroupClassInfo.class);
        }
        return classInfo != null ? classInfo.getTokenInPlan() : null;
    }

    @Override
    public long getPkId() {
        // Same lazy cache load; returns 0 when no class info can be found.
        if(classInfo ==  null){
            classInfo = JsonUtil.jsonToObject(mShareDataManager.getString(ShareDataConfig.GROUP3V3_CLASS_INFO_CACHE +mGetInfo.getId() + mGetInfo.getStuId(),"", ShareDataManager.SHAREDATA_USER),GroupClassInfo.class);
        }
        return classInfo != null? classInfo.getPkId(): 0;
    }

    @Override
    public long getGroupId() {
        // Same lazy cache load; returns 0 when no class info can be found.
        if(classInfo ==  null){
            classInfo = JsonUtil.jsonToObject(mShareDataManager.getString(ShareDataConfig.GROUP3V3_CLASS_INFO_CACHE +mGetInfo.getId() + mGetInfo.getStuId(),"", ShareDataManager.SHAREDATA_USER),GroupClassInfo.class);
        }
        return classInfo != null? classInfo.getGroupId(): 0;
    }

    public LiveViewAction getViewManager() {
        return mViewManager;
    }

    @Override
    public RTCWorkerThreadPool getWorkThread() {
        if (interactivePager != null) {
            return interactivePager.getWorkThread();
        }
        return null;
    }

    @Override
    public RTCEngine getRTCEngine() {
        if (getWorkThread() != null) {
            return getWorkThread().getRtcEngine();
        }
        return null;
    }

    @Override
    public boolean isCompleteFirstRTC() {
        // True once the interactive pager has joined its channel at least once.
        return rtcInited;
    }

    /**
     * 设置远端用户的音量
     *
     * @param uid    用户id
     * @param volume 音量
     */
    @Override
    public void setRemoteVolume(int uid, int volume) {
        // The log text is formatted with the default locale; the volume change itself goes only to
        // the interactive pager.
        mLogtf.d(String.format(Locale.getDefault(), "MainClassBll setRemoteVolume：uid[%d],volume[%d]", uid, volume));
        if (interactivePager != null) {
            interactivePager.setRemoteVolume(uid, volume);
        }
    }

    /**
     * 禁止/恢复远端音频
     *
     * @param uid
     * @param muted
     */
    @Override
    public void muteRemoteAudio(int uid, boolean muted) {
        // Dropped silently while no engine exists.
        if (getRTCEngine() != null) {
            getRTCEngine().muteRemoteAudio(uid, muted);
        }
    }

    /**
     * 禁止/恢复远端视频
     *
     * @param uid
     * @param muted
     */
    @Override
    public void muteRemoteVideo(int uid, boolean muted) {
        if (getRTCEngine() != null) {
            getRTCEngine().muteRemoteVideo(uid, muted);
        }
    }

    /**
     * 禁止/恢复本地视频
     *
     * @param mute
     */
    @Override
    public void muteLocalVideo(boolean mute) {
        if (getRTCEngine() != null) {
            getRTCEngine().muteLocalVideo(mute);
        }
    }

    /**
     * 禁止/恢复本地音频
     *
     * @param mute
     */
    @Override
    public void muteLocalAudio(boolean mute) {
        if (getRTCEngine() != null) {
            getRTCEngine().muteLocalAudio(mute);
        }
    }

    @Override
    public boolean isInteractiving() {
        return isInteractiving;
    }

    /**
     * Adds the delta to the student's own energy and to the own-group total, including a negative
     * delta. For example, a student at 20 in a group at 60 with a delta of 5 ends at 25 and 65.
     * The delta, not the new total, is then forwarded to each pager.
     */
    @Override
    public void updateEnergy(int newenergy) {
        //更新HonorStudent模型中的energy变量
        if (mGroupHonorGroups3v3 != null) {
            GroupHonorStudent student = mGroupHonorGroups3v3.getSelfInfo();
            if (student != null) {
                mLogtf.d("updateMyEnergy before currentEnergy=" + student.getEnergy() + ",groupEnery=" + mGroupHonorGroups3v3.getMyGroupEnergy() + ",newAddEnergy=" + newenergy);
                student.setEnergy(student.getEnergy() + newenergy);
                mGroupHonorGroups3v3.setMyGroupEnergy(mGroupHonorGroups3v3.getMyGroupEnergy() + newenergy);
                mLogtf.d("updateMyEnergy after currentEnergy=" + student.getEnergy() + ",groupEnery=" + mGroupHonorGroups3v3.getMyGroupEnergy() + ",newAddEnergy=" + newenergy);
            }
        }
        if (interactivePager != null) {
            interactivePager.updateEnergy(newenergy);
        }
        if (group3v3ClassPager != null) {
            group3v3ClassPager.updateEnergy(newenergy);
        }
        GroupSpeechAction groupSpeechAction = ProxUtil.getProxUtil().get(mContext, GroupSpeechAction.class);
        if (groupSpeechAction != null && groupSpeechAction.getGroupSpeechPager() != null) {
            groupSpeechAction.getGroupSpeechPager().updateEnergy(newenergy);
        }
        ILiveMsgService iLiveMsgService = ProxUtil.getProvide(mContext, ILiveMsgService.class);
        // The chat tip is added only for a positive gain. It is skipped while no honor data is
        // held.
        if (iLiveMsgService != null && newenergy > 0 && mGroupHonorGroups3v3 != null) {
            // The tip names the current student by looking up the live info's student id in the
            // model.
            String str = mGroupHonorGroups3v3.getStudentName(mGetInfo, Integer.valueOf(mGetInfo.getStuId())) + "，参与互动，能量值+" + newenergy;
            iLiveMsgService.addMessage(BaseLiveMessagePager.SYSTEM_TIP_STATIC, 10, str);
        }
    }

    @Override
    public void displayEnergy(int newenergy) {
        // Routes to the interactive pager while interacting and to the class pager otherwise; if
        // the chosen pager is null nothing is shown, with no fallback to the other one.
        if (isInteractiving && interactivePager != null) {
            interactivePager.displayEnergy(newenergy);
        } else if (!isInteractiving && group3v3ClassPager != null) {
            group3v3ClassPager.displayEnergy(newenergy);
        }
    }

    @Override
    public List<AnchorViewInfo> getEnergyAnchorViews() {
        if (isInteractiving && interactivePager != null) {
            return interactivePager.getEnergyAnchorViews();
        } else if (!isInteractiving && group3v3ClassPager != null) {
            return group3v3ClassPager.getEnergyAnchorViews();
        }
        return null;
    }

    @Override
    public void update(UpdateRequest model) {
        // Adds the gold delta to the student's own gold. Only a positive delta broadcasts the new
        // total; for example, 30 plus 4 sends 34 to teammates.
        if (mGroupHonorGroups3v3 != null && model != null) {
            //更新HonorStudent模型中的gold变量
            GroupHonorStudent student = mGroupHonorGroups3v3.getSelfInfo();
            if (student != null) {
                mLogtf.d("update mygold before currentGold =" + student.getGold() + ",increate=" + model.getGoldNum());
                student.setGold(student.getGold() + model.getGoldNum());
                mLogtf.d("update mygold after currentGold =" + student.getGold() + ",increate=" + model.getGoldNum());
                if(model.getGoldNum()>0){
                    sendTcpMessage(student.getGold());
                }
            }
        }
        if (interactivePager != null) {
            interactivePager.update(model);
        }
        if (group3v3ClassPager != null) {
            group3v3ClassPager.update(model);
        }
        GroupSpeechAction groupSpeechAction = ProxUtil.getProxUtil().get(mContext, GroupSpeechAction.class);
        if (groupSpeechAction != null && groupSpeechAction.getGroupSpeechPager() != null) {
            groupSpeechAction.getGroupSpeechPager().update(model);
        }
    }

    /**
     * Builds a JSON message holding live_id, a team_mate array of the other students' ids as
     * strings, and a data object with the sender's id, type 3 and the gold total. It sends this as
     * message 11 with action 16. A JSON error is logged and nothing is sent.
     */
    private void sendTcpMessage(int newGold) {
        if(newGold<=0){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("live_id", mGetInfo.getId());
            JSONArray jsonArray = new JSONArray();
            List<GroupHonorStudent> honorStudentList = getStudents();
            for (int i = 0; i < honorStudentList.size(); i++) {
                GroupHonorStudent honorStudent = honorStudentList.get(i);
                // The student's own id is left out, so team_mate holds every other student in both
                // groups.
                if (honorStudent.getStuId() != Integer.valueOf(mGetInfo.getStuId())) {
                    jsonArray.put(String.valueOf(honorStudent.getStuId()));
                }
            }
            jsonObject.put("team_mate", jsonArray);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("id", mGetInfo.getStuId());
            jsonObject1.put("type", 3);
            jsonObject1.put("goldcount", newGold);
            jsonObject.put("data", jsonObject1);
            TcpMessageReg tcpMessageReg = ProxUtil.getProxUtil().get(mContext, TcpMessageReg.class);
            tcpMessageReg.send((short) 11, 16, jsonObject.toString());
            mLogtf.d("sync gold " + "sendTcpMessage : " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            mLogtf.d("sync gold " + "sendTcpMessage " + "erro : e = " + e.getMessage());
        }
    }

    /**
     * Returns 0 while no honor model is held.
     */
    private int getStudentGold(int stuId) {
        if (mGroupHonorGroups3v3 != null) {
            return mGroupHonorGroups3v3.getStudentGold(stuId);
        }
        return 0;
    }

    /**
     * Joins the rival list and then the self list; it may reload the model from the cache and
     * returns an empty list when no data exists.
     */
    private List<GroupHonorStudent> getStudents() {
        List<GroupHonorStudent> list = new ArrayList<>();
        GroupHonorGroups3v3 honorGroups3v3 = getGroupHonorData();
        if (honorGroups3v3 != null) {
            List<GroupHonorStudent> honorStudentSelf = honorGroups3v3.getRivalList();
            if (honorStudentSelf != null) {
                list.addAll(honorStudentSelf);
            }
            honorStudentSelf = honorGroups3v3.getSelfList();
            if (honorStudentSelf != null) {
                list.addAll(honorStudentSelf);
            }
        }
        return list;
    }

    @Override
    public List<AnchorViewInfo> getAnchorViews() {
        if (isInteractiving && interactivePager != null) {
            return interactivePager.getAnchorViews();
        } else if (!isInteractiving && group3v3ClassPager != null) {
            return group3v3ClassPager.getAnchorViews();
        }
        return null;
    }

    @Override
    public AchievementEntity getAchieveState() {
        if (isInteractiving && interactivePager != null) {
            return interactivePager.getAchieveState();
        } else if (!isInteractiving && group3v3ClassPager != null) {
            return group3v3ClassPager.getAchieveState();
        }
        return null;
    }

    @Override
    public boolean showContiRightAnim(UpdateRequest model, AnimatorListenerAdapter listener) {
        // Always returns false, so this class never plays the continuous-right animation.
        return false;
    }

    @Override
    public void updateEneryByTcp(MotivateTcpEntity entity) {
        int stuId = entity.getStuId();
        int energyType = entity.getEnergyType();
        int increEnery = entity.getIncrEnergy();
        if (mGroupHonorGroups3v3 != null) {
            boolean ismyteamenery = BusinessDataUtil.isMyTeam(mGroupHonorGroups3v3, entity.getGroupId());
            // getLogInfo reads the model, so it is called only inside this null check.
            mLogtf.d("updateEneryByTcp before update="+getLogInfo(entity.getStuId(), entity.getGroupId()) + ",energyType=" + energyType + ",increEnery=" + increEnery);
            if (energyType != 1) {
                GroupHonorStudent groupHonorStudent = mGroupHonorGroups3v3.getStudentInfo(entity.getStuId());
                if (groupHonorStudent != null) {
                    groupHonorStudent.setEnergy(groupHonorStudent.getEnergy() + increEnery);
                }
            }
            if (ismyteamenery) {
                mGroupHonorGroups3v3.setMyGroupEnergy(mGroupHonorGroups3v3.getMyGroupEnergy() + increEnery);
            } else {
                mGroupHonorGroups3v3.setOtherGroupEnergy(mGroupHonorGroups3v3.getOtherGroupEnergy() + increEnery);
            }
            mLogtf.d("updateEneryByTcp after update="+getLogInfo(entity.getStuId(), entity.getGroupId()) + ",energyType=" + energyType + ",increEnery=" + increEnery);
        }
        if (interactivePager != null && energyType != 1) {
            interactivePager.updateEneryByTcp(stuId, increEnery);
        }
        if (group3v3ClassPager != null) {
            group3v3ClassPager.updateEneryByTcp(stuId, increEnery, entity.getEnergyType(), entity.getGroupId());
        }
        GroupSpeechAction groupSpeechAction = ProxUtil.getProxUtil().get(mContext, GroupSpeechAction.class);
        if (groupSpeechAction != null && groupSpeechAction.getGroupSpeechPager() != null) {
            groupSpeechAction.getGroupSpeechPager().updateEneryByTcp(stuId, increEnery, entity.getEnergyType(), entity.getGroupId());
        }
    }

    @Override
    public void testToast() {
        if (group3v3ClassPager != null) {
            group3v3ClassPager.displayMyContributeToast("测试toast!!");
        }
    }

    @Override
    public void updateGoldByTcp(int totalGold, int stuId) {
        int incremGold = 0;
        if (mGroupHonorGroups3v3 != null) {
            GroupHonorStudent groupHonorStudent = mGroupHonorGroups3v3.getStudentInfo(stuId);
            if (groupHonorStudent != null) {
                mLogtf.d("updateGoldByTcp before stuId=" + stuId + ",currentGoldcount=" + groupHonorStudent.getGold() + ",tcpgoldcount=" + totalGold);
                incremGold = totalGold - groupHonorStudent.getGold();
                groupHonorStudent.setGold(totalGold);
                mLogtf.d("updateGoldByTcp after stuId=" + stuId + ",currentGoldcount=" + groupHonorStudent.getGold() + ",tcpgoldcount=" + totalGold);
            }
        }
        if (interactivePager != null) {
            interactivePager.updateGoldByTcp(incremGold, stuId);
        }
        if (group3v3ClassPager != null) {
            group3v3ClassPager.updateGoldByTcp(incremGold, stuId);
        }
        GroupSpeechAction groupSpeechAction = ProxUtil.getProxUtil().get(mContext, GroupSpeechAction.class);
        if (groupSpeechAction != null && groupSpeechAction.getGroupSpeechPager() != null) {
            groupSpeechAction.getGroupSpeechPager().updateGoldByTcp(incremGold, stuId);
        }
    }

    /**
     * Expects a non-null honor model; both callers check for it first.
     */
    private String getLogInfo(int stuId, long groupId) {
        int student = mGroupHonorGroups3v3.getStudentEnergy(stuId);
        int team = mGroupHonorGroups3v3.getTeamTotalEnergy(groupId);
        return "stuId=" + stuId + ",groupId=" + groupId + ",studentEnery=" + student + ",teamTotalEnergy="+team;
    }

    @Override
    public void showExpandToggle(boolean isVisible) {
        if (group3v3ClassPager != null) {
            group3v3ClassPager.setExpandToggleVisible(isVisible);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuestionResultEvent event) {
    }
}
