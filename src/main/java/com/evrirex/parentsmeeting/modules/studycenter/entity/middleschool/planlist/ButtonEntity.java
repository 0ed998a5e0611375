/*
 * Describes one plan-list button: its label text, plan version, rStatus, room type and status
 * codes, and the action to run, held in the nested ActionEntityX. Only stored values; no field is
 * interpreted here.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist;

public class ButtonEntity {

    /**
     * action : {"act":15,"pattern":1,"screenOrientation":2,"screenType":0,"target":"target","toast":"还没开始哦~","url":"","variety":0,"webParam":"webParam"}
     * content : 待准备
     * planVersion : 2
     * rStatus : 0
     * roomType : 4
     * status : 1
     */

    private ActionEntityX action;
    private String content;
    /**
     * Plan version number as received; no version check is done here.
     */
    private int planVersion;
    /**
     * The accessors are named getRStatus and setRStatus, with a capital R, while the field itself
     * is rStatus.
     */
    private int rStatus;
    /**
     * Room type is only stored; nothing in this class branches on it.
     */
    private int roomType;
    /**
     * Status codes are plain ints, and 0 is also what an unset field holds, so an unset status
     * reads like code 0.
     */
    private int status;

    /**
     * Null until setAction is called, so callers must check it before reading action fields.
     */
    public ActionEntityX getAction() {
        return action;
    }

    public void setAction(ActionEntityX action) {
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
     * Static nested, so it can be created without an enclosing ButtonEntity; it repeats
     * ActionEntity's fields but is a distinct type.
     */
    public static class ActionEntityX {
        /**
         * act : 15
         * pattern : 1
         * screenOrientation : 2
         * screenType : 0
         * target : target
         * toast : 还没开始哦~
         * url :
         * variety : 0
         * webParam : webParam
         */

        private int act;
        /**
         * Unset ints read 0 and unset strings null, as in ActionEntity.
         */
        private int pattern;
        private int screenOrientation;
        private int screenType;
        private String target;
        private String toast;
        private String url;
        private int variety;
        private String webParam;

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

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        /**
         * url may be empty; nothing here substitutes a default.
         */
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

        public String getWebParam() {
            return webParam;
        }

        public void setWebParam(String webParam) {
            this.webParam = webParam;
        }
    }
}
