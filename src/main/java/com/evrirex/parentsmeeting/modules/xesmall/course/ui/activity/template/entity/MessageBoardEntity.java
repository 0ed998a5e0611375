/*
 * Template section with a single flag that says whether the message board is shown, read and
 * written through a plain getter and setter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

/**
 * 留言板模块实体
 */
public class MessageBoardEntity extends TemplateEntity {

    private boolean isShowMessageBoard; // 是否展示留言板

    public boolean isShowMessageBoard() {
        return isShowMessageBoard;
    }

    public void setShowMessageBoard(boolean showMessageBoard) {
        isShowMessageBoard = showMessageBoard;
    }
}
