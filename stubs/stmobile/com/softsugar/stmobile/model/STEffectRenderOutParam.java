// Stand-in for the SenseTime (softsugar) stmobile beauty/effects engine class of the same name (not served by Maven Central).
package com.softsugar.stmobile.model;

/** Output of one effect render: the target texture, and optionally an image and detection result. */
public class STEffectRenderOutParam {
    private STEffectTexture texture;
    private STImage image;
    private STHumanAction humanAction;

    public STEffectRenderOutParam(STEffectTexture texture, STImage image, STHumanAction humanAction) {
        this.texture = texture;
        this.image = image;
        this.humanAction = humanAction;
    }

    public STEffectTexture getTexture() {
        return texture;
    }

    public void setTexture(STEffectTexture texture) {
        this.texture = texture;
    }

    public void setImage(STImage image) {
        this.image = image;
    }

    public void setHumanAction(STHumanAction humanAction) {
        this.humanAction = humanAction;
    }
}
