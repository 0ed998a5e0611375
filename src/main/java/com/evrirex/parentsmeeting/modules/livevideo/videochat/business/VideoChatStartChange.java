package com.evrirex.parentsmeeting.modules.livevideo.videochat.business;

/**
 * The live room's video chat (link mic) as other parts reach it (through ProxUtil): they register to
 * hear when a video chat starts or ends.
 */
public interface VideoChatStartChange {
    void addVideoChatStatrtChange(ChatStartChange chatStartChange);

    interface ChatStartChange {
        void onVideoChatStartChange(boolean chatStart);
    }
}
