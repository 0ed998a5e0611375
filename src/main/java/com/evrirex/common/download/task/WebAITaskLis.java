/*
 * Receives a WebAITask's public-copy path, or the failure text.
 */
package com.evrirex.common.download.task;

public interface WebAITaskLis {

    public void onSuccess(String filePath);

    public void onFail(String error);

}
