/*
 * Event bean whose int type is set by the only constructor; three named codes, 1, 2 and 3, are
 * defined for it.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class LeapActionEventBean extends JsBaseEventBean {
    public static final int TYPE_SET_LEAP_COCOS_FINISH = 1;
    public static final int  TYPE_MY_PICTURE_BOOK_WALL = 2;
    public static final int TYPE_INTERACT_END = 3;
    public int type;
    /**
     * Public and not set by the constructor, so it starts at 0.
     */
    public int order;

    public LeapActionEventBean(int type) {
        this.type = type;
    }

}
