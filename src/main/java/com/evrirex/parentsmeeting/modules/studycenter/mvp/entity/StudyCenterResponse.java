/*
 * Holds one study-center response as mutable fields with getters and setters, and nests the types
 * it uses for a room with its button and action, adverts with their logging data, jump links and
 * tags. Most getters return the field exactly as stored, so a list or object that was never set
 * comes back null. getTags and getAllCourseInfoList differ: on first read they create and keep an
 * empty list. The shown course list can be reached under two getter names, and hasCourseList tests
 * it without creating it. Flags such as hasMore are kept as strings, and nothing in this class
 * parses them.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StudyCenterResponse {

    /**
     * These flags are plain strings; no method here turns them into booleans or gives them a
     * default, so an unset flag reads as null.
     */
    private String hasNewRecord;
    private String hasNewAICourse;
    /**
     * Stored and returned unchanged; like hasMore below, no getter here parses or defaults them.
     */
    private String nextZone;
    private String nextPosition;
    private String hasMore;

    private String noCourseTips;
    /**
     * A single advert, its text and a list of adverts are kept apart; no getter here fills one
     * from another.
     */
    private Advert advert;
    private String advertText;
    private List<Advert> advertList;
    /**
     * Shares the Card element type with subjects, but the two lists are set and read on their own.
     */
    private List<Card> couStatus;
    /**
     * Separate from allCourseInfoList: setLearningCourses writes only this field, even though its
     * parameter is named allCourseInfoList, and getLearningCourses can return null.
     */
    private List<CourseInfo> learningCourses;
    private List<CourseInfo> allCourseInfoList;
    private List<CourseInfo> endedCourses;
    private String endedCoursesTitle;
    private List<CourseInfo> expiredCourses;
    private String expiredCoursesTitle;
    private HeaderInfo headInfo;
    private List<Card> subjects;
    private List<Tag> tags;

    private RoomBean room;
    /**
     * A primitive int, so a response that never sets it reports version 0.
     */
    private int version;
    /**
     * Null until set; the values are UnifyJumpItem pairs of store and official links.
     */
    private Map<String, UnifyJumpItem> unifyJump;

    public List<Tag> getTags() {
        // Never returns null. The first read on an unset list stores a new empty ArrayList, so
        // items a caller adds to the result stay in this response. A later setTags(null) makes the
        // next read create a fresh list again.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public HeaderInfo getHeadInfo() {
        return headInfo;
    }

    public void setHeadInfo(HeaderInfo headInfo) {
        this.headInfo = headInfo;
    }

    public List<Card> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Card> subjects) {
        this.subjects = subjects;
    }

    public List<Card> getCouStatus() {
        return couStatus;
    }

    public void setCouStatus(List<Card> couStatus) {
        this.couStatus = couStatus;
    }

    public String getHasNewRecord() {
        return hasNewRecord;
    }

    public void setHasNewRecord(String hasNewRecord) {
        this.hasNewRecord = hasNewRecord;
    }

    public String getHasNewAICourse() {
        return hasNewAICourse;
    }

    public void setHasNewAICourse(String hasNewAICourse) {
        this.hasNewAICourse = hasNewAICourse;
    }

    public String getNextZone() {
        return nextZone;
    }

    public void setNextZone(String nextZone) {
        this.nextZone = nextZone;
    }

    public String getNextPosition() {
        return nextPosition;
    }

    public void setNextPosition(String nextPosition) {
        this.nextPosition = nextPosition;
    }

    public String getHasMore() {
        return hasMore;
    }

    public void setHasMore(String hasMore) {
        this.hasMore = hasMore;
    }

    public String getEndedCoursesTitle() {
        return endedCoursesTitle;
    }

    public void setEndedCoursesTitle(String endedCoursesTitle) {
        this.endedCoursesTitle = endedCoursesTitle;
    }

    public List<CourseInfo> getLearningCourses() {
        return learningCourses;
    }

    /**
     * Writes learningCourses, not allCourseInfoList, despite the parameter name.
     */
    public void setLearningCourses(List<CourseInfo> allCourseInfoList) {
        this.learningCourses = allCourseInfoList;
    }

    public String getNoCourseTips() {
        return noCourseTips;
    }

    public void setNoCourseTips(String noCourseTips) {
        this.noCourseTips = noCourseTips;
    }

    public void setAllCourseInfoList(List<CourseInfo> allCourseInfoList) {
        this.allCourseInfoList = allCourseInfoList;
    }

    public List<CourseInfo> getAllCourseInfoList() {
        // Same lazy rule as getTags: the empty list is created once and kept, so code that adds to
        // the result changes this response.
        if (allCourseInfoList == null) {
            allCourseInfoList = new ArrayList<>();
        }
        return allCourseInfoList;
    }

    /**
     * The older screens' name for the shown course list: the same list as getAllCourseInfoList().
     */
    public List<CourseInfo> getCourseInfos() {
        // Going through the getter rather than the field means this alias also creates the empty
        // list on first read.
        return getAllCourseInfoList();
    }

    public boolean hasCourseList() {
        // Reads the field directly so that checking does not create a list. It is false both for
        // null and for an empty list. For example, after getCourseInfos() on a fresh response the
        // field holds an empty list, and this still returns false.
        return allCourseInfoList != null && allCourseInfoList.size() > 0;
    }

    public List<CourseInfo> getEndedCourses() {
        return endedCourses;
    }

    public void setEndedCourses(List<CourseInfo> endedCourses) {
        this.endedCourses = endedCourses;
    }

    public Advert getAdvert() {
        return advert;
    }

    public void setAdvert(Advert advert) {
        this.advert = advert;
    }

    public String getAdvertText() {
        return advertText;
    }

    public void setAdvertText(String advertText) {
        this.advertText = advertText;
    }

    public List<Advert> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<Advert> advertList) {
        this.advertList = advertList;
    }

    public List<CourseInfo> getExpiredCourses() {
        return expiredCourses;
    }

    public void setExpiredCourses(List<CourseInfo> expiredCourses) {
        this.expiredCourses = expiredCourses;
    }

    public String getExpiredCoursesTitle() {
        return expiredCoursesTitle;
    }

    public void setExpiredCoursesTitle(String expiredCoursesTitle) {
        this.expiredCoursesTitle = expiredCoursesTitle;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public Map<String, UnifyJumpItem> getUnifyJump() {
        return unifyJump;
    }

    public void setUnifyJump(Map<String, UnifyJumpItem> unifyJump) {
        this.unifyJump = unifyJump;
    }

    /**
     * Describes a room with a title, icon, plan id, an sTime value and one button; every member is
     * stored and returned unchanged.
     */
    public static class RoomBean {

        private ButtonBean button;
        private String icon;
        private int planId;
        /**
         * An int, so a missing value reads as 0; LessonContentBean in SubCatalogEntity keeps its
         * sTime as a String instead.
         */
        private int sTime;
        private String title;

        public ButtonBean getButton() {
            return button;
        }

        public void setButton(ButtonBean button) {
            this.button = button;
        }

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public int getSTime() {
            return sTime;
        }

        public void setSTime(int sTime) {
            this.sTime = sTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * The room's button: its text in content, several int codes, and the action it carries. No
         * code here interprets the codes.
         */
        public static class ButtonBean {

            private ActionBean action;
            private String content;
            private int planVersion;
            /**
             * rStatus and status are separate ints with separate accessors; reading one tells
             * nothing about the other.
             */
            private int rStatus;
            private int roomType;
            private int status;

            public ActionBean getAction() {
                return action;
            }

            public void setAction(ActionBean action) {
                this.action = action;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getPlanVersion() {
                return planVersion;
            }

            public void setPlanVersion(int planVersion) {
                this.planVersion = planVersion;
            }

            public int getRStatus() {
                return rStatus;
            }

            public void setRStatus(int rStatus) {
                this.rStatus = rStatus;
            }

            public int getRoomType() {
                return roomType;
            }

            public void setRoomType(int roomType) {
                this.roomType = roomType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Holds the action as int codes plus target and url strings. Every int starts at 0
             * when unset, so 0 cannot be told apart from a missing value.
             */
            public static class ActionBean {

                private int act;
                private int pattern;
                private int screenOrientation;
                private int screenType;
                private String target;
                private String url;
                private int variety;

                public int getAct() {
                    return act;
                }

                public void setAct(int act) {
                    this.act = act;
                }

                public int getPattern() {
                    return pattern;
                }

                public void setPattern(int pattern) {
                    this.pattern = pattern;
                }

                public int getScreenOrientation() {
                    return screenOrientation;
                }

                public void setScreenOrientation(int screenOrientation) {
                    this.screenOrientation = screenOrientation;
                }

                public int getScreenType() {
                    return screenType;
                }

                public void setScreenType(int screenType) {
                    this.screenType = screenType;
                }

                public String getTarget() {
                    return target;
                }

                public void setTarget(String target) {
                    this.target = target;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getVariety() {
                    return variety;
                }

                public void setVariety(int variety) {
                    this.variety = variety;
                }
            }
        }
    }

    /**
     * Pairs click and show ids with business data for each.
     */
    public static class LogMsg {
        private String clickId;
        private String showId;
        /**
         * Typed Object so any shape can be stored; a reader has to check the runtime type before
         * using it.
         */
        private Object clickBusinessInfo;
        private Object showBusinessInfo;

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public Object getClickBusinessInfo() {
            return clickBusinessInfo;
        }

        public void setClickBusinessInfo(Object clickBusinessInfo) {
            this.clickBusinessInfo = clickBusinessInfo;
        }

        public Object getShowBusinessInfo() {
            return showBusinessInfo;
        }

        public void setShowBusinessInfo(Object showBusinessInfo) {
            this.showBusinessInfo = showBusinessInfo;
        }
    }

    /**
     * An advert whose members are all strings, type and subjectId included, except logMsg, which
     * holds its click and show ids. Nothing here checks or parses any of them.
     */
    public static class Advert {
        private String title;
        private String subtitle;
        private String actionText;
        private String desc;
        private String subject;
        private String btnText;
        private String type;
        private String advUrl;
        private String contents;
        private String subjectId;
        private String jumpUrl;
        /**
         * Null unless set, so callers must check it before reading its ids.
         */
        private LogMsg logMsg;
        private String subjectName;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getActionText() {
            return actionText;
        }

        public void setActionText(String actionText) {
            this.actionText = actionText;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAdvUrl() {
            return advUrl;
        }

        public void setAdvUrl(String advUrl) {
            this.advUrl = advUrl;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public LogMsg getLogMsg() {
            return logMsg;
        }

        public void setLogMsg(LogMsg logMsg) {
            this.logMsg = logMsg;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }

    /**
     * The value type of the unifyJump map: two link strings, each null until set.
     */
    public static class UnifyJumpItem {
        private String appStoreUrl;
        private String officialUrl;

        public String getAppStoreUrl() {
            return appStoreUrl;
        }

        public void setAppStoreUrl(String appStoreUrl) {
            this.appStoreUrl = appStoreUrl;
        }

        public String getOfficialUrl() {
            return officialUrl;
        }

        public void setOfficialUrl(String officialUrl) {
            this.officialUrl = officialUrl;
        }
    }

    /**
     * A tag with type, name and a hasNewTag string; its setters return the tag so calls can be
     * chained.
     */
    public static class Tag {
        private String type;
        private String name;
        private String hasNewTag;

        public Tag() {
        }

        public Tag(Tag t) {
            // A null source leaves every field null and gives an empty tag instead of throwing.
            if (t == null) {
                return;
            }
            // Copies the three string references through the setters, so the new tag and the
            // source share the same String values.
            setType(t.getType());
            setName(t.getName());
            setHasNewTag(t.getHasNewTag());
        }

        public String getType() {
            return type;
        }

        /**
         * Returns this so calls chain, as in new Tag().setType(t).setName(n), which sets both
         * fields and yields that same tag.
         */
        public Tag setType(String type) {
            this.type = type;
            return this;
        }

        public String getName() {
            return name;
        }

        public Tag setName(String name) {
            this.name = name;
            return this;
        }

        public String getHasNewTag() {
            return hasNewTag;
        }

        public Tag setHasNewTag(String hasNewTag) {
            this.hasNewTag = hasNewTag;
            return this;
        }
    }
}
