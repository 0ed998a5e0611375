/*
 * Renders a split recording frame: the left part shows a layer a MonkeyGLVisualView draws
 * off-screen, and the right part shows a horizontal slice of the camera image. onInit takes the
 * part widths from mW1_Video and mW2_camera or resizeConfig and rewrites the X coordinates of two
 * quads. It then builds both programs, the view and an FBO. The vertex edits must come before
 * cameraInit and videoInit, because those copy the arrays into direct buffers. Each onDraw draws
 * the camera and then the video into the FBO and lets FboRender draw its frame. Until the view
 * delivers its first frame, the left part shows a preview bitmap instead.
 */
package com.garrora.publish.monkeybook.web.record.filter.hardvideofilter;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.view.Surface;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.web.record.core.FboRender;
import com.garrora.publish.monkeybook.web.record.view.MonkeyGLVisualView;
import com.garrora.publish.video.player.utils.GLESTools;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OffRecordTwoPartFilter extends BaseHardVideoFilter {
    private static final String TAG = "录制off_two_part";
    /**
     * Same value as GLES11Ext.GL_TEXTURE_EXTERNAL_OES; used as the bind target for the view's
     * SurfaceTexture.
     */
    private static final int GL_TEXTURE_EXTERNAL_OES = 0x8D65;
    private static final int FLOAT_SIZE_BYTES = 4;
    /**
     * Each vertex is five floats, so vertices are 20 bytes apart; the UV offset of 3 floats skips
     * X, Y and Z.
     */
    private static final int VERTICES_DATA_STRIDE_BYTES = 5 * FLOAT_SIZE_BYTES;
    // 偏移以float个数计，用于FloatBuffer.position
    private static final int VERTICES_DATA_POS_OFFSET = 0;
    private static final int VERTICES_DATA_UV_OFFSET = 3;
    /**
     * Camera quad, drawn as a triangle strip in the order top-left, bottom-left, top-right,
     * bottom-right. It starts as X 0 to 1, the right half, and onInit overwrites the X values at
     * indices 0, 5, 10 and 15. V is 0 at the top, and the shader flips it.
     */
    private final float[] mVerticesData = {
            // X, Y, Z, U, V
            0.0f, 1.0f, 0.f, 0.f, 0.f,
            0.f, -1.f, 0.f, 0.f, 1.0f,
            1.f, 1.f, 0.f, 1.f, 0.f,
            1.0f, -1.0f, 0.f, 1.f, 1.f,
    };
    private FloatBuffer mVertices;
    
    private static final String VERTEX_SHADER_SIMPLE =
            "attribute vec4 aPosition;                              \n"
                    + "attribute vec2 aTextureCoord;                          \n"
                    + "varying vec2 vTextureCoord;                            \n"
                    + "void main() {                                          \n"
                    + "  gl_Position = aPosition;                             \n"
                    + "  vTextureCoord = aTextureCoord;                       \n"
                    + "}                                                      \n";
    /**
     * Left-part shader: while preType is 0 it outputs the preview bitmap, sampled unflipped from
     * uImageTexture. Otherwise it outputs the view's external texture sampled with V flipped.
     */
    private static final String FRAGMENT_SHADER_OES =
            "#extension GL_OES_EGL_image_external : require         \n"
                    + "precision mediump float;                               \n"
                    + "varying vec2 vTextureCoord;                            \n"
                    + "uniform samplerExternalOES sTexture;                   \n"
                     + "uniform sampler2D uImageTexture;\n"
                     + "uniform int preType;\n"
                    + "void main() {                                          \n"
                     + "   vec4 c2 = texture2D(uImageTexture, vTextureCoord);\n"
                     + "   vec2 vTextureCoord2 = vec2(vTextureCoord.x,1.0-vTextureCoord.y);\n"
                    + "   gl_FragColor = texture2D(sTexture, vTextureCoord2);   \n"
                    + "   if(preType == 0)\n"
                     + "   {\n"
                     + "       gl_FragColor = c2;\n"
                     + "   }\n"
                    +"}                                                      \n";
    /**
     * Camera shader: samples the 2D camera texture with V flipped and applies no blending of its
     * own.
     */
    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;                               \n"
                    + "varying vec2 vTextureCoord;                            \n"
                    + "uniform sampler2D sTexture;                            \n"
                    + "void main() {                                          \n"
                     + "   vec2 vTextureCoord2 = vec2(vTextureCoord.x,1.0-vTextureCoord.y);\n"
                    + "  gl_FragColor = texture2D(sTexture, vTextureCoord2);   \n"
                    + "}                                                      \n";

    private int mProgram;
    private int mTextureHandle;
    private int mPositionHandle;
    private int mSTMatrixHandle;
    private int mMVPMatrixHandle;

    private int mVideoProgram;
    private FloatBuffer mVideoVertices;
    private int mVideoTextureHandle;
    private int mVideoPositionHandle;
    private int mVideoSTMatrixHandle;
    private int mVideoMVPMatrixHandle;
    private int mVideoImageHandler;
    protected int mVideoImagePreHandler;

    private FboRender mFboRender;
    private int mFboId;
    private int mFboTextureId;

    //-----------WebView图层------------
    private Surface rootViewSuface;
    private SurfaceTexture rootViewSufaceTexture;

    private MonkeyGLVisualView mMonkeyGlSurfaceView;

    /**
     * Video quad with the same layout, covering X -1 to 0; onInit moves its right edge (indices 10
     * and 15) to the split point.
     */
    private final float[] mVerticesDataVideo = {
            // X, Y, Z, U, V
            -1.0f, 1.0f, 0.f, 0.f, 0.f,
            -1.f, -1.f, 0.f, 0.f, 1.0f,
            0.f, 1.f, 0.f, 1.f, 0.f,
            0.f, -1.0f, 0.f, 1.f, 1.f,
    };

    //-----------根view纹理的idOES------------
    private int ROOT_TEX_ID=11;
    private EGLContext mVideoEGLConText=null;
    private int mVideoTextureId=-1;

    private Point mVideoSize;

    //------------分屏尺寸（宽度,camera会被压缩）
    private int mW1_Video = 652;
    private int mW2_camera = 354;
    /**
     * Set once by the frame-available callback, which can run on a different thread than onDraw,
     * hence volatile; onDraw then switches preImageValue to 1.
     */
    private volatile boolean isFirstDataCome=false;

  //录制图片
    protected int imageTexture = -1;

    private Bitmap mPreBitmap = null;

    private long initStartTime;

    /**
     * Value sent as the shader's preType: 0 shows mPreBitmap and 1 shows the view layer. It only
     * ever goes from 0 to 1.
     */
    private int preImageValue = 0;

    /**
     * A null bitmap is replaced with a 1x1 ARGB_8888 bitmap, so videoInit always has something to
     * upload.
     */
    public OffRecordTwoPartFilter(int mVideoTextureId, EGLContext mVideoEGLConText, Bitmap preBitmap) {
        this.mVideoTextureId = mVideoTextureId;
        this.mVideoEGLConText = mVideoEGLConText;
        if(preBitmap == null)
        {
            BookLogger.e(TAG, "preBitmap is null");
            preBitmap = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        }
        else {
            BookLogger.e(TAG, "preBitmap 来自截图");
        }
        this.mPreBitmap = preBitmap;

    }
        private void cameraInit(){
        // Copies mVerticesData into a native-order direct buffer; edits to the array after this
        // point no longer affect drawing.
        mVertices = ByteBuffer.allocateDirect(mVerticesData.length * FLOAT_SIZE_BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mVertices.put(mVerticesData).position(0);

        mProgram = GLESTools.createProgram(VERTEX_SHADER_SIMPLE, FRAGMENT_SHADER_2D);
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mTextureHandle = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        mSTMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uSTMatrix");
    }

    /**
     * Draws into the currently bound framebuffer, which onDraw sets to the FBO. The sampler gets
     * no glUniform1i because unit 0 is the default.
     */
    public void drawCamera(int textureId) {
        GLES20.glUseProgram(mProgram);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        // Set the vertex positions.
        mVertices.position(VERTICES_DATA_POS_OFFSET);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTES, mVertices);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        // Set the texture coordinates.
        mVertices.position(VERTICES_DATA_UV_OFFSET);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTES, mVertices);
        GLES20.glEnableVertexAttribArray(mTextureHandle);

        // Draw the rectangle.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glFinish();
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mTextureHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }
    private void cameraDelete() {
        GLES20.glDeleteProgram(mProgram);
    }
    
    private void videoInit(){

        // Uploads the preview bitmap once; videoDelete frees it.
        imageTexture=GLESTools.loadTexture(mPreBitmap,-1);

        // Sized from mVerticesData.length, which equals mVerticesDataVideo.length (20 floats), so
        // the video array fits.
        mVideoVertices = ByteBuffer.allocateDirect(mVerticesData.length * FLOAT_SIZE_BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mVideoVertices.put(mVerticesDataVideo).position(0);

        mVideoProgram = GLESTools.createProgram(VERTEX_SHADER_SIMPLE, FRAGMENT_SHADER_OES);
        mVideoPositionHandle = GLES20.glGetAttribLocation(mVideoProgram, "aPosition");
        mVideoTextureHandle = GLES20.glGetAttribLocation(mVideoProgram, "aTextureCoord");
        mVideoMVPMatrixHandle = GLES20.glGetUniformLocation(mVideoProgram, "uMVPMatrix");
        mVideoSTMatrixHandle = GLES20.glGetUniformLocation(mVideoProgram, "uSTMatrix");
        mVideoImageHandler = GLES20.glGetUniformLocation(mVideoProgram, "uImageTexture");

        mVideoImagePreHandler = GLES20.glGetUniformLocation(mVideoProgram, "preType");

    }
    public void drawVideo(int textureId) {

        GLES20.glUseProgram(mVideoProgram);

        // preType is sent on every draw, so the switch to the live layer takes effect in the first
        // onDraw after isFirstDataCome.
        GLES20.glUniform1i(mVideoImagePreHandler,preImageValue);

        // The external sampler keeps the default unit 0, while the bitmap goes to unit 1, which is
        // set explicitly.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, textureId);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageTexture);
        GLES20.glUniform1i(mVideoImageHandler, 1);

        // Set the vertex positions.
        mVideoVertices.position(VERTICES_DATA_POS_OFFSET);
        GLES20.glVertexAttribPointer(mVideoPositionHandle, 3, GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTES, mVideoVertices);
        GLES20.glEnableVertexAttribArray(mVideoPositionHandle);

        // Set the texture coordinates.
        mVideoVertices.position(VERTICES_DATA_UV_OFFSET);
        GLES20.glVertexAttribPointer(mVideoTextureHandle, 2, GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTES, mVideoVertices);
        GLES20.glEnableVertexAttribArray(mVideoTextureHandle);

        // Draw the rectangle.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glFinish();
        GLES20.glDisableVertexAttribArray(mVideoPositionHandle);
        GLES20.glDisableVertexAttribArray(mVideoTextureHandle);
        GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }
    private void videoDelete() {
        GLES20.glDeleteProgram(mVideoProgram);
        GLES20.glDeleteTextures(1,new int[]{imageTexture},0);
    }
    long mInitTime;

    @Override
    public void onInit(int VWidth, int VHeight) {
        super.onInit(VWidth, VHeight);
      //root
        ROOT_TEX_ID = GLESTools.generateTextureIdOES();//根纹理
        rootViewSufaceTexture = new SurfaceTexture(ROOT_TEX_ID);//根图层

        // The surface is only as wide as the left part, so the view renders that part alone; the
        // size is set again below if resizeConfig changes the width.
        rootViewSufaceTexture.setDefaultBufferSize(mW1_Video, VHeight);

        rootViewSuface = new Surface(rootViewSufaceTexture);
        initStartTime = System.currentTimeMillis();
        // Only logs the delay to the first frame and raises isFirstDataCome; every frame is still
        // picked up by updateTexImage in onDraw.
        rootViewSufaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                if(!isFirstDataCome)
                {
                    isFirstDataCome = true;
                    long diff = System.currentTimeMillis() - initStartTime;
                    BookLogger.e(TAG,"isFirstDataCome diff = "+diff);

                }

            }
        });


        if (resizeConfig != null && resizeConfig.getPart1_width()>0){
            mW1_Video = resizeConfig.getPart1_width();
            mW2_camera = resizeConfig.getPart2_width();
            rootViewSufaceTexture.setDefaultBufferSize(mW1_Video, VHeight);
        }
       
       
        // Both branches give the normalized X of pixel column mW1_Video, -1 + mW1_Video /
        // halfScreenWidth. With VWidth 1280 and the default 652: half = 640 and diff = 12/640 =
        // 0.01875. The video then spans pixels 0 to 652, and the camera quad starts at the same
        // column.
        int halfScreenWidth = VWidth / 2;

        //根据点位置和在屏幕尺寸的比例计算差值
        if(mW1_Video >= halfScreenWidth)
        {
            float diff =  ((mW1_Video-halfScreenWidth)*1.f)/halfScreenWidth;
            mVerticesDataVideo[10] = diff;
            mVerticesDataVideo[15] = diff;

            mVerticesData[0] = diff;
            mVerticesData[5] = diff;
        }
        else
        {
            float diff = -1 + ((mW1_Video)*1.f)/halfScreenWidth;
            mVerticesDataVideo[10] = diff;
            mVerticesDataVideo[15] = diff;

            mVerticesData[0] = diff;
            mVerticesData[5] = diff;
        }

        // If the camera image is narrower than the slice, the camera quad keeps its left edge at
        // the split point from above and its right edge at 1.
        if(mW2_camera > 0)
        {
            //-----------录制底图内容尺寸：宽 = VHeight*640/480
            int cameraImageWidth = VHeight*640/480;

            if(cameraImageWidth >= mW2_camera)//底图宽度不小于裁去的宽度时，才需要算出位置做处理
            {
                // For 960 and 354: left = 303 and right = 657. Both branches put the quad's left
                // edge at pixel VWidth - right and its right edge at VWidth + left, so the quad is
                // the full 960 pixels wide. The slice's right end meets the output's right edge;
                // with VWidth 1280 the slice covers pixels 926 to 1280.
                int left = (cameraImageWidth-mW2_camera)/2;
                int right = left+mW2_camera;
                if(right >= halfScreenWidth)
                {
                    //从中间向左偏移
                    float diff2 = -((right-halfScreenWidth)*1.f)/halfScreenWidth;
                    mVerticesData[0] = diff2;
                    mVerticesData[5] = diff2;
                    mVerticesData[15] = mVerticesData[10] = 1+left*1.0f/halfScreenWidth;
                }
                else
                {
                    //从中间向右偏移
                    float diff2 = 1-((right)*1.f)/halfScreenWidth;
                    mVerticesData[0] = diff2;
                    mVerticesData[5] = diff2;
                    mVerticesData[15] = mVerticesData[10] = 1+left*1.0f/halfScreenWidth;

                }
            }
        }

        cameraInit();

        videoInit();
        
        //添加mGLsurfaceview
        mMonkeyGlSurfaceView = new MonkeyGLVisualView(2);
        mMonkeyGlSurfaceView.setSurfaceAndEglContext(rootViewSuface, mVideoEGLConText);
        mMonkeyGlSurfaceView.setTextureId(mVideoTextureId);
        mMonkeyGlSurfaceView.surfaceCreated(null);

        // The view renders at the left part width and the output height.
        mMonkeyGlSurfaceView.surfaceChanged(null,-1, mW1_Video,outVideoHeight);

        if (mVideoSize != null)
            mMonkeyGlSurfaceView.setVideoSize(mVideoSize);

        //创建fbo
        mFboRender = new FboRender(VWidth,VHeight);
        mFboRender.onSurfaceCreated();//在OpenGL线程里面执行
        mFboId=mFboRender.getFboId();
        mInitTime = System.currentTimeMillis();
    }




    @Override
    public void onDraw(int cameraTexture, int targetFrameBuffer, FloatBuffer shape, FloatBuffer textrue) {
        //-------------------绘制根纹理
        rootViewSufaceTexture.updateTexImage();//更新rootSurface纹理

        // Once the view has produced a frame, the preview bitmap is no longer shown.
        if(isFirstDataCome)
        {
            preImageValue = 1;
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFboId);//绑定到FBO


        // The camera goes first so the video part, drawn second, covers it where the quads
        // overlap; in the 1280 example that is columns 623 to 652.
        if(mW2_camera != 0)//有相机
        {
            drawCamera(cameraTexture);
        }


        drawVideo(ROOT_TEX_ID);

        // Rebinds the default framebuffer before mFboRender draws its frame.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER,0);
        mFboRender.onDrawFrame();


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        BookLogger.e(TAG, "onDestroy");
        // Frees the programs and textures, then releases the Surface side and the view, and the
        // FBO last; the GL deletes need the GL thread.
        cameraDelete();
        videoDelete();
        GLES20.glDeleteTextures(1, new int[]{ROOT_TEX_ID},0);
        rootViewSuface.release();
        rootViewSufaceTexture.release();
        if (mMonkeyGlSurfaceView != null) mMonkeyGlSurfaceView.surfaceDestroyed(null);

        if(mFboRender != null) {
            mFboRender.onSurfaceDestroyed();
            BookLogger.e(TAG, "fbo onSurfaceDestroyed");
        }
    }

    @Override
    public void setPlayerVideoSize(Point videoSize) {
        super.setPlayerVideoSize(videoSize);
        BookLogger.e(TAG, "setPlayerVideoSize");
        mVideoSize = videoSize;
        if (mMonkeyGlSurfaceView != null)
            mMonkeyGlSurfaceView.setVideoSize(videoSize);
    }
}
