/*
 * Holds one reusable set of input and output parameters for the effect renderer and refills it for
 * each frame. On its first call, render builds the image, textures, in-image wrapper and parameter
 * objects; later calls update the same instances through setters. The getters therefore keep
 * returning one pair of objects whose contents change per frame, and they return null until render
 * has run once.
 */
package com.garrora.recording.utils;

import com.softsugar.stmobile.STEffectInImage;
import com.softsugar.stmobile.model.STEffectRenderInParam;
import com.softsugar.stmobile.model.STEffectRenderOutParam;
import com.softsugar.stmobile.model.STEffectTexture;
import com.softsugar.stmobile.model.STImage;

public class STEffectEntity {

    // 图像/视频特效输入输出参数
    private STEffectRenderInParam inputParams;
    private STEffectRenderOutParam outParam;

    // 图像/视频特效输入输出内部参数
    private STImage image;
    private STEffectTexture inTexture;
    private STEffectTexture outTexture;
    private STEffectInImage stEffectInImage;

    public STEffectRenderInParam getInputParams() {
        return inputParams;
    }

    public STEffectRenderOutParam getOutParam() {
        return outParam;
    }


    /**
     * Fills objects in dependency order: the image goes into the in-image wrapper, the wrapper and
     * input texture into the input params, the output texture into the output params. Only
     * textureOut[0] is read. The constant format, rotation and mirror values are rewritten on
     * every call, restoring any change made through the getters.
     */
    public void render(byte[] imageByte, int imageWidth, int imageHeight, int inTextureId, int orientation, int[] textureOut, long humanActionResultHandle) {
        if (this.image == null)
            this.image = new STImage(imageByte, 6, imageWidth, imageHeight);
        else {
            this.image.setImageData(imageByte);
            this.image.setPixelFormat(6);
            this.image.setWidth(imageWidth);
            this.image.setHeight(imageHeight);
        }

        if (inTexture == null)
            this.inTexture = new STEffectTexture(inTextureId, imageWidth, imageHeight, 0);
        else {
            inTexture.setId(inTextureId);
            inTexture.setWidth(imageWidth);
            inTexture.setHeight(imageHeight);
            inTexture.setFormat(0);
        }
        if (stEffectInImage == null) {
            stEffectInImage = new STEffectInImage(image, orientation, false);
        } else {
            stEffectInImage.setImage(image);
            stEffectInImage.setRotate(orientation);
            stEffectInImage.setMirror(false);
        }
        if (inputParams == null)
            inputParams = new STEffectRenderInParam(humanActionResultHandle, null, 2, 2, false, null, inTexture, stEffectInImage);
        else {
            inputParams.setNativeHumanActionResult(humanActionResultHandle);
            inputParams.setAnimalResult(null);
            inputParams.setRotate(2);
            inputParams.setFrontRotate(2);
            inputParams.setNeedMirror(false);
            inputParams.setCustomParam(null);
            inputParams.setTexture(inTexture);
            inputParams.setImage(stEffectInImage);
            // Called only when the params are reused; the constructor branch makes no such call.
            inputParams.updateTimeStamp();
        }

        if (outTexture == null)
            outTexture = new STEffectTexture(textureOut[0], imageWidth, imageHeight, 3);
        else {
            outTexture.setId(textureOut[0]);
            outTexture.setWidth(imageWidth);
            outTexture.setHeight(imageHeight);
            outTexture.setFormat(3);
        }

        if (outParam == null)
            outParam = new STEffectRenderOutParam(outTexture, null, null);
        else {
            outParam.setTexture(outTexture);
            outParam.setImage(null);
            outParam.setHumanAction(null);
        }
    }
}
