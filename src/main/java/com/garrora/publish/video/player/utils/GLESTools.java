package com.garrora.publish.video.player.utils;

import com.garrora.publish.player.utils.BookPlayerGLESTools;

/**
 * 视频播放器使用的 OpenGL ES 工具，与 BookPlayerGLESTools 相同
 */
public class GLESTools extends BookPlayerGLESTools {
}
