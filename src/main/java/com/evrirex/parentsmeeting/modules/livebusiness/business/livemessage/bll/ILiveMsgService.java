/*
 * Defines the chat service contract on top of LiveMessageSend: getting the message pager, setting
 * its visibility, choosing a filter mode (MSG_FILTER_TEACHER_ME or MSG_FILTER_ALL), configuring
 * through Param, and sliding the chat layout in a MOVE_DIRECTION direction. Param is an implicitly
 * static nested holder whose package-private group id is read and written through its accessors.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll;

import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageSend;

/**
 * 聊天服务接口
 */
public interface ILiveMsgService extends LiveMessageSend {

    /**
     * 过滤规则，只看老师和自己
     */
    int MSG_FILTER_TEACHER_ME = 1;
    /**
     * 过滤规则，接收所有
     */
    int MSG_FILTER_ALL = 2;

    /**
     * 聊天往左移动
     */
    int MOVE_DIRECTION_LEFT = 1;

    /**
     * 聊天往右移动
     */
    int MOVE_DIRECTION_RIGHT = 2;

    /**
     * 移动动画的默认时间
     */
    long MOVE_DURATION = 300;

    /**
     * 获取聊天界面
     *
     * @return
     */
    BaseLiveMessagePager getMessagePager();

    /**
     * 设置聊天界面的可见性
     *
     * @param visibility
     */
    void setMsgLayoutVisibility(int visibility);

    /**
     * 过滤规则
     *
     * @param what
     */
    void filterMsg(int what);

    /**
     * Declared again from LiveMessageSend, so implementations take a live id, an int type code and
     * the message text here.
     */
    @Override
    void addMessage(String liveId, int type, String msg);

    /**
     * 配置参数实体类
     */
    class Param {
        /**
         * 自己的分组id
         */
        String groupId;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * 配置参数
     *
     * @param param
     */
    void config(Param param);

    /**
     * 聊天列表移动
     *
     * @param directionLeft
     * @param duration
     */
    void moveMsgLayout(int directionLeft, int duration);
}
