/*
 * Holds the id of an account log-off reason; toString renders it quoted.
 */
package com.garrora.publish.common.web.bean;

public class LogOffReason {
   public String reason_id;

    @Override
    public String toString() {
        return "LogOffReason{" +
                "reason_id='" + reason_id + '\'' +
                '}';
    }
}
