/*
 * Serializable wrapper whose constructor stores the given PingBean list reference.
 */
package com.garrora.publish.framework.bean;

import java.io.Serializable;
import java.util.List;

public class PingBeanCompare implements Serializable{
    public List<PingBean> pingBeanList;

    public PingBeanCompare(List<PingBean> pingBeanList) {
        this.pingBeanList = pingBeanList;
    }
}
