package com.evrirex.parentsmeeting.modules.livevideo.entity;

/**
 * 直播间当前的 topic 状态：直播模式（主讲/辅导）、是否被禁言，以及主讲教室的状态（是否已上课）。
 */
public class LiveTopic {
    private String mode;
    private boolean disable;
    private final RoomStatusEntity mainRoomstatus = new RoomStatusEntity();

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public RoomStatusEntity getMainRoomstatus() {
        return mainRoomstatus;
    }

    /**
     * 一个教室的状态。
     */
    public static class RoomStatusEntity {
        private boolean classbegin;

        public boolean isClassbegin() {
            return classbegin;
        }

        public void setClassbegin(boolean classbegin) {
            this.classbegin = classbegin;
        }
    }
}
