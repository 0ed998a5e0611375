package com.garrora.detfacebeautylandmark;

public class DetBeautyFaceLandmark {

    public static native int nativeInit(String faceModelPath, String landmarkModelPath, int cpuCoreNum, int detectBeautyFace);

    /**
     * 模型单次推理接口
     *
     * @param image      CPU数据地址
     * @param width      图片的宽
     * @param height     图片的高
     * @param channel    图片的通道数
     * @param format     图片的格式
     * @param rotate     图片的旋转方向
     * @param qualityLit 质量位
     * @return 返回人脸的信息
     */
    public static native float[] nativeInferenceFace(byte[] image, int width, int height, int channel, int format, int rotate, int qualityLit);

    /**
     * @param image      CPU数据地址
     * @param width      图片的宽
     * @param height     图片的高
     * @param channel    图片的通道数
     * @param format     图片的格式
     * @param rotate     图片的旋转方向
     * @param qualityLit 质量位
     * @return 关键点信息
     */
    public static native float[] nativeInferenceLandmark(byte[] image, int width, int height, int channel, int format, int rotate, int qualityLit);

    /**
     * 释放所有的推理空间
     */
    public static native void nativeRelease();


    public static native int setFaceThreshold(float faceThreshold);


    public static native int setLandmarkThreshold(float landmarkThreshold);

    public static native int setSmoothLandmark(int isSmooth);

    static {
        System.loadLibrary("det_beauty_face_landmark");
    }


}
