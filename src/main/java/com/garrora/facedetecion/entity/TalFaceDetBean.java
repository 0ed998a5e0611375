package com.garrora.facedetecion.entity;

//用于传递人脸检测前的数据结构
//width 传入图像宽度
//height 传入图像高度
//inRotateAngle 传入图像角度
//pixelFormat 传入图像格式
//outRotateAngle 传出图像角度
//outFlipType 传出图像镜像

public class TalFaceDetBean {
    public int  width;
    public int  height;
    public int  inRotateAngle;
    public int  pixelFormat;
    public int  outRotateAngle;
    public int  outFlipType;
}
