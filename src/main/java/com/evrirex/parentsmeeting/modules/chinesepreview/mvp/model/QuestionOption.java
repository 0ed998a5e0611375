package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;

import java.util.List;

/**
 * One option of a choice question: its name ("A", "B"...), its content as plain text (type 1) or
 * as rich text (type 2), the parts it is made of as the server sends them, and whether the child
 * has chosen it.
 */
public class QuestionOption {
    private String name;
    private int type;
    private String normalContent;
    private List<MutuallyTextEntity> mathContent;
    private boolean chosen;
    private List<TopicValue> content;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getNormalContent() {
        return normalContent;
    }

    public List<MutuallyTextEntity> getMathContent() {
        return mathContent;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public List<TopicValue> getContent() {
        return content;
    }
}
