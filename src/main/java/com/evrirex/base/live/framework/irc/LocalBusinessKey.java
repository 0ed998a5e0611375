/*
 * Groups string constants used as message keys. Most carry a local_ prefix and cover joins, mute,
 * user count and list, quit, topic setup and network state. The chat key is the numeric "130", and
 * the praise key is the plain "vote_praise".
 */
package com.evrirex.base.live.framework.irc;

class LocalBusinessKey {

    public static final String LOCAL_SENDER = "local_sender";
    //自己进入房间
    public static final String LOCAL_SELF_JOIN_ROOM = "local_self_joinRoom";
    //其他人进入房间
    public static final String LOCAL_OTHER_JOIN = "local_other_join";
    public static final String LOCAL_MUTE = "local_mute";
    public static final String LOCAL_CHAT_MSG = "130";
    //更新直播间人数
    public static final String LOCAL_USER_COUNT = "local_userCount";
    //用户列表
    public static final String LOCAL_USER_LIST = "local_userList";
    //退出房间
    public static final String LOCAL_QUIT = "local_quit";
    //更新加入本节课话题
    public static final String LOCAL_INIT_TOPIC = "local_init_topic";

    //irc网络状态发生变化
    public static final String LOCAL_NET_DISCONNECT = "local_netDisconnect";
    public static final String LOCAL_NET_CONNECT = "local_netConnect";


    //点赞
    public static final String PEER_VOTE_PRAISE = "vote_praise";
}
