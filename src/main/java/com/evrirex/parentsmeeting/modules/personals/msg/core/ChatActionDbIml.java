/*
 * Implements IChatActionCache by doing nothing. Each add, update and delete discards its
 * arguments, and both queries return null rather than an empty list. It is the default delegate of
 * ChatCacheManager, so callers of that manager must handle a null page until a real cache is set.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.core;

import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;

import java.util.List;

/**
 * 默认不带自动存数据库的
 */
public class ChatActionDbIml implements IChatActionCache {

    /**
     * Stores nothing, so a later getConversationById for the same sId still returns null.
     */
    @Override
    public void addSingleMsg(String sId, MsgItemEntity msgItemEntity) {

    }

    @Override
    public void addMsg(String sId, List<MsgItemEntity> msgItemEntityList) {

    }

    @Override
    public void addSingleConversion(MsgConversationEntity msgCollectItemEntity) {

    }

    @Override
    public List<MsgConversationEntity> getConversationList(String lastId, int pageSize) {
        // Returning null stands for "nothing cached", so callers must check for null before
        // iterating.
        return null;
    }

    @Override
    public List<MsgItemEntity> getConversationById(String sId, String lastId, int pageSize) {
        return null;
    }

    @Override
    public void updateConversationUnRead(String sId, int unRead) {

    }

    @Override
    public void updateConversationBySid(MsgConversationEntity msgCollectItemEntity) {

    }

    @Override
    public void deleteSingleConversation(String sId) {

    }

    @Override
    public void deleteSingleMsg(String sId, String mIds) {

    }
}
