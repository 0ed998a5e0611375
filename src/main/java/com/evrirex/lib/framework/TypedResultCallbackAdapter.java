/*
 * Dispatches results to a TypedResultNotifier, which receives the msg and ctrl fields of a
 * TypedResult along with the data. Results reaching dispatchResult must be TypedResult;
 * dispatchTypedResult then separates codes 0 and 2 from the other positive and negative codes.
 * fail hands null, internally errored, zero-code or plain results to the base handling. It sends
 * the rest as typed failures and then calls notifyFinish.
 */
package com.evrirex.lib.framework;

/* 
 * 带有提示消息和控制的结果对象回调器的适配包装器.
 */
public class TypedResultCallbackAdapter<DataType,MessageType,ControlType>
    extends ResultCallbackAdapter<DataType> {
    /**
     * Kept with its typed interface so the calls that pass msg and ctrl need no cast.
     */
    TypedResultNotifier<DataType,MessageType,ControlType> mTypedResultNotifier;
    
    public TypedResultCallbackAdapter(
        TypedResultNotifier<DataType,MessageType,ControlType> notifier)
    {
        super(notifier);
        mTypedResultNotifier = notifier;
    }
    
    /** {@inheritDoc} */
    @Override
    public void fail(Result<?> response) {
        // For example, a TypedResult with code -3 and no internal error takes the typed path; a
        // null, a code-0 result or a plain Result goes to the base.
        if (response == null || response.existInternalError()
            || response.code == 0 || (!(response instanceof TypedResult)))
        {
            // 无异常，代码合乎常理或者不予处理，按照普通错误处理流程进行
            super.fail(response);
            return;
        }
        else {
            TypedResult<?,MessageType,ControlType> result = null;
            try {
                result = (TypedResult<?,MessageType,ControlType>) response;
            } catch (Exception ex) { result = null; }
            // 按错误代码分发带类型的失败通知
            if (mResultNotifier != null && result != null) {
                // Positive codes such as 1 report a verification failure; zero never reaches here,
                // so the remaining codes are negative failures.
                if (result.code > 0) {
                    mTypedResultNotifier.notifyVerifyFailure(
                        result.msg, result.ctrl);
                }
                else {
                    mTypedResultNotifier.notifyFailure(result.code,
                        result.msg, result.ctrl);
                }
            }
            
            // Runs whether or not a notifier was told, so it follows every typed failure.
            notifyFinish();
        }
    }
    
    @Override
    protected void dispatchResult(Result<DataType> result) {
        // A null result passes this check and is cast, and dispatchTypedResult then ignores it;
        // any other non-typed result throws.
        if (result != null && !(result instanceof TypedResult)) {
            throw new IllegalArgumentException("result must support message/ctrl type.");
        }
        TypedResult<DataType,MessageType,ControlType> tr =
            (TypedResult<DataType,MessageType,ControlType>)result;
        dispatchTypedResult(tr);
    }
    
    /** 执行 Result 的消息重载分发 */
    protected void dispatchTypedResult(
        TypedResult<DataType,MessageType,ControlType> result)
    {
        if (mTypedResultNotifier != null && result != null) {
            switch (result.code) {
                case 0:
                    mTypedResultNotifier.notifySuccess(result.obj, result.msg, result.ctrl);
                    // The data reference is dropped from the result once the notifier has been
                    // handed it.
                    result.obj = null;
                    break;
                case 2:
                    mTypedResultNotifier.notifySMS(result.obj, result.msg, result.ctrl);
                    result.obj = null;
                    break;
                default:
                    if (result.code > 0) {
                        mTypedResultNotifier.notifyVerifyFailure(result.msg, result.ctrl);
                    }
                    else {
                        mTypedResultNotifier.notifyFailure(result.code, result.msg, result.ctrl);
                    }
                    break;
            }
        }
    }
}
