/*
 * Process-wide singleton that forwards every IChatActionCache call unchanged to a replaceable
 * delegate. The delegate starts as the no-op ChatActionDbIml, so until setIChatActionCache
 * installs a real store, writes are dropped and reads return null. Replacing the delegate moves no
 * data, so a swap made after messages were added starts from whatever the new store holds. Callers
 * reach it only through getInstance, because the constructor is private.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.core;

import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;

import java.util.List;

/**
 * 消息数据库缓存
 */
public class ChatCacheManager implements IChatActionCache {
    private static final String TAG = "ChatCacheManager";
    /**
     * Marked volatile so that the double-checked locking in getInstance never hands another thread
     * a partly built object.
     */
    private static volatile ChatCacheManager instance;
    /**
     * Starts as the no-op store, so reads return null until a caller replaces it.
     */
    private IChatActionCache mIChatActionCache = new ChatActionDbIml();

    //设置数据库缓存实现
    public void setIChatActionCache(IChatActionCache iChatActionCache) {
        // Every later call is forwarded to the new store, and a null argument here would make each
        // of them throw NullPointerException.
        this.mIChatActionCache = iChatActionCache;
    }

    private ChatCacheManager() {

    }

    public static ChatCacheManager getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (ChatCacheManager.class) {
                if (instance == null) {
                    instance = new ChatCacheManager();
                }
            }
        }
        return instance;
    }


    @Override
    public void addSingleMsg(String sId, MsgItemEntity msgItemEntity) {
        mIChatActionCache.addSingleMsg(sId, msgItemEntity);
    }

    @Override
    public void addMsg(String sId, List<MsgItemEntity> msgItemEntityList) {
        mIChatActionCache.addMsg(sId, msgItemEntityList);
    }

    @Override
    public void addSingleConversion(MsgConversationEntity msgCollectItemEntity) {
        mIChatActionCache.addSingleConversion(msgCollectItemEntity);
    }

    @Override
    public List<MsgConversationEntity> getConversationList(String lastId, int pageSize) {
        // The page comes back as the delegate produced it, so it is null with the default store.
        return mIChatActionCache.getConversationList(lastId, pageSize);
    }

    @Override
    public List<MsgItemEntity> getConversationById(String sId, String lastId, int pageSize) {
        return mIChatActionCache.getConversationById(sId, lastId, pageSize);
    }

    @Override
    public void updateConversationUnRead(String sId, int unReadNum) {
        mIChatActionCache.updateConversationUnRead(sId, unReadNum);
    }

    @Override
    public void updateConversationBySid(MsgConversationEntity msgCollectItemEntity) {
        mIChatActionCache.updateConversationBySid(msgCollectItemEntity);
    }

    @Override
    public void deleteSingleConversation(String sId) {
        mIChatActionCache.deleteSingleConversation(sId);
    }

    @Override
    public void deleteSingleMsg(String sId, String mIds) {
        mIChatActionCache.deleteSingleMsg(sId, mIds);
    }
}
