package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.oratorscaleprogressview;

/**
 * 进度条上的一个刻度：所在进度与刻度文字
 */
public class ScaleEntity {
    private int scaleProgress;
    private String scaleText;

    public int getScaleProgress() {
        return scaleProgress;
    }

    public void setScaleProgress(int scaleProgress) {
        this.scaleProgress = scaleProgress;
    }

    public String getScaleText() {
        return scaleText;
    }

    public void setScaleText(String scaleText) {
        this.scaleText = scaleText;
    }
}
