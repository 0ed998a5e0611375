/*
 * Describes how a status page shows its image, tip text, button and loading background, plus an
 * optional advert and a nested config for a left button. Unset numbers hold -1 and unset text
 * holds null, and every setter returns the same object so calls can be chained. coverAttrByConfig
 * lays another config over this one, copying only the values that other config has set.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

public class GeneralPageConfig {
    private int image = -1;
    private String tipText = null;
    private int tipTextSize = -1;
    private int tipTextColor = -1;
    private String buttonText = null;
    private int buttonTextSize = -1;
    private int buttonTextColor = -1;
    private int buttonBackground = -1;
    private boolean hasRightButton = true;
    private boolean hideButton = false;
    private int loadingBackground = -1;
    /**
     * Unlike the other numbers it starts at 0, not -1, so an overlay whose buttonVisible was never
     * set still copies 0 in coverAttrByConfig.
     */
    private int buttonVisible = 0;


    private StudyCenterResponse.Advert advert = null;

    /**
     * Another instance of this class for the left button; coverAttrByConfig does not merge it, so
     * it changes only through setLeftButtonConfig.
     */
    private GeneralPageConfig leftButtonConfig = null;

    public int getLoadingBackground() {
        return loadingBackground;
    }

    public GeneralPageConfig setLoadingBackground(int loadingBackground) {
        this.loadingBackground = loadingBackground;
        return this;
    }

    /**
     * Copies each set value of config onto this object: -1 ints and null strings are skipped.
     * loadingBackground, advert and leftButtonConfig are never taken from config, and a null
     * config leaves everything unchanged. Example: this has image 5 and buttonText "A"; config has
     * image -1, buttonText "B" and hideButton false; the result keeps image 5, takes buttonText
     * "B" and sets hideButton false.
     */
    public void coverAttrByConfig(GeneralPageConfig config) {
        if (config == null) {
            return;
        }
        if (config.getImage() != -1) {
            image = config.getImage();
        }
        if (config.getTipText() != null) {
            tipText = config.getTipText();
        }
        if (config.getTipTextSize() != -1) {
            tipTextSize = config.getTipTextSize();
        }
        if (config.getTipTextColor() != -1) {
            tipTextColor = config.getTipTextColor();
        }
        if (config.getButtonText() != null) {
            buttonText = config.getButtonText();
        }
        if (config.getButtonVisible() != -1) {
            buttonVisible = config.getButtonVisible();
        }

        if (config.getButtonTextSize() != -1) {
            buttonTextSize = config.getButtonTextSize();
        }
        if (config.getButtonTextColor() != -1) {
            buttonTextColor = config.getButtonTextColor();
        }
        if (config.getButtonBackground() != -1) {
            buttonBackground = config.getButtonBackground();
        }
        // Only a false value is copied, so an overlay can switch the right button off but never
        // back on.
        if (!config.isHasRightButton()) {
            hasRightButton = config.isHasRightButton();
        }
        // This boolean has no unset state, so the overlay's default false clears a true set on
        // this object.
        hideButton = config.hideButton;
    }


    public int getImage() {
        return image;
    }

    public GeneralPageConfig setImage(int image) {
        this.image = image;
        return this;
    }

    public String getTipText() {
        return tipText;
    }

    public GeneralPageConfig setTipText(String tipText) {
        this.tipText = tipText;
        return this;
    }

    public int getTipTextSize() {
        return tipTextSize;
    }

    public GeneralPageConfig setTipTextSize(int tipTextSize) {
        this.tipTextSize = tipTextSize;
        return this;
    }

    public int getTipTextColor() {
        return tipTextColor;
    }

    public GeneralPageConfig setTipTextColor(int tipTextColor) {
        this.tipTextColor = tipTextColor;
        return this;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getButtonVisible() {
        return buttonVisible;
    }

    public GeneralPageConfig setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public GeneralPageConfig setButtonVisible(int visible) {
        this.buttonVisible = visible;
        return this;
    }

    public int getButtonTextSize() {
        return buttonTextSize;
    }

    public GeneralPageConfig setButtonTextSize(int buttonTextSize) {
        this.buttonTextSize = buttonTextSize;
        return this;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public GeneralPageConfig setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
        return this;
    }

    public int getButtonBackground() {
        return buttonBackground;
    }

    public GeneralPageConfig setButtonBackground(int buttonBackground) {
        this.buttonBackground = buttonBackground;
        return this;
    }

    public StudyCenterResponse.Advert getAdvert() {
        return advert;
    }

    public GeneralPageConfig setAdvert(StudyCenterResponse.Advert advert) {
        this.advert = advert;
        return this;
    }

    public GeneralPageConfig getLeftButtonConfig() {
        return leftButtonConfig;
    }

    public GeneralPageConfig setLeftButtonConfig(GeneralPageConfig leftButtonConfig) {
        this.leftButtonConfig = leftButtonConfig;
        return this;
    }

    public GeneralPageConfig setHasRightButton(boolean hasLocal) {
        this.hasRightButton = hasLocal;
        return this;
    }

    public boolean isHasRightButton() {
        return hasRightButton;
    }

    public boolean isHideButton() {
        return hideButton;
    }

    public GeneralPageConfig setHideButton(boolean hideButton) {
        this.hideButton = hideButton;
        return this;
    }
}
