/*
 * Holds a single task id; toString labels the object MessageBean.
 */
package com.garrora.publish.common.bean;

public class WebPlayEndDataBean {
    public String taskId;

    @Override
    public String toString() {
        return "MessageBean{" +
                "taskId='" + taskId + '\'' +
                '}';
    }
}
