/*
 * Serializable holder for an interaction tip's audio source, button text, tip text and time; the
 * time is kept as a string and parsed to a long on each read.
 */
package com.garrora.publish.video.player.dot;

import com.garrora.publish.framework.logger.BookLogger;

import java.io.Serializable;

public class BookVideoInteractTipCfgBean implements Serializable {

    private String audio_src;
    private String button_txt;
    private String time;
    private String tip_txt;

    public String getAudio_src() {
        return audio_src;
    }

    public void setAudio_src(String audio_src) {
        this.audio_src = audio_src;
    }

    public String getButton_txt() {
        return button_txt;
    }

    public void setButton_txt(String button_txt) {
        this.button_txt = button_txt;
    }

    /**
     * Parses the stored string on every call: "1500" gives 1500, while null or text such as "12s"
     * throws, is logged under the DataTransferUtil tag, and yields 0.
     */
    public long getTime() {
        try {
            return Long.parseLong(time);
        } catch (Exception e) {
            BookLogger.e("DataTransferUtil", e.toString());
        }
        return 0;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTip_txt() {
        return tip_txt;
    }

    public void setTip_txt(String tip_txt) {
        this.tip_txt = tip_txt;
    }
}
