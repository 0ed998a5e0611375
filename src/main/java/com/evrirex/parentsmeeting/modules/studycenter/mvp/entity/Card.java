package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * One choice of a filter card (a grade, subject or course state): its id, shown name and whether
 * it is the selected one. Callers read and write the fields directly as well as through the
 * accessors.
 */
public class Card {
    public String id;
    public String name;
    public boolean click;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
