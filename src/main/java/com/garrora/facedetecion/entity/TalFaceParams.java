/*
 * Mutable detection settings: both model paths default to empty strings, both thread counts to 1,
 * and refluxFrequency to 10.
 */
package com.garrora.facedetecion.entity;

public class TalFaceParams {
    public String faceModelPath = "";
    public String facePointModelPath = "";

    /**
     * 人脸检测线程数
     */
    public int faceThreadNum = 1;

    /**
     * 关键点检测线程数
     */
    public int landmarkThreadNum = 1;

    /**
     * 当关键点检测回退至人脸检测的频率
     */
    public int refluxFrequency = 10;
}
