package com.evrirex.parentsmeeting.LaunchTasks;

import com.evrirex.common.ziplog.OOMUploadInstance;

/**
 * Launch-time crash log upload: installs CrashLog as the cloud uploader of OOMUploadInstance (the
 * monitor hands heap dumps to it), uploads the dumps left by earlier runs, then the crash file
 * backups that UploadLiveCrashLogTask handles.
 */
public class UploadCrashLogTask extends UploadLiveCrashLogTask {

    @Override
    public void run() {
        OOMUploadInstance.getInstance().setIZipLogUpload(new CrashLog(mContext));
        OOMUploadInstance.getInstance().uploadOOMLogBylaunch();
        super.run();
    }
}
