/*
 * Applies sticker effects to NV21 camera frames through a native effect engine and a native
 * human-action detector, and saves snapshots of the rendered output now and then. Construction
 * runs a license check. If the check fails, a callback is handed to the license waiter so that
 * initialization runs again once the license is downloaded. changeResourceFromAssets loads sticker
 * packages into the effect engine and turns rendering on. For each frame, render then optionally
 * rotates the frame, runs detection, feeds the detection cache and input texture to the effect
 * engine, and returns the output texture. Frames with faces feed saveBitmap, which combines four
 * captures into one image file.
 */
package com.garrora.recording.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES30;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cyranor.camera.glutils.GlUtil;
import com.cyranor.camera.glutils.ImageUtils;
import com.cyranor.camera.utils.STUtils;
import com.cyranor.filter.glfilter.stickers.bean.ShangTangSticker;
import com.softsugar.stmobile.STMobileEffectNative;
import com.softsugar.stmobile.STMobileHumanActionNative;
import com.softsugar.stmobile.model.STHumanAction;
import com.softsugar.stmobile.model.STMobileFaceInfo;
import com.garrora.recording.list.STLicenseDown;
import com.garrora.recording.list.STLicenseWait;
import com.garrora.recording.list.StickerBitmap;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class STStickerRender {
    String TAG = "STStickerRender";

    STMobileEffectNative mSTMobileEffectNative;
    STMobileHumanActionNative mSTMobileHumanActionNative;

    private boolean isRelease = false;

    /**
     * Active stickers keyed by type, so adding a sticker whose type is already present replaces
     * the earlier one.
     */
    private HashMap<Integer, ShangTangSticker> stickerMap = new HashMap<>();
    /**
     * Package paths added by the latest changeResourceFromAssets call; a copy is reported with
     * each saved composite.
     */
    private ArrayList<String> stickerList = new ArrayList<>();

    /**
     * Reusable buffer for the rotated frame, reallocated in render whenever the input length
     * changes.
     */
    private byte[] rotate;
    /**
     * Set once a package has been added; until then render passes frames through untouched.
     */
    private boolean addPackage;
    private long mHumanDetectConfig = 65537L;

    /**
     * Cleared when the license check fails; while it is false, render returns the input texture.
     */
    private boolean license = true;
    private Context mContext;
    private String fileDir;
    private STLicenseWait stLicenseWait;
    private STEffectEntity stEffectEntity;
    /**
     * RGBA-sized scratch buffer of width*height*4 bytes handed to the effect entity, e.g. 1280x720
     * needs 3,686,400 bytes.
     */
    private byte[] imageByte;
    /**
     * Single-slot holder for the effect output texture, where zero means not yet created; it is
     * allocated only after a passing license check.
     */
    private int[] textureIdOut;
    /**
     * Reruns initialization with the application context once the waiter reports that the license
     * has been downloaded.
     */
    private STLicenseDown stLicenseDown = new STLicenseDown() {
        @Override
        public void onDown() {
            initSt(ContextManager.getContext(), "onDown");
        }
    };

    public STStickerRender(Context context, String fileDir, STLicenseWait stLicenseWait) {
        mContext = context;
        this.fileDir = fileDir;
        this.stLicenseWait = stLicenseWait;
        initSt(context, "STStickerRender");
    }

    /**
     * Checks the license first and stops on failure, which leaves both engines null. Otherwise it
     * creates the effect and human-action instances, configures them and loads the two detection
     * models from fileDir. The model paths are built by plain concatenation, so fileDir is
     * expected to end with a separator. Model existence is only logged, so a missing file shows up
     * as a failing addSubModel result.
     */
    private void initSt(Context context, String parma) {
        StringBuilder packname = new StringBuilder();
        packname.append(parma);
        packname.append(",");
        int ret = STLicenseUtils.checkLicense(context.getApplicationContext(),packname,parma);
        if (ret != 0) {
            license = false;
            Log.i(TAG, "checkLisenceFail");
            STStickerLog.checkLicenseError(packname,ret);
            if (AppConfig.DEBUG){
                if(ret == -1){
                    Toast.makeText(context,"证书没下载",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,"证书过期",Toast.LENGTH_SHORT).show();
                }
            }
            // Hands stLicenseDown to the waiter, if one is set, so that this method runs again
            // after the download.
            waitDown();
            return;
        }

        mSTMobileEffectNative = new STMobileEffectNative();
        mSTMobileHumanActionNative = new STMobileHumanActionNative();

        int result = mSTMobileEffectNative.createInstance(context, 0);
        if (result == 0) {
            mSTMobileEffectNative.setParam(2, 5.0F);
            Log.i(TAG, "createEffectFail:" + result);
        }
        //human action detect
        result = mSTMobileHumanActionNative.createInstance(null, 131072);
        if (result == 0) {
            mSTMobileHumanActionNative.setParam(401, 0.35F);
            mSTMobileHumanActionNative.setParam(26, 1.0F);
            mSTMobileHumanActionNative.setParam(20, 95.0F);
            mSTMobileHumanActionNative.setParam(308, 1.0F);

            String path01 = fileDir + "M_SenseME_Face_Video_Template_p_4.0.0.model";
            String path02 = fileDir + "M_SenseME_Segment_Figure_p_4.14.1.1.model";

            File file01 = new File(path01);
            File file02 = new File(path02);
            boolean mc01 = file01.exists();
            boolean mc02 = file02.exists();
            Log.i(TAG, "modelExists=" + mc01 + "," + mc02);
            int addSubModelResult = mSTMobileHumanActionNative.addSubModel(path01);
            Log.i(TAG, "addSubModel1=" + addSubModelResult);
            addSubModelResult = mSTMobileHumanActionNative.addSubModel(path02);
            Log.i(TAG, "addSubModel2=" + addSubModelResult);
        } else {
            Log.i(TAG, "createDetectFail:" + result);
        }
        textureIdOut = new int[1];
    }

    /**
     * 等待证书下载，下载完成后重新初始化
     */
    private void waitDown() {
        if (stLicenseWait != null) {
            stLicenseWait.onWaitDown(stLicenseDown);
        }
    }


    /**
     * Frames processed by render, and frames in which a face was found; both are logged on
     * release. Only frameCount is reset by a sticker change.
     */
    private int frameCount = 0;
    private int faceCount = 0;

    private StickerBitmap stickerBitmap;

    public void setStickerBitmap(StickerBitmap stickerBitmap) {
        this.stickerBitmap = stickerBitmap;
    }

    public void setStLicenseWait(STLicenseWait stLicenseWait) {
        this.stLicenseWait = stLicenseWait;
    }

    /**
     * Marks the renderer released, destroys whichever native instances exist and deletes the
     * output texture; the GL deletion acts on the context that is current on the calling thread.
     */
    public void release() {
        isRelease = true;
        if (mSTMobileEffectNative != null) {
            mSTMobileEffectNative.destroyInstance();
        }
        if (mSTMobileHumanActionNative != null) {
            mSTMobileHumanActionNative.destroyInstance();
        }
        if (textureIdOut != null && textureIdOut[0] != 0) {
            GLES30.glDeleteTextures(1, textureIdOut, 0);
            textureIdOut[0] = 0;
        }
        STStickerLog.frameCount(frameCount,faceCount);
    }

    /**
     * nv21 输入
     */
    public int render(byte[] imageByteIn, int cameraWidth, int cameraHeight, int orientation, int texId) {
        // Frames are ignored, and the caller's texture is returned, until the license passes and a
        // sticker package is loaded.
        if (!license) {
            return texId;
        }
        if (!addPackage) {
            return texId;
        }
        frameCount++;
        int currentTextureID = texId;
        byte[] imageByteOut = imageByteIn;
        // With orientation 0 the NV21 frame is rotated 180 degrees into the reusable rotate buffer
        // before detection; other orientations are detected as given.
        if (orientation == 0) {
            if (rotate != null) {
                if (rotate.length != imageByteIn.length) {
                    rotate = null;
                }
            }
            if (rotate == null) {
                rotate = new byte[imageByteIn.length];
            }
            imageByteOut = ImageUtils.NV21_rotate_to_180(imageByteIn, rotate, cameraWidth, cameraHeight);
        }
        // The output texture is created lazily on the first rendered frame at the camera size, so
        // it is made on the rendering thread's GL context.
        if (textureIdOut[0] == 0) {
            GlUtil.initEffectTexture(cameraWidth, cameraHeight, textureIdOut, GLES30.GL_TEXTURE_2D);
        }
        STHumanAction humanAction = null;
        //human detect
        mSTMobileHumanActionNative.updateNativeHumanActionCache(0);
        // Detection has to run before the result cache is fetched below, because that cache handle
        // carries this frame's result into the effect engine.
        mSTMobileHumanActionNative.nativeHumanActionDetectPtr(imageByteOut, 3, mHumanDetectConfig, 2, cameraWidth, cameraHeight);
        if (imageByte != null) {
            if (imageByte.length != cameraWidth * cameraHeight * 4) {
                imageByte = null;
            }
        }
        if (imageByte == null) {
            imageByte = new byte[cameraWidth * cameraHeight * 4];
        }

        if (stEffectEntity == null) {
            stEffectEntity = new STEffectEntity();
        }
        long manualCameraHumanActionCache = mSTMobileHumanActionNative.getNativeHumanActionResultCache(0);
        stEffectEntity.render(imageByte, cameraWidth, cameraHeight, texId,
                orientation,
                textureIdOut, manualCameraHumanActionCache);
        // A failing render is only logged; the texture id is still read from the output parameter.
        int result = mSTMobileEffectNative.render(stEffectEntity.getInputParams(), stEffectEntity.getOutParam(), true);
        if (result != 0) {
            Log.i(TAG, "renderFail:" + result);
        }
        currentTextureID = stEffectEntity.getOutParam().getTexture().getId();
        humanAction = mSTMobileHumanActionNative.getNativeHumanAction();
        // Snapshots are taken only on frames that have at least one face and whose frameCount is a
        // multiple of four, e.g. frames 4, 8, 12 and 16 if each of them has a face.
        if (humanAction != null) {
            STMobileFaceInfo[] faces = humanAction.getFaceInfos();
            if (faces != null && faces.length > 0) {
                faceCount++;
                if (frameCount%4 == 0) {
                    saveBitmap(currentTextureID,cameraWidth,cameraHeight);
                }
            }
        }
        return currentTextureID;
    }

    /**
     * Scaled captures awaiting composition; capped at four and cleared only by
     * changeResourceFromAssets.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Reads the texture into a bitmap, scales it to 320x240 and collects it. The fourth capture
     * triggers composing all four into one PNG in the external cache's savesticker folder, named
     * by the current milliseconds, and reports its path together with the current sticker paths.
     * Because the list stays at four afterwards, no further captures happen until the next sticker
     * change. Any exception is logged and swallowed.
     */
    private void saveBitmap(int currentTextureID,int cameraWidth, int cameraHeight) {
        try {
            if (bitmaps.size() < 4) {
                Bitmap bitmap = STUtils.getBitmap(currentTextureID, cameraWidth, cameraHeight);
                if (bitmap != null) {
                    Bitmap bitmapResize = STUtils.createScaledBitmap(bitmap, 320, 240);
                    bitmap.recycle();
                    bitmaps.add(bitmapResize);
                    if (bitmaps.size() == 4) {
                        Bitmap bitmapBig = STUtils.createBig(bitmaps);
                        File file1 = new File(ContextManager.getContext().getExternalCacheDir(),"savesticker");
                        if (!file1.exists()){
                            file1.mkdirs();
                        }
                        File file2 = new File(file1,System.currentTimeMillis()+".png");
                        STUtils.saveImage(bitmapBig, file2.getPath());
                        for (int i = 0; i < bitmaps.size(); i++) {
                            bitmaps.get(i).recycle();
                        }
                        bitmapBig.recycle();
                        if (stickerBitmap!=null){
                            // A copy is passed so that later changes to stickerList do not alter
                            // what the listener received.
                            ArrayList<String> sticker = new ArrayList<>(stickerList);
                            stickerBitmap.bitmapLog(file2.getPath(),sticker);
                        }
                    }
                    if (bitmapResize != bitmap) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            XesLog.dt(TAG,"saveBitmap",e);
        }
    }

    /**
     * Loads a sticker into the effect engine and returns the result of the last addPackage call.
     * With no stickers yet, the package is added directly. Otherwise the sticker joins the map,
     * the engine is cleared, and every mapped package is re-added in descending type order.
     * Nothing is loaded if initialization left the engine null.
     */
    public int changeResourceFromAssets(ShangTangSticker shangTangSticker) {
        int result = 0;
        stickerList.clear();
        if (stickerMap.isEmpty()) {
            if (mSTMobileEffectNative != null) {
                mSTMobileEffectNative.setParam(6, 1.0f);

                String path = realPath(shangTangSticker,fileDir);


                result = mSTMobileEffectNative.addPackage(path);
                stickerList.add(path);

                stickerMap.put(shangTangSticker.type, shangTangSticker);

                addPackage = true;

                if (shangTangSticker.listener != null) {
                    shangTangSticker.listener.onAdd(shangTangSticker, path, result);
                }
            }

        } else if (mSTMobileEffectNative != null) {
            stickerMap.put(shangTangSticker.type, shangTangSticker);
            ArrayList<ShangTangSticker> shangTangStickers = new ArrayList<>();
            for (ShangTangSticker item : stickerMap.values()) {
                if (item != null) {
                    shangTangStickers.add(item);
                }
            }
            // Orders by type, highest first, e.g. types 1, 3, 2 are added as 3, 2, 1.
            Collections.sort(shangTangStickers, new Comparator<ShangTangSticker>() {
                @Override
                public int compare(ShangTangSticker o1, ShangTangSticker o2) {
                    if (o1.type == o2.type) {
                        return 0;
                    } else if (o1.type > o2.type) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
            // Clearing first stops the engine from holding earlier copies of the packages re-added
            // below; the same parameter used in the first-sticker path is applied again after the
            // clear.
            mSTMobileEffectNative.clear();
            mSTMobileEffectNative.setParam(6, 1.0f);
            for (ShangTangSticker item : shangTangStickers) {
                if (item != null) {
                    String path = realPath(item,fileDir);

                    result = mSTMobileEffectNative.addPackage(path);
                    stickerList.add(path);
                    stickerMap.put(item.type, item);

                    addPackage = true;

                    if (shangTangSticker.listener != null) {
                        shangTangSticker.listener.onAdd(shangTangSticker, path, result);
                    }
                }
            }
        }
        // Resetting frameCount and the captures restarts snapshot collection for the new sticker
        // set.
        frameCount = 0;
        bitmaps.clear();
        return result;
    }

    /**
     * 拼接路径
     *
     * @param shangTangSticker 贴纸
     * @return 路径
     */
    private String realPath(ShangTangSticker shangTangSticker,String prePath) {
        // Uses the sticker's own fullPath as the prefix when it is non-empty, otherwise prePath; a
        // null sticker yields an empty path.
        if (shangTangSticker != null) {
            if (!TextUtils.isEmpty(shangTangSticker.fullPath)){
                return shangTangSticker.fullPath + shangTangSticker.unzipPath;
            }
            return prePath + shangTangSticker.unzipPath;
        }
        return "";
    }

    /**
     * Converts NV21 bytes to an ARGB_8888 bitmap with the RenderScript YUV-to-RGB intrinsic.
     */
    private class  NV21ToBitmap {
        private RenderScript rs;
        private ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;
        private Type.Builder yuvType, rgbaType;
        private Allocation in, out;

        public NV21ToBitmap(Context context) {
            rs = RenderScript.create(context);
            yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
        }

        public Bitmap nv21ToBitmap(byte[] nv21, int width, int height){
            // Allocations are built on the first call from that frame's byte length and size and
            // are then reused, so later calls need the same dimensions.
            if(yuvType == null){
                yuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21.length);
                in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

                rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
                out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
            }

            in.copyFrom(nv21);

            yuvToRgbIntrinsic.setInput(in);
            yuvToRgbIntrinsic.forEach(out);

            // A new bitmap is created on each call, and the caller owns it.
            Bitmap bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            out.copyTo(bmpout);
            return bmpout;
        }
    }
}
