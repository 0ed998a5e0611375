// Stand-in for the rjsz big-data (UMS) analytics SDK class of the same name (not served by Maven Central).
package com.rjsz.frame.bigdata.ums;

/** One analytics event: its type, title, group and flattened "key:value," details. */
public class ActionParam {
    public String action_type;
    public String action_title;
    public String group_type;
    public String passive_type;
}
