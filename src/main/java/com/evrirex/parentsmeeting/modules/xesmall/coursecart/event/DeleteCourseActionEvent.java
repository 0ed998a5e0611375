/*
 * Carries one cart course to delete as a BaseEvent. The constructor stores the given entity as is,
 * null included.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.event;

import com.evrirex.lib.framework.entity.BaseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;

/**
 * 删除课程列表点击事件
 */
public class DeleteCourseActionEvent extends BaseEvent {
    public CartCourseEntity cartCourseEntity;

    public DeleteCourseActionEvent(CartCourseEntity cartCourseEntity) {
        this.cartCourseEntity = cartCourseEntity;
    }
}
