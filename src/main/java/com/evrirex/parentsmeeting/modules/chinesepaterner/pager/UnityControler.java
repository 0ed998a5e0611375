package com.evrirex.parentsmeeting.modules.chinesepaterner.pager;

/**
 * Unity控制类
 */
public interface UnityControler {

    /**
     * 执行unity的方法
     * @param _command unity方法
     */
    public void doUnityAction(String _command);


}
