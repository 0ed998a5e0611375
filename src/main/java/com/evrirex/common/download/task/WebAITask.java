/*
 * Downloads one file straight from zipPath and keeps the raw download, renamed to md5_zipName
 * beside it, as a source copy. That copy is then copied into public storage: through MediaStore on
 * Android Q and above (DCIM for modes 1 and 2, Downloads/evrirex otherwise), or into the public
 * Downloads directory on older versions. Where the public copy lives (a content URI on Q+, the
 * source path earlier) is written with setVersion into save_path/<md5> beside the source.
 * downloaded() reads it back to decide whether the task is finished. Results go to an optional
 * WebAITaskLis, which must be set before the download ends to receive them.
 */
package com.evrirex.common.download.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.frameutils.file.AndroidFileUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class WebAITask extends DownloadTask {
    private String TAG = "WebAITask";
    protected String zipName;
    protected String zipPath;
    protected String zipMd5;
    private int mode;
    private String fileType;
    /**
     * May be null; every callback checks it first.
     */
    private WebAITaskLis webAITaskLis;

    public WebAITask(String zipName, String zipPath, String zipMd5, int mode, String fileType) {
        this.zipName = zipName;
        this.zipPath = zipPath;
        this.zipMd5 = zipMd5;
        this.mode = mode;
        this.fileType = fileType;
    }

    public void setWebAITaskLis(WebAITaskLis webAITaskLis) {
        this.webAITaskLis = webAITaskLis;
    }

    @Override
    public File getDownFile() {
        String dirPath = DownloadFiler.getDownloads(getFileMd5());
        return new File(dirPath);
    }

    public File getSaveFile() {
        File downFile = getDownFile();
        // Same directory as the download; md5 "ab" with zipName "x.mp4" gives "ab_x.mp4".
        return new File(downFile.getParentFile(), getFileMd5() + "_" + getZipName());
    }

    private String getZipName() {
        return zipName;
    }

    @Override
    public String getFileUrl() {
        // Used as the full URL, with no CDN base in front.
        return zipPath;
    }

    @Override
    public String getFileMd5() {
        return zipMd5;
    }

    @Override
    public boolean downloaded() {
        // The source copy must exist and be non-empty before the stored public location is checked
        // at all.
        File srcFile = getSaveFile();
        boolean saveFile = srcFile.exists();
        XesLog.dt(TAG, "downloaded:srcFile=" + srcFile + ",saveFile=" + saveFile);
        if (saveFile) {
            if (srcFile.length() > 0) {
                File dirFile = new File(srcFile.getParent(), "save_path" + getFileMd5());
                String version = getVersion(new File(srcFile.getParent(), "save_path/" + getFileMd5()));
                XesLog.dt(TAG, "downloaded:dirFile=" + dirFile + ",version=" + version);
                // On Q+ the stored version is parsed as a content URI and its MediaStore size
                // decides the result; a missing row or any exception falls through to false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        Uri uri = Uri.parse(version);
                        FileContent fileContent = queryDown(ContextManager.getContext().getContentResolver(), uri);
                        XesLog.dt(TAG, "downloaded:uri=" + uri + ",fileContent=null?" + (fileContent == null));
                        if (fileContent != null) {
                            XesLog.dt(TAG, "downloaded:fileContent=" + fileContent.getPath() + ",size=" + fileContent.getSize());
                            return fileContent.getSize() > 0;
                        }
                    } catch (Exception e) {
                        XesLog.dt(TAG, "downloaded:queryDown", e);
                    }
                } else {
                    // Below Q the stored version is treated as a file path and only its existence
                    // is checked.
                    File file = new File(version);
                    return file.exists();
                }
            }
        }

        return false;
    }

    /**
     * Reads only the first row; it returns null when the cursor is null or empty. The cursor is
     * closed by try-with-resources, and a missing column makes getColumnIndexOrThrow throw.
     */
    FileContent queryDown(ContentResolver resolver, Uri uri) {
        FileContent fileContent = null;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Downloads._ID, MediaStore.Downloads.DISPLAY_NAME,
                MediaStore.Downloads.RELATIVE_PATH, MediaStore.Downloads.MIME_TYPE, MediaStore.Downloads.SIZE}, null, null,
                null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String displayName = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME));
                    String mimeType = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Downloads.MIME_TYPE));
                    String path = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Downloads.RELATIVE_PATH));
                    long size = cursor.getLong(cursor
                            .getColumnIndexOrThrow(MediaStore.Downloads.SIZE));
                    XesLog.dt(TAG, "queryDown:Name=" + displayName + ",mimeType=" + mimeType + ",path=" + path + ",size=" + size);
                    fileContent = new FileContent();
                    fileContent.setFileName(displayName);
                    fileContent.setMimeType(mimeType);
                    fileContent.setPath(path);
                    fileContent.setSize(size);
                }
            }
        }
        return fileContent;
    }

    /**
     * Returns the URI string plus "/" and the file name on Q+, or a file path below Q. It throws
     * on any failure and removes the inserted MediaStore row first.
     */
    String copyToDownloads(Context context, File srcFile) throws Exception {
        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            Uri uri;
            // The same values are reused for the size update after the copy.
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, srcFile.getName());
            // Modes 1 and 2 go to "DCIM/". png, jpg and jpeg files are all labelled "image/JPEG".
            // Any other file is treated as video with its extension as subtype: "a.webm" gives
            // "video/webm", while "a" or "a." gives "video/mp4". All other modes go to
            // Downloads/evrirex as octet-stream.
            if (mode == 1 || mode == 2) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
                if (srcFile.getName().endsWith(".png") ||
                        srcFile.getName().endsWith(".jpg") ||
                        srcFile.getName().endsWith(".jpeg")) {
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
                    uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } else {
                    String fileName = srcFile.getName();
                    int p = fileName.lastIndexOf('.');
                    if (p == -1 || p == fileName.length() - 1) {
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                    } else {
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/" + fileName.substring(p + 1));
                    }
                    uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
            } else {
                //未知
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/evrirex");
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            }
            try {
                XesLog.dt(TAG, "copyToDownloads:uri=" + uri);
                // insert can return null, for example when the provider rejects the values.
                if (uri == null) {
                    throw new Exception("uri = null");
                }
                queryDown(resolver, uri);
                outputStream = resolver.openOutputStream(uri);
                if (outputStream == null) {
                    throw new Exception("outputStream = null");
                }
                inputStream = new FileInputStream(srcFile);
                // The file is copied in 2048-byte chunks until read returns -1.
                byte[] buffer = new byte[2048];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                // A media scan is requested only when fileType is "1".
                if (fileType.equals("1")) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    ContextManager.getContext().sendBroadcast(mediaScanIntent);
                }
                // A failed size update is swallowed, so the copy still counts as successful.
                try {
                    contentValues.put(MediaStore.Downloads.SIZE, srcFile.length());
                    resolver.update(uri, contentValues, null, null);
                } catch (Exception e) {

                }
                queryDown(resolver, uri);
                // This is the same save_path/<md5> directory that downloaded() reads the version
                // from.
                File dirFile = new File(srcFile.getParent(), "save_path/" + getFileMd5());
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                // The stored value is the bare URI, which downloaded() can parse back; the
                // returned value adds "/" and the name.
                setVersion(dirFile, uri + "");
                return uri + "/" + srcFile.getName();
            } catch (Exception e) {
                XesLog.et(TAG, "copyToDownloads1", e);
                // Deleting the row keeps a failed copy from leaving an empty public entry.
                if (uri != null) {
                    try {
                        resolver.delete(uri, null, null);
                    } catch (Exception deleteError) {
                        XesLog.et(TAG, "copyToDownloads4", deleteError);
                    }
                }
                throw e;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        XesLog.et(TAG, "copyToDownloads2", e);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        XesLog.et(TAG, "copyToDownloads3", e);
                    }
                }
            }
        } else {
            // Below Q, MediaStore is not used.
            return copyToDownloadsLegacy(srcFile);
        }
    }

    /**
     * Copies into the public Downloads root, without the "evrirex" subfolder used on Q and above.
     * The version records the source copy's path, not the public copy. Only IOException is logged
     * here; the "copy=false" exception propagates unlogged.
     */
    String copyToDownloadsLegacy(File srcFile) throws Exception {
        //低版本才用得到
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!downloadsDir.exists()) {
            downloadsDir.mkdirs();
        }
        // The public copy keeps the source copy's md5-prefixed name.
        File file = new File(downloadsDir, srcFile.getName());
        try {
            boolean copy = XesFileUtils.copyFileTo(srcFile.getPath(), file.getPath());
            if (!copy) {
                throw new Exception("copy=false");
            }
            if (fileType.equals("1")) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = AndroidFileUtils.fromFile(file);
                mediaScanIntent.setData(contentUri);
                ContextManager.getContext().sendBroadcast(mediaScanIntent);
            }
            File dirFile = new File(srcFile.getParent(), "save_path/" + getFileMd5());
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            setVersion(dirFile, srcFile.getPath());
            return file.getPath();
        } catch (IOException e) {
            XesLog.et(TAG, "copyToDownloadsLegacy", e);
            throw e;
        }
    }

    @Override
    protected void onTaskStart(TalDownloadTask downloadTask) {
        XesLog.dt(TAG, "onTaskStart");
    }

    @Override
    protected void onTaskFail(TalDownloadTask downloadTask, String e) {
        XesLog.dt(TAG, "onTaskFail:e=" + e);
        // The framework's error text is passed straight to the listener.
        if (webAITaskLis != null) {
            webAITaskLis.onFail(e);
        }
    }

    @Override
    protected void onTaskStop(TalDownloadTask downloadTask) {
        XesLog.dt(TAG, "onTaskStop");
    }

    @Override
    protected void onTaskCancel(TalDownloadTask downloadTask) {
        XesLog.dt(TAG, "onTaskCancel");
    }

    /**
     * Returns true once a source copy exists, even if the public copy fails. That failure reaches
     * only the listener and FileDownLog.
     */
    @Override
    public boolean onComplete() {
        //防错判断
        File downloadFile = getDownFile();
        boolean exists = downloadFile.exists();
        XesLog.dt(TAG, "onComplete:srcFile=" + downloadFile + ",exists=" + exists);
        if (!exists || (downloadFile.length() <= 0)) {
            if (webAITaskLis != null) {
                webAITaskLis.onFail(exists + ",l=" + downloadFile.length());
            }
            return false;
        }
        File saveFile = getSaveFile();
        boolean haveMove = false;
        //保存一份原始文件
        if (!saveFile.exists()) {
            haveMove = XesFileUtils.reName(downloadFile, getFileMd5() + "_" + getZipName());
        } else {
            haveMove = true;
        }
        // The export runs when the source copy exists or the rename reported success.
        if (saveFile.exists() || haveMove) {
            String path = null;
            String error = "";
            try {
                // Any exception leaves path null and keeps its message for the log and the
                // listener.
                path = copyToDownloads(ContextManager.getContext(), saveFile);
            } catch (Exception e) {
                error = e.getMessage();
            }
            // Logs the URL, the public path, whether the copy worked, the error text and the
            // fileType.
            FileDownLog.downLoad(zipPath, path, path != null, error, fileType);
            if (path != null) {
                if (webAITaskLis != null) {
                    webAITaskLis.onSuccess(path);
                }
            } else {
                if (webAITaskLis != null) {
                    webAITaskLis.onFail("copyToDownloads:error=" + error);
                }
            }
            return true;
        } else {
            if (webAITaskLis != null) {
                webAITaskLis.onFail(exists + ",l=" + downloadFile.length());
            }
            return false;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " url:" + getFileUrl();
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    /**
     * 下载对象的名字
     */
    @Override
    public String getTaskName() {
        return "courseware";
    }

    @Override
    public int getTaskOrder() {
        // A fixed order of 12, compared with 100 or 200 for the other tasks.
        return 12;
    }
}
