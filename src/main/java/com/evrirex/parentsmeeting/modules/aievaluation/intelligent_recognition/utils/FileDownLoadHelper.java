/*
 * Downloads a file over HTTP into a local path with RxJava, checks its MD5 digest and retries the
 * whole request on failure. startRxDownLoad makes sure the target file exists and then hands off
 * to getRxStorageFile. That method runs a blocking OkHttp call, streams the body to disk through
 * storageFile while reporting byte counts to an optional DownCallBack, and emits the URL once the
 * digest matches or when no digest was given. getFileMD5 and isMd5Patten hash a local file into a
 * lowercase hex string for such checks. getDownLoadFileInfo supplies the record for the audio
 * archive, building one from fixed values when none is stored.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.DownLoadFileInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.RunningEnvironment;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import okhttp3.Request;
import okhttp3.Response;

public class FileDownLoadHelper {
    public FileDownLoadHelper(){

    }
    static Logger logger = LoggerFactory.getLogger("FileDownLoadHelper");

    /**
     * 获取单个文件的MD5值！
     */
    public static String getFileMD5(File file) {
        // Directories and missing paths are not regular files, so they yield null rather than a
        // digest.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in ;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Each pass reads up to 1024 bytes and feeds only the len bytes actually read, so a
            // short final chunk is hashed correctly.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHexString(digest.digest());
    }

    private static String bytesToHexString(byte[] digest) {
        StringBuilder sb = new StringBuilder("");
        // An empty digest gives null rather than an empty string.
        if (digest == null || digest.length <= 0) {
            return null;
        }
        for (int i = 0; i < digest.length; i++) {
            // Masking turns a signed byte such as -1 into 255, so toHexString gives "ff" instead
            // of "ffffffff".
            int v = digest[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Single-digit values get a leading zero, e.g. 10 becomes "0a", so each byte is two
            // characters and a 16-byte MD5 digest gives 32.
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);

        }
        return sb.toString();
    }

    /**
     * 判断文件的md5是不是和传入的md5一样！
     */
    public static boolean isMd5Patten(String filePath, String md5Resource) {
        File file = new File(filePath);
        return isMd5Patten(file, md5Resource);
    }

    public static boolean isMd5Patten(File file, String md5Resource) {
        if (file == null || !file.exists()) {
            return false;
        }
        String fileMd5 = getFileMD5(file);
        // Comparison is exact and case-sensitive against the lowercase hex from getFileMD5, and a
        // null file digest never matches.
        if (md5Resource.equals(fileMd5)) {
            return true;
        }
        return false;
    }

    /**
     * @param maxCount 最大重试次数
     */
    public static Observable<String> startRxDownLoad(final String localPath, final String url, String md5, final int maxCount,
                                                     DownCallBack progressCallBack) {
        // Nothing runs until subscription, and subscribeOn(io) keeps file creation and the
        // download off the subscriber's thread.
        return Observable.just(localPath)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        return new File(s);
                    }
                })
                .doOnNext(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // Creates an empty file so the path exists before the download; if the
                        // parent directory is absent, createNewFile throws and the stream ends in
                        // an error.
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                    }
                })
                .flatMap(new Function<File, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(File file) throws Exception {
                        return getRxStorageFile(url, file, maxCount, md5, progressCallBack);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * retry(maxCount) resubscribes at most maxCount times after an error, so maxCount 3 allows
     * four attempts in all before the error reaches the subscriber.
     */
    private static Observable<String> getRxStorageFile(final String url,
                                                final File file,
                                                final int maxCount,
                                                final String md5,
                                                final DownCallBack progressCallBack){
        // Each subscription, retries included, sends a fresh request and rewrites the file from
        // the start, since storageFile opens its output stream without append.
        return Observable.create(new ObservableOnSubscribe<String>(){
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    // execute() blocks until headers arrive, which is why this emitter is
                    // subscribed on the io scheduler.
                    Response response = OkhttpUtils.getOkHttpClient().newCall(new Request.Builder()
                            .url(url)
                            .build()).execute();
                    // A non-success status becomes an IOException, which the catch below passes to
                    // onError, so it triggers a retry like a network failure.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("download failed, code:" + response.code());
                    }
                    storageFile(response, file, progressCallBack);
                    String fileMd5 = getFileMD5(file);
                    // Verification is skipped when no expected md5 is given; otherwise an
                    // unreadable file or a different digest is sent as an error, which retry
                    // resubscribes.
                    if (!TextUtils.isEmpty(md5) && (TextUtils.isEmpty(fileMd5) || !fileMd5.equals(md5))) {
                        logger.e("md5下载失败 fileMd5:" + fileMd5 + " md5:" + md5 + " file:" + file);
                        e.onError(new IOException());
                    }else {
                        e.onNext(url);
                        e.onComplete();
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    e.onError(ioe);
                }
            }
        }).retry(maxCount)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Copies the response body into file in 2048-byte chunks, replacing earlier contents, and
     * reports the running byte total after every write.
     */
    private static void storageFile(Response response, File file, DownCallBack downCallBack) throws IOException{
        //如果文件不存在，则新建
        if (!file.exists()) {
            file.createNewFile();
        }
        //临时缓存区
        byte[] buff = new byte[2048];
        int len;
        FileOutputStream fos = null;
        InputStream fis = null;
        try {
            // contentLength is -1 when the length is unknown, and that value is passed on
            // unchanged as the total; for a 5000-byte body the callback sees 2048, 4096 and then
            // 5000.
            long lengthLong = response.body().contentLength();
            long counts = 0;

            fis = response.body().byteStream();
            fos = new FileOutputStream(file);
            while ((len = fis.read(buff)) != -1) {
                counts += len;
                fos.write(buff, 0, len);
                progressCallBack(lengthLong, counts, downCallBack);
            }
            //缓存区写入本地文件
            fos.flush();
        } finally {
            // Close failures are ignored, so an exception from the copy itself is the one that
            // propagates.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * 下载进度回调
     * @param counts 全部下载完成需要的总量 eg: 100
     * @param currentCount 目前下载的量    eg: 10
     */
    private static void progressCallBack(long counts, long currentCount, DownCallBack progressCallBack) {
        // The callback is optional; a null one just skips progress reports.
        if(progressCallBack != null){
            progressCallBack.process(counts, currentCount);
        }
    }

    private void getFile(String localPath) {


    }

    public interface DownCallBack {
        /**
         * totalSize is the body's content length and can be -1; currentSize is the cumulative
         * count of bytes written so far.
         */
        void process(long totalSize, long currentSize);
    }

    public static DownLoadFileInfo getDownLoadFileInfo() {
        // The stored record is looked up by a fixed file name, and the default record below is
        // built only when none exists.
        DownLoadFileInfo appEntity = AppBll.getInstance().getDownLoadFileByFileName("ieAudio.zip");
        if(appEntity == null){
            appEntity = new DownLoadFileInfo();
            appEntity.fileName = "ieAudio.zip";
            appEntity.fileMD5 = "1fc465951cec4714f2c8ced2d9b99bb2";
            appEntity.fileType = 0;
            appEntity.fileUrl = "https://files.example/test/ieAudio.zip";
            appEntity.needManualDownload = true;
            appEntity.id = "0";
        }
        // dirPath is reset to the external storage root for stored and default records alike.
        appEntity.dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() ;
        UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, "", "assets message:" + appEntity.toString());
        return appEntity;
    }
}
