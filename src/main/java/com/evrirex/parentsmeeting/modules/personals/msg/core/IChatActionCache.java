package com.evrirex.parentsmeeting.modules.personals.msg.core;

import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;

import java.util.List;

/**
 * 聊天数据的本地缓存：会话与消息的存取、未读数的更新和删除。sId 为会话 id。
 */
public interface IChatActionCache {
    void addSingleMsg(String sId, MsgItemEntity msgItemEntity);

    void addMsg(String sId, List<MsgItemEntity> msgItemEntityList);

    void addSingleConversion(MsgConversationEntity msgCollectItemEntity);

    /** 从 lastId 之后取 pageSize 个会话；没有缓存时为 null */
    List<MsgConversationEntity> getConversationList(String lastId, int pageSize);

    /** 取会话 sId 里 lastId 之后的 pageSize 条消息；没有缓存时为 null */
    List<MsgItemEntity> getConversationById(String sId, String lastId, int pageSize);

    void updateConversationUnRead(String sId, int unRead);

    void updateConversationBySid(MsgConversationEntity msgCollectItemEntity);

    void deleteSingleConversation(String sId);

    void deleteSingleMsg(String sId, String mIds);
}
