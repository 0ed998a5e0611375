/*
 * Event carrying a mode, a check flag and a list of MyLikeEntity items; either constructor builds
 * it, the second wrapping one entity into a new single-element list.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.event;

import com.evrirex.lib.framework.entity.BaseEvent;
import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择我喜欢显示的事件
 *
 */


public class CheckMyLikeActionEvent extends BaseEvent {
    public int mode;
    public boolean check;
    public List<MyLikeEntity> cartCourseEntitys;

    public CheckMyLikeActionEvent(int mode, boolean check, List<MyLikeEntity> cartCourseEntitys) {
        this.mode = mode;
        this.check = check;
        this.cartCourseEntitys = cartCourseEntitys;
    }

    public CheckMyLikeActionEvent(int mode, boolean check, MyLikeEntity cartCourseEntity) {
        this.mode = mode;
        this.check = check;
        // A null entity leaves cartCourseEntitys null rather than an empty list, so receivers must
        // handle null.
        if (cartCourseEntity != null) {
            cartCourseEntitys = new ArrayList<>();
            cartCourseEntitys.add(cartCourseEntity);
        }
    }
}
