/*
 * Carries a list of message id strings and a single cid string, with no logic.
 */
package com.garrora.publish.business.main.bean;

import java.util.List;

public class MsgPostBean {
    public List<String> msg_ids;
    public String cid;
}
