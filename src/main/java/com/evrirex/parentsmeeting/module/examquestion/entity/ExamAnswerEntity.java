/*
 * Holds one question's answer: the answer text, chosen options, score and a finish flag. Image and
 * audio paths are kept as separate local and network lists. The class implements Serializable, so
 * every field type it holds must stay serializable for instances to be written out.
 */
package com.evrirex.parentsmeeting.module.examquestion.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamAnswerEntity implements Serializable {
    private String id;
    private String h5Answer;
    private List<String> choices;
    private List<String> localImages;
    private List<String> localAudios;
    private int score;
    private List<String> netImages;
    private List<String> netAudios;
    private boolean hasFinish;

    public boolean isHasFinish() {
        return hasFinish;
    }

    public void setHasFinish(boolean hasFinish) {
        this.hasFinish = hasFinish;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getH5Answer() {
        return h5Answer;
    }

    public void setH5Answer(String h5Answer) {
        this.h5Answer = h5Answer;
    }

    public List<String> getChoices() {
        return choices;
    }

    public void setChoices(List<String> choices) {
        this.choices = choices;
    }

    /**
     * The local lists are created on first get, so getLocalImages and getLocalAudios never return
     * null and callers can add to them directly. A setter can still store null, which the next get
     * replaces with an empty list.
     */
    public List<String> getLocalImages() {
        if (localImages == null) {
            localImages = new ArrayList<>();
        }
        return localImages;
    }

    public void setLocalImages(List<String> localImages) {
        this.localImages = localImages;
    }

    public List<String> getLocalAudios() {
        if (localAudios == null) {
            localAudios = new ArrayList<>();
        }
        return localAudios;
    }

    public void setLocalAudios(List<String> localAudios) {
        this.localAudios = localAudios;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Unlike the local lists, the choices and network lists have no lazy creation and return null
     * until set.
     */
    public List<String> getNetImages() {
        return netImages;
    }

    public void setNetImages(List<String> netImages) {
        this.netImages = netImages;
    }

    public List<String> getNetAudios() {
        return netAudios;
    }

    public void setNetAudios(List<String> netAudios) {
        this.netAudios = netAudios;
    }
}
