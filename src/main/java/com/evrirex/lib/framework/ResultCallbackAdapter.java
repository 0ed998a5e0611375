package com.evrirex.lib.framework;

/**
 * 把 Result 按 code 分发给 ResultNotifier 的适配器；每个结果处理完都调用一次 notifyFinish。
 */
public class ResultCallbackAdapter<DataType> {
    protected ResultNotifier mResultNotifier;

    public ResultCallbackAdapter(ResultNotifier<?> notifier) {
        mResultNotifier = notifier;
    }

    public ResultNotifier<?> notifier() {
        return mResultNotifier;
    }

    /**
     * 请求有了结果
     */
    public void success(Result<DataType> result) {
        dispatchResult(result);
        notifyFinish();
    }

    /**
     * 请求失败：内部错误和负数 code 按失败通知，正数 code 按校验失败通知
     */
    public void fail(Result<?> response) {
        ResultNotifier notifier = notifier();
        if (notifier != null) {
            if (response == null) {
                notifier.notifyFailure(-1, null);
            } else if (!response.existInternalError() && response.code > 0) {
                notifier.notifyVerifyFailure(response.message);
            } else {
                notifier.notifyFailure(response.code == 0 ? -1 : response.code, response.message);
            }
        }
        notifyFinish();
    }

    /**
     * 请求被取消
     */
    public void cancel() {
        ResultNotifier notifier = notifier();
        if (notifier != null) {
            notifier.notifyCancel();
        }
        notifyFinish();
    }

    @SuppressWarnings("unchecked")
    protected void dispatchResult(Result<DataType> result) {
        ResultNotifier notifier = notifier();
        if (notifier == null || result == null) {
            return;
        }
        switch (result.code) {
            case 0:
                notifier.notifySuccess(result.obj, result.message);
                result.obj = null;
                break;
            case 2:
                notifier.notifySMS(result.obj, result.message);
                result.obj = null;
                break;
            default:
                if (result.code > 0) {
                    notifier.notifyVerifyFailure(result.message);
                } else {
                    notifier.notifyFailure(result.code, result.message);
                }
                break;
        }
    }

    protected void notifyFinish() {
        ResultNotifier notifier = notifier();
        if (notifier != null) {
            notifier.notifyFinish();
        }
    }
}
