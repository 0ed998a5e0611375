/*
 * Groups event payload classes as static nested types of AppEvent. Each is a small value carrier:
 * a constructor or a static obtion factory fills its fields and getters read them back, while the
 * type itself identifies the event, and several classes hold no data at all. Only some nested
 * types extend AppEvent and so inherit its deprecated netWorkType field; OnWeChatPayResultEvent
 * and OnFollowResultEvent extend BaseEvent directly, and the rest extend nothing.
 */
package com.evrirex.common.event;

import com.google.gson.JsonElement;
import com.evrirex.common.base.BaseEvent;
import com.evrirex.ui.dataload.DataLoadEntity;

public class AppEvent extends BaseEvent {

    /**
     * Set only by the int constructor; every other path leaves it at the int default of 0.
     */
    @Deprecated
    public int netWorkType;

    /**
     * Called implicitly by the nested subclasses' constructors, which leaves netWorkType at 0 for
     * them.
     */
    public AppEvent() {
    }

    public AppEvent(int netWorkType) {
        this.netWorkType = netWorkType;
    }

    /**
     * Carries no data; its type alone marks the event.
     */
    public static class OnImKickOut extends AppEvent {
    }

    /**
     * 获取psAppId的消息
     */
    public static class OnGetPsAppId extends AppEvent {
        public String id;
        public String key;

        public OnGetPsAppId(String id, String key) {
            this.id = id;
            this.key = key;
        }
    }

    public static class OnHomeActivitySelectTabEvent extends AppEvent {

        /**
         * The constructor sets only tabTip, so followFragmentTabTip stays null unless assigned
         * later through the public field.
         */
        public String followFragmentTabTip;
        public String tabTip;

        public OnHomeActivitySelectTabEvent(String tabTip) {
            this.tabTip = tabTip;
        }
    }


    public static class OnDataLoadingEvent extends AppEvent {
        public DataLoadEntity dataLoadEntity;

        public OnDataLoadingEvent(DataLoadEntity dataLoadEntity) {
            this.dataLoadEntity = dataLoadEntity;
        }
    }

    /**
     * Like the other empty classes below, this does not extend AppEvent, so it carries neither
     * data nor netWorkType.
     */
    public static class OnlyWIFIEvent {

    }

    /**
     * Fields are private with getters only, so message and url are fixed once constructed.
     */
    public static class PartUpdateEvent {


        private String message;
        private String url;

        public PartUpdateEvent(String message, String url) {
            this.message = message;
            this.url = url;
        }

        public String getMessage() {
            return message;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class OnStudyCenterEvent {

    }


    public static class OnStudyNoCourseEvent {

    }

    /**
     * The fields are public and also have setters, so both paths change the same values;
     * OnCourseChapterInfoExamRefreshEvent below has the same shape.
     */
    public static class OnCourseChapterInfoRefreshEvent {

        public String stuCourseId;
        public String chapterId;

        public OnCourseChapterInfoRefreshEvent(String stuCourseId, String chapterId) {
            this.stuCourseId = stuCourseId;
            this.chapterId = chapterId;
        }

        public String getStuCourseId() {
            return stuCourseId;
        }

        public void setStuCourseId(String stuCourseId) {
            this.stuCourseId = stuCourseId;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }
    }

    public static class OnCourseChapterInfoExamRefreshEvent {

        public String stuCourseId;
        public String chapterId;

        public OnCourseChapterInfoExamRefreshEvent(String stuCourseId, String chapterId) {
            this.stuCourseId = stuCourseId;
            this.chapterId = chapterId;
        }

        public String getStuCourseId() {
            return stuCourseId;
        }

        public void setStuCourseId(String stuCourseId) {
            this.stuCourseId = stuCourseId;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }
    }

    public static class OnGetGoldUpdateEvent {
        /**
         * Kept as a string exactly as passed in; nothing here parses it as a number.
         */
        public String goldNum;

        public OnGetGoldUpdateEvent(String goldNum) {
            this.goldNum = goldNum;
        }
    }

    public static class OnExchangeStationEvent {

    }

    public static class OnAdvertisementAlertEvent {

    }

    /**
     * Extends BaseEvent directly rather than AppEvent, so it has no netWorkType field.
     */
    public static class OnWeChatPayResultEvent extends BaseEvent {
        public int resultCode;

        public OnWeChatPayResultEvent(int result) {
            this.resultCode = result;
        }
    }

    public static class OnFooterIconUpdateEvent {

        /**
         * Package-private, so code outside this package reads it only through getIsReplace.
         */
        int isReplace;

        public OnFooterIconUpdateEvent(int isReplace) {
            this.isReplace = isReplace;
        }

        public int getIsReplace() {
            return isReplace;
        }
    }

    public static class OpenMeMenuEvent {

    }


    public static class OnPaySuccessEvent {

    }

    /**
     * 是否有新版
     */
    public static class OnNewVersionEvent {
        public boolean isNewVersion;

        /**
         * Private constructor: instances come only from obtion, which sets isNewVersion before
         * returning.
         */
        private OnNewVersionEvent() {
        }

        public static OnNewVersionEvent obtion(boolean isNewVersion) {
            OnNewVersionEvent onNewVersionEvent = new OnNewVersionEvent();
            onNewVersionEvent.isNewVersion = isNewVersion;
            return onNewVersionEvent;
        }
    }

    /**
     * 游客
     * 是否展示广告
     */
    public static class OnTouristGradeEvent {
        public boolean showAdvert;

        /**
         * Same private-constructor pattern as OnNewVersionEvent; obtion fills showAdvert.
         */
        private OnTouristGradeEvent() {
        }

        public static OnTouristGradeEvent obtion(boolean showAdvert) {
            OnTouristGradeEvent onTouristGradeEvent = new OnTouristGradeEvent();
            onTouristGradeEvent.showAdvert = showAdvert;
            return onTouristGradeEvent;
        }
    }

    public static class OnFollowResultEvent extends BaseEvent {
        public Boolean isFollow;
        public int resultCode;
        public int creatorId;
        /**
         * getFansNum returns -1 until setFansNum is called, since the constructor does not set it.
         */
        private int fansNum = -1;

        /**
         * The userId argument is stored as creatorId; isFollow is boxed from the primitive
         * argument, so it is non-null as constructed.
         */
        public OnFollowResultEvent(int result, boolean isFollow, int userId) {
            this.resultCode = result;
            this.isFollow = isFollow;
            this.creatorId = userId;
        }

        public int getFansNum() {

            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }
    }

    public static class HomeStatusBarEvent {
        public Boolean isDarkText;

        public HomeStatusBarEvent(boolean isDarkText) {
            this.isDarkText = isDarkText;
        }

        /**
         * Reads isDarkText, the only field of this class.
         */
        public boolean getIsHide() {
            return isDarkText;
        }
    }

    public static class HideHomeTabEvent {
        public Boolean isHide;
        public boolean interrupterShow;

        /**
         * One-argument form leaves interrupterShow at false.
         */
        public HideHomeTabEvent(boolean isHide) {
            this.isHide = isHide;
        }

        public HideHomeTabEvent(boolean isHide, boolean interrupterShow) {
            this.isHide = isHide;
            this.interrupterShow = interrupterShow;
        }

        public boolean getIsHide() {
            return isHide;
        }

        public boolean getIsInterrupterShow() {
            return interrupterShow;
        }
    }

    public static class HomeCloseTwoFloorEvent {

    }

    public static class HomeCuttoInfo {
        /**
         * Holds the Gson JsonElement reference as given, without parsing or copying it.
         */
        JsonElement cuttoInfo;

        public HomeCuttoInfo(JsonElement cuttoInfo) {
            this.cuttoInfo = cuttoInfo;
        }

        public JsonElement getCuttoInfo() {
            return cuttoInfo;
        }
    }

    public static class GoStudyToPlanDetialEvent {
        public GoStudyToPlanDetialEvent(String json) {
            this.json = json;
        }

        /**
         * A raw JSON string; nothing in this class parses or checks it.
         */
        private String json;

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }
    }

    public static class NowMobileEvent {

    }


    /**
     * im的新老服状态
     */
    public static class ImServerStatusEvent {
        public boolean oldServer;
        public boolean newServer;

        /**
         * Both flags are set together; the class imposes no relation between them.
         */
        public ImServerStatusEvent(boolean oldServer, boolean newServer) {
            this.oldServer = oldServer;
            this.newServer = newServer;
        }
    }

    /**
     * 是否显示 991 引导
     */
    public static class ShowGuide991Event {
        /**
         * final with a getter only, so the value cannot change after construction.
         */
        private final boolean showGuide;

        public ShowGuide991Event(boolean showGuide) {
            this.showGuide = showGuide;
        }

        public boolean getShowGuide() {
            return showGuide;
        }
    }

    /**
     * Int constant on the outer class; no nested class here reads it.
     */
    public static final int FOLLOWEVENTCODE = 0x2000001;
}
