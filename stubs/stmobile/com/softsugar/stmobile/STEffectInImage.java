// Stand-in for the SenseTime (softsugar) stmobile beauty/effects engine class of the same name (not served by Maven Central).
package com.softsugar.stmobile;

import com.softsugar.stmobile.model.STImage;

/** A frame for the effect renderer with its rotation and mirroring. */
public class STEffectInImage {
    private STImage image;
    private int rotate;
    private boolean mirror;

    public STEffectInImage(STImage image, int rotate, boolean mirror) {
        this.image = image;
        this.rotate = rotate;
        this.mirror = mirror;
    }

    public void setImage(STImage image) {
        this.image = image;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }
}
