package com.ixlatra.chatsdk;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 聊天客户端接口
 */
public interface IChatClient {
    /**
     * 初始化聊天系统运行环境
     * @param app_id  应用唯一标识符，每个业务分配一个唯一id
     * @return  0: 成功, 其他: 失败
     */
    int init(Context ctx, int app_id);

    // 同上接口，不指定 app_id
    int init(Context ctx);

    /**
     * 订阅IM消息
     * @param subOptionList 订阅选项列表
     * @param seqid 发包seq
     * @return
     */
     int setLiveMessageSubscribeOption(List<PMDefs.MsgSubOption> subOptionList, long[] seqid);


    /**
     * 反初始化清理系统运行环境
     * @return  0: 成功, 其他: 失败
     */
    int unInit();
    /**
     * 增加客户端监听器，同一个监听器多次添加也只有一个生效
     * @param cb 客户端监听器
     */
    void addListener(IChatClientListener cb);
    /**
     * 删除客户端监听器
     * @param cb 客户端监听器
     */
    void removeListener(IChatClientListener cb);
    /**
     * 登录IM系统
     * @param account  用户账号id
     * @param password 用户密码
     * @return 0: 登录成功请求  1: 重复登录  2: 参数错误  3: 发包错误
     */
    int login(final String account, final String password);
    // 登录IM系统,完全体，可以指定多个参数
    int login(final String account, final String password, boolean enableImOffLineMessageq,int role);
    // 指定登录角色及是否接收离线消息
    int login(final String account, final String password, int role, boolean enable_im_offline_message);
    // 指定是否接收离线消息
    int login(final String account, final String password, boolean enable_im_offline_message);
    /**
     * 登出IM系统
     * @param account 用户账号id
     * @return 0: 登出成功请求  其它: 参数错误
     */
    int logout(final String account);

    /**
     * seqid is the send-packet seq, the same as in setLiveMessageSubscribeOption.
     */
    int deleteLiveData(List<String> keys, long[] seqid);

    int getLiveData(List<String> keys, long[] seqid);

    /**
     * Map keys are unique, so each live-data key can be set at most once per call.
     */
    int setLiveData(java.util.Map<String, PMDefs.LiveDataElement> saveObj, long[] seqid);

    /**
     * Live-data subscriptions are set here, apart from the IM message subscriptions of
     * setLiveMessageSubscribeOption.
     */
    int setLiveDataSubscribeOption(List<PMDefs.LiveDataSubOption> subOptionList, long[] seqid);

    /**
     * Unlike the other live-data calls, this one takes no seqid parameter.
     */
    int setLiveInfo(PMDefs.LiveInfo liveInfo);
}
