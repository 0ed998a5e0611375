package com.garrora.recording.demo;

import android.opengl.EGLContext;

import java.nio.FloatBuffer;

/**
 * One camera frame handed to the listeners: for format 10 a GL texture (textureID, its transform,
 * texture coordinates and the EGL context it lives in), stride x height in pixels, and the time it
 * was taken.
 */
public class AgoraVideoFrame {

    /** Frame format; 10 is a GL texture. */
    public int format;
    public long timeStamp;
    /** Width of the frame in pixels. */
    public int stride;
    public int height;
    public int textureID;
    /** 4x4 texture transform matrix. */
    public float[] transform;
    public FloatBuffer mTextureBuffer;
    public EGLContext eglContext14;
}
