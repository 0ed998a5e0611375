/*
 * Delivers typed results through a message queue: each notify method packs its arguments into an
 * Object array and posts it to mHandler under one of four codes. handleExternalMessage unpacks
 * such an array, casts each element back to its type parameter, calls the matching hook, and then
 * calls finish(). The onSuccess, onFailure and onSMS hooks do nothing here, so subclasses override
 * only the outcomes they care about.
 */
package com.evrirex.lib.framework;

import android.os.Message;

public abstract class TypedResultHandler<DataType, MessageType, ControlType> extends ResultHandler<DataType> implements TypedResultNotifier<DataType, MessageType, ControlType> {
    /**
     * Each code stands for one array layout; a notify method and its switch case must agree on
     * both the order and the count of elements.
     */
    protected static final int MESSAGE_TYPED_SUCCESS = 20;
    protected static final int MESSAGE_TYPED_FAILURE = 21;
    protected static final int MESSAGE_TYPED_SMS = 22;
    protected static final int MESSAGE_TYPED_VERIFY_FAILURE = 23;

    @SuppressWarnings("unchecked")
    @Override
    protected void handleExternalMessage(Message m) {
        // Every branch, unknown codes included, ends with finish(), so at most one hook runs for
        // each message.
        switch (m.what) {
            case MESSAGE_TYPED_SUCCESS:
                Object[] onSuccessParams = (Object[]) m.obj;
                onSuccess((DataType) onSuccessParams[0], (MessageType) onSuccessParams[1], (ControlType) onSuccessParams[2]);
                finish();
                break;
            case MESSAGE_TYPED_SMS:
                Object[] onSmsParams = (Object[]) m.obj;
                onSMS((DataType) onSmsParams[0], (MessageType) onSmsParams[1], (ControlType) onSmsParams[2]);
                finish();
                break;
            case MESSAGE_TYPED_FAILURE:
                Object[] onFailureParams = (Object[]) m.obj;
                // notifyFailure autoboxed rescode into the array, so it comes back as an Integer
                // and is unboxed when passed on.
                onFailure((Integer) onFailureParams[0], (MessageType) onFailureParams[1], (ControlType) onFailureParams[2]);
                finish();
                break;
            case MESSAGE_TYPED_VERIFY_FAILURE:
                Object[] onVerifyFailureParams = (Object[]) m.obj;
                // This array has only two elements, content and tag, and the result code is fixed
                // at 1.
                onFailure(1, (MessageType) onVerifyFailureParams[0], (ControlType) onVerifyFailureParams[1]);
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    public final void notifySuccess(DataType data, MessageType content, ControlType tag) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_TYPED_SUCCESS, new Object[]{data, content, tag}));
    }

    public final void notifyFailure(int rescode, MessageType content, ControlType tag) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_TYPED_FAILURE, new Object[]{rescode, content, tag}));
    }

    public final void notifySMS(DataType data, MessageType content, ControlType tag) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_TYPED_SMS, new Object[]{data, content, tag}));
    }

    public final void notifyVerifyFailure(MessageType content, ControlType tag) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_TYPED_VERIFY_FAILURE, new Object[]{content, tag}));
    }


    protected void onSuccess(DataType data, MessageType content, ControlType tag) {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onFailure(int rescode, String content) {
        onFailure(rescode, (MessageType) content, null);
    }

    protected void onFailure(int rescode, MessageType content, ControlType tag) {
    }

    protected void onSMS(DataType data, MessageType content, ControlType tag) {
    }
}
