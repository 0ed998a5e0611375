/*
 * Bundles the float results, the image bytes and their TalFaceDetBean after face detection.
 */
package com.garrora.facedetecion.entity;

//用于传递人脸检测后的数据结构
public class TalFaceDataBean {

    public float[] result;
    public byte[] data;
    public  TalFaceDetBean faceDetBean;

}
