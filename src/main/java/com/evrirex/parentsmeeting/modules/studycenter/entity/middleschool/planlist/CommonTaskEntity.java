/*
 * Models a group of common tasks: a group icon, a title and a list of ListEntity items. Each item
 * describes one task with its action, display texts, status codes, reward and logging data. All
 * members are stored values with getters and setters, and there is no logic. ListEntity nests
 * three small types: LogParamEntity and PreGameEntity, which declare no fields, and PromptEntity,
 * with tips and type strings.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;

import java.util.List;

public class CommonTaskEntity {
    /**
     * taskIcon :
     * title : 普通任务
     * list : [...]
     */

    private String taskIcon;
    private String title;
    /**
     * Null when never set; getList returns this same list, not a copy, so edits by callers change
     * the entity.
     */
    private List<ListEntity> list;

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Static nested, so items can be built without an enclosing CommonTaskEntity.
     */
    public static class ListEntity {
        /**
         * taskUniqId : bd985420-9b54-11ed-9cb8-f692bfd60a77
         * taskType : 6
         * preGame : {}
         * name :
         * rstatus : 0
         * gold_num : 5004
         * status : 1
         * isRequired : 1
         * finishNum : 21
         * support : 5
         * code : 1
         * msg : 查询每日任务列表成功
         * taskIcon :
         * planDescription :
         * mid : bd982580-9b54-11ed-9cb8-f692bfd60a77
         * logParam : {}
         * moduleId :
         * action : {"url":"","act":13}
         * appIcon :
         * hasDone : 0
         * hasReceiveReward : 0
         * reward : {}
         * tstatus : 0
         * isHighlight : 0
         * reissue_status : 0
         * statusName :
         * toastMsg :
         * refreshPetDetail : true
         */

        private Action action;
        /**
         * Icon and text fields are plain strings; none is checked for null or empty here.
         */
        private String appIcon;
        private String buttonText;
        /**
         * Integer fields such as code, finishNum and gold_num read 0 when unset.
         */
        private int code;
        private int finishNum;
        /**
         * gold_num and reissue_status keep their underscores, and so do their accessors
         * getGold_num and getReissue_status.
         */
        private int gold_num;
        /**
         * hasDone, hasReceiveReward and isHighlight are ints, not booleans, so callers compare
         * them against numbers.
         */
        private int hasDone;
        private int hasReceiveReward;
        private int isHighlight;
        /**
         * Stored as a boolean; its getter is named isIsRequired.
         */
        private boolean isRequired;
        /**
         * liveGroup is an int that reads 0 when not set.
         */
        private int liveGroup;
        /**
         * LogParamEntity declares no fields, so this object carries no values beyond whether it is
         * null.
         */
        private LogParamEntity logParam;
        private String mid;
        private String moduleId;
        private String msg;
        private String name;
        private String planDescription;
        /**
         * PreGameEntity also declares no fields.
         */
        private PreGameEntity preGame;
        /**
         * Optional prompt with tips and type strings; null when not set.
         */
        private PromptEntity prompt;
        private boolean refreshPetDetail;
        private int reissue_status;
        /**
         * Declared as Object, so any value can be stored and callers must check its runtime type
         * before casting.
         */
        private Object reward;
        /**
         * rstatus, status and tstatus are three separate int codes; this class does not relate
         * them.
         */
        private int rstatus;
        private int status;
        private int support;
        private String taskIcon;
        /**
         * Task type is an int code; nothing here maps it to behaviour.
         */
        private int taskType;
        /**
         * Unique task id kept as a string; no format is enforced.
         */
        private String taskUniqId;
        private int tstatus;
        /**
         * statusName and toastMsg are display strings with no defaults; they stay null until set.
         */
        private String statusName;
        private String toastMsg;

        /**
         * Returns the Action object held here, not a copy.
         */
        public Action getAction() {
            return action;
        }

        public void setAction(Action action) {
            this.action = action;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        /**
         * getCode returns the item's own int code, separate from the status fields.
         */
        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public void setFinishNum(int finishNum) {
            this.finishNum = finishNum;
        }

        public int getGold_num() {
            return gold_num;
        }

        public void setGold_num(int gold_num) {
            this.gold_num = gold_num;
        }

        public int getHasDone() {
            return hasDone;
        }

        public void setHasDone(int hasDone) {
            this.hasDone = hasDone;
        }

        public int getHasReceiveReward() {
            return hasReceiveReward;
        }

        public void setHasReceiveReward(int hasReceiveReward) {
            this.hasReceiveReward = hasReceiveReward;
        }

        public int getIsHighlight() {
            return isHighlight;
        }

        public void setIsHighlight(int isHighlight) {
            this.isHighlight = isHighlight;
        }

        public boolean isIsRequired() {
            return isRequired;
        }

        public void setIsRequired(boolean isRequired) {
            this.isRequired = isRequired;
        }

        public int getLiveGroup() {
            return liveGroup;
        }

        public void setLiveGroup(int liveGroup) {
            this.liveGroup = liveGroup;
        }

        public LogParamEntity getLogParam() {
            return logParam;
        }

        public void setLogParam(LogParamEntity logParam) {
            this.logParam = logParam;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlanDescription() {
            return planDescription;
        }

        public void setPlanDescription(String planDescription) {
            this.planDescription = planDescription;
        }

        public PreGameEntity getPreGame() {
            return preGame;
        }

        public void setPreGame(PreGameEntity preGame) {
            this.preGame = preGame;
        }

        public PromptEntity getPrompt() {
            return prompt;
        }

        public void setPrompt(PromptEntity prompt) {
            this.prompt = prompt;
        }

        /**
         * refreshPetDetail is a boolean that reads false when never set.
         */
        public boolean isRefreshPetDetail() {
            return refreshPetDetail;
        }

        public void setRefreshPetDetail(boolean refreshPetDetail) {
            this.refreshPetDetail = refreshPetDetail;
        }

        public int getReissue_status() {
            return reissue_status;
        }

        public void setReissue_status(int reissue_status) {
            this.reissue_status = reissue_status;
        }

        /**
         * Returns the stored Object as is; a caller expecting a specific type must cast it.
         */
        public Object getReward() {
            return reward;
        }

        public void setReward(Object reward) {
            this.reward = reward;
        }

        public int getRstatus() {
            return rstatus;
        }

        public void setRstatus(int rstatus) {
            this.rstatus = rstatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public void setTaskIcon(String taskIcon) {
            this.taskIcon = taskIcon;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public String getTaskUniqId() {
            return taskUniqId;
        }

        public void setTaskUniqId(String taskUniqId) {
            this.taskUniqId = taskUniqId;
        }

        public int getTstatus() {
            return tstatus;
        }

        public void setTstatus(int tstatus) {
            this.tstatus = tstatus;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getToastMsg() {
            return toastMsg;
        }

        public void setToastMsg(String toastMsg) {
            this.toastMsg = toastMsg;
        }

        /**
         * Declares no members, so an instance holds no data.
         */
        public static class LogParamEntity {
        }

        public static class PreGameEntity {
        }

        /**
         * Two string fields; neither is checked or parsed here.
         */
        public static class PromptEntity {
            private String tips;
            private String type;

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            /**
             * type is a String here, unlike the int codes on ListEntity.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
