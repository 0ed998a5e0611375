/*
 * Carries a check or uncheck action on one or more cart courses as a BaseEvent, holding a mode,
 * the check flag and the courses it applies to.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.event;

import com.evrirex.lib.framework.entity.BaseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表点击事件
 */
public class CheckCourseActionEvent extends BaseEvent {
    public int mode;
    public boolean check;
    public List<CartCourseEntity> cartCourseEntitys;

    public CheckCourseActionEvent(int mode, boolean check, List<CartCourseEntity> cartCourseEntitys) {
        this.mode = mode;
        this.check = check;
        this.cartCourseEntitys = cartCourseEntitys;
    }

    /**
     * Wraps a single course in a new one-element list. A null course leaves cartCourseEntitys null
     * rather than empty.
     */
    public CheckCourseActionEvent(int mode, boolean check, CartCourseEntity cartCourseEntity) {
        this.mode = mode;
        this.check = check;
        if (cartCourseEntity != null) {
            this.cartCourseEntitys = new ArrayList<>();
            this.cartCourseEntitys.add(cartCourseEntity);
        }
    }
}
