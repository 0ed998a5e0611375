/*
 * Eagerly created singleton that holds one uploader and starts a new ZipAndUpOOMTask per request,
 * for either a given path or the default dump directory.
 */
package com.evrirex.common.ziplog;

public class OOMUploadInstance {
    private static OOMUploadInstance instance = new OOMUploadInstance();
    private IZipLogUpload mUpload;

    private OOMUploadInstance() {

    }

    public static OOMUploadInstance getInstance() {
        return instance;
    }

    /**
     * The uploader is read when each task is constructed, so tasks created before this call keep
     * the previous value.
     */
    public void setIZipLogUpload(IZipLogUpload mIZipLogUpload) {
        this.mUpload = mIZipLogUpload;
    }

    public void uploadOOMLog(String patch) {
        new ZipAndUpOOMTask(mUpload, patch).start();
    }

    public void uploadOOMLogBylaunch() {
        new ZipAndUpOOMTask(mUpload).start();
    }
}
