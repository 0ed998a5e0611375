/*
 * Holds one courseware package as plain data. It keeps identifiers (interact, page, package,
 * courseware and plan ids), display flags (full screen, pre-render), package attributes and
 * template id, answer and source state, and a list of PageListBean pages. Each page carries its
 * source details, the user's answer as org.json types, its list of QuestionInfo interactions and a
 * VoiceTest. The class is only getters, setters and toString methods that build debug text; none
 * of them validate, copy or derive values.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseWarePageEntity {
    /**
     * Fields without a modifier are package-private. Other classes in this entity package can read
     * or write them directly, bypassing the accessors.
     */
    String interactIds;
    String pageIds;
    int packageId;
    int courseWareId;
    int planId;
    boolean fullScreen;

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * interactType and dotId are zero until set, and nothing here checks their range.
     */
    int interactType;
    int dotId;


    /**
     * The private fields below default to 0 or null until their setters are called.
     */
    private int packageAttr;
    private int templateId;

    public int getPackageAttr() {
        return packageAttr;
    }

    public void setPackageAttr(int packageAttr) {
        this.packageAttr = packageAttr;
    }

    private String name;
    /**
     * Stored as an int, not a boolean, and printed as given by toString.
     */
    private int isAnswer;
    private int source;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it appear in this entity. It
     * is null until setPageList is called.
     */
    public List<PageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }

    /**
     * Declared after its accessors; toString treats a null list as empty.
     */
    private List<PageListBean> pageList;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getCourseWareId() {
        return courseWareId;
    }

    public void setCourseWareId(int courseWareId) {
        this.courseWareId = courseWareId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPageIds() {
        return pageIds;
    }

    public void setPageIds(String pageIds) {
        this.pageIds = pageIds;
    }

    public String getInteractIds() {
        return interactIds;
    }

    public void setInteractIds(String interactIds) {
        this.interactIds = interactIds;
    }

    /**
     * Starts false, so a page is not pre-rendered unless setPreRender(true) is called.
     */
    boolean preRender = false;

    public boolean isPreRender() {
        return preRender;
    }

    public void setPreRender(boolean preRender) {
        this.preRender = preRender;
    }

    public int getInteractType() {
        return interactType;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    public int getDotId() {
        return dotId;
    }

    public void setDotId(int dotId) {
        this.dotId = dotId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        if (pageList != null) {
            for(PageListBean pageListBean:pageList){
                stringBuffer.append(pageListBean.toString());
            }
        }
        return "CourseWarePageEntity{" +
                "isAnswer=" + isAnswer +
                ", source=" + source +
                ", pageList=" + stringBuffer +
                '}';
    }

    /**
     * One page of the courseware. The answer is held in two independent org.json forms, and the
     * question list and voice test come from the classes they name.
     */
    public static class PageListBean {

        private int id;
        private int sourceId;
        private int sourceType;
        private String ratio;
        private int version;
        private int isJudge;
        private String previewPath;

        /**
         * Returns the stored JSONArray itself, so the caller can change this page's answer content
         * in place.
         */
        public JSONArray getUserAnswerContent() {
            return userAnswerContent;
        }

        public void setUserAnswerContent(JSONArray userAnswerContent) {
            this.userAnswerContent = userAnswerContent;
        }

        /**
         * userAnswerContent and userAnswerObj are set separately; neither is derived from the
         * other here, so one can be null while the other is filled.
         */
        JSONArray userAnswerContent;
        JSONObject userAnswerObj;
        public JSONObject getUserAnswerObj() {
            return userAnswerObj;
        }

        public void setUserAnswerObj(JSONObject userAnswerObj) {
            this.userAnswerObj = userAnswerObj;
        }


        public List<QuestionInfo> getInteractList() {
            return interactList;
        }

        public void setInteractList(List<QuestionInfo> interactList) {
            this.interactList = interactList;
        }

        /**
         * Null until setInteractList is called; toString prints it as "null" in that case.
         */
        private List<QuestionInfo> interactList;
        int isCreate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSourceId() {
            return sourceId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        /**
         * An int taken as given; its accessors are split across the class but work on the same
         * field.
         */
        public int getIsJudge() {
            return isJudge;
        }

        public String getPreviewPath() {
            return previewPath;
        }

        public void setPreviewPath(String previewPath) {
            this.previewPath = previewPath;
        }

        public void setIsJudge(int isJudge) {
            this.isJudge = isJudge;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getIsCreate() {
            return isCreate;
        }

        public void setIsCreate(int isCreate) {
            this.isCreate = isCreate;
        }

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        /**
         * voiceTest and sourceIds are stored independently of sourceId and the other fields, with
         * no consistency checks.
         */
        VoiceTest voiceTest;

        public VoiceTest getVoiceTest() {
            return voiceTest;
        }

        public void setVoiceTest(VoiceTest voiceTest) {
            this.voiceTest = voiceTest;
        }

        String sourceIds;

        public String getSourceIds() {
            return sourceIds;
        }

        public void setSourceIds(String sourceIds) {
            this.sourceIds = sourceIds;
        }

        @Override
        public String toString() {
            return "PageListBean{" +
                    "id=" + id +
                    ", sourceId=" + sourceId +
                    ", sourceType=" + sourceType +
                    ", ratio='" + ratio + '\'' +
                    ", version=" + version +
                    ", isJudge=" + isJudge +
                    ", previewPath='" + previewPath + '\'' +
                    ", interactList=" + interactList +
                    ", userAnswerContent=" + userAnswerContent +
                    '}';
        }
    }
}
