/*
 * Holder for one request outcome delivered through LiveData: a JetStatus value, the data on
 * success and the throwable on failure. The static factories set these in pairs. The error getters
 * read details only when the throwable is a NetThrowable.
 */
package com.garrora.http.jetpack;

import android.text.TextUtils;

import com.garrora.http.exception.NetThrowable;

public class DataWrapper<T> {

    /**
     * Starts at 0, which equals JetStatus.SUCCESS, so a wrapper built without a factory reports
     * isSuccess as true.
     */
    private int status = 0;
    private T data;
    private Throwable throwable;

    /**创建对象*/
    public static <D> DataWrapper<D> obtain(DataWrapper oldData) {
        // Copies only the status; the data and throwable of oldData are not carried over.
        DataWrapper<D> wrapper = new DataWrapper();
        wrapper.setStatus(oldData.getStatus());
        return wrapper;
    }

    public static <D> DataWrapper<D>  obtainDataWrapperSuccess(D result) {
        DataWrapper<D> wrapper = new DataWrapper();
        wrapper.setStatus(JetStatus.SUCCESS);
        wrapper.setData(result);
        return wrapper;
    }

    public static <D> DataWrapper<D>  obtainDataWrapperFail(Throwable throwable) {
        DataWrapper<D> wrapper = new DataWrapper();
        wrapper.setStatus(JetStatus.FAIL);
        wrapper.setNetException(throwable);
        return wrapper;
    }

    public boolean isSuccess(){
        return status == JetStatus.SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNetException(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getNetException() {
        return throwable;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getErrorMsg(String defaultMsg) {
        String errMsg =defaultMsg;
        // Any other throwable type, or a NetThrowable with an empty message, yields defaultMsg.
        if(getNetException() instanceof NetThrowable){
            NetThrowable netThrowable = (NetThrowable) getNetException();
            if(!TextUtils.isEmpty(netThrowable.getMessage())){
                errMsg = netThrowable.getMessage();
            }
        }
        return errMsg;
    }

    public int getCode() {
        if(getNetException() instanceof NetThrowable){
            return ((NetThrowable) getNetException()).getCode();
        }
        // Returned when there is no throwable or it is not a NetThrowable.
        return -1;
    }
}
