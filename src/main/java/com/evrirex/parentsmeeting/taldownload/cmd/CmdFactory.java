/*
 * Lazily created singleton that turns a command flag into the matching command for an entity and
 * task type; callers then run executeCmd on the result.
 */
package com.evrirex.parentsmeeting.taldownload.cmd;

import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;

public class CmdFactory {

  public static final int TASK_CANCEL = 180;
  public static final int TASK_START = 178;
  public static final int TASK_ADD = 177;
  public static final int TASK_STOP = 181;
  public static final int TASK_STOP_RUN_2_CANCEL = 193;

  private static volatile CmdFactory INSTANCE;

  private CmdFactory() {
  }

  public static CmdFactory getInstance() {
    if (INSTANCE == null) {
      synchronized (CmdFactory.class) {
        if (INSTANCE == null) {
          INSTANCE = new CmdFactory();
        }
      }
    }

    return INSTANCE;
  }

  /**
   * Any flag other than the five constants returns null, so callers must check before executing;
   * TASK_STOP_RUN_2_CANCEL yields a StopRunTaskCmd.
   */
  public AbsCmd createCmd(AbsEntity entity, int cmdFlag, int taskType) {
    switch (cmdFlag) {
      case TASK_ADD:
        return new AddTaskCmd(entity, taskType);
      case TASK_START:
        return new StartTaskCmd(entity, taskType);
      case TASK_CANCEL:
        return new CancelTaskCmd(entity, taskType);
      case TASK_STOP:
        return new StopTaskCmd(entity, taskType);
      case TASK_STOP_RUN_2_CANCEL:
        return new StopRunTaskCmd(entity, taskType);
      default:
        break;
    }

    return null;
  }
}
