package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import java.util.List;

/**
 * One task of a plan (live class, homework, reading...): its state, texts and the action that opens it. getItemType returns itemType, which the adapters set to pick the row's view type.
 */
public class StudyTask implements MultiItemEntity {
    private String code;
    private String mid;
    private String name;
    private String taskUniqId;
    private int taskType;
    private String noteType;
    private String status;
    private String rstatus;
    private String statusName;
    private String buttonText;
    private String tips;
    private String toastMsg;
    private String msg;
    private String support;
    /** Whether the quick entry shows: "2" clickable, "1" shown but not clickable, anything else hidden. */
    private String show;
    private String planDescription;
    private String startTime;
    private String endTime;
    private String appIcon;
    private String taskIcon;
    private String dataInfo;
    private int pattern;
    private int highlight;
    private int hasDone;
    private int hasReceiveReward;
    private String finishNum;
    private String totalNum;
    private boolean cocos;
    private boolean required;
    private int itemType;
    private Action action;
    private MsgWindow msgWindow;
    private PreGame preGame;
    private List<WeekTaskBean.RewardItem> rewards;
    private List<SubCatalogEntity> subCatalog;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaskUniqId() {
        return taskUniqId;
    }

    public void setTaskUniqId(String taskUniqId) {
        this.taskUniqId = taskUniqId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRstatus() {
        return rstatus;
    }

    public void setRstatus(String rstatus) {
        this.rstatus = rstatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public int getHighlight() {
        return highlight;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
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

    public String getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(String finishNum) {
        this.finishNum = finishNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public boolean isCocos() {
        return cocos;
    }

    public void setCocos(boolean cocos) {
        this.cocos = cocos;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public MsgWindow getMsgWindow() {
        return msgWindow;
    }

    public void setMsgWindow(MsgWindow msgWindow) {
        this.msgWindow = msgWindow;
    }

    public PreGame getPreGame() {
        return preGame;
    }

    public void setPreGame(PreGame preGame) {
        this.preGame = preGame;
    }

    public List<WeekTaskBean.RewardItem> getRewards() {
        return rewards;
    }

    public void setRewards(List<WeekTaskBean.RewardItem> rewards) {
        this.rewards = rewards;
    }

    public List<SubCatalogEntity> getSubCatalog() {
        return subCatalog;
    }

    public void setSubCatalog(List<SubCatalogEntity> subCatalog) {
        this.subCatalog = subCatalog;
    }

    /**
     * The pop-up a task shows instead of opening: its title, text and buttons.
     */
    public static class MsgWindow {
        private int usageScenario;
        private String windowTitle;
        private String windowDesc;
        private List<WindowButton> windowButton;

        public int getUsageScenario() {
            return usageScenario;
        }

        public void setUsageScenario(int usageScenario) {
            this.usageScenario = usageScenario;
        }

        public String getWindowTitle() {
            return windowTitle;
        }

        public void setWindowTitle(String windowTitle) {
            this.windowTitle = windowTitle;
        }

        public String getWindowDesc() {
            return windowDesc;
        }

        public void setWindowDesc(String windowDesc) {
            this.windowDesc = windowDesc;
        }

        public List<WindowButton> getWindowButton() {
            return windowButton;
        }

        public void setWindowButton(List<WindowButton> windowButton) {
            this.windowButton = windowButton;
        }

    }

    public static class WindowButton {
        private int type;
        private String desc;
        private Action action;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public Action getAction() {
            return action;
        }

        public void setAction(Action action) {
            this.action = action;
        }

    }

    /**
     * The pre-class game card of a live task.
     */
    public static class PreGame {
        private int isShow;
        private int status;
        private String icon;
        private String card;
        private String time;
        private String toast;

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

    }
}
