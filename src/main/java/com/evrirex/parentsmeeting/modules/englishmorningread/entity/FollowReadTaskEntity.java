package com.evrirex.parentsmeeting.modules.englishmorningread.entity;

/**
 * 晨读任务里各环节是否显示：听力、跟读、背诵，1 为显示
 */
public class FollowReadTaskEntity {

    private int listeningShow;
    private int repeatShow;
    private int rctShow;

    public int getListeningShow() {
        return listeningShow;
    }

    public void setListeningShow(int listeningShow) {
        this.listeningShow = listeningShow;
    }

    public int getRepeatShow() {
        return repeatShow;
    }

    public void setRepeatShow(int repeatShow) {
        this.repeatShow = repeatShow;
    }

    public int getRctShow() {
        return rctShow;
    }

    public void setRctShow(int rctShow) {
        this.rctShow = rctShow;
    }
}
