package com.evrirex.parentsmeeting.modules.personals.msg.core;

import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgCustomEntity;

import java.util.LinkedList;

/**
 * 长连接推来的自定义消息排队：按到达顺序逐条解析，在主线程交给页面；撤回消息交给撤回监听。
 */
public class MsgCustomMessageQueue {

    public interface OnProcessCustomMessageListener {
        void onAddCustomMessage(MsgCustomEntity msgCustomEntity);
    }

    public interface OnProcessCustomMessageRevertListener {
        void onRecvRevertMsg(MsgCustomEntity msgCustomEntity);
    }

    private final LinkedList<String> msgQueue = new LinkedList<>();
    private boolean isProcessing;
    private boolean isDestroyed;
    private OnProcessCustomMessageListener onProcessCustomMessageListener;
    private OnProcessCustomMessageRevertListener onProcessCustomMessageRevertListener;

    public void setOnProcessCustomMessageListener(OnProcessCustomMessageListener listener) {
        this.onProcessCustomMessageListener = listener;
    }

    public void setOnProcessCustomMessageRevertListener(OnProcessCustomMessageRevertListener listener) {
        this.onProcessCustomMessageRevertListener = listener;
    }

    public synchronized void addMsg(String payload) {
        if (!isDestroyed && payload != null) {
            msgQueue.add(payload);
        }
    }

    /**
     * 没有正在处理的消息时取出下一条处理，处理完再取下一条
     */
    public void checkTask() {
        final String payload;
        synchronized (this) {
            if (isDestroyed || isProcessing || msgQueue.isEmpty()) {
                return;
            }
            isProcessing = true;
            payload = msgQueue.poll();
        }
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    process(payload);
                } finally {
                    synchronized (MsgCustomMessageQueue.this) {
                        isProcessing = false;
                    }
                    checkTask();
                }
            }
        });
    }

    private void process(String payload) {
        if (isDestroyed) {
            return;
        }
        MsgCustomEntity entity = JsonUtil.jsonToObject(payload, MsgCustomEntity.class);
        if (entity == null || entity.getMessage() == null) {
            return;
        }
        MsgBusinessUtils.jsonConvertEntity(entity.getMessage());
        if (entity.getMessage().isWithdraw() && onProcessCustomMessageRevertListener != null) {
            onProcessCustomMessageRevertListener.onRecvRevertMsg(entity);
        } else if (onProcessCustomMessageListener != null) {
            onProcessCustomMessageListener.onAddCustomMessage(entity);
        }
    }

    public synchronized void onDestroy() {
        isDestroyed = true;
        msgQueue.clear();
        onProcessCustomMessageListener = null;
        onProcessCustomMessageRevertListener = null;
    }
}
