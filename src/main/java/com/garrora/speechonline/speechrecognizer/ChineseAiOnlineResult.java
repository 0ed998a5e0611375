package com.garrora.speechonline.speechrecognizer;

import com.google.gson.JsonObject;

/**
 * 语文评测（http方式）返回的 data：评测结果在 result 中
 */
public class ChineseAiOnlineResult {

    private JsonObject result;

    public JsonObject getResult() {
        return result;
    }

    public void setResult(JsonObject result) {
        this.result = result;
    }
}
