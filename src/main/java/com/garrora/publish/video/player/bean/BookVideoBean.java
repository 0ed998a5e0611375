/*
 * Content holder that supplies its playback speed list through BookVpContentBean; the list passed
 * to the constructor is stored and returned as the same reference.
 */
package com.garrora.publish.video.player.bean;

import java.io.Serializable;
import java.util.List;

public class BookVideoBean implements Serializable, BookVpContentBean {
    //倍率
    public List<BookVpSpeedItemBean> speedBeanList;

    public BookVideoBean(List<BookVpSpeedItemBean> speedBeanList) {
        this.speedBeanList = speedBeanList;
    }

    @Override
    public List<BookVpSpeedItemBean> getSpeedItems() {
        return speedBeanList;
    }
}
