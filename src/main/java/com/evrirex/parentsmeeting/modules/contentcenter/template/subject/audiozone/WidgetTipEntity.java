package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

/**
 * Tip that offers the audio zone's desktop widget ("widgetConfig" of the audio zone section):
 * image, title, sub title and button text; widgetUrl is the section's "widgetUrl" the button opens.
 */
public class WidgetTipEntity extends BuryParameterBean {
    private String img;
    private String title;
    private String subtitle;
    private String buttonText;
    private String widgetUrl;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getWidgetUrl() {
        return widgetUrl;
    }

    public void setWidgetUrl(String widgetUrl) {
        this.widgetUrl = widgetUrl;
    }
}
