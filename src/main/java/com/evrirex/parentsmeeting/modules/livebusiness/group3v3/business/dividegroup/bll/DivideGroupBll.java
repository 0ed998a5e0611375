/*
 * Manages team grouping for one live lesson, from before class until its end. On creation it
 * reports the student's profile and arms a main-thread timer to request a group assignment 8–20
 * seconds before class start. A server push that carries group data can arrive first, and when it
 * does and yields groups, the pending timer is cancelled. Parsed groups are kept in mGroups, which
 * the ceremony, honor display, mode-change and PK-result code all read. Once-per-plan flags in
 * ShareDataManager, keyed by plan id, stop the ceremony, the join toast and the PK result from
 * being shown again. Near the end of class, a class-closed notice or a switch to training mode
 * fetches the PK result and shows the end-of-class pager.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.bll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.ILiveMsgService;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.GroupExtra;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.GroupInfo3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.GroupStudent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.Groups3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.ReportStudentInfoParmas;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.pkresult.GetPkResultParam;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.pkresult.PkResultEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.pkresult.PkResultGroupInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.pkresult.PkResultGroupStudent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.http.DivideGroupHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.http.DivideGroupParser;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.pager.DivideGroupPager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.pager.GroupEndClassPager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.MainClassAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.config.ShareDataConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.config.GroupClassConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.utils.BuryUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class DivideGroupBll extends BusinessBaseBll implements DivideGroupAction,
        DivideGroupPager.DivideGroupListener {
    public static final String TAG = "group3v3";

    /**
     * What code of the delayed message that triggers forced grouping; the timer handler, mode
     * change, push handler and onDestroy all use it to post or cancel that message.
     */
    private static int MESAGE_WHAT_FORCE_GROUP_TIMEPOINT = 112;
    /**
     * Each retry counter lives on the instance and nothing here resets it, so each request gets at
     * most three retries over the object's life.
     */
    private int forceGroupRetryCount = 0;
    private int reportStudentInfoRetryCount = 0;
    private int pkResultRetryCount = 0;

    private final LiveHttpAction mHttpAction;
    private DivideGroupHttpManager mDivideGroupHttpManager;
    private DivideGroupParser mDivideGroupParser;
    private DivideGroupPager mDivideGroupPager;
    private GroupEndClassPager groupEndClassPager;
    private RelativeLayout.LayoutParams groupPagerLayoutParams;
    private LiveViewAction mViewManager;
    private ILiveMsgService.Param param;
    private LogToFile mLogtf;
    /**
     * Group assignment parsed by parseGroups; null until the push or forceGroup succeeds, and
     * reset to null in onDestroy.
     */
    private Groups3v3 mGroups;
    private boolean isPlayBack;

    private Handler mTimeHandler;


    /**
     * Grouping is scheduled at the end of construction, so the start and now times in getInfo must
     * already be filled in when this runs.
     */
    public DivideGroupBll(Context context, LiveViewAction liveViewAction, LiveGetInfo getInfo
            , LiveHttpAction pmHttpAction, boolean isPlayBack) {
        super(context, liveViewAction, getInfo);
        mLogtf = new LogToFile(context, TAG);
        mLogtf.d("DivideGroupBll create");
        this.mViewManager = liveViewAction;
        this.mHttpAction = pmHttpAction;
        this.isPlayBack = isPlayBack;
        mDivideGroupHttpManager = new DivideGroupHttpManager(mHttpAction,mGetInfo);
        mDivideGroupParser = new DivideGroupParser();

        // Bound to the main looper, so the forced-grouping callback and its UI work run on the UI
        // thread.
        mTimeHandler = new TimerHandler(Looper.getMainLooper());

        dealGroup();
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
    }

    /**
     * Creates the ceremony pager lazily and adds its root view once; later calls reuse the same
     * pager.
     */
    private void attachView() {
        if (mDivideGroupPager == null) {
            mDivideGroupPager = new DivideGroupPager(mContext, this, mGetInfo, mViewManager);
            mDivideGroupPager.setDivideGroupListener(this);
            mViewManager.addView(mDivideGroupPager.getRootView());
        }
    }
    /**
     * Server times are in seconds and are scaled to milliseconds. Example: class starts in 60 s
     * and the random draw is 12, so timeToClass is 60000 and the profile is reported (more than
     * 30000). The interval is 60000 − 12000 = 48000 ms, so forced grouping fires 48 s later. If
     * the class starts in 10 s and the draw is 12, the interval is −2000 and grouping is forced at
     * once.
     */
    private void dealGroup(){
        long startTime = mGetInfo.getsTime() * 1000L;
        long nowTime = mGetInfo.getNowTime()*1000L;

        long timeToClass = startTime - nowTime;
        if(timeToClass >30 * 1000){
            mLogtf.d("dealGroup before class 5m report studentinfo");
            reportInfo();
        }
        //8-20
        int groupingTimeSecond = new Random().nextInt(13)+8;
        long interval = timeToClass - groupingTimeSecond*1000;
        mLogtf.d("dealGroup interval="+interval + ",groupingTimeSecond="+groupingTimeSecond);
        if(interval > 0) {
            Message message = Message.obtain();
            message.what = MESAGE_WHAT_FORCE_GROUP_TIMEPOINT;
            mTimeHandler.sendMessageDelayed(message,interval);
        }else{
            forceGroup();
        }
    }

    /**
     * Sends the student's ids and a display profile (English and Chinese names, avatar) with type
     * 1. Integer.valueOf throws NumberFormatException if any id string is not a decimal integer.
     */
    public void reportInfo(){

        ReportStudentInfoParmas reportParams = new ReportStudentInfoParmas();
        reportParams.setPlanId(Integer.valueOf(mGetInfo.getId()));
        reportParams.setStuId(Integer.valueOf(mGetInfo.getStuId()));
        reportParams.setBizId(mGetInfo.getBizId());
        reportParams.setCourseId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getCourseId()));
        reportParams.setTeamId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));
        reportParams.setType(1);
        GroupExtra groupExtra = new GroupExtra();
        groupExtra.setEnglishName(getNameForEnglishClass());
        groupExtra.setChineseName(getNameForChineseClass());
        groupExtra.setIconUrl(LiveAppUserInfo.getInstance().getHeadImg());
        reportParams.setExtra(groupExtra);
        mLogtf.d("reportInfo start"+ JsonUtil.toJson(reportParams));
        mDivideGroupHttpManager.reportInfo(reportParams, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("reportInfo onPmSuccess");

            }
            @Override
            public void onPmFailure(Throwable error, String msg) {
                mLogtf.d("reportInfo onPmFailure msg="+msg);
                // Retries at most three times, sharing reportStudentInfoRetryCount across all
                // calls; a success only logs.
                if(reportStudentInfoRetryCount < 3){
                    reportStudentInfoRetryCount++;
                    reportInfo();
                }
            }
        });

    }

    @Override
    public Groups3v3 getGroups() {
        return mGroups;
    }

    /**
     * Builds the same payload as reportInfo but calls the force-group endpoint, whose JSON
     * response is parsed like a pushed group message.
     */
    public void forceGroup() {
        ReportStudentInfoParmas reportParams = new ReportStudentInfoParmas();
        reportParams.setPlanId(Integer.valueOf(mGetInfo.getId()));
        reportParams.setStuId(Integer.valueOf(mGetInfo.getStuId()));
        reportParams.setBizId(mGetInfo.getBizId());
        reportParams.setCourseId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getCourseId()));
        reportParams.setTeamId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));
        reportParams.setType(1);
        GroupExtra groupExtra = new GroupExtra();
        groupExtra.setEnglishName(getNameForEnglishClass());
        groupExtra.setChineseName(getNameForChineseClass());
        groupExtra.setIconUrl(LiveAppUserInfo.getInstance().getHeadImg());
        reportParams.setExtra(groupExtra);
        mLogtf.d("forceGroup start"+JsonUtil.toJson(reportParams));
        mDivideGroupHttpManager.forceGroup(reportParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                mLogtf.d("forceGroup onPmSuccess "+responseEntity.getJsonObject().toString());
                // Parsing has to run before afterGetGroupSuccess, which returns early while
                // mGroups is null.
                parseGroups(responseEntity.getJsonObject().toString());
                afterGetGroupSuccess();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Retries immediately, with no delay, until three retries have been used; the
                // failure is logged after the retry is issued.
                if(forceGroupRetryCount < 3){
                    forceGroupRetryCount++;
                    forceGroup();
                }
                mLogtf.d("forceGroup onPmFailure ");
            }
        });

    }

    /**
     * Does nothing until groups exist. The message service gets the group id once, because param
     * stays non-null after the first configure.
     */
    private void afterGetGroupSuccess() {
        if(mGetInfo == null || mGroups == null){
            return;
        }
        ILiveMsgService liveMsgService = ProxUtil.getProvide(mContext, ILiveMsgService.class);
        if (liveMsgService != null && param == null) {
            param = new ILiveMsgService.Param();
            param.setGroupId(String.valueOf(mGroups.getGroupId()));
            liveMsgService.config(param);
        }
        LiveGetInfo.LiveStatus liveStatus = mGetInfo.getLiveStatus();
        mLogtf.d("afterGetGroupSuccess streamMode="+(liveStatus != null ? liveStatus.getStreamMode() : "livestatus=null"));
        // Only stream mode 1 shows the honor display and the join toast here; other modes wait for
        // the ceremony path in onModeChange.
        if(liveStatus != null && liveStatus.getStreamMode() == 1) {
            displayMembers();
            boolean isDisplayCeremony = ShareDataManager.getInstance().getBoolean(GroupClassConfig.SP_LIVE_3V3_GROUP_ISDISPLAY_CEREMONY + mGetInfo.getId(), false, ShareDataManager.SHAREDATA_USER);
            boolean isDisplayTips = ShareDataManager.getInstance().getBoolean(GroupClassConfig.SP_LIVE_3V3_GROUP_JOINED_CEREMONY_TIPS + mGetInfo.getId(), false, ShareDataManager.SHAREDATA_USER);
            // The toast appears only if neither the ceremony nor the toast has been shown for this
            // plan id, and it sets the toast flag first so it shows just once.
            if(!isDisplayCeremony && !isDisplayTips){
                ShareDataManager.getInstance().put(GroupClassConfig.SP_LIVE_3V3_GROUP_JOINED_CEREMONY_TIPS + mGetInfo.getId(), true, ShareDataManager.SHAREDATA_USER);
                XESToastUtils.showToast("你已加入" + mGroups.getMyGroup().getGroupName() + "，开始PK吧！");
            }
        }
    }

    /**
     * Sends the student's choice about staying in the team; keep 2 comes from the dialog's cancel
     * button. The result is only logged and is not retried.
     */
    public void keepGroup(int keep){
        ReportStudentInfoParmas reportParams = new ReportStudentInfoParmas();
        reportParams.setCourseId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getCourseId()));
        reportParams.setPlanId(Integer.valueOf(mGetInfo.getId()));
        reportParams.setStuId(Integer.valueOf(mGetInfo.getStuId()));
        reportParams.setBizId(mGetInfo.getBizId());
        reportParams.setKeep(keep);
        reportParams.setType(1);
        mLogtf.d("keepGroup start"+JsonUtil.toJson(reportParams));
        mDivideGroupHttpManager.keepGrouping(reportParams, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("keepGroup onPmSuccess");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                mLogtf.d("keepGroup onPmFailure msg="+msg);
            }
        });
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        mLogtf.d("DivideGroupBll onActivityPause");
        if (mDivideGroupPager != null) {
            mDivideGroupPager.onPause();
        }
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if (mDivideGroupPager != null) {
            mDivideGroupPager.onResume();
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mDivideGroupPager != null) {
            mDivideGroupPager.onPause();
        }
    }

    /**
     * Plays the team ceremony only if the lesson is not single-person, the opponent group has
     * members, and neither the ceremony nor the join toast was shown for this plan id. Otherwise
     * it falls back to the honor display.
     */
    private void startTeamCeremony(Groups3v3 groups3v3) {
        attachView();
        boolean isDisplayCeremony = ShareDataManager.getInstance().getBoolean(GroupClassConfig.SP_LIVE_3V3_GROUP_ISDISPLAY_CEREMONY + mGetInfo.getId(), false, ShareDataManager.SHAREDATA_USER);
        boolean isDisplayTips = ShareDataManager.getInstance().getBoolean(GroupClassConfig.SP_LIVE_3V3_GROUP_JOINED_CEREMONY_TIPS + mGetInfo.getId(), false, ShareDataManager.SHAREDATA_USER);

        boolean singlePersonMode = groups3v3.isSinglePersonMode();
        GroupInfo3v3 opponentGroup = groups3v3.getOpponentGroup();
        mLogtf.d("startTeamCeremony isDisplayCeremony=" + isDisplayCeremony+","+"groups="+groups3v3+","
        +"singlePersonMode="+singlePersonMode+","+"opponentGroup="+opponentGroup+","+"isDisplayTips="
        +isDisplayTips);
        // A missing or empty opponent list means no opponent to show, so the ceremony is skipped.
        boolean isCorrectGroups = opponentGroup != null && opponentGroup.getList() != null && !opponentGroup.getList().isEmpty();
        if (!singlePersonMode && !isDisplayCeremony && !isDisplayTips && isCorrectGroups) {
            // The flag is stored before the ceremony starts, so even a pager that is never shown
            // marks the ceremony as done for this plan.
            ShareDataManager.getInstance().put(GroupClassConfig.SP_LIVE_3V3_GROUP_ISDISPLAY_CEREMONY + mGetInfo.getId(), true, ShareDataManager.SHAREDATA_USER);
            if (mDivideGroupPager != null) {
                mDivideGroupPager.startTeamCeremony(groups3v3);
            }
        } else {
            displayMembers();
        }
    }

    /**
     * Returns on null groups and otherwise only logs.
     */
    private void displayTreasure(Groups3v3 groups3v3) {
        if (groups3v3 == null) {
            return;
        }

        mLogtf.d("displayTreasure");

    }
    /**
     * Runs a fixed sample payload through the normal parse path, which also overwrites the cached
     * group data for the current plan id.
     */
    public void testGroups(){
        parseGroups(" {\"pkId\":1,\"groupId\":1,\"groups\":[{\"groupId\":1,\"groupName\":\"Rock Star John Team\",\"groupIcon\":\"https:\\/\\/cdn.example\\/test1\\/zhanduipk\\/2.png\",\"list\":[{\"stuId\":59945,\"extra\":{\"englishName\":\"Student Alpha\",\"chineseName\":\"Student Gamma\",\"iconUrl\":\"https:\\/\\/files.example\\/user\\/h\\/wx-def20191008.png?0\"}},{\"stuId\":59947,\"extra\":{\"englishName\":\"\",\"chineseName\":\"Student Alpha\",\"iconUrl\":\"https:\\/\\/files.example\\/user\\/h\\/wx-def20191008.png?0\"}}]},{\"groupId\":2,\"groupName\":\"Artist Leo Team\",\"groupIcon\":\"https:\\/\\/cdn.example\\/test1\\/zhanduipk\\/3.png\",\"list\":[{\"stuId\":57162,\"extra\":{\"englishName\":\"Nova\",\"chineseName\":\"nova\",\"iconUrl\":\"https:\\/\\/files.example\\/user\\/h\\/57162.gif?1572443794\"}},{\"stuId\":59946,\"extra\":{\"englishName\":\"Student Beta\",\"chineseName\":\"Student Beta\",\"iconUrl\":\"https:\\/\\/files.example\\/user\\/h\\/wx-def20191008.png\"}}]}]}");
    }
    /**
     * Caches the raw JSON per plan id, then marks the current student and sorts groups into mine
     * and the opponent's by comparing with the top-level groupId. With more than two groups, the
     * last one that is not mine ends up as the opponent.
     */
    private void parseGroups(String stringData) {
        mLogtf.d("parseGroups="+stringData);
        mShareDataManager.put(ShareDataConfig.GROUP3V3_GROUP_DRIVE_CACHE+mGetInfo.getId(),stringData,ShareDataManager.SHAREDATA_USER);
        mLogtf.d("3v3互动-缓存小组信息");
        // Integer.valueOf throws on a non-numeric student id, so parsing stops before mGroups is
        // assigned.
        int stuId = Integer.valueOf(mGetInfo.getStuId());
        mGroups = JsonUtil.jsonToObject(stringData, Groups3v3.class);
        if (mGroups != null) {
            List<GroupInfo3v3> groupInfo3v3List = mGroups.getGroups();
            ArrayList<GroupStudent> allStudent = new ArrayList<>();
            if (groupInfo3v3List != null && !groupInfo3v3List.isEmpty()) {
                for(int i =0;i< groupInfo3v3List.size();i++){
                    GroupInfo3v3 groupInfo3v3 = groupInfo3v3List.get(i);
                    List<GroupStudent> groupStudentList = groupInfo3v3.getList();
                    if (groupStudentList != null && !groupStudentList.isEmpty()) {
                        allStudent.addAll(groupStudentList);
                        for (int j =0;j< groupStudentList.size(); j++) {
                            GroupStudent groupStudent = groupStudentList.get(j);
                            if (stuId == groupStudent.getStuId()) {
                                groupStudent.setMe(true);
                                groupInfo3v3.setMyGroupStudent(groupStudent);
                                // Stops at the first match, so only one entry per group is flagged
                                // as me.
                                break;
                            }
                        }
                    }
                    if (groupInfo3v3.getGroupId() == mGroups.getGroupId()) {
                        groupInfo3v3.setMyGroup(true);
                        mGroups.setMyGroup(groupInfo3v3);
                    } else {
                        mGroups.setOpponentGroup(groupInfo3v3);
                    }
                }
            }
            // Single-person mode means exactly one student across all groups and that student is
            // me. Example: one group holding only me gives true; me plus one teammate gives false.
            boolean singlePersonMode = allStudent.size() == 1 && allStudent.get(0).getStuId() == stuId;
            if (singlePersonMode) {
                mGroups.setSinglePersonMode(true);
            } else {
                mGroups.setSinglePersonMode(false);
            }
            // Moves me to the front of my group's list. Example: [A, me, B] becomes [me, A, B].
            GroupInfo3v3 groupInfo3v3 = mGroups.getMyGroup();
            if (groupInfo3v3 != null) {
                GroupStudent myGroupStudent = groupInfo3v3.getMyGroupStudent();
                if (myGroupStudent != null) {
                    groupInfo3v3.getList().remove(myGroupStudent);
                    groupInfo3v3.getList().add(0, myGroupStudent);
                }
            }

        }
    }

    /**
     * Reports whether the new payload has any student not in the current groups. Membership uses
     * List.contains, so the result depends on GroupStudent's equals; without current groups it
     * returns false.
     */
    private boolean isAddNewStudent(String stringData) {
        if (mGroups == null) {
            return false;
        }
        Groups3v3 groups3v3 = JsonUtil.jsonToObject(stringData, Groups3v3.class);
        ArrayList<GroupStudent> oldAllStudent = getAllStudent(mGroups.getGroups());
        ArrayList<GroupStudent> newAllStudent = getAllStudent(groups3v3.getGroups());
        for (int i = 0; i < newAllStudent.size(); i++) {
            GroupStudent newStudent = newAllStudent.get(i);
            if (!oldAllStudent.contains(newStudent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flattens every group's list into one list in group order, skipping null or empty lists; a
     * null or empty input gives an empty list.
     */
    private ArrayList<GroupStudent> getAllStudent(List<GroupInfo3v3> groupInfo3v3List) {
        ArrayList<GroupStudent> allStudent = new ArrayList<>();
        if (groupInfo3v3List != null && !groupInfo3v3List.isEmpty()) {
            for (GroupInfo3v3 groupInfo3v3 : groupInfo3v3List) {
                List<GroupStudent> list = groupInfo3v3.getList();
                if (list != null && !list.isEmpty()) {
                    for (GroupStudent groupStudent : list) {
                        allStudent.add(groupStudent);
                    }
                }
            }
        }
        return allStudent;
    }

    @Override
    public void onMessage(short commond, int subCommond, String message) {
        // The message with command 15 and subcommand 4 is parsed as the same group JSON that
        // forceGroup receives.
        if (15 == commond && 4 == subCommond) {
            parseGroups(message);
            afterGetGroupSuccess();
            // The forced-grouping timer is cancelled only when the push actually produced groups,
            // so a payload that fails to parse still leaves the fallback armed.
            if(mGroups != null){
                mTimeHandler.removeMessages(MESAGE_WHAT_FORCE_GROUP_TIMEPOINT);
            }

        }
    }

    @Override
    public void onNotice(String action, String s1, JSONObject data, int type) {
        // For type 101, a missing "open" key defaults to false and therefore ends the class.
        if (type == 101) {
            mLogtf.d("DivideGroupBll onNotice type=" + type + ",data="+data+",groups="+mGroups);
            boolean open = data.optBoolean("open",false);
            if (!open) {
                classEnd();
            }
        }
    }

    /**
     * Returns early once the PK result has been shown for this plan id. Otherwise it fetches the
     * result only within 15 minutes (900000 ms) of the end time. Example: end in 10 minutes gives
     * timeLeft 600000, so the result is fetched; end in 20 minutes does nothing. Negative
     * timeLeft, after the end, also counts as ended.
     */
    private void classEnd() {
        boolean isDisplayResult = ShareDataManager.getInstance().getBoolean(GroupClassConfig.SP_LIVE_3V3_GROUP_ISDISPLAY_PKRESULT + mGetInfo.getId(), false, ShareDataManager.SHAREDATA_USER);
        mLogtf.d("classEnd mGroups="+mGroups+",isDisplayResult="+isDisplayResult);
        if (isDisplayResult) {
            return;
        }
        long endTime = mGetInfo.geteTime() * 1000L;
        // Time left is measured against the device clock, while dealGroup uses the server's now
        // time.
        long currentTimeMillis = System.currentTimeMillis();
        long timeLeft = endTime - currentTimeMillis;
        boolean isEnd = false;
        if(timeLeft < 15 * 60 * 1000){//小于间隔
            isEnd = true;
        }
        mLogtf.d("endTeamPk endTime="+endTime+",currentTimeMillis="+currentTimeMillis+",endTime-currentTimeMillis="+timeLeft+",isEnd="+isEnd);
        if(isEnd){
            getPKResult();
        }

    }

    /**
     * Removes the ceremony pager's view and creates the end pager only once, but calls classEnd on
     * it each time, so a second result reuses the first pager and its data.
     */
    public void showClassEndPager(PkResultEntity pkResultBase){
        if (mDivideGroupPager != null) {
            mViewManager.removeView(mDivideGroupPager.getRootView());
        }
        if (groupEndClassPager == null) {
            groupEndClassPager = new GroupEndClassPager(mContext, pkResultBase, new GroupEndClassPager.TreasureChestListener() {
                @Override
                public void closeTreasureChest(boolean add) {

                    if(DivideGroupBll.this.groupEndClassPager != null) {
                        mLogtf.d("closeTreasureChest "+(mGroups != null ? mGroups.isSinglePersonMode() : "mgroups=null"));
                        // The keep-team question is only asked when groups exist and the lesson is
                        // not single-person.
                        if (mGroups != null && !mGroups.isSinglePersonMode()) {
                            showKeepGroupDialog();
                        }
                    }
                }
            },mGetInfo);
            // Full-screen layout params are kept in a field so onModeChange can update the right
            // margin later.
            groupPagerLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            groupPagerLayoutParams.rightMargin = getRigtMargin();
            mViewManager.addView(groupEndClassPager.getRootView(), groupPagerLayoutParams);
        }
        groupEndClassPager.classEnd();
    }

    /**
     * Uses the video area's right margin, except in half-body live during in-class mode, where the
     * margin is 0.
     */
    private int getRigtMargin() {
        int rightMargin = LiveVideoPoint.getInstance().getRightMargin();
        if (isHalfBodyLive() && "in-class".equals(mGetInfo.getMode())) {
            rightMargin = 0;
        }
        return rightMargin;
    }

    private boolean isHalfBodyLive() {
        return mGetInfo != null && mGetInfo.isBigliveHalfBodyLive();
    }

    /**
     * Only the cancel button has a listener here, and it sends keep value 2.
     */
    private void showKeepGroupDialog() {
        BuryUtil.show(R.string.show_08_10_022);
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(mContext, ContextManager.getApplication(),false,6);
        dialog.setCancelBtnListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                BuryUtil.click(R.string.click_08_10_022);
                keepGroup(2);
            }
        });
        dialog.setCancelShowText("不愿意").setVerifyShowText("愿意").initInfo("下节课你愿意继续留在该队吗？",6).showDialog();
    }

    @Override
    public void onModeChange(String oldMode, String mode, boolean isPresent) {
        mLogtf.d("onModeChange oldMode="+oldMode+",mode="+mode);
        // Entering class cancels the pending forced grouping when groups already exist and runs
        // the ceremony decision.
        if ("in-class".equals(mode)) {
            if(mGroups != null) {
                mTimeHandler.removeMessages(MESAGE_WHAT_FORCE_GROUP_TIMEPOINT);
                startTeamCeremony(mGroups);
            }
            // An existing end pager gets the margin for the new mode and is laid out again.
            if (groupEndClassPager != null&&groupPagerLayoutParams!=null) {
                int rigtMargin = getRigtMargin();
                groupPagerLayoutParams.rightMargin = rigtMargin;
                groupEndClassPager.compatInclassLive(rigtMargin);
                groupEndClassPager.getRootView().requestLayout();
            }
        } else if ("in-training".equals(mode)) {
            if (groupEndClassPager != null&&groupPagerLayoutParams!=null) {
                int rigtMargin = getRigtMargin();
                groupPagerLayoutParams.rightMargin = rigtMargin;
                groupEndClassPager.compatIntraiingLive(rigtMargin);
                groupEndClassPager.getRootView().requestLayout();
            } else {
                classEnd();
            }
        }
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject oldJson, boolean isPresent) {

    }

    @Override
    public void onPause() {

    }

    /**
     * Sends ids from the live info plus, when groups exist, my group, the rival group and the pk
     * id. Without groups those fields stay at whatever GetPkResultParam defaults to.
     */
    public void getPKResult() {
        GetPkResultParam param = new GetPkResultParam();
        param.setBizId(mGetInfo.getBizId());
        param.setPlanId(Integer.valueOf(mGetInfo.getId()));
        param.setClassId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        param.setTeamId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));
        if(mGroups != null){
            param.setGroupId(mGroups.getGroupId());
            if (mGroups.getOpponentGroup() != null) {
                param.setRivalGroupId(mGroups.getOpponentGroup().getGroupId());
            }
            param.setPkId(mGroups.getPkId());
        }

        mLogtf.d("getPKResult start"+JsonUtil.toJson(param));
        mDivideGroupHttpManager.getPKResult(param, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("getPKResult onPmSuccess "+responseEntity.getJsonObject());
                // The shown flag is stored before parsing and display, so classEnd will not fetch
                // the result again for this plan.
                ShareDataManager.getInstance().put(GroupClassConfig.SP_LIVE_3V3_GROUP_ISDISPLAY_PKRESULT + mGetInfo.getId(), true, ShareDataManager.SHAREDATA_USER);
                PkResultEntity base = parsePkResultData(responseEntity.getJsonObject().toString());
                showClassEndPager(base);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("getPKResult onPmError "+responseEntity.getErrorMsg());
                // Error responses and transport failures share one counter, so together they get
                // at most three retries.
                if(pkResultRetryCount < 3){
                    pkResultRetryCount++;
                    getPKResult();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                mLogtf.d("getPKResult onPmFailure "+msg);
                if(pkResultRetryCount < 3){
                    pkResultRetryCount++;
                    getPKResult();
                }
            }
        });
    }

    /**
     * Splits the result groups into mine and the opponent's by matching groupId with mGroups.
     * Every member of my group is flagged for display. Without mGroups neither side is set, and no
     * members are flagged.
     */
    private PkResultEntity parsePkResultData(String stringData) {
        PkResultEntity pkResultBase = JsonUtil.jsonToObject(stringData, PkResultEntity.class);
        List<PkResultGroupInfo> groups = pkResultBase.getGroups();
        if (groups != null && mGroups != null) {
            for (int i = 0; i < groups.size(); i++) {
                PkResultGroupInfo groupInfo = groups.get(i);
                if(groupInfo.getGroupId() == mGroups.getGroupId()){
                    pkResultBase.setMyGroup(groupInfo);
                }else{
                    pkResultBase.setOpponentGroup(groupInfo);
                }
            }
        }
        PkResultGroupInfo myGroup = pkResultBase.getMyGroup();
        if(myGroup != null){
            List<PkResultGroupStudent> members = myGroup.getMembers();
            for (PkResultGroupStudent pkResultGroupStudent : members) {
                pkResultGroupStudent.setMyGroup(true);
            }
        }
        return pkResultBase;
    }

    /**
     * Parses a fixed sample result and shows the end pager without a network call.
     */
    public void testPKResult(){
        String testData = "{\"winStat\":1,\"pkGold\":23,\"groups\":[{\"groupId\":1,\"groupName\":\"Wonder Child Paul Team\",\"groupIcon\":\"https:\\/\\/cdn.example\\/test1\\/zhanduipk\\/5.png\",\"energy\":90,\"members\":[{\"stuId\":2366708,\"isOwn\":true,\"energy\":60,\"gold\":4,\"titles\":[1],\"extra\":{\"CnName\":\"Demo One\",\"EnName\":\"demoone\",\"IconURL\":\"https:\\/\\/files.example\\/user\\/h\\/wx-def20191008.png?0\"}},{\"stuId\":58195,\"isOwn\":false,\"energy\":10,\"gold\":2,\"titles\":[7],\"extra\":{\"CnName\":\"Demo Two\",\"EnName\":\"Kiwi\",\"IconURL\":\"https:\\/\\/files.example\\/user\\/20200326\\/avatar-a.jpg?1585187929\"}},{\"stuId\":59562,\"isOwn\":false,\"energy\":0,\"gold\":0,\"titles\":[7],\"extra\":{\"CnName\":\"Demo Three\",\"EnName\":\"Demo Three\",\"IconURL\":\"https:\\/\\/files.example\\/user\\/h\\/wx-def20191008.png?0\"}}]},{\"groupId\":2,\"groupName\":\"Mr Muscle Amstrong Team\",\"groupIcon\":\"https:\\/\\/cdn.example\\/test1\\/zhanduipk\\/6.png\",\"energy\":50,\"members\":[{\"stuId\":57824,\"isOwn\":false,\"energy\":40,\"gold\":8,\"titles\":null,\"extra\":{\"CnName\":\"Demo Four\",\"EnName\":\"demofour\",\"IconURL\":\"https:\\/\\/files.example\\/user\\/h\\/wx-def20191008.png\"}},{\"stuId\":58194,\"isOwn\":false,\"energy\":10,\"gold\":2,\"titles\":null,\"extra\":{\"CnName\":\"Demo Five\",\"EnName\":\"Mango\",\"IconURL\":\"https:\\/\\/files.example\\/user\\/20200326\\/avatar-b.jpg?1585187544\"}}]}]}";
        PkResultEntity pkResultBase = parsePkResultData(testData);
        showClassEndPager(pkResultBase);
    }
    /**
     * Destroys both pagers and drops the listener. Cancelling the timer message stops a
     * forced-grouping request from firing after teardown.
     */
    @Override
    public void onDestroy() {
        if (mDivideGroupPager != null) {
            mDivideGroupPager.onDestroy();
            mDivideGroupPager.setDivideGroupListener(null);
            mDivideGroupPager = null;
        }
        if(groupEndClassPager!=null){
            groupEndClassPager.onDestroy();
            groupEndClassPager=null;
        }
        mTimeHandler.removeMessages(MESAGE_WHAT_FORCE_GROUP_TIMEPOINT);
        mGroups = null;
    }

    public LiveViewAction getViewManager(){
        return mViewManager;
    }

    /**
     * Listener callback from the ceremony pager: shows the honor display, then detaches so later
     * events do not reach this object.
     */
    @Override
    public void divideGroupEnd() {
        displayMembers();
        if (mDivideGroupPager != null) {
            mDivideGroupPager.setDivideGroupListener(null);
        }
    }

    /**
     * Hands pk id and group id to the main-class module; nothing is shown if groups or that module
     * are missing.
     */
    private void displayMembers() {
        if (mGroups == null) {
            return;
        }
        long pkId = mGroups.getPkId();
        long groupId = mGroups.getGroupId();
        ProxUtil proxUtil = ProxUtil.getProxUtil();
        MainClassAction mainClassAction = proxUtil.get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            mainClassAction.showGroupHonor(pkId, groupId, null);
        }
    }

    /**
     * Subject lists containing "3" or "24" use the English-first naming order, and all others,
     * including a null list, use the Chinese-first order.
     */
    private String getUserName() {
        String subjectName = null;
        String[] subjectIds = mGetInfo.getSubjectIds();
        if(subjectIds != null){
            List<String> list = Arrays.asList(subjectIds);
            boolean isEnglishSubject = list.contains("3") || list.contains("24");
            if (isEnglishSubject) {
                subjectName = getNameForEnglishClass();
            } else {
                subjectName = getNameForChineseClass();
            }
        }else{
            subjectName = getNameForChineseClass();
        }
        return subjectName;
    }

    /**
     * Falls back from real name to nickname to English name, then to a fixed default string when
     * all are empty or live info is missing.
     */
    private String getNameForChineseClass() {
        if(mGetInfo != null){
            String realName = LiveAppUserInfo.getInstance().getRealName();
            String nickname = mGetInfo.getNickname();
            String en_name = mGetInfo.getEn_name();
            if (!TextUtils.isEmpty(realName)) {
                return realName;
            }else if (!TextUtils.isEmpty(nickname)) {
                return nickname;
            }else if (!TextUtils.isEmpty(en_name)) {
                return en_name;
            }
        }
        return "网校学员";
    }
    /**
     * Same sources as the Chinese variant, but the English name is tried first.
     */
    private String getNameForEnglishClass() {
        if(mGetInfo != null){
            String realName = LiveAppUserInfo.getInstance().getRealName();
            String nickname = mGetInfo.getNickname();
            String en_name = mGetInfo.getEn_name();
            if (!TextUtils.isEmpty(en_name)) {
                return en_name;
            }else if (!TextUtils.isEmpty(realName)) {
                return realName;
            }else if (!TextUtils.isEmpty(nickname)) {
                return nickname;
            }
        }
        return "网校学员";
    }

    /**
     * Only the forced-grouping message code is handled; other codes are ignored.
     */
    private class TimerHandler extends Handler {

        public TimerHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MESAGE_WHAT_FORCE_GROUP_TIMEPOINT){
                mLogtf.d("group timepoint mGroups="+mGroups);
                // Forces grouping only if no push has filled mGroups before the timer fired.
                if(mGroups == null){
                    forceGroup();
                }
            }
        }
    }
}
