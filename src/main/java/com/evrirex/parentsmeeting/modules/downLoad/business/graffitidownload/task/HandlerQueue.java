/*
 * Holds the head of a handler chain and starts it. Each handler passes control on by calling
 * next() itself. mCurrentHandler is set only by the constructor in this class, so cancel() reaches
 * the handler it was last given.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.task;

import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.CallBack;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.handler.IHandler;

public class HandlerQueue {
    IHandler mFirstHandler;
    IHandler mCurrentHandler;

    public HandlerQueue(IHandler firstHandler) {
        mFirstHandler = firstHandler;
        mCurrentHandler = firstHandler;
    }

    public void start(CallBack callBack) {
        mFirstHandler.start(callBack);
    }

    public void cancel() {
        if (mCurrentHandler != null) {
            mCurrentHandler.cancel();
        }
    }
}
