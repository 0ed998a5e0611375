package com.ixlatra.chatsdk;

/**
 * 游戏聊天客户端接口
 */
public interface ITMGameMessageClient {
    /**
     * 登录游戏聊天系统
     * @param account  用户账号id
     * @param password 密码
     * @return 0: 登录成功请求  1: 重复登录  2: 参数错误  3: 发包错误
     */
    int login(final String account, final String password);
    /**
     * 登出游戏聊天系统
     */
    void logout();
    /**
     * 发送点对点消息
     * @param user_id   目的用户账号
     * @param server_id 目的服务器id
     * @param options   消息选项
     * @param message_data 消息内容
     * @param seq       发包seq
     */
    int sendPeerMessage(String user_id, int server_id, PMDefs.TMGameSendMsgOption options, byte [] message_data, long [] seq);
}
