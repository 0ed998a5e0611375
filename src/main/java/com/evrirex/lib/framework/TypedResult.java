/*
 * Extends Result with two public typed fields, msg and ctrl, both null by default; its
 * constructors only pass their arguments up to Result.
 */
package com.evrirex.lib.framework;

/*
 * TypedResult
 * 封装msg, ctrl类型的Result.
 */
public class TypedResult<DataType,MessageType,ControlType>
    extends Result<DataType> {
    /**
     * Read together with code by TypedResultCallbackAdapter when it dispatches.
     */
    public MessageType                      msg = null;
    public ControlType                      ctrl = null;
    
    public TypedResult() { super(); }
    public TypedResult(int errorCode) { super(errorCode); }
    public TypedResult(int sourceType, int errorCode, String errorDetail) {
        super(sourceType, errorCode, errorDetail);
    }
    public TypedResult(int sourceType, int errorCode, Throwable errorException) {
        super(sourceType, errorCode, errorException);
    }
}
