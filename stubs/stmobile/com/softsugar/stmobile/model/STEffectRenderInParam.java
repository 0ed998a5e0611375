// Stand-in for the SenseTime (softsugar) stmobile beauty/effects engine class of the same name (not served by Maven Central).
package com.softsugar.stmobile.model;

import com.softsugar.stmobile.STEffectInImage;

/** Input of one effect render: detection result handle, orientation, texture and image. */
public class STEffectRenderInParam {
    private long nativeHumanActionResult;
    private Object animalResult;
    private int rotate;
    private int frontRotate;
    private boolean needMirror;
    private Object customParam;
    private STEffectTexture texture;
    private STEffectInImage image;
    private long timeStamp;

    public STEffectRenderInParam(long nativeHumanActionResult, Object animalResult, int rotate, int frontRotate,
                                 boolean needMirror, Object customParam, STEffectTexture texture, STEffectInImage image) {
        this.nativeHumanActionResult = nativeHumanActionResult;
        this.animalResult = animalResult;
        this.rotate = rotate;
        this.frontRotate = frontRotate;
        this.needMirror = needMirror;
        this.customParam = customParam;
        this.texture = texture;
        this.image = image;
        updateTimeStamp();
    }

    public void setNativeHumanActionResult(long nativeHumanActionResult) {
        this.nativeHumanActionResult = nativeHumanActionResult;
    }

    public void setAnimalResult(Object animalResult) {
        this.animalResult = animalResult;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setFrontRotate(int frontRotate) {
        this.frontRotate = frontRotate;
    }

    public void setNeedMirror(boolean needMirror) {
        this.needMirror = needMirror;
    }

    public void setCustomParam(Object customParam) {
        this.customParam = customParam;
    }

    public void setTexture(STEffectTexture texture) {
        this.texture = texture;
    }

    public void setImage(STEffectInImage image) {
        this.image = image;
    }

    public void updateTimeStamp() {
        timeStamp = System.currentTimeMillis();
    }
}
