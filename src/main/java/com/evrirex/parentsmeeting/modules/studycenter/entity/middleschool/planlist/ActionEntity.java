/*
 * Plain holder for an action description: an act code, pattern, screen orientation and type, a
 * target, toast text, url, variety and web parameter, each with a getter and setter and no logic.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist;

/**
 * ButtonEntity.ActionEntityX declares the same fields but is a separate type, so one is not
 * assignable to the other.
 */
public class ActionEntity {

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
     * The int fields read 0 and the String fields null whenever they are not set, so an absent
     * value cannot be told apart from an explicit 0.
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
