package com.garrora.screencast.sdk.record;

import java.io.File;

/**
 * 录制结果：完成时给出输出文件，失败时给出原因。回调在主线程。
 */
public interface OnRecordListener {
  void onCompleted(File outputFile);

  void onError(String message);
}
