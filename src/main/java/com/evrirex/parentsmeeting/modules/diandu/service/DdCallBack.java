/*
 * Generic result callback: onDataSuccess delivers the parsed data, and onFail delivers an error
 * message.
 */
package com.evrirex.parentsmeeting.modules.diandu.service;

public interface DdCallBack<T> {
   public void onDataSuccess(T data);

   public void onFail(String errorMsg);
}
