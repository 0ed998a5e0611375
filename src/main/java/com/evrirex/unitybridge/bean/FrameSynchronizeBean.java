/*
 * Plain holder of room, group and team ids, a type string and a data payload.
 */
package com.evrirex.unitybridge.bean;

public class FrameSynchronizeBean {
    public String roomId;
    public String groupId;
    public String type;
    public int[] teamIds;
    public String data;
}
