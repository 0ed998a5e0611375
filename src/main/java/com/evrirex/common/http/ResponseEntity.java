package com.evrirex.common.http;

/**
 * 接口返回的统一结果，由 {@link HttpResponseParser#baseParser(String, String)} 解析得到
 */
public class ResponseEntity {
    /** 请求是否成功（stat == 1） */
    private boolean status;
    /** 接口返回的原始 stat 值 */
    private int mStatus;
    /** 业务错误码（code） */
    private int businessCode;
    /** 错误信息 */
    private String errorMsg;
    /** 成功时的 data 内容：JSONObject、JSONArray 或基本值 */
    private Object jsonObject;
    /** 接口返回的原始字符串 */
    private String result;
    /** 是否 json 解析出错 */
    private boolean jsonError;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Object getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(Object jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isJsonError() {
        return jsonError;
    }

    public void setJsonError(boolean jsonError) {
        this.jsonError = jsonError;
    }

    @Override
    public String toString() {
        return "ResponseEntity{" +
                "status=" + status +
                ", mStatus=" + mStatus +
                ", businessCode=" + businessCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", jsonObject=" + jsonObject +
                '}';
    }
}
