package com.garrora.publish.video.player.widget;

import com.garrora.publish.player.view.BookPlayerRectangle;

/**
 * 视频播放器 GL 渲染用的矩形，与 BookPlayerRectangle 相同
 */
public class Rectangle extends BookPlayerRectangle {
}
