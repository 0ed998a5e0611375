package com.garrora.screencast.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 摄像头画面的渲染：摄像头预览进外部纹理（SurfaceTexture），按旋转矩阵和预览比例画进 FBO（getFboTextureId
 * 给录制用），再把 FBO 画到控件上。setCameraScreenshot 后的下一帧读出画面交给截图回调（切换摄像头时用）。
 */
public class CameraRender implements ZGLSurfaceView.ZGLRender {
  private static final String TAG = "CameraRender";
  private static final float[] VERTEX = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
  private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
  private static final String VERTEX_SHADER = "uniform mat4 uMatrix;\n"
      + "attribute vec4 aPosition;\n"
      + "attribute vec2 aTexCoord;\n"
      + "varying vec2 vTexCoord;\n"
      + "void main(){\n"
      + "  gl_Position = uMatrix * aPosition;\n"
      + "  vTexCoord = aTexCoord;\n"
      + "}";
  private static final String OES_FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
      + "precision mediump float;\n"
      + "varying vec2 vTexCoord;\n"
      + "uniform samplerExternalOES uTexture;\n"
      + "void main(){ gl_FragColor = texture2D(uTexture, vTexCoord); }";
  private static final String TEX_FRAGMENT = "precision mediump float;\n"
      + "varying vec2 vTexCoord;\n"
      + "uniform sampler2D uTexture;\n"
      + "void main(){ gl_FragColor = texture2D(uTexture, vTexCoord); }";

  private final Context mContext;
  private final FloatBuffer mVertexBuffer = floatBuffer(VERTEX);
  private final FloatBuffer mTextureBuffer = floatBuffer(TEXTURE);
  private final float[] mMatrix = new float[16];
  private final float[] mIdentity = new float[16];
  private OnSurfaceCreateListener mSurfaceCreateListener;
  private CameraPreviewView.CameraScreenshotCallback mScreenshotCallback;
  private SurfaceTexture mSurfaceTexture;
  private int mOesProgram;
  private int mTexProgram;
  private int mOesTextureId;
  private int mFboId;
  private int mFboTextureId;
  private int mWidth;
  private int mHeight;
  private int mPreviewWidth;
  private int mPreviewHeight;
  private int mCameraId;
  private volatile boolean mScreenshot;

  public CameraRender(Context context) {
    mContext = context;
    Matrix.setIdentityM(mMatrix, 0);
    Matrix.setIdentityM(mIdentity, 0);
  }

  public void setSurfaceCreateListener(OnSurfaceCreateListener listener) {
    mSurfaceCreateListener = listener;
  }

  public void setCameraScreenshotCallback(CameraPreviewView.CameraScreenshotCallback callback) {
    mScreenshotCallback = callback;
  }

  public void setCameraId(int cameraId) {
    mCameraId = cameraId;
  }

  /** 下一帧画完后截图 */
  public void setCameraScreenshot() {
    mScreenshot = true;
  }

  public synchronized void resetMatrix() {
    Matrix.setIdentityM(mMatrix, 0);
  }

  /** 摄像头预览的宽高，画面按它与控件的比例缩放 */
  public synchronized void previewSize(int width, int height) {
    mPreviewWidth = width;
    mPreviewHeight = height;
  }

  public synchronized void setAngle(float angle, float x, float y, float z) {
    Matrix.rotateM(mMatrix, 0, angle, x, y, z);
  }

  public int getFboTextureId() {
    return mFboTextureId;
  }

  @Override
  public void onSurfaceCreated() {
    mOesProgram = createProgram(VERTEX_SHADER, OES_FRAGMENT);
    mTexProgram = createProgram(VERTEX_SHADER, TEX_FRAGMENT);
    int[] textures = new int[1];
    GLES20.glGenTextures(1, textures, 0);
    mOesTextureId = textures[0];
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mOesTextureId);
    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    mSurfaceTexture = new SurfaceTexture(mOesTextureId);
    if (mSurfaceCreateListener != null) {
      mSurfaceCreateListener.onSurfaceCreate(mSurfaceTexture);
    }
  }

  @Override
  public void onSurfaceChanged(int width, int height) {
    mWidth = width;
    mHeight = height;
    createFbo(width, height);
    if (mSurfaceCreateListener != null) {
      mSurfaceCreateListener.onSurfaceSizeChange(mSurfaceTexture, width, height);
    }
  }

  private void createFbo(int width, int height) {
    if (mFboId != 0) {
      GLES20.glDeleteFramebuffers(1, new int[]{mFboId}, 0);
      GLES20.glDeleteTextures(1, new int[]{mFboTextureId}, 0);
    }
    int[] ids = new int[1];
    GLES20.glGenTextures(1, ids, 0);
    mFboTextureId = ids[0];
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFboTextureId);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
        GLES20.GL_UNSIGNED_BYTE, null);
    GLES20.glGenFramebuffers(1, ids, 0);
    mFboId = ids[0];
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFboId);
    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
        mFboTextureId, 0);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
  }

  @Override
  public void onDrawFrame() {
    if (mSurfaceTexture == null || mFboId == 0) {
      return;
    }
    mSurfaceTexture.updateTexImage();
    float[] matrix = new float[16];
    synchronized (this) {
      System.arraycopy(mMatrix, 0, matrix, 0, 16);
      // 预览比例与控件比例不同时按宽或高铺满
      if (mPreviewWidth > 0 && mPreviewHeight > 0 && mWidth > 0 && mHeight > 0) {
        float preview = mPreviewWidth / (float) mPreviewHeight;
        float view = mWidth / (float) mHeight;
        float[] scale = new float[16];
        Matrix.setIdentityM(scale, 0);
        if (preview > view) {
          Matrix.scaleM(scale, 0, preview / view, 1f, 1f);
        } else {
          Matrix.scaleM(scale, 0, 1f, view / preview, 1f);
        }
        Matrix.multiplyMM(matrix, 0, scale, 0, mMatrix, 0);
      }
    }
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFboId);
    GLES20.glViewport(0, 0, mWidth, mHeight);
    GLES20.glClearColor(0f, 0f, 0f, 1f);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    draw(mOesProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mOesTextureId, matrix);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    GLES20.glViewport(0, 0, mWidth, mHeight);
    draw(mTexProgram, GLES20.GL_TEXTURE_2D, mFboTextureId, mIdentity);
    if (mScreenshot) {
      mScreenshot = false;
      Bitmap bitmap = readPixels();
      if (mScreenshotCallback != null) {
        mScreenshotCallback.onScreenshotBitmap(bitmap);
      }
    }
  }

  private void draw(int program, int target, int textureId, float[] matrix) {
    GLES20.glUseProgram(program);
    int position = GLES20.glGetAttribLocation(program, "aPosition");
    int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
    GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(target, textureId);
    GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
    GLES20.glEnableVertexAttribArray(position);
    GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, mVertexBuffer);
    GLES20.glEnableVertexAttribArray(texCoord);
    GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 8, mTextureBuffer);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GLES20.glDisableVertexAttribArray(position);
    GLES20.glDisableVertexAttribArray(texCoord);
    GLES20.glBindTexture(target, 0);
    GLES20.glUseProgram(0);
  }

  /** 读出当前画面（GL 的行序自下而上，按行翻转） */
  private Bitmap readPixels() {
    ByteBuffer buffer = ByteBuffer.allocateDirect(mWidth * mHeight * 4).order(ByteOrder.nativeOrder());
    GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
    int[] pixels = new int[mWidth * mHeight];
    buffer.rewind();
    for (int y = 0; y < mHeight; y++) {
      for (int x = 0; x < mWidth; x++) {
        int r = buffer.get() & 0xff;
        int g = buffer.get() & 0xff;
        int b = buffer.get() & 0xff;
        int a = buffer.get() & 0xff;
        pixels[(mHeight - 1 - y) * mWidth + x] = (a << 24) | (r << 16) | (g << 8) | b;
      }
    }
    return Bitmap.createBitmap(pixels, mWidth, mHeight, Bitmap.Config.ARGB_8888);
  }

  private static FloatBuffer floatBuffer(float[] data) {
    FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    buffer.put(data);
    buffer.position(0);
    return buffer;
  }

  private static int createProgram(String vertexSource, String fragmentSource) {
    int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
    int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
    int program = GLES20.glCreateProgram();
    GLES20.glAttachShader(program, vertex);
    GLES20.glAttachShader(program, fragment);
    GLES20.glLinkProgram(program);
    int[] status = new int[1];
    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
    if (status[0] != GLES20.GL_TRUE) {
      Log.e(TAG, "link: " + GLES20.glGetProgramInfoLog(program));
    }
    return program;
  }

  private static int loadShader(int type, String source) {
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, source);
    GLES20.glCompileShader(shader);
    int[] status = new int[1];
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
    if (status[0] == 0) {
      Log.e(TAG, "compile: " + GLES20.glGetShaderInfoLog(shader));
    }
    return shader;
  }

  public interface OnSurfaceCreateListener {
    void onSurfaceCreate(SurfaceTexture st);

    void onSurfaceSizeChange(SurfaceTexture st, int width, int height);
  }
}
