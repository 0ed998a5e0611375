/*
 * One item of a section: content of type T, fixed by the section subclass, together with a
 * CtJumpMessage for that item. CtDiscoverAdaptable keeps a list of these.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

import com.evrirex.parentsmeeting.modules.creative.common.entity.CtJumpMessage;

/**
 * 描    述 模板 条目  对象
 **/
public class CtDiscoverGeneral<T> {

    //条目内容对象
    protected T itemMsg;

    //条目跳转对象
    protected CtJumpMessage itemJumpMsg;

    public CtJumpMessage getItemJumpMsg() {
        return itemJumpMsg;
    }

    public void setItemJumpMsg(CtJumpMessage itemJumpMsg) {
        this.itemJumpMsg = itemJumpMsg;
    }

    public T getItemMsg() {
        return itemMsg;
    }

    public void setItemMsg(T itemMsg) {
        this.itemMsg = itemMsg;
    }
}
