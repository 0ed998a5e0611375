/*
 * Carries an edit-mode switch as a BaseEvent; status is meant to be NORMAL (0) or EDIT (1), but
 * the constructor does not check it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.event;

import com.evrirex.lib.framework.entity.BaseEvent;

/**
 * 编辑事件
 */
public class EditActionEvent extends BaseEvent {
    public static final int NORMAL = 0;
    public static final int EDIT = 1;
    private int status;

    public EditActionEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
