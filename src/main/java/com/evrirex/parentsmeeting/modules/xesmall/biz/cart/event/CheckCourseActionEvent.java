/*
 * Carries a check or uncheck action on cart courses as an event, together with a mode value and
 * the courses it affects. The courses are given either as a list or as a single course wrapped
 * into a new list.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.event;

import com.evrirex.lib.framework.entity.BaseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程勾选操作的事件
 */
public class CheckCourseActionEvent extends BaseEvent {
    public boolean check;
    public int mode;
    public List<CartCourseEntity> cartCourseEntitys;

    public CheckCourseActionEvent(int mode, boolean check, List<CartCourseEntity> cartCourseEntitys) {
        this.mode = mode;
        this.check = check;
        this.cartCourseEntitys = cartCourseEntitys;
    }

    public CheckCourseActionEvent(int mode, boolean check, CartCourseEntity cartCourseEntity) {
        this.mode = mode;
        this.check = check;
        // A null course leaves cartCourseEntitys null rather than an empty list, so receivers must
        // null-check it.
        if (cartCourseEntity != null) {
            cartCourseEntitys = new ArrayList<>();
            cartCourseEntitys.add(cartCourseEntity);
        }
    }
}
