/*
 * Coordinates a learner's subgroup pairing during a live class. On initialization it restores
 * cached team data from user-scoped shared storage and asks for a group token. Each progress tick
 * then runs on the UI thread: it updates a countdown view, shows the video view, and plays the
 * grouping or preloading animation once per plan. Depending on the partner type and the tick, it
 * also registers the user, requests a grouping, or requests a pairing with a virtual partner,
 * while TCP messages of action 15 can replace the grouping. The shared state is mSubMemberEntity,
 * which is published into mGetInfo, plus retry counters that cap each request kind and flags that
 * keep one-shot steps from repeating.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.driver;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.config.SubgroupHttpConfig;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.entity.SubGroupPostEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.entity.SubGroupPostExtra;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.http.SubgroupHttpManager;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.http.SubgroupHttpParser;
import com.evrirex.parentsmeeting.modules.groupclass.businessbase.LiveCountDownPager;
import com.evrirex.parentsmeeting.modules.groupclass.businessbase.listener.SubGroupListener;
import com.evrirex.parentsmeeting.modules.livevideo.achievement.business.RTCVideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livepublic.config.LiveCoreConfig;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.ProgressAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubGroupEntity;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubMemberEntity;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpResponseParser;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveLoggerFactory;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SubgroupDriver extends LiveBaseBll implements ProgressAction, TcpMessageAction {
    private LiveCountDownPager liveCountDownPager;
    protected Logger logger = LiveLoggerFactory.getLogger("SubgroupDriver");
    /**
     * Last progress value received. showCountDownTimer, setVideoViewData, onMessage and the
     * listener read it, while showGrouping receives its negation instead.
     */
    private int positon;
    /**
     * Current grouping: a groupList of size 1 means only this learner, size 2 means a partner is
     * assigned. It is replaced by TCP data, HTTP replies or the cache.
     */
    SubGroupEntity mSubMemberEntity;
    SubgroupViewAction mSubgroupViewAction;
    SubgroupHttpParser mSubgroupHttpParser;
    SubgroupHttpManager subgroupHttpmanager;
    boolean isPostUser;
    boolean isPostUserSuccess;
    /**
     * Set once the grouping or preloading animation starts in this instance; the per-plan marker
     * in shared data covers the same plan beyond this instance.
     */
    boolean isShowSubGoupAnimation;
    boolean isRobotGroup;
    boolean isShowVIdeoView;
    boolean teamChange;
    /**
     * Attempt counters: sendUserCount bounds sendUserInfo, groupCount is shared by getGroupingInfo
     * and getGrouping1V2VirtualInfo, and tokenCount bounds getGroupingToken. Each stops its
     * requests once above 3.
     */
    int sendUserCount =0;
    int groupCount = 0;
    int tokenCount = 0;
    /**
     * 0 before any team data reached the video view, 1 after the single-member data, 2 after the
     * two-member data; this keeps setVideoViewData to one call per state.
     */
    int videoViewStatus = 0;
    LiveHttpResponseParser mLiveHttpResponseParser;

    /**
     * Partner type from the record entity. When it is 1, a grouping only counts as ready once it
     * holds a token, and the HTTP grouping path runs instead of the virtual partner path.
     */
    int paternType;

    public SubgroupDriver(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
    }

    /**
     * Builds the HTTP helpers and parsers before getSubGroupCatchInfo, which needs
     * mSubgroupHttpParser and mLiveHttpResponseParser. TCP registration comes first, so later
     * pushes reach onMessage.
     */
    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        paternType = mGetInfo.getRecordStandliveEntity().getPartnerType();
        subgroupHttpmanager = new SubgroupHttpManager(getHttpManager());
        mSubgroupViewAction = new SubgroupViewAction(mContext,getLiveViewAction(),getInfo);
        mSubgroupHttpParser = new SubgroupHttpParser();
        mLiveHttpResponseParser = new LiveHttpResponseParser(mContext);
        ProxUtil.getProxUtil().get(mContext, TcpMessageReg.class).registTcpMessageAction(this);
        getSubGroupCatchInfo();
    }
    /**
     * Records the starting progress; a negative value shows the countdown pager at once, at the
     * lower view level picked in showCountDownTimer.
     */
    @Override
    public void onProgressBegin(int positon) {
        this.positon = positon;
        if (positon < 0) {
            showCountDownTimer();
        }
    }

    /**
     * Creates a new pager on each call and replaces the reference; showGrouping calls it only when
     * liveCountDownPager is null. The view level depends on the field positon, since this method
     * takes no argument.
     */
    private void showCountDownTimer() {
        liveCountDownPager = new LiveCountDownPager(mContext);
        liveCountDownPager.setSubGroupListener(subGroupListener);
        if (positon >= 0) {
            addView(new LiveVideoLevel(31), liveCountDownPager.getRootView());
        } else {
            addView(new LiveVideoLevel(9), liveCountDownPager.getRootView());
        }
    }

    /**
     * The three posted runnables run in order: the first updates the countdown with the negated
     * progress and tries the video view, the second drops the pager at progress 0, and the third
     * runs showGrouping. At progress 0 the first still sees the pager, so showVideoView skips that
     * tick, and showGrouping(0) may create a new pager if the animation has not yet played.
     */
    @Override
    public void onProgressChanged(final int progress) {
        logger.d( "onProgressChanged progress="+progress);
        positon = progress;
        post(new Runnable() {
            @Override
            public void run() {
                if (liveCountDownPager != null) {
                    liveCountDownPager.updateTime(-progress);
                }
                showVideoView(progress);
            }
        });
        if (progress == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (liveCountDownPager != null) {
                        removeView(liveCountDownPager.getRootView());
                        liveCountDownPager = null;
                    }
                }
            });
        }
        post(new Runnable() {
            @Override
            public void run() {
                showGrouping( -progress);
            }
        });

    }

    /**
     * Called by the pager after the grouping animation; it removes the pager only once progress is
     * at or past zero, so before that the countdown stays visible.
     */
    SubGroupListener subGroupListener = new SubGroupListener() {
        @Override
        public void loadingComplete() {

        }

        @Override
        public void groupingComplete() {
            if (liveCountDownPager != null && positon >= 0) {
                removeView(liveCountDownPager.getRootView());
                liveCountDownPager = null;
            }
        }
    };

    /**
     * Accepts pushes only while there is no grouping or it still holds one member, so a complete
     * pair is never replaced. When a single-member grouping existed, the push counts as a team
     * change, and if progress is above zero the plan's animation marker is written so the grouping
     * animation is skipped. The new grouping then requests its token, and a JSON failure is only
     * printed.
     */
    @Override
    public void onMessage(short action, int id, String data) {
        UmsAgentManager.umsAgentDebug(mContext, "grouping_sub_tcp_1015", "type:" + action + "operation:" + id + "msg:" + data);
        if(mSubMemberEntity ==null || mSubMemberEntity.getGroupList().size()==1){
            try {
                JSONObject dataJson = new JSONObject(data);
                if(mSubMemberEntity !=null){
                    setTeamChange(true);
                    if(positon>0){
                        mShareDataManager.put(SubgroupHttpConfig.LIVE_GROUP_CLASS_SUB_GROUP_SHOW_GROUP_ANIMATION+ mGetInfo.getId(),mGetInfo.getId(),ShareDataManager.SHAREDATA_USER,true);
                    }
                }
                mSubMemberEntity = mSubgroupHttpParser.getGroupingInfoParese(dataJson);
                getGroupingToken();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Subscribes only to TCP action 15.
     */
    @Override
    public short[] getMessageFilter() {
        short[] filter = {15};
        return filter;
    }

    /**
     * Counts the call before any check, so calls skipped by the plan marker still raise
     * sendUserCount. Calls 1 to 3 send, and from the fourth on nothing is sent. Each failure or
     * error retries at once, so a failing server uses the three attempts back to back. Success
     * stores the plan id as the marker, making later calls for this plan return early.
     * Integer.valueOf throws NumberFormatException on a non-numeric plan id.
     */
    public void sendUserInfo(){
        sendUserCount++;
        if( TextUtils.equals(mShareDataManager.getString(SubgroupHttpConfig.LIVE_GROUP_CLASS_SUB_GROUP_SEND_USER_INFO,"",ShareDataManager.SHAREDATA_USER),mGetInfo.getId())){
            return;
        }
        if(getSendUserCount()>3){
            return;
        }
        SubGroupPostEntity postEntity = new SubGroupPostEntity();
        postEntity.setPlanId(Integer.valueOf(mGetInfo.getId()));
        postEntity.setGender(LiveAppUserInfo.getInstance().getSexProcess());
        SubGroupPostExtra extra = new SubGroupPostExtra();
        extra.setEnglishName(LiveAppUserInfo.getInstance().getEnglishNameProcess());
        extra.setIconUrl(mGetInfo.getHeadImgPath());
        postEntity.setExtra(extra);
        subgroupHttpmanager.sendUserInfo( postEntity, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                setPostUserSuccess(true);
                mShareDataManager.put(SubgroupHttpConfig.LIVE_GROUP_CLASS_SUB_GROUP_SEND_USER_INFO,mGetInfo.getId(),ShareDataManager.SHAREDATA_USER);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                sendUserInfo();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                sendUserInfo();
            }
        });
    }

    /**
     * Builds a two-entry request holding the learner and the virtual student flagged as robot. It
     * skips when groupCount is above 3, a robot grouping already succeeded, or no virtual student
     * is set. The counter rises after the check, so counts 0 to 3 allow four requests; a success
     * in getGroupingInfo sets it to 4 and blocks this path too.
     */
    public void getGrouping1V2VirtualInfo(){
        SubMemberEntity subMemberEntity = mGetInfo.getSubGroupEntity().getVirStuInfo();
        if(getGroupCount()>3 || isRobotGroup() || subMemberEntity ==null){
            return;
        }
        groupCount++;
        SubGroupPostEntity postEntity = new SubGroupPostEntity();
        postEntity.setPlanId(Integer.valueOf(mGetInfo.getId()));
        SubGroupPostEntity user = new SubGroupPostEntity();
        user.setGender(LiveAppUserInfo.getInstance().getSexProcess());
        if(!TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getStuId()) ) {
            user.setStuId(Integer.valueOf(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
        }
        // The learner takes the other slot of the pair: a virtual index of 1 gives the learner 2
        // and vice versa, and any other index leaves the learner's index unset.
        if(subMemberEntity.getIndex()==1){
            user.setIndex(2);
        }else if(subMemberEntity.getIndex()==2){
            user.setIndex(1);
        }
        SubGroupPostExtra extra = new SubGroupPostExtra();
        extra.setEnglishName(LiveAppUserInfo.getInstance().getEnglishNameProcess());
        extra.setIconUrl(mGetInfo.getHeadImgPath());
        user.setExtra(extra);
        postEntity.getUsers().add(user);
        SubGroupPostEntity user2 = new SubGroupPostEntity();
        user2.setGender(subMemberEntity.getGender());
        user2.setStuId(subMemberEntity.getStuId());
        user2.setIndex(subMemberEntity.getIndex());
        user2.setRobot(true);
        SubGroupPostExtra extra2 = new SubGroupPostExtra();
        extra2.setEnglishName(subMemberEntity.getEnglishName());
        extra2.setIconUrl(subMemberEntity.getIconUrl());
        user2.setExtra(extra2);
        postEntity.getUsers().add(user2);
        subgroupHttpmanager.getGroupingRobotInfo( postEntity, new HttpCallBack() {
            // Caches the reply only when it holds two members, so getSubGroupCatchInfo restores
            // only complete pairs. The id and member list are merged into the existing entity in
            // mGetInfo so its other fields stay, and no token is requested here.
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                UmsAgentManager.umsAgentDebug(mContext, "grouping_sub_1V2VirtualInfo", responseEntity.getJsonObject().toString());
                SubGroupEntity groupEntity = mSubgroupHttpParser.getGroupingInfoParese((JSONObject) responseEntity.getJsonObject());
                if(groupEntity.getGroupList().size()==2){
                    mShareDataManager.put(SubgroupHttpConfig.LIVE_GROUP_CLASS_SUB_GROUP_TAEAM_INFO+ mGetInfo.getId(),
                            responseEntity.getJsonObject().toString(),ShareDataManager.SHAREDATA_USER,true);
                }
                setRobotGroup(true);
                mGetInfo.getSubGroupEntity().setGroupList(groupEntity.getGroupList());
                mGetInfo.getSubGroupEntity().setGroupId(groupEntity.getGroupId());
                mSubMemberEntity = mGetInfo.getSubGroupEntity();
            }

            // Retries immediately; the groupCount and robot checks at the top of the method end
            // the chain.
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                getGrouping1V2VirtualInfo();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                getGrouping1V2VirtualInfo();
            }
        });
    }

    /**
     * Unlike the virtual path, the counter rises before the check, so at most three requests are
     * sent. Failures are only logged, and retries come from later progress ticks through
     * action8Minute.
     */
    public void getGroupingInfo(){
        groupCount++;
        if(getGroupCount()>3){
            return;
        }
        SubGroupPostEntity postEntity = new SubGroupPostEntity();
        postEntity.setPlanId(Integer.valueOf(mGetInfo.getId()));
        postEntity.setGender(LiveAppUserInfo.getInstance().getSexProcess());
        SubGroupPostExtra extra = new SubGroupPostExtra();
        extra.setEnglishName(LiveAppUserInfo.getInstance().getEnglishNameProcess());
        extra.setIconUrl(mGetInfo.getHeadImgPath());
        postEntity.setExtra(extra);
        subgroupHttpmanager.getGroupingInfo( postEntity, new HttpCallBack() {
            // Setting groupCount to 4 stops both grouping requests for good. The raw reply is
            // cached for getSubGroupCatchInfo on a later initialization, and the token request
            // follows.
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                groupCount=4;
                mLogtf.d("[subgroupdev] getGroupingInfo() -> onPmSuccess : "+responseEntity.getJsonObject().toString());
                UmsAgentManager.umsAgentDebug(mContext, "grouping_sub_getGroupingInfo", responseEntity.getJsonObject().toString());
                mSubMemberEntity = mSubgroupHttpParser.getGroupingInfoParese((JSONObject) responseEntity.getJsonObject());
                mShareDataManager.put(SubgroupHttpConfig.LIVE_GROUP_CLASS_SUB_GROUP_TAEAM_INFO+ mGetInfo.getId(),
                        responseEntity.getJsonObject().toString(),ShareDataManager.SHAREDATA_USER,true);
                getGroupingToken();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("[subgroupdev] getGroupingInfo() -> onPmFailure : "+msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("[subgroupdev] getGroupingInfo() -> onPmError : "+responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Needs a grouping with a nonzero group id, and calls turned away there do not raise
     * tokenCount. At most three requests are sent in total, and failures are not retried here.
     */
    public void getGroupingToken(){
        if(mSubMemberEntity ==null || mSubMemberEntity.getGroupId()==0){
            return;
        }
        tokenCount++;
        if(getTokenCount()>3){
            return;
        }
        SubGroupPostEntity postEntity = new SubGroupPostEntity();
        postEntity.setPlanId(Integer.valueOf(mGetInfo.getId()));
        postEntity.setGroupId(mSubMemberEntity.getGroupId());
        postEntity.setPsId(LiveAppUserInfo.getInstance().getPsimId());
        subgroupHttpmanager.getGroupingToken( postEntity, new HttpCallBack() {
            // Parses the token into the current entity in place and publishes that entity to
            // mGetInfo; with partner type 1, showGrouping and setVideoViewData wait for this
            // token.
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                UmsAgentManager.umsAgentDebug(mContext, "grouping_sub_getGroupingToken", responseEntity.getJsonObject().toString());
                mSubgroupHttpParser.getGroupingTokenParese((JSONObject) responseEntity.getJsonObject(),mSubMemberEntity);
                mGetInfo.setSubGroupEntity(mSubMemberEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }

    /**
     * The argument is the negated progress and shadows the field positon. A ready grouping (two
     * members, plus a token or a partner type other than 1) whose animation has not played in this
     * instance shows the grouping view for arguments 0 to 8, or for any negative one without a
     * team change. It shows the preloading view for arguments 9 to 120, and each view is gated by
     * the per-plan marker in shared data.
     */
    public void showGrouping(int positon){
        if(!isShowSubGoupAnimation() && mSubMemberEntity !=null && mSubMemberEntity.getGroupList().size()==2 && (!TextUtils.isEmpty(mSubMemberEntity.getToken()) || paternType !=1)){
            if (positon < 0 && !isTeamChange() || positon >= 0 && positon <= 8) {
                if(!TextUtils.equals(mGetInfo.getId(),mShareDataManager.getString(SubgroupHttpConfig.LIVE_GROUP_CLASS_SUB_GROUP_SHOW_GROUP_ANIMATION+ mGetInfo.getId(),"",ShareDataManager.SHAREDATA_USER))){
                    setShowSubGoupAnimation(true);
                    if(liveCountDownPager == null){

                        showCountDownTimer();
                    }
                    liveCountDownPager.showGroupingView(mSubMemberEntity);
                    mShareDataManager.put(SubgroupHttpConfig.LIVE_GROUP_CLASS_SUB_GROUP_SHOW_GROUP_ANIMATION+ mGetInfo.getId(),mGetInfo.getId(),ShareDataManager.SHAREDATA_USER,true);
                }
            }else if(positon > 8 && positon <= 120){
                if(!TextUtils.equals(mGetInfo.getId(),mShareDataManager.getString(SubgroupHttpConfig.LIVE_GROUP_CLASS_SUB_GROUP_SHOW_GROUP_ANIMATION+ mGetInfo.getId(),"",ShareDataManager.SHAREDATA_USER))){
                    if(liveCountDownPager == null){

                        showCountDownTimer();
                    }
                    setShowSubGoupAnimation(true);
                    mShareDataManager.put(SubgroupHttpConfig.LIVE_GROUP_CLASS_SUB_GROUP_SHOW_GROUP_ANIMATION+ mGetInfo.getId(),mGetInfo.getId(),ShareDataManager.SHAREDATA_USER,true);
                    liveCountDownPager.showPreLoadingView(mSubMemberEntity);
                }
            }
        }else if(1 == paternType){
            if(positon>=120){
                acion5minute();
            }else if(positon<8){
                action8Minute();
            }
        }
        // Pushes team data to the video view at most twice. For example, status 0 with one member
        // becomes 1, a later push with two members makes it 2, and further ticks skip.
        if(mSubMemberEntity !=null && (!TextUtils.isEmpty(mSubMemberEntity.getToken()) || 1 != paternType)){
            if(mSubMemberEntity.getGroupList().size()==1 && videoViewStatus ==0){
                videoViewStatus = 1;
                setVideoViewData();
            }else if(mSubMemberEntity.getGroupList().size()==2  && videoViewStatus !=2){
                videoViewStatus =2;
                setVideoViewData();
            }
        }
        // For partner types other than 1, a virtual partner is requested on every tick while one
        // is configured; the counter and robot flag in getGrouping1V2VirtualInfo bound the
        // requests.
        if(1 != paternType){
            if(mGetInfo.getSubGroupEntity() !=null && mGetInfo.getSubGroupEntity().getVirStuInfo() !=null){
                getGrouping1V2VirtualInfo();
            }
        }
    }

    /**
     * Restores the team data cached by earlier grouping replies and the virtual student data, both
     * under keys suffixed with the plan id. Parsed id and members are merged into an existing
     * entity so its virtual fields survive; otherwise the parsed entity is adopted. A JSON failure
     * on the team data skips both the token request and the virtual data merge.
     */
    private void getSubGroupCatchInfo(){
        if(mGetInfo == null){
            return;
        }
        String groupInfo = mShareDataManager.getString(SubgroupHttpConfig.LIVE_GROUP_CLASS_SUB_GROUP_TAEAM_INFO+ mGetInfo.getId(), "",ShareDataManager.SHAREDATA_USER);
        String virStuInfo =  mShareDataManager.getString(LiveCoreConfig.SP_LIVE_GROUP_CLASS_VIRTUAL_INFO+ mGetInfo.getId(),"",ShareDataManager.SHAREDATA_USER);
        try {
            JSONObject groupJson = new JSONObject(groupInfo);
            SubGroupEntity subGroupEntity = mSubgroupHttpParser.getGroupingInfoParese(groupJson);
            if(mGetInfo.getSubGroupEntity() !=null && subGroupEntity !=null){
                mGetInfo.getSubGroupEntity().setGroupId(subGroupEntity.getGroupId());
                mGetInfo.getSubGroupEntity().setGroupList(subGroupEntity.getGroupList());
                mSubMemberEntity = mGetInfo.getSubGroupEntity();
            }else if(mGetInfo.getSubGroupEntity() == null){
                mGetInfo.setSubGroupEntity(subGroupEntity);
                mSubMemberEntity = subGroupEntity;
            }
            getGroupingToken();
            // Only the non-null parts of the virtual data overwrite those in mGetInfo's entity.
            JSONObject object = new JSONObject(virStuInfo);
            SubGroupEntity parse1v2VirtualStuDataJson = mLiveHttpResponseParser.parse1v2VirtualStuDataJson(object);
            if (parse1v2VirtualStuDataJson != null && mGetInfo.getSubGroupEntity() != null) {
                if (parse1v2VirtualStuDataJson.getDataJson() != null) {
                    mGetInfo.getSubGroupEntity().setDataJson(parse1v2VirtualStuDataJson.getDataJson());
                }
                if (parse1v2VirtualStuDataJson.getVideoJson() != null) {
                    mGetInfo.getSubGroupEntity().setVideoJson(parse1v2VirtualStuDataJson.getVideoJson());
                }
                if (parse1v2VirtualStuDataJson.getVideoPathJson() != null) {
                    mGetInfo.getSubGroupEntity().setVideoPathJson(parse1v2VirtualStuDataJson.getVideoPathJson());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers the learner until a send has succeeded in this instance; sendUserInfo adds the
     * per-plan marker and the attempt limit.
     */
    public void acion5minute(){
        if(!isPostUserSuccess()){
            sendUserInfo();
        }
    }

    /**
     * Fetches the grouping only while no complete pair exists.
     */
    public void action8Minute(){
        if(mSubMemberEntity ==null || mSubMemberEntity.getGroupList().size()!=2){
            getGroupingInfo();
        }
    }

    public boolean isPostUserSuccess() {
        return isPostUserSuccess;
    }

    public void setPostUserSuccess(boolean postUserSuccess) {
        isPostUserSuccess = postUserSuccess;
    }

    public boolean isShowSubGoupAnimation() {
        return isShowSubGoupAnimation;
    }

    public void setShowSubGoupAnimation(boolean showSubGoupAnimation) {
        isShowSubGoupAnimation = showSubGoupAnimation;
    }

    /**
     * Runs once progress is at or past zero and the countdown pager is gone. The flag is set only
     * when an RTC video action is found, so a missing action is retried on the next tick. Partner
     * type 1 passes false to show, and other types pass true.
     */
    private void showVideoView(int positon) {
        if (positon >= 0 && liveCountDownPager == null
                && !isShowVIdeoView()) {
            RTCVideoAction rtcvideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
            if (rtcvideoAction != null) {
                setShowVIdeoView(true);
                if (paternType!=1){
                    rtcvideoAction.show(true);
                }else {
                    rtcvideoAction.show(false);
                }
            }
        }
    }

    /**
     * Publishes the current entity to mGetInfo and sends this learner's and the partner's data to
     * the RTC video action. The member flagged isMy supplies the head image and camera student id,
     * and its English name only when the app profile has none. Every other member fills the team
     * fields, so with several the last wins, and teamStatus turns true. A team change after
     * progress 10 shows a toast.
     */
    private void setVideoViewData(){
        if(isTeamChange() && positon >10){
            XESToastUtils.showToast("有新队员加入");
        }
        SubGroupEntity build = mSubMemberEntity;
        mGetInfo.setSubGroupEntity(build);
        String token = "";
        String userName = LiveAppUserInfo.getInstance().getEnglishNameProcess();
        String headImg = "";
        String teamName = "";
        String teamHeadImg = "";
        boolean teamStatus = false;
        String cameraStuId = "";
        String teamStuId = "";
        if(build !=null){
            token = build.getToken();
        }
        if(build !=null && build.getGroupList().size()>0){
            for (int i = 0; i < build.getGroupList().size(); i++) {
                if(build.getGroupList().get(i).isMy()){
                    if(TextUtils.isEmpty(userName)){
                        userName = build.getGroupList().get(i).getEnglishName();
                    }
                    headImg = build.getGroupList().get(i).getIconUrl();
                    cameraStuId = build.getGroupList().get(i).getStuId()+"";
                }else {
                    teamName = build.getGroupList().get(i).getEnglishName();
                    teamHeadImg = build.getGroupList().get(i).getIconUrl();
                    teamStatus = true;
                    teamStuId = build.getGroupList().get(i).getStuId()+"";
                }
            }
        }
        UmsAgentManager.umsAgentDebug(mContext, "grouping_sub_view", "token:"+token+"userName:"+userName+"teamName:"+teamName);
        RTCVideoAction rtcvideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
        if (rtcvideoAction != null) {
            rtcvideoAction.initTeamInfo( token, cameraStuId, headImg, teamStuId, teamName, teamHeadImg,teamStatus);
        }
    }

    /**
     * Setting a counter to 4 or more through these setters stops the matching requests, since each
     * check sees a value above 3.
     */
    public int getSendUserCount() {
        return sendUserCount;
    }

    public void setSendUserCount(int sendUserCount) {
        this.sendUserCount = sendUserCount;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getTokenCount() {
        return tokenCount;
    }

    public void setTokenCount(int tokenCount) {
        this.tokenCount = tokenCount;
    }

    public boolean isTeamChange() {
        return teamChange;
    }

    public void setTeamChange(boolean teamChange) {
        this.teamChange = teamChange;
    }

    public boolean isRobotGroup() {
        return isRobotGroup;
    }

    public void setRobotGroup(boolean robotGroup) {
        isRobotGroup = robotGroup;
    }

    public boolean isShowVIdeoView() {
        return isShowVIdeoView;
    }

    public void setShowVIdeoView(boolean showVIdeoView) {
        isShowVIdeoView = showVIdeoView;
    }
}
