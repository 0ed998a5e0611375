/*
 * Cancels the entity's task through the queue and, when removeFile was set before executeCmd, also
 * deletes the downloaded file and its per-thread temp files.
 */
package com.evrirex.parentsmeeting.taldownload.cmd;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;
import com.evrirex.parentsmeeting.taldownload.entity.DownloadEntity;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.evrirex.parentsmeeting.taldownload.utils.TalFileUtils;

import java.util.ArrayList;
import java.util.List;

public class CancelTaskCmd<Entity extends AbsEntity> extends AbsCmd<Entity> {

  public boolean removeFile = false;

  public CancelTaskCmd(Entity entity, int taskType) {
    super(entity, taskType);
  }

  @Override
  public void executeCmd() {
    if (!canExeCmd) {
      return;
    }
    cancelTask();

    if (mEntity != null && removeFile) {
      // With removeFile set, the entity must be a DownloadEntity; any other type makes this cast
      // throw ClassCastException.
      final DownloadEntity downloadEntity = (DownloadEntity) mEntity;
      if (downloadEntity == null) {
        return;
      }
      String filePath = downloadEntity.getFilePath();
      if (!TextUtils.isEmpty(filePath)) {
        TalFileUtils.deleteFile(filePath);
        List<String> paths = new ArrayList<String>();
        // Temp names follow SUB_PATH for indices 0 up to the thread count minus one, e.g. 2
        // threads and temp path T give T.0.download and T.1.download; the count is the one
        // configured now, not when the download ran.
        int threadNum = DownloadConfig.getInstance().getThreadNum();
        for (int i = 0; i < threadNum; i++) {
          paths.add(String.format(DownloadConfig.SUB_PATH, downloadEntity.getTempPath(), i));
        }
        for (String path : paths) {
          if (!TextUtils.isEmpty(path)) {
            TalFileUtils.deleteFile(path);
          }
        }
      }
      DLogUtils.d(String.format("任务【%s】删除文件成功", mEntity.getKey()));
    }
  }
}
