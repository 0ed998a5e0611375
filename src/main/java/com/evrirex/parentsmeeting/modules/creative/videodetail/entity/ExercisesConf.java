package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Exercise button settings: text, pop-up switch and times, and whether exercises show in full screen.
 */
public class ExercisesConf {
    private String btnText;
    private int popSwitch;
    private int popTimes;
    private int fullScreenShowExercises;

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public int getPopSwitch() {
        return popSwitch;
    }

    public void setPopSwitch(int popSwitch) {
        this.popSwitch = popSwitch;
    }

    public int getPopTimes() {
        return popTimes;
    }

    public void setPopTimes(int popTimes) {
        this.popTimes = popTimes;
    }

    public int getFullScreenShowExercises() {
        return fullScreenShowExercises;
    }

    public void setFullScreenShowExercises(int fullScreenShowExercises) {
        this.fullScreenShowExercises = fullScreenShowExercises;
    }
}
