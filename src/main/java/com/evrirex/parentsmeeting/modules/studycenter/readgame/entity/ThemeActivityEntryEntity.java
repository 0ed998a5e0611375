/*
 * Holds a theme-activity entry as plain data: an icon, prize and star flags, task identifiers, an
 * action and a toast window. The toast window owns a button, and both the entry and that button
 * carry an ActionEntity, so the same action shape appears at two depths. Every field is private
 * behind a get/set pair, and no method checks or derives anything, so values come back exactly as
 * they were set.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.entity;

public class ThemeActivityEntryEntity {

    /**
     * Action for the entry itself, distinct from the action reached through the toast window's
     * button; either may be null when unset.
     */
    private ActionEntity action;
    /**
     * Independent of hasPrize: nothing here keeps the two flags consistent, so callers must read
     * both.
     */
    private boolean gotPrize;
    private boolean hasPrize;
    private boolean hasStar;
    private String icon;
    private ToastWindowEntity toastWindow;
    /**
     * Kept as a String, while OrientationTaskViewModelEntity holds taskType as an int, so moving a
     * value between them needs a conversion that can fail on non-numeric text.
     */
    private String taskType;
    private String taskUniqId;

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public boolean isGotPrize() {
        return gotPrize;
    }

    public void setGotPrize(boolean gotPrize) {
        this.gotPrize = gotPrize;
    }

    public boolean isHasPrize() {
        return hasPrize;
    }

    public void setHasPrize(boolean hasPrize) {
        this.hasPrize = hasPrize;
    }

    public boolean isHasStar() {
        return hasStar;
    }

    public void setHasStar(boolean hasStar) {
        this.hasStar = hasStar;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ToastWindowEntity getToastWindow() {
        return toastWindow;
    }

    public void setToastWindow(ToastWindowEntity toastWindow) {
        this.toastWindow = toastWindow;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskUniqId() {
        return taskUniqId;
    }

    public void setTaskUniqId(String taskUniqId) {
        this.taskUniqId = taskUniqId;
    }


    /**
     * Static nested class, so it can be built without an outer instance; it groups an image, text
     * content and a button.
     */
    public static class ToastWindowEntity {

        private ButtonEntity button;
        private String image;
        private String content;

        public ButtonEntity getButton() {
            return button;
        }

        public void setButton(ButtonEntity button) {
            this.button = button;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Carries its own action plus several status strings; all values stay as text, so any check
     * against a status code must be a string comparison.
     */
    public static class ButtonEntity {

        private ActionEntity action;
        private String planVersion;
        private String rStatus;
        private String roomType;
        private String status;
        private String content;

        public ActionEntity getAction() {
            return action;
        }

        public void setAction(ActionEntity action) {
            this.action = action;
        }

        public String getPlanVersion() {
            return planVersion;
        }

        public void setPlanVersion(String planVersion) {
            this.planVersion = planVersion;
        }

        /**
         * The lowercase r after get makes bean introspection report the property as rStatus,
         * matching the field; a getter named getRStatus would be reported as RStatus instead.
         */
        public String getrStatus() {
            return rStatus;
        }

        public void setrStatus(String rStatus) {
            this.rStatus = rStatus;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Holds all nine values as strings, including screen orientation, screen type and web
     * parameters; nothing here parses or validates them, so interpreting them is left to the
     * caller.
     */
    public static class ActionEntity {

        private String act;
        private String pattern;
        private String screenOrientation;
        private String screenType;
        private String target;
        private String toast;
        /**
         * Stored as given with no format check, so an empty or malformed url passes through
         * unchanged.
         */
        private String url;
        private String variety;
        private String webParam;

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public String getPattern() {
            return pattern;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

        public String getScreenOrientation() {
            return screenOrientation;
        }

        public void setScreenOrientation(String screenOrientation) {
            this.screenOrientation = screenOrientation;
        }

        public String getScreenType() {
            return screenType;
        }

        public void setScreenType(String screenType) {
            this.screenType = screenType;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVariety() {
            return variety;
        }

        public void setVariety(String variety) {
            this.variety = variety;
        }

        public String getWebParam() {
            return webParam;
        }

        public void setWebParam(String webParam) {
            this.webParam = webParam;
        }
    }


}
