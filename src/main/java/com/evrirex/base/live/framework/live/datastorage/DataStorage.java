/*
 * Holds the state of one live or playback room session, built mostly from the enter response given
 * to setEnterResp. That call records the playback flag and creates or refreshes the RoomData. It
 * also stores a device-to-server clock offset in ShareDataManager and copies the plan, drama, IRC
 * room and class data into fields. Most getters then wrap parts of the same enter entity in new
 * proxy objects, or return null while no entity is set. The pattern checks classify the room by
 * comparing the plan's pattern number with fixed values. init needs a RoomData, which only
 * setEnterResp or setRoomData supply.
 */
package com.evrirex.base.live.framework.live.datastorage;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.base.live.framework.event.LiveRoomTempData;
import com.evrirex.base.live.framework.http.bean.CounselorInfoProxy;
import com.evrirex.base.live.framework.http.bean.CourseInfoProxy;
import com.evrirex.base.live.framework.http.bean.EnterConfigProxy;
import com.evrirex.base.live.framework.http.bean.EnterXeslideProxy;
import com.evrirex.base.live.framework.http.bean.ExtraInfoProxy;
import com.evrirex.base.live.framework.http.bean.GrayControl;
import com.evrirex.base.live.framework.http.bean.LiveStatus;
import com.evrirex.base.live.framework.http.bean.PlanInfo;
import com.evrirex.base.live.framework.http.bean.PlanInfoProxy;
import com.evrirex.base.live.framework.http.bean.TeacherInfoProxy;
import com.evrirex.base.live.framework.http.bean.UrlConfig;
import com.evrirex.base.live.framework.http.bean.UserInfoProxy;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.http.response.MetaDataEntity;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.common.sharedata.ShareDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataStorage {

    private EnterEntity mEnterEntity;
    private RoomData mRoomData;
    private MetaDataEntity mMetadataEntity;
    private boolean isPlayback;
    /**
     * Kept apart from the enter entity: it is set only from the first enter response that carries
     * a plan and is cleared by clean(). getPlanInfo falls back to it only while no entity is set.
     */
    private PlanInfo planInfo;
    private int dramaId;
    private String sectionLogicId;
    private String ircRoomId;
    DLLogger mDLLogger;
    private String classId;
    //章节切片
    ChaptersSectionsData chaptersSectionsData;
    private LiveRoomTempData tempData = new LiveRoomTempData();
    /**
     * Stays 0 until setUnifyPattern is called; nothing in this class derives it.
     */
    int unifyPattern = 0;

    private GroupClassShareData groupClassShareData;
    private int chapterLogicId;

    /**
     * enterEntity must not be null, because getRequestDuration and nowTime are read before the
     * later null check. An existing RoomData is reused and updated, so its constructor's playback
     * flag comes from whichever call created it.
     */
    public void setEnterResp(EnterEntity enterEntity, boolean isPlayback) {
        this.isPlayback = isPlayback;
        this.mEnterEntity = enterEntity;
        if (mRoomData == null) {
            mRoomData = new RoomData(isPlayback);
        }
        mRoomData.updateWithEnter(enterEntity, enterEntity.getRequestDuration());
        // Stores the device clock in seconds minus the entity's nowTime; for example, 1000 on the
        // device and 990 from the entity store 10. The 2 and true arguments are passed to
        // ShareDataManager as given.
        ShareDataManager.getInstance().put("native_to_unity_server_time",
                System.currentTimeMillis() / 1000 - enterEntity.nowTime,
                2, true);
        if (mEnterEntity != null) {
            // Only the first non-null plan is kept; a later enter response does not replace it
            // unless clean() has cleared the field first.
            if (planInfo == null) {
                planInfo = mEnterEntity.getPlanInfo();
            }
            if (mEnterEntity.getDramaInfo() != null) {
                // The drama info is stored as the chapter/section data and replaces any previous
                // value; a null drama info leaves the old value in place.
                setChaptersSectionsData(mEnterEntity.getDramaInfo());
            }
            if (mEnterEntity.getConfigs() != null && mEnterEntity.getConfigs().getIrcRooms() != null
                    && mEnterEntity.getConfigs().getIrcRooms().size() > 0) {
                // Only the first IRC room in the list is used; a missing or empty list leaves the
                // previous id unchanged.
                this.ircRoomId = mEnterEntity.getConfigs().getIrcRooms().get(0);
            }
            if (mEnterEntity.getCourseInfo() != null) {
                this.classId = String.valueOf(mEnterEntity.getCourseInfo().getClassId());
            }
        }
        //直播课默认开启双直播模式
        if (!isPlayback && getLiveStatus() != null) {
            // In live mode, any stream mode other than 1 is rewritten to 2 on the entity's own
            // LiveStatus object, so every later getLiveStatus caller sees the new value. Playback
            // leaves the mode untouched.
            if (getLiveStatus().getStreamMode() != 1) {
                getLiveStatus().setStreamMode(2);
            }
        }
    }

    public void setDLLogger(DLLogger dLLogger) {
        mDLLogger = dLLogger;
        if (mDLLogger != null) {
            Map<String, String> data = new HashMap<>();
            data.put("type", "DataStorage");
            data.put("method", "setDLLogger");
            // Records whether a plan was already stored when the logger arrived, which shows
            // whether setEnterResp ran first.
            data.put("planInfo", planInfo != null ? "not null" : "is null");
            mDLLogger.log2Huatuo("DataStorage", data);
        }
    }

    public String getIrcRoomId() {
        return ircRoomId;
    }

    public String getClassId() {
        return classId;
    }

    public int getDramaId() {
        return dramaId;
    }

    public void setDramaId(int dramaId) {
        this.dramaId = dramaId;
    }

    public int getChapterLogicId() {
        return chapterLogicId;
    }

    public void setChapterLogicId(int chapterLogicId) {
        this.chapterLogicId = chapterLogicId;
    }

    public String getSectionLogicId() {
        return sectionLogicId;
    }

    public void setSectionLogicId(String sectionLogicId) {
        this.sectionLogicId = sectionLogicId;
    }

    /**
     * Throws NullPointerException if no RoomData was supplied by setEnterResp or setRoomData.
     */
    public void init(Activity activity) {
        mRoomData.init(activity);
    }

    /**
     * Never returns null: a missing entity, a null list or an empty list all give an immutable
     * empty list. Otherwise the entity's own list object is returned.
     */
    public List<String> getLoadingTips() {
        return mEnterEntity == null ? Collections.emptyList() :
                (mEnterEntity.loadingTips == null || mEnterEntity.loadingTips.isEmpty()) ?
                        Collections.emptyList() : mEnterEntity.loadingTips;
    }

    public UserInfoProxy getUserInfo() {
        return mEnterEntity == null ? null : new UserInfoProxy(mEnterEntity.stuInfo);
    }

    /**
     * With an entity present, its plan is wrapped even if it is null, and the stored planInfo
     * field is ignored. Without an entity, the plan kept from an earlier response is used.
     */
    public PlanInfoProxy getPlanInfo() {
        if (mEnterEntity == null) {
            return planInfo != null ? new PlanInfoProxy(planInfo) : null;
        }
        return new PlanInfoProxy(mEnterEntity.getPlanInfo());
    }

    public CounselorInfoProxy getCounselorInfo() {
        return mEnterEntity == null ? null :
                new CounselorInfoProxy(mEnterEntity.getCounselorInfo());
    }

    public TeacherInfoProxy getTeacherInfo() {
        return mEnterEntity == null ? null :
                new TeacherInfoProxy(mEnterEntity.getTeacherInfo());
    }

    public EnterConfigProxy getEnterConfig() {
        return mEnterEntity == null ? null :
                new EnterConfigProxy(mEnterEntity.getConfigs());
    }

    public ExtraInfoProxy getExtraInfo() {
        return mEnterEntity == null ? null :
                new ExtraInfoProxy(mEnterEntity.getExtraInfo());
    }

    public UrlConfig getUrls() {
        return mEnterEntity == null ? null : mEnterEntity.getUrlConfig();
    }

    public LiveStatus getLiveStatus() {
        return mEnterEntity == null ? null : mEnterEntity.getLiveStatus();
    }

    /**
     * Unlike the other proxy getters, this returns null when the course info itself is null
     * instead of wrapping null.
     */
    public CourseInfoProxy getCourseInfo() {
        return mEnterEntity == null || mEnterEntity.getCourseInfo() == null
                ? null
                : new CourseInfoProxy(mEnterEntity.getCourseInfo());
    }

    public void setRoomData(RoomData roomData) {
        mRoomData = roomData;
    }

    public RoomData getRoomData() {
        return mRoomData;
    }

    public EnterXeslideProxy getEnterXeslide() {
        if (mEnterEntity == null) {
            return null;
        }
        // Playback reads xeslide from the configs block and returns null when configs are missing.
        // Live reads the entity's own xeslide field and wraps it even if it is null.
        if (isPlayback) {
            if (mEnterEntity.getConfigs() == null) {
                return null;
            }
            return new EnterXeslideProxy(mEnterEntity.getConfigs().getXeslide());
        } else {
            return new EnterXeslideProxy(mEnterEntity.getEnterXeslide());
        }
    }

    public String getEnterJson() {
        return mEnterEntity == null ? null : mEnterEntity.getEnterJson();
    }

    public ArrayList<String> getTeamStuIds() {
        return mEnterEntity == null ? null : mEnterEntity.getTeamStuIds();
    }

    public boolean isPlayback() {
        return isPlayback;
    }

    public void setMetaDataResp(MetaDataEntity metaDataEntity) {
        mMetadataEntity = metaDataEntity;
    }

    public MetaDataEntity getMetadataEntity() {
        return mMetadataEntity;
    }

    public GroupClassShareData getGroupClassShareData() {
        return groupClassShareData;
    }

    public void setGroupClassShareData(GroupClassShareData groupClassShareData) {
        this.groupClassShareData = groupClassShareData;
    }

    public void setChaptersSectionsData(ChaptersSectionsData chaptersSectionsData) {
        this.chaptersSectionsData = chaptersSectionsData;
    }

    public ChaptersSectionsData getChaptersSectionsData() {
        return chaptersSectionsData;
    }

    /**
     * Clears only planInfo; the enter entity, room data and other fields stay, so getters keep
     * returning the previous session's values.
     */
    public void clean() {
        if (mDLLogger != null) {
            Map<String, String> data = new HashMap<>();
            data.put("type", "DataStorage");
            data.put("method", "clean");
            mDLLogger.log2Huatuo("DataStorage", data);
        }
        if (planInfo != null) {
            planInfo = null;
        }
    }

    public boolean isVerticalLive(int pattern) {
        // True only when the plan's pattern equals the given value; false when there is no entity
        // or plan.
        return mEnterEntity != null && mEnterEntity.getPlanInfo() != null
                && mEnterEntity.getPlanInfo().getPattern() == pattern;
    }

    public boolean isRecordLive() {
        // With mode "in-class", both getRoomData() and getPlanInfo() must be non-null. Any other
        // mode, including null, returns false without reading the plan.
        if ("in-class".equals(getRoomData().getMode())) {
            return getPlanInfo().isRecordedLiveType();
        }
        return false;
    }

    public LiveRoomTempData getTempData() {
        return tempData;
    }

    public boolean isUnifyPlayBack() {
        // Without an entity, the playback flag alone decides. With one, the flag and the entity's
        // simplified-playback flag must both be true; for example, playback with
        // isSimplifyPlayback false gives false.
        return mEnterEntity == null ? isPlayback : isPlayback && mEnterEntity.isSimplifyPlayback();
    }

    public void setUnifyPattern(int unifyPattern) {
        this.unifyPattern = unifyPattern;
    }

    public int getUnifyPattern() {
        return unifyPattern;
    }


    /**
     * 1v1直播
     */
    public boolean isNewModeQualityLive() {
        // Each pattern check returns false when there is no entity or plan, and otherwise compares
        // the plan's pattern with its fixed values.
        return mEnterEntity != null && mEnterEntity.getPlanInfo() != null &&
                (mEnterEntity.getPlanInfo().getPattern() == 38
                        || mEnterEntity.getPlanInfo().getPattern() == 39);
    }

    /**
     * 1v1新实时互动一对一, 旧模板
     *
     * @return
     */
    public boolean isOldQuality1V6Live() {
        return mEnterEntity != null && mEnterEntity.getPlanInfo() != null &&
                (mEnterEntity.getPlanInfo().getPattern() == 32
                        || mEnterEntity.getPlanInfo().getPattern() == 33);
    }

    public boolean isRevealAllPureRecordHalf() {
        return (mEnterEntity != null) && (mEnterEntity.getPlanInfo() != null)
                && (this.mEnterEntity.getPlanInfo().getPattern() == 22);
    }

    public boolean isHalf3v3Live() {
        // Pattern 15 also satisfies isHalf3v3RecordLive, so such a room passes both checks.
        return mEnterEntity != null && mEnterEntity.getPlanInfo() != null &&
                (mEnterEntity.getPlanInfo().getPattern() == 11
                        || mEnterEntity.getPlanInfo().getPattern() == 15);
    }

    public boolean isLdcLive() {
        return mEnterEntity != null && mEnterEntity.getPlanInfo() != null &&
                mEnterEntity.getPlanInfo().getPattern() == 45;
    }
    /**
     * 半互动3v3直播
     */
    public boolean isHalf3v3RecordLive() {
        return mEnterEntity != null && mEnterEntity.getPlanInfo() != null &&
                mEnterEntity.getPlanInfo().getPattern() == 15;
    }

    public boolean isOldGroup1V6Live() {
        return mEnterEntity != null && mEnterEntity.getPlanInfo() != null &&
                (mEnterEntity.getPlanInfo().getPattern() == 14
                        || mEnterEntity.getPlanInfo().getPattern() == 16);
    }

    public boolean isSmallClassLive() {
        return mEnterEntity != null && mEnterEntity.getPlanInfo() != null &&
                mEnterEntity.getPlanInfo().getPattern() == 35;
    }

    public GrayControl getGrayControl() {
        return mEnterEntity == null ? null : mEnterEntity.getGrayControl();
    }

    public boolean isNewRecord2023() {
        // Goes through getPlanInfo, so it also uses the stored plan when no entity is set.
        PlanInfoProxy planInfo = this.getPlanInfo();
        if (planInfo != null) {
            return planInfo.isNewRecord2023();
        }
        return false;
    }

    public boolean isShowNewResultView() {
        return isNewRecord2023();
    }

    public String getJumpUrl() {
        return mEnterEntity == null ? null : mEnterEntity.getJumpUrl();
    }

    public boolean isRtcLiveMode(){
        // True for patterns 38, 39, 11, 15, 35, 32, 33, 14 and 16; patterns 22 and 45 are not
        // included.
        return isNewModeQualityLive() ||  //1v1直播
                isHalf3v3Live() ||  //半互动3v3直播
                isSmallClassLive() || //小班直播
                isOldQuality1V6Live() || //1v1新实时互动一对一, 旧模板
                isOldGroup1V6Live(); //1v6小组旧模板
    }

    public boolean isEnglish() {
        /**
         *  检查课程是否是英语课
         *      灰度配置的english_type值为1, 认为是英语课, 否则按subjectIds中的学科("3"、"24")判断
         */
        boolean isEnglish = TextUtils.equals("1", getGrayControl() != null ? getGrayControl().getEnglishType() : "");
        if (!isEnglish) {
            String[] subjectIds = getPlanInfo().getSubjectIds();
            List<String> list = null;
            // Lists with more than two subjects are never treated as English. For example, {"3"}
            // gives true, {"3","7"} gives false and {"3","24"} gives true.
            if (subjectIds != null && subjectIds.length > 0 && subjectIds.length <= 2) {
                list = new ArrayList<>(subjectIds.length);
                Collections.addAll(list, subjectIds);
            }
            if (list != null && list.size() > 0 && list.size() <= 2) {
                if (list.size() == 1) {//只有一个学科，只要是英语，就认为是英语
                    isEnglish = list.contains("3") || list.contains("24");
                } else {//有两个科目，必须全部包含英语科目才认为是英语
                    isEnglish = list.contains("3") && list.contains("24");
                }
                list.clear();
            }
        }
        return isEnglish;
    }
}
