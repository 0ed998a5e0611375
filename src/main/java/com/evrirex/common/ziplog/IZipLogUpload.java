/*
 * Uploads a file by its path and reports the resulting cloud URL, or an error, through a callback.
 */
package com.evrirex.common.ziplog;

public interface IZipLogUpload {

    void upload(final String filePath, final Callback callback);

    abstract class Callback {
        public abstract void onSuccess(String cloudUrl);

        public void onError(String errorcode, String errormsg) {
        }
    }
}
