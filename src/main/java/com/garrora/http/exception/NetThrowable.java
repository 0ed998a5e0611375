package com.garrora.http.exception;

/**
 * A failed request as the observers see it: the original throwable with the code, message and
 * reason {@link com.garrora.http.tool.NetExceptionHandler} gives it.
 */
public class NetThrowable extends Exception {
    private int code;
    private String message;

    public NetThrowable(Throwable throwable) {
        super(throwable);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The short English reason of the failure: the server's reason when the cause is an
     * ApiException, else "".
     */
    public String getErrorReason() {
        Throwable cause = getCause();
        if (cause instanceof ApiException && ((ApiException) cause).getErrorReason() != null) {
            return ((ApiException) cause).getErrorReason();
        }
        return "";
    }
}
