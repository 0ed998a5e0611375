package com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.entity;

/**
 * EventBus event of the screen shot service: the result code of the capture request.
 */
public class ScreenShotEntity {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ScreenShotEntity(int code) {
        this.code = code;
    }
}
