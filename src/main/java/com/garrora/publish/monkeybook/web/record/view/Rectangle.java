package com.garrora.publish.monkeybook.web.record.view;

import com.garrora.publish.player.view.BookPlayerRectangle;

/**
 * 录制预览 GL 渲染用的矩形，与 BookPlayerRectangle 相同
 */
public class Rectangle extends BookPlayerRectangle {
}
