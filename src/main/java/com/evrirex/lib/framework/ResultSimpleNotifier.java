/*
 * Implements each callback listed here by just calling notifyFinish. A subclass therefore needs to
 * write only that one method, and may override the callbacks it cares about.
 */
package com.evrirex.lib.framework;

/*
 * ResultSimpleNotifier 是 ResultNotifier 的一个简单辅助.它的 notifyXXX 函数全部会调用具体的notifyFinish函数执行请求之后的
 * 清除动作。Notifier对象可以不用实现完整的结果处理。
 */
public abstract class ResultSimpleNotifier<DataType> implements ResultNotifier<DataType> {
    @Override
    public void notifySuccess(DataType data, String message) { notifyFinish(); }

    @Override
    public void notifyFailure(int errorCode, String message) { notifyFinish(); }

    @Override
    public void notifyInterrupt(int errorCode, String message) { notifyFinish(); }

    @Override
    public void notifySMS(DataType data, String message) { notifyFinish(); }

    @Override
    public void notifyWaiting(String message) { notifyFinish(); }

    @Override
    public void notifyVerifyFailure(String message) { notifyFinish(); }

    @Override
    public void notifyCancel() { notifyFinish(); }

    /**
     * Redeclared abstract so a concrete subclass must supply it; an override of another callback
     * skips this cleanup unless it calls it too.
     */
    @Override
    public abstract void notifyFinish();
}
