package com.garrora.screencast.opengl.muxer;

/**
 * 合成器状态：准备好（输出路径）、开始写入、写完。
 */
public interface OnMuxerStateListener {
  void onPrepared(String path);

  void onStart();

  void onStop();
}
