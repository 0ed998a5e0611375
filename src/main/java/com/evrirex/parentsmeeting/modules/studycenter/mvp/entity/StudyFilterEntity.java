package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * One choice of a course filter group: its name, whether it is picked and its position in the group.
 */
public class StudyFilterEntity {
    private String name;
    private boolean checked;
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
