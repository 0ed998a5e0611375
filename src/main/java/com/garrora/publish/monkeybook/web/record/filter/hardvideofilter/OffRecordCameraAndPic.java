/*
 * Composites each offline-recorded frame from three layers: the camera texture, a background
 * picture and an optional title picture. The constructor decodes both pictures from file paths and
 * parses the camera and title rectangles, given in output pixels, from strings. onInit builds the
 * camera quad and program through cameraInit, then the full-screen program, the background texture
 * and an FboRender. Each onDraw draws the camera into its rectangle of the FBO, blends the
 * background with the title over it across the whole frame, then has FboRender draw the FBO out.
 * updateIcon can swap the title picture and rect under syncBitmap.
 */
package com.garrora.publish.monkeybook.web.record.filter.hardvideofilter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.web.record.core.FboRender;
import com.garrora.publish.video.player.utils.GLESTools;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 离线录制lectures图片
 *
 */
public class OffRecordCameraAndPic extends BaseHardVideoFilter {

    private static final String TAG = "OffRecordCameraAndPic";
    /**
     * 着色器代码
     */
    // VERTEX_SHADER得到Position和TextureCoordinates
    protected String vertexShader_filter ="attribute vec4 aCamPosition;\n"
            + "attribute vec2 aCamTextureCoord;\n"
            + "varying vec2 vCamTextureCoord;\n"
            + "void main(){\n"
            + "   gl_Position= aCamPosition;\n"
            + "   vCamTextureCoord = aCamTextureCoord;\n"
            + "}";
    /**
     * imageRect holds left, top, right, bottom as r, g, b, a in 0..1 texture space. Texels
     * strictly inside it take uImageTexture, remapped so the rect spans the whole image,
     * composited as premultiplied over (c2 + c1*c1.a*(1-c2.a)). Texels elsewhere keep
     * uCamTexture's color.
     */
    protected  String fragmentshader_filter ="precision highp float;\n"
            + "varying highp vec2 vCamTextureCoord;\n"
            + "uniform sampler2D uCamTexture;\n"
            + "uniform sampler2D uImageTexture;\n"
            + "uniform vec4 imageRect;\n"
            + "void main(){\n"
            + "   lowp vec4 c1 = texture2D(uCamTexture, vCamTextureCoord);\n"
            + "   lowp vec2 vCamTextureCoord2 = vec2(vCamTextureCoord.x,vCamTextureCoord.y);\n"
            + "   if(vCamTextureCoord2.x>imageRect.r && vCamTextureCoord2.x<imageRect.b && vCamTextureCoord2.y>imageRect.g && vCamTextureCoord2.y<imageRect.a)\n"
            + "   {\n"
            + "        vec2 imagexy = vec2((vCamTextureCoord2.x-imageRect.r)/(imageRect.b-imageRect.r),(vCamTextureCoord2.y-imageRect.g)/(imageRect.a-imageRect.g));\n"
            + "        lowp vec4 c2 = texture2D(uImageTexture, imagexy);\n"
            + "        lowp vec4 outputColor = c2+c1*c1.a*(1.0-c2.a);\n"
            + "        gl_FragColor = outputColor;\n"
            + "   }else\n"
            + "   {\n"
            + "       gl_FragColor = c1;\n"
            + "   }\n"
            + "}";

    protected int glProgram;
    protected int glCamPostionLoc;
    protected int glCamTextureCoordLoc;
    protected int glCamTextureLoc;
    protected int glImageTextureLoc;
    protected int glImageRectLoc;

    protected  RectF iconRectF;
    protected  Rect iconRect;
    protected  Bitmap iconBitmap;
    /**
     * -1 means no title texture is uploaded yet, so onDraw has nothing to delete.
     */
    protected int imageTexture=-1;
    protected int imageTextureBg=-1;

    /**
     * Set by the constructor and updateIcon; while set, onDraw uploads iconBitmap again.
     */
    protected boolean needUpdate;
    /**
     * Guards iconBitmap, iconRect and needUpdate between updateIcon and onDraw.
     */
    protected final Object syncBitmap = new Object();

    protected int glCamPostionLocCamera;
    protected int glCamTextureCoordLocCamera;
    protected int glCamTextureLocCamera;
    protected int glImageTextureLocCamera;
    protected int glImageRectLocCamera;
    protected int glCamMVPMatrix;
    protected int glProgramCamera;
    /**
     * Camera crop rect in texture space, computed by cameraInit; its sides may lie outside 0..1.
     */
    protected RectF iconRectFCamera;
    protected String vertexCameraShader_filter ="uniform mat4 uMVPMatrix;\n"
            + "attribute vec4 aCamPosition;\n"
            + "attribute vec2 aCamTextureCoord;\n"
            + "varying vec2 vCamTextureCoord;\n"
            + "void main(){\n"
            + "   gl_Position= aCamPosition;\n"
            + "   vCamTextureCoord = aCamTextureCoord;\n"
            + "}";
    /**
     * Same as the full-screen shader, except the overlay sample flips y.
     */
    protected String camera_fragmentshader_filter ="precision highp float;\n"
            + "varying highp vec2 vCamTextureCoord;\n"
            + "uniform sampler2D uCamTexture;\n"
            + "uniform sampler2D uImageTexture;\n"
            + "uniform vec4 imageRect;\n"
            + "void main(){\n"
            + "   lowp vec4 c1 = texture2D(uCamTexture, vCamTextureCoord);\n"
            + "   lowp vec2 vCamTextureCoord2 = vec2(vCamTextureCoord.x,vCamTextureCoord.y);\n"
            + "   if(vCamTextureCoord2.x>imageRect.r && vCamTextureCoord2.x<imageRect.b && vCamTextureCoord2.y>imageRect.g && vCamTextureCoord2.y<imageRect.a)\n"
            + "   {\n"
            + "        vec2 imagexy = vec2((vCamTextureCoord2.x-imageRect.r)/(imageRect.b-imageRect.r),(vCamTextureCoord2.y-imageRect.g)/(imageRect.a-imageRect.g));\n"
            + "        vec2 imagexy2 = vec2(imagexy.x,1.0-imagexy.y);\n"
            + "        lowp vec4 c2 = texture2D(uImageTexture, imagexy2);\n"
            + "        lowp vec4 outputColor = c2+c1*c1.a*(1.0-c2.a);\n"
            + "        gl_FragColor = outputColor;\n"
            + "   }else\n"
            + "   {\n"
            + "       gl_FragColor = c1;\n"
            + "   }\n"
            + "}";

    // offset of the position coordinates in each vertex
    private static final int VERTICES_DATA_POS_OFFSET = 0;
    // first texel
    private static final int VERTICES_DATA_UV_OFFSET = 3;

    /**
     * Full-screen quad in strip order: top-left, bottom-left, top-right, bottom-right, with the UV
     * origin at the top-left.
     */
    private final float[] mVerticesData = {
            // X, Y, Z, U, V
            -1.0f, 1.0f, 0.0f, 0.f, 0.f,
            -1.0f, -1.0f, 0.0f, 0.f, 1.f,
            1.0f, 1.0f, 0.0f, 1.f, 0.f,
            1.0f, -1.0f, 0.0f, 1.f, 1.f
    };

    /**
     * cameraInit overwrites each vertex's x,y with the camera rectangle and keeps z and UV.
     */
    private final float[] mCameraVerticesData = {
            // X, Y, Z, U, V
            -1.0f, 1.0f, 0.0f, 0.f, 0.f,
            -1.0f, -1.0f, 0.0f, 0.f, 1.f,
            0.0f, 1.0f, 0.0f, 1.f, 0.f,
            0.0f, -1.0f, 0.0f, 1.f, 1.f
    };

    private final String FILE_PREFIX = "file://";

    private static final int FLOAT_SIZE_BYTES = 4;

    //每次读取的字节数=顶点坐标数据+纹理坐标  (3+2) * 4bytes
    private static final int VERTICES_DATA_STRIDE_BYTES = (3 + 2) * FLOAT_SIZE_BYTES;
    private FloatBuffer mVertices;
    private FloatBuffer mCameraVertices;
    private FboRender mFboRender;
    private int mFboId;

    /**
     * 变换矩阵
     */
    private float[] mMVPMatrix = new float[16];

    private Bitmap mBitmapBg;
    /**
     * Camera rectangle in output pixels, origin top-left; a zero width or height makes cameraInit
     * fill the whole frame.
     */
    private int mCameraWidth;
    private int mCameraHeight;
    private int mCameraOffsetX;
    private int mCameraOffsetY;

    /**
     * Title rectangle in output pixels; all zero when the title file is missing.
     */
    private int mTitleImgW;
    private int mTitleImgH;
    private int mTitleImgOffsetX;
    private int mTitleImgOffsetY;
    /**
     * @param bg_name 背景图
     * @param title_img 对话框图片
     */

    public OffRecordCameraAndPic(String bg_name, String camera_offset_x, String camera_offset_y,  String camera_w, String camera_h, String  title_img,
                                 String title_img_offset_x, String title_img_offset_y, String title_img_w, String title_img_h){
        // Paths may arrive as file URIs; the prefix is dropped so BitmapFactory and File get plain
        // paths.
        if(bg_name != null && bg_name.startsWith(FILE_PREFIX)){
            bg_name = bg_name.substring(FILE_PREFIX.length());
        }

        if(title_img != null && title_img.startsWith(FILE_PREFIX)){
          title_img = title_img.substring(FILE_PREFIX.length());
        }

        BookLogger.e(TAG, "bg_name = " +bg_name);
        BookLogger.e(TAG, "title_img = " +  title_img);

        needUpdate=true;
        iconRectF = new RectF();
        iconRect=new Rect();
        try {
            // decodeFile returns null for a missing or undecodable file; the 1x1 fallback below
            // means the texture uploads always get a bitmap.
            mBitmapBg = BitmapFactory.decodeFile(bg_name);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(mBitmapBg == null){
            mBitmapBg = Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);
        }

        try {
            iconBitmap = BitmapFactory.decodeFile(title_img);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(iconBitmap == null){
          iconBitmap = Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);
        }

        // Parsed as floats, then truncated, so "12.7" becomes 12; null or unparsable text gives 0.
        mCameraWidth = (int)parseStringFloat(camera_w, 0);
        mCameraHeight = (int)parseStringFloat(camera_h, 0);
        mCameraOffsetX = (int)parseStringFloat(camera_offset_x, 0);
        mCameraOffsetY = (int)parseStringFloat(camera_offset_y, 0);

        // Without a title file the rect stays all zero. After normalization left equals right, and
        // the shader's strict test x>0 && x<0 never holds, so no title pixels appear.
        if(fileIsExists( title_img)) {
            mTitleImgW = (int)parseStringFloat(title_img_w, 0);
            mTitleImgH = (int)parseStringFloat(title_img_h, 0);
            mTitleImgOffsetX = (int)parseStringFloat(title_img_offset_x, 0);
            mTitleImgOffsetY = (int)parseStringFloat(title_img_offset_y, 0);
        }else{
            mTitleImgW = 0;
            mTitleImgH = 0;
            mTitleImgOffsetX = 0;
            mTitleImgOffsetY = 0;
        }
        iconRect.left = mTitleImgOffsetX;
        iconRect.top = mTitleImgOffsetY;
        // bottom and right are the offset plus the height and width; onDraw divides them by the
        // output size.
        iconRect.bottom = mTitleImgOffsetY + mTitleImgH;
        iconRect.right = mTitleImgOffsetX + mTitleImgW;
    }

    private boolean fileIsExists(String strFile)
    {
        File f = null;
        try
        {
            // new File(null) throws NullPointerException, and that case ends here as false.
            f = new File(strFile);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        if(f != null && f.exists())
        {
            return true;
        }

        return false;
    }

    /**
     * Any exception, such as NullPointerException for null or NumberFormatException for text,
     * yields defaultValue.
     */
    private float parseStringFloat(String s, float defaultValue){
        float result = defaultValue;
        try {
            result = Float.parseFloat(s);
        }catch (Exception e){
        }
        return result;
    }
    /**
     * A null argument keeps the current bitmap or rect. The rect is in output pixels and is held,
     * not copied; onDraw normalizes it on its next frame.
     */
    public void updateIcon(Bitmap bitmap,Rect _rect){
        synchronized (syncBitmap){
            if(bitmap!=null){
                iconBitmap=bitmap;
                needUpdate=true;
            }
            if(_rect!=null){
                iconRect=_rect;
            }
        }
    }

    // 将摄像头尺寸比例变换成画布投影尺寸
    private void cameraInit() {
        BookLogger.e(TAG, "cameraInit width = " +  outVideoWidth + ",height = " + outVideoHeight);
        // Needs outVideoWidth and outVideoHeight already set; w1 uses integer division, so a zero
        // output height throws ArithmeticException.
        if(mCameraWidth == 0 || mCameraHeight == 0){
            mCameraWidth = outVideoWidth;
            mCameraHeight = outVideoHeight;
            mCameraOffsetX = 0;
            mCameraOffsetY = 0;
        }
        // w1 is the width the camera rect would need to match the output aspect ratio. Example:
        // output 1280x720 and camera 640x720 give w1 = 1280 and add = (1280-640)/1280 = 0.5, so
        // the rect spans -0.5..1.5. The shader then maps u to (u+0.5)/2 and samples only the
        // middle half of the camera texture, instead of squeezing all of it. When w1 is smaller,
        // add is negative, the rect lies inside 0..1, and texels beside it take c1 unscaled.
        int w1=outVideoWidth * mCameraHeight /outVideoHeight;
        iconRectFCamera = new RectF();
        iconRectFCamera.top = 0;
        iconRectFCamera.bottom = 1;
        if(w1 >= mCameraWidth){
            float add = (w1 - mCameraWidth) * 1.0f / (mCameraWidth * 2);
            iconRectFCamera.left = -add;
            iconRectFCamera.right = 1.0f + add;
        }else{
            float add = (w1 - mCameraWidth) * 1.0f / (mCameraWidth * 2);
            iconRectFCamera.left = -add;
            iconRectFCamera.right =  1.0f + add;
        }

        // Vertices are 5 floats apart, so 0/1, 5/6, 10/11 and 15/16 are the x,y of the four strip
        // corners.
        PointF tl = get2DPoint(mCameraOffsetX, mCameraOffsetY);
        mCameraVerticesData[0] = tl.x;
        mCameraVerticesData[1] = tl.y;

        PointF bl = get2DPoint(mCameraOffsetX, mCameraOffsetY + mCameraHeight);
        mCameraVerticesData[5] = bl.x;
        mCameraVerticesData[6] = bl.y;

        PointF tr = get2DPoint(mCameraOffsetX + mCameraWidth, mCameraOffsetY);
        mCameraVerticesData[10] = tr.x;
        mCameraVerticesData[11] = tr.y;

        PointF br = get2DPoint(mCameraOffsetX + mCameraWidth, mCameraOffsetY + mCameraHeight);
        mCameraVerticesData[15] = br.x;
        mCameraVerticesData[16] = br.y;
        //设置摄像头顶点buffer
        mCameraVertices = ByteBuffer
                .allocateDirect(mCameraVerticesData.length * FLOAT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mCameraVertices.put(mCameraVerticesData).position(0);

        //创建canvas Program
        glProgramCamera = GLESTools.createProgram(vertexCameraShader_filter, camera_fragmentshader_filter);
        GLES20.glUseProgram(glProgramCamera);
        glCamTextureLocCamera = GLES20.glGetUniformLocation(glProgramCamera, "uCamTexture");
        glImageTextureLocCamera = GLES20.glGetUniformLocation(glProgramCamera, "uImageTexture");
        glCamPostionLocCamera      = GLES20.glGetAttribLocation(glProgramCamera, "aCamPosition");
        glCamTextureCoordLocCamera = GLES20.glGetAttribLocation(glProgramCamera, "aCamTextureCoord");
        glImageRectLocCamera= GLES20.glGetUniformLocation(glProgramCamera, "imageRect");

        glCamMVPMatrix = GLES20.glGetUniformLocation(glProgramCamera, "uMVPMatrix");  //旋转矩阵

    }

    /**
     * Maps a pixel position (origin top-left, y down) to clip space (-1..1, y up); both branches
     * reduce to x/phf - 1 and 1 - y/phf. At 1280x720, (0,0) gives (-1, 1) and (640,720) gives (0,
     * -1).
     */
    private PointF get2DPoint(float x, float y){
        PointF point = new PointF();

        float phf = outVideoWidth * 1.0f / 2;
        if(x >= phf){
            point.x = (x - phf) / phf;
        }else {
            point.x = -(phf - x) / phf;
        }

        phf = outVideoHeight * 1.0f / 2;
        if(y >= phf){
            point.y = -(y - phf) / phf;
        }else {
            point.y = (phf - y) / phf;
        }
        return point;
    }

    // 绘制摄像头原始画面
    private void drawCamera(int cameraTextureId) {
        // Both texture units get the camera texture. Inside iconRectFCamera the cropped sample c2
        // covers the stretched c1; elsewhere c1 shows.
        GLES20.glUseProgram(glProgramCamera);
        //设置图片在画布中的位置
        GLES20.glUniform4f(glImageRectLocCamera,iconRectFCamera.left,iconRectFCamera.top,iconRectFCamera.right,iconRectFCamera.bottom);

        //输入uniform纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, cameraTextureId);
        GLES20.glUniform1i(glCamTextureLocCamera, 0);

        //输入uniform纹理2
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, cameraTextureId);
        GLES20.glUniform1i(glImageTextureLocCamera, 1);

        // Enable the "aPosition" vertex attribute.
        GLES20.glEnableVertexAttribArray(glCamPostionLocCamera);
        // Connect vertexBuffer to "aPosition".
        mCameraVertices.position(VERTICES_DATA_POS_OFFSET);
        GLES20.glVertexAttribPointer(glCamPostionLocCamera, 3,
                GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTES,
                mCameraVertices);

        // Enable the "aTextureCoord" vertex attribute.
        GLES20.glEnableVertexAttribArray(glCamTextureCoordLocCamera);
        // Connect vertexBuffer to "aTextureCoord".
        mCameraVertices.position(VERTICES_DATA_UV_OFFSET);
        GLES20.glVertexAttribPointer(glCamTextureCoordLocCamera, 2,
                GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTES,
                mCameraVertices);

        // 绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Blocks until the GPU has finished this draw.
        GLES20.glFinish();

        // Disable vertex attribute. 禁用顶点属性
        GLES20.glDisableVertexAttribArray(glCamPostionLocCamera);
        GLES20.glDisableVertexAttribArray(glCamTextureCoordLocCamera);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glUseProgram(0);

    }

    @Override
    public void onInit(int VWidth, int VHeight) {
        // cameraInit runs before the full-screen program is built, and it relies on the output
        // size already being set.
        super.onInit(VWidth,VHeight);
        cameraInit();
        mVertices = ByteBuffer
                .allocateDirect(mVerticesData.length * FLOAT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mVertices.put(mVerticesData).position(0);

        GLES20.glUseProgram(glProgram=GLESTools.createProgram(vertexShader_filter, fragmentshader_filter));

        glCamTextureLoc = GLES20.glGetUniformLocation(glProgram, "uCamTexture");
        glImageTextureLoc = GLES20.glGetUniformLocation(glProgram, "uImageTexture");
        glCamPostionLoc      = GLES20.glGetAttribLocation(glProgram, "aCamPosition");
        glCamTextureCoordLoc = GLES20.glGetAttribLocation(glProgram, "aCamTextureCoord");

        glImageRectLoc = GLES20.glGetUniformLocation(glProgram, "imageRect");

        // The background is uploaded once here; only the title texture is reloaded in onDraw.
        imageTextureBg=GLESTools.loadTexture(mBitmapBg,-1);

        //帧缓冲
        mFboRender = new FboRender(VWidth, VHeight);
        // The FBO uses onInit's size; onDraw renders into it and onDrawFrame draws it out.
        mFboRender.onSurfaceCreated();
        mFboId = mFboRender.getFboId();
    }

    @Override
    public void onDraw(int cameraTextureId, int targetFrameBuffer, FloatBuffer shapeBuffer, FloatBuffer textrueBuffer) {
        // 将摄像头原始信号外部绑定,然后将其画到FBO中
        synchronized (syncBitmap){
            // The previous title texture is deleted before each upload, so new uploads don't pile
            // up texture objects.
            if(needUpdate){
                if(imageTexture!=-1){
                    GLES20.glDeleteTextures(1,new int[]{imageTexture},0);
                }
                imageTexture=GLESTools.loadTexture(iconBitmap,-1);
            }

            // Converts the pixel rect to texture space. Example: a title at (100,50) sized 200x100
            // in a 1280x720 frame gives left 0.078, right 0.234, top 0.069, bottom 0.208.
            iconRectF.top= iconRect.top/(float)outVideoHeight;
            iconRectF.bottom=iconRect.bottom/(float)outVideoHeight;
            iconRectF.left=iconRect.left/(float)outVideoWidth;
            iconRectF.right=iconRect.right/(float)outVideoWidth;
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
        // Color blends as premultiplied over (src + dst*(1-src.a)), and alpha adds both. Blending
        // stays on for both passes, so the camera drawn first shows through wherever the
        // background image is transparent.
        GLES20.glBlendFuncSeparate(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE);


        //绑定FBO
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFboId);
        //first draw sourceImage as bg
        drawCamera(cameraTextureId);

        // Second pass: the background bitmap is uCamTexture across the whole frame, and the title
        // bitmap is uImageTexture inside iconRectF. Unlike the camera shader, this one does not
        // flip y.
        GLES20.glUseProgram(glProgram);
        //设置图片在画布中的位置
        GLES20.glUniform4f(glImageRectLoc,iconRectF.left,iconRectF.top,iconRectF.right,iconRectF.bottom);
        //输入uniform纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageTextureBg);
        GLES20.glUniform1i(glCamTextureLoc, 0);
        //输入uniform纹理2
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageTexture);
        GLES20.glUniform1i(glImageTextureLoc, 1);

        // Enable the "aPosition" vertex attribute.
        GLES20.glEnableVertexAttribArray(glCamPostionLoc);
        // Connect vertexBuffer to "aPosition".
        mVertices.position(VERTICES_DATA_POS_OFFSET);
        GLES20.glVertexAttribPointer(glCamPostionLoc, 3,
                GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTES,
                mVertices);

        // Enable the "aTextureCoord" vertex attribute.
        GLES20.glEnableVertexAttribArray(glCamTextureCoordLoc);
        // Connect vertexBuffer to "aTextureCoord".
        mVertices.position(VERTICES_DATA_UV_OFFSET);
        GLES20.glVertexAttribPointer(glCamTextureCoordLoc, 2,
                GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTES,
                mVertices);

        // 绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glFinish();

        // Disable vertex attribute. 禁用顶点属性
        GLES20.glDisableVertexAttribArray(glCamPostionLoc);
        GLES20.glDisableVertexAttribArray(glCamTextureCoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);

        // 将fbo中的内容绘制出来
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // onDrawFrame then runs with the default framebuffer bound and blending off.
        GLES20.glDisable(GLES20.GL_BLEND);
        mFboRender.onDrawFrame();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the programs, textures and FBO made in onInit and cameraInit.
        GLES20.glDeleteProgram(glProgramCamera);
        GLES20.glDeleteProgram(glProgram);
        GLES20.glDeleteTextures(1,new int[]{imageTexture},0);
        GLES20.glDeleteTextures(1,new int[]{imageTextureBg},0);
        if(mFboRender != null){
            mFboRender.onSurfaceDestroyed();
            BookLogger.e(TAG, "fbo onSurfaceDestroyed");
        }
    }

}
