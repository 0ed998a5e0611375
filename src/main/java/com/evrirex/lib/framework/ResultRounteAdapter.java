/*
 * Routes a Result by its code. For codes 0 and 2, the subclass's onRouteData sees the data first.
 * Only if it returns false is the held notifier told of success or SMS, with the stored notify
 * data. Other positive codes become verification failures and negative codes become plain
 * failures. Each notifier call is skipped when the notifier is null.
 */
package com.evrirex.lib.framework;

/*
 * ResultRounteAdapter 是 ResultCallback 的一个简单辅助.成功或短信结果先交给子类的
 * {#onRouteData} 处理，子类未处理时再通知 Notifier 对象；其他结果直接通知 Notifier 对象.
 */
public abstract class ResultRounteAdapter<NotifyType, DataType> extends ResultCallbackAdapter<DataType> {
    protected ResultNotifier<NotifyType>    mNotifier = null;
    protected NotifyType                    mNotifyData = null;

    public ResultRounteAdapter(ResultNotifier<NotifyType> notifier) {
        // The base gets no notifier; notifier() is overridden below to return this class's own
        // field instead.
        super(null);
        mNotifier = notifier;
        mNotifyData = null;
    }

    public ResultRounteAdapter(ResultNotifier<NotifyType> notifier, NotifyType notifyData) {
        super(null);
        mNotifier = notifier;
        mNotifyData = notifyData;
    }
    
    @Override
    public ResultNotifier<?> notifier() { return mNotifier; }
    
    /**
     * {@inheritDoc}
     * 当代码为 0 或 2 时，先调用需要子类实现的{#onRouteData}
     */
    @Override
    protected void dispatchResult(Result<DataType> result) {
        // A null result is ignored and no one is notified.
        if (result != null) {
            switch (result.code) {
                case 0:
                    if(!onRouteData(result.obj)) {
                        if (mNotifier != null) {
                            mNotifier.notifySuccess(mNotifyData, result.message);
                            // The data is cleared only on the notifier path, so data a subclass
                            // handled, or data with no notifier, stays on the result.
                            result.obj = null;
                        }
                    }
                    break;
                case 2:
                    if(!onRouteData(result.obj)) {
                        if (mNotifier != null) {
                            mNotifier.notifySMS(mNotifyData, result.message);
                            result.obj = null;
                        }
                    }
                    break;
                default:
                    // Here the code is neither 0 nor 2: for example, 1 or 3 is a verification
                    // failure and -1 is a failure with its code.
                    if (result.code > 0) {
                        if (mNotifier != null) {
                            mNotifier.notifyVerifyFailure(result.message);
                        }
                    }
                    else {
                        if (mNotifier != null) {
                            mNotifier.notifyFailure(result.code, result.message);
                        }
                    }
            }
        }
    }
    
    /**
     * 子类实现此函数来处理结果数据，返回 true 表示已处理，不再通知 Notifier 对象。
     */
    protected abstract boolean onRouteData(DataType data);
}
