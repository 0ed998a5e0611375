/*
 * Downloads a remote file into a private download directory, then extracts it, copies and loads
 * native libraries from it, or just reports success. The public loadFileFromServer and
 * loadSoFromServer overloads all lead into download, which reuses a per-URL downloader from
 * DownloadPool. Its onSuccess branches on a .zip name into unZip and checkloadSo, and checkloadSo
 * uses copyLibraryFile before System.load. Extraction is tracked by a zipzipzipinfo.md5 marker
 * inside the extracted folder: it is written after a successful extract and read by isUnZipped and
 * unZip to skip repeated work. Progress, success and failure go to the caller's LoadCallback, and
 * the second progress argument is 0 while downloading and 1 while extracting.
 */
package com.evrirex.common.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.base.EvriRexRunningEnvironment;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.DownLoadFileInfo;
import com.evrirex.common.network.download.DownLoadInfo;
import com.evrirex.common.network.download.DownLoader;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.common.network.download.DownloadPool;
import com.evrirex.common.util.zip.ZipCallBack;
import com.evrirex.common.util.zip.ZipUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFilePathProvider;
import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoadFileUtils {
    private static Logger logger = LoggerFactory.getLogger("LoadFileUtils");
    private static String TAG = "LoadFileUtilsLoad";

    public static void init() {
    }

    /**
     * 下载FILE
     */
    public static void loadFileFromServer(final Context context, DownLoadFileInfo fileInfo,
                                          final LoadCallback callback) {
        // With no library names, a .zip is extracted without loading anything, and any other file
        // completes with success once it is downloaded.
        download(context, null, fileInfo, callback);
    }

    /**
     * Packs the separate arguments into a DownLoadFileInfo so that the file is saved under the
     * library name and the MD5 is passed to the downloader with the URL.
     */
    public static void loadSoFromServer(final Context context, String soFileDownloadurl, final String soName, final String downloadSoFileMd5,
                                        final LoadCallback callback) {
        DownLoadFileInfo fileInfo = new DownLoadFileInfo();
        fileInfo.fileName = soName;
        fileInfo.fileMD5 = downloadSoFileMd5;
        fileInfo.fileType = 1;
        fileInfo.fileUrl = soFileDownloadurl;
        loadSoFromServer(context, soName, fileInfo, callback);
    }

    /**
     * 下载SO文件,支持zip，so文件
     *
     * @param soName   文件名称
     * @param fileInfo 文件信息
     */
    public static void loadSoFromServer(final Context context, final String soName, DownLoadFileInfo fileInfo,
                                        final LoadCallback callback) {
        // A single name becomes a one-element list. For a non-zip download only the first name in
        // the list is ever used (see onSuccess).
        List<String> list = new ArrayList<>();
        list.add(soName);
        loadSoFromServer(context, list, fileInfo, callback);
    }

    public static void loadSoFromServer(final Context context, final List<String> soNames, DownLoadFileInfo fileInfo,
                                        final LoadCallback callback) {
        download(context, soNames, fileInfo, callback);
    }

    private Map<String, String> getSoInfo() {
        return null;
    }

    /**
     * Returns null only for a null context; otherwise the context is not used. The path is
     * <internal files dir>/xuesersi/download, and the directory is created if absent.
     */
    public static String getDownloadPath(final Context context) {
        if (context == null) {
            return null;
        }

        File cacheDir = new File(XesFilePathProvider.getInternalFilePath(), "xuesersi/download");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir.getPath();
    }

    /**
     * Private app directory named libs, which Android creates with an app_ prefix. checkloadSo
     * copies libraries here before loading them.
     */
    public static String getSoLibPath(final Context context) {
        File file = context.getDir("libs", Context.MODE_PRIVATE);
        if (file != null) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Hashes <download dir>/<zipFile> and compares the result with the expected MD5 using
     * String.equals, so letter case must match what MD5Utils produces. A missing file gives false.
     */
    private static boolean check(Context context, String zipFile, final String downloadSoFileMd5) {
        String sourceFileName =
                getDownloadPath(context) + File.separator + zipFile;
        File sourceFile =
                new File(getDownloadPath(context) + File.separator + zipFile);
        if (sourceFile.exists()) {
            String fileMD5 = MD5Utils.md5sum(sourceFileName);
            if (fileMD5.equals(downloadSoFileMd5)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Same comparison as check, applied to a file named after a library.
     */
    private static boolean check2(Context context, String soFileName, final String downloadSoFileMd5) {
        String sourceFileName =
                getDownloadPath(context) + File.separator + soFileName;
        File sourceFile =
                new File(getDownloadPath(context) + File.separator + soFileName);
        if (sourceFile.exists()) {
            String soMD5 = MD5Utils.md5sum(sourceFileName);
            if (soMD5.equals(downloadSoFileMd5)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Downloaders are pooled by URL, so a second request for a URL already in the pool calls start
     * on that existing downloader with this listener. onFinish removes the entry, so a later call
     * creates a new downloader.
     */
    private static void download(final Context context, final List<String> soNames, final DownLoadFileInfo fileInfo,
                                 final LoadCallback callback) {
        String sourceDir = LoadFileUtils.getDownloadPath(context);
        DownLoadInfo downLoadInfo = DownLoadInfo.createFileInfo(fileInfo.fileUrl, sourceDir, fileInfo.fileName, fileInfo.fileMD5);
        final DownLoader downLoader;
        if (!DownloadPool.containsDownloader(fileInfo.fileUrl)) {
            downLoader = new DownLoader(downLoadInfo);
            DownloadPool.addDownloader(fileInfo.fileUrl, downLoader);
        } else {
            downLoader = DownloadPool.getDownLoader(downLoadInfo);
        }
        downLoader.start(new DownloadListener() {

            @Override
            public void onStart(String url) {
                logger.d("download onStart-->rul:" + url);
                UmsAgentManager.umsAgentDebug(EvriRexRunningEnvironment.sAppContext, TAG, "download onStart-->rul:" + url);
                if (callback != null) {
                    callback.start();
                }
            }

            @Override
            public void onProgressChange(long currentByteCount, long totalByteCount) {
                logger.d("download onProgressChange-->currentLength:" + currentByteCount + ",fileLength:" + totalByteCount);
                if (callback != null) {
                    if (callback instanceof LoadFileCallBack) {
                        // LoadFileCallBack receives a percentage: 512 of 2048 bytes gives
                        // 512*100/2048 = 25. Other callbacks get the raw byte count. The
                        // multiplication comes before the division so the integer result is not
                        // truncated to 0.
                        callback.progress(currentByteCount * 100 / totalByteCount, 0);
                    } else {
                        callback.progress(currentByteCount, 0);
                    }
                }
            }

            @Override
            public void onSuccess(String folderPath, String fileName) {
                logger.d("download onSuccess-->folderPath:" + folderPath + ",fileName:" + fileName);
                UmsAgentManager.umsAgentDebug(EvriRexRunningEnvironment.sAppContext, TAG, "download onSuccess--> fileName:" + fileName + "-->rul" + fileInfo.toString());
                List<String> soPaths = new ArrayList<>();
                // The folder name is the file name with every ".zip" removed, so libav.zip gives
                // libav. Each library path is <folder>/libav/<name> when that folder exists as a
                // directory, and <folder>/<name> otherwise.
                if (fileName.endsWith(".zip")) {
                    String unZipFile = fileName.replace(".zip", "");
                    if (!XesEmptyUtils.isEmpty(soNames)) {
                        for (int i = 0; i < soNames.size(); i++) {
                            if (new File(folderPath + File.separator + unZipFile).isDirectory()) {
                                soPaths.add(folderPath + File.separator + unZipFile + File.separator + soNames.get(i));
                            } else {
                                soPaths.add(folderPath + File.separator + soNames.get(i));
                            }
                        }
                    }
                    // Without names the archive always goes to unZip, which itself skips
                    // extraction when the marker matches.
                    if (XesEmptyUtils.isEmpty(soNames)) {
                        unZip(context, null, folderPath + File.separator + fileName, folderPath, fileInfo.fileMD5, callback);//直接校验并解压
                    } else {
                        // The check short-circuits. If the marker is missing or different,
                        // extraction runs without a load attempt. If the marker matches,
                        // checkloadSo copies and loads the existing files and reports success
                        // itself, and extraction runs only when that fails.
                        if (!isUnZipped(folderPath, fileName, fileInfo.fileMD5)
                                || !checkloadSo(context, soPaths, soNames, callback)) {//未解压当前压缩包，库不存在或加载失败
                            unZip(context, soNames, folderPath + File.separator + fileName, folderPath, fileInfo.fileMD5, callback);//需要重新解压
                        }
                    }
                } else {
                    // A plain file is treated as a library only when names are given, and then
                    // only the first name is mapped to <download dir>/<name>. With no names
                    // soPaths stays empty and checkloadSo reports success.
                    if (!XesEmptyUtils.isEmpty(soNames)) {
                        soPaths = new ArrayList<>();
                        soPaths.add(getDownloadPath(context) + File.separator + soNames.get(0));
                    }
                    if (!checkloadSo(context, soPaths, soNames, callback)) {
                        // Reuses this listener's failure path with code -2, which onFail maps to
                        // its load-failure message.
                        onFail(-2);
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                logger.d("download onFail-->errorCode:" + errorCode);
                UmsAgentManager.umsAgentDebug(EvriRexRunningEnvironment.sAppContext, TAG, "download onFail-->errorCode:" + errorCode + "-->rul" + fileInfo.toString());
                if (callback != null) {
                    // Only -2 carries a message; every other code passes an empty string.
                    callback.fail(errorCode, errorCode == -2 ? "下载后，转载so失败" : "");
                }
            }

            @Override
            public void onFinish() {
                // Runs after the download ends so a later call for the same URL creates a new
                // downloader.
                DownloadPool.removeDownloader(fileInfo.fileUrl);
            }
        });
    }

    /**
     * 判断目录中的解压内容是否来自当前md5对应的压缩包
     */
    private static boolean isUnZipped(String fileDir, String zipName, String md5) {
        // An empty expected MD5 never matches, so callers go on to extract again.
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        // Marker path: <fileDir>/<zip name without .zip>/zipzipzipinfo.md5, the same file unZip
        // reads and writes.
        File fileMD5 = new File(fileDir + File.separator + zipName.replace(".zip", ""), "zipzipzipinfo.md5");
        if (!fileMD5.exists()) {
            return false;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(fileMD5);
            // Reading one byte more than the expected length makes a marker with extra content
            // fail. For a 32-character MD5 the buffer holds 33 bytes: an exact marker reads 32 and
            // compares equal, while a longer one reads 33 and differs.
            byte[] bytes = new byte[md5.length() + 1];
            int read = fileInputStream.read(bytes);
            return read > 0 && md5.equals(new String(bytes, 0, read));
        } catch (Exception e) {
            // Any read error counts as not extracted.
            return false;
        } finally {
            CloseUtils.closeIO(fileInputStream);
        }
    }

    /**
     * 解压压缩包到指定地址
     *
     * @param sourceFile 压缩文件绝对路径
     */
    private static void unZip(final Context context, final List<String> soNames, final String sourceFile,
                              final String fileDir, final String md5, final LoadCallback callback) {
        logger.d("unzip sourceFile:" + sourceFile);
        logger.d("unzip file:" + fileDir);
        // The marker is looked up in the folder named after the archive, the same place isUnZipped
        // checks.
        final File sourceZipFile = new File(sourceFile);
        final String unZipFile = sourceZipFile.getName().replace(".zip", "");
        final File fileMD5 = new File(fileDir + File.separator + unZipFile, "zipzipzipinfo.md5");
        // The early return happens only when the marker matches and there are no libraries to
        // load. When names are given the archive is extracted again, so that onDataSucess loads
        // the libraries.
        if (fileMD5.exists()) {//zip文件已解压
            FileInputStream fileInputStream = null;
            String md5Str = null;
            try {
                fileInputStream = new FileInputStream(fileMD5);
                byte[] bytes = new byte[md5.length() + 1];
                int read = fileInputStream.read(bytes);
                // An empty marker makes read return -1, so the String constructor throws and
                // md5Str stays null, which is handled as not extracted.
                md5Str = new String(bytes, 0, read);
            } catch (Exception e) {
            } finally {
                CloseUtils.closeIO(fileInputStream);
            }
            if (!TextUtils.isEmpty(md5Str)) {
                if (md5Str.equals(md5)) {//zip包一样，则直接返回
                    if (XesEmptyUtils.isEmpty(soNames)) {//此种情况一般为非so压缩包，无要加载的so；
                        if (callback != null) {
                            callback.success();
                        }
                        return;
                    }
                }
            }
        }
        // Passes the archive and the target directory to ZipUtils.zipFile; results come back
        // through the ZipCallBack methods below.
        ZipUtils.zipFile(new File(sourceFile), new File(fileDir), new ZipCallBack() {
            @Override
            public void onProgressUpdate(Integer... values) {
                logger.d("unzip onProgressUpdate:" + (float) values[0]);
                if (callback != null) {
                    // Phase 1 marks extraction progress, as opposed to phase 0 for downloading.
                    callback.progress(values[0], 1);
                }
            }

            @Override
            public void onDataSucess() {
                logger.d("unzip onDataSucess  fileDir:" + fileDir);
                UmsAgentManager.umsAgentDebug(EvriRexRunningEnvironment.sAppContext, TAG, "unzip onDataSucess  fileDir:" + fileDir);
                String unZipFile = new File(sourceFile).getName().replace(".zip", "");
                List<String> soPaths = new ArrayList<String>();
                // Builds library paths in the same way as download's onSuccess, checking the
                // folder named after the archive first.
                if (!XesEmptyUtils.isEmpty(soNames)) {
                    for (int i = 0; i < soNames.size(); i++) {
                        if (new File(fileDir + File.separator + unZipFile).isDirectory()) {
                            soPaths.add(fileDir + File.separator + unZipFile + File.separator + soNames.get(i));
                        } else {
                            soPaths.add(fileDir + File.separator + soNames.get(i));
                        }
                    }
                }
                // When names are given, a failed copy or load becomes onDataFail with code -3. On
                // success checkloadSo has already called callback.success, so the branch below
                // calls it only when there are no names.
                if (!XesEmptyUtils.isEmpty(soNames) && !checkloadSo(context, soPaths, soNames, callback)) {
                    onDataFail(-3, "解压文件后，装载so失败");
                } else {
                    logger.d("unzip file  success:---------1----");
                    if (callback != null && XesEmptyUtils.isEmpty(soNames)) {
                        callback.success();
                    }
                        //将MD5写入文件
                        if (fileMD5.exists()) {
                            fileMD5.delete();
                        }
                        FileWriter fileWriter = null;
                        try {
                            fileMD5.createNewFile();
                            fileWriter = new FileWriter(fileMD5);
                            fileWriter.write(md5);
                            fileWriter.flush();
                        } catch (Exception e) {
                        } finally {
                            if (fileWriter != null) {
                                try {
                                    fileWriter.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                    logger.d("unzip file  success:----------2---");
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                logger.d("unzip onDataFail:" + failMsg);
                File file = new File(fileDir);
                // Removes the target directory entry, then passes the error code and message to
                // the callback unchanged.
                file.delete();//删除解压目录
                UmsAgentManager.umsAgentDebug(EvriRexRunningEnvironment.sAppContext, TAG, "unzip onDataFail:" + failMsg + "-->rul" + sourceFile);
                if (callback != null) {
                    callback.fail(errStatus, failMsg);
                }
            }
        });
    }

    /**
     * 本地装载SO的方法 支持多个文件
     */
    private static boolean checkloadSo(Context context, List<String> soPaths, List<String> soNames,
                                       final LoadCallback callback) {
        // soPaths and soNames are paired by index. Only the first name decides the mode: if it
        // ends in .so, each path is copied into the libs directory under the matching name and
        // loaded with System.load. Otherwise, or with no names, nothing is loaded and success is
        // reported. The callback hears success only when every file existed, was copied and was
        // loaded. Any single failure returns false without calling fail, which leaves that call to
        // the caller.
        logger.d("checkFile Paths:" + soPaths.toString());
        if (!XesEmptyUtils.isEmpty(soNames)) {
            if (soNames.get(0).endsWith(".so")) {
                boolean allSuccess = true;
                File soLibPath = context.getDir("libs", Context.MODE_PRIVATE);
                for (int i = 0; i < soPaths.size(); i++) {
                    File srcFile = new File(soPaths.get(i));
                    if (srcFile.exists()) {
                        File destFile = new File(soLibPath.getAbsolutePath() + File.separator + soNames.get(i));
                        if (copyLibraryFile(soPaths.get(i), destFile.getAbsolutePath())) {
                            try {
                                // Loads from the copy in the app's private libs directory, not
                                // from the download folder.
                                System.load(destFile.getAbsolutePath());
                            } catch (Throwable t) {
                                logger.d("Throwable:", t);
                                allSuccess = false;
                            }
                            logger.d("checkloadSo " + i + "success-->soPath:" + destFile.getAbsolutePath());

                        } else {
                            allSuccess = false;
                        }
                    } else {
                        allSuccess = false;
                    }
                }
                if (allSuccess) {
                    if (callback != null) {
                        callback.success();
                    }
                    logger.d("all checkloadSo success！！");
                    return true;
                } else {
                    return false;
                }
            } else {
                if (callback != null) {
                    callback.success();
                }
                logger.d("all checkfile  success !!");
                return true;
            }
        } else {
            if (callback != null) {
                callback.success();
            }
            logger.d("all checkfile  success !!");
            return true;
        }
    }

    /**
     * Returns true when the destination already matched or was fully copied, and false on any
     * exception. The destination folder is the text before the last '/', so destPath must contain
     * one; without it substring throws and the result is false.
     */
    public static boolean copyLibraryFile(final String srcPath, final String destPath) {
        boolean result = false;
        FileInputStream is = null;
        FileOutputStream fo = null;
        try {
            File destDir = new File(destPath.substring(0, destPath.lastIndexOf("/")));
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            is = new FileInputStream(new File(srcPath));
            boolean isUpdate = false;
            File destFile = new File(destPath);
            if (destFile.exists()) {
                logger.d("src file size=" + is.available());
                logger.d("dest file size=" + destFile.length());
                // Equal size and equal MD5 means the copy is skipped. Size is compared first, so
                // the two hashes are computed only when the sizes match. available() here is the
                // unread byte count of the newly opened stream, which is the source size.
                if (destFile.length() == is.available() && MD5Utils.md5sum(srcPath).equals(MD5Utils.md5sum(destPath))) {
                    isUpdate = true;
                }
            }
            if (!isUpdate) {
                destFile.createNewFile();
                fo = new FileOutputStream(destFile);
                int readLen = 0;
                byte[] buffer = new byte[1024];
                // Copies in 1 KB chunks; read returns -1 at the end of the file, which stops the
                // loop.
                while ((readLen = is.read(buffer)) > 0) {
                    fo.write(buffer, 0, readLen);
                }
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            logger.d("copyLibraryFile Exception:", e);
        } finally {
            CloseUtils.closeIO(is, fo);
        }
        return result;
    }

    /**
     * Picks the first usable base: the app's external cache dir, then <external
     * storage>/parentsmeeting when storage is mounted, then the internal cache dir. <base>/ownDir
     * is created if it is missing.
     */
    public static File geCacheFile(Context context, String ownDir) {
        File file = context.getExternalCacheDir();
        if (file != null) {
            file = new File(file, ownDir);
        } else if (Environment.MEDIA_MOUNTED.equals(XesEnvironmentUtils.getExternalStorageState())) {
            file = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/" + ownDir);
        } else {
            file = new File(context.getCacheDir(), ownDir);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Replaces any existing fileMD5 with one holding fileMac as its whole content, the same
     * single-string format as the extraction marker. IO errors are swallowed, so the file may end
     * up missing or empty.
     */
    public static void initMD5File(File fileMD5, String fileMac) {
        if (fileMD5.exists()) {//md5文件已经存在，删除重新生成
            fileMD5.delete();
        }
        FileWriter fileWriter = null;
        try {
            fileMD5.createNewFile();
            fileWriter = new FileWriter(fileMD5);
            fileWriter.write(fileMac);
            fileWriter.flush();
        } catch (Exception e) {
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                    fileWriter = null;
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns "" for a directory, a name not ending in txt, or a missing file. Otherwise it
     * returns the UTF-8 text with each line followed by "\n", so lines a and b give "a\nb\n". If a
     * read error happens partway through, the lines read so far are returned.
     */
    public static String getTexContent(File file) {
        String content = "";
        if (!file.isDirectory() && file.getName().endsWith("txt")) {  //判断文件是否为txt结尾
            FileInputStream instream = null;
            InputStreamReader inputreader = null;
            BufferedReader buffreader = null;
            try {
                instream = new FileInputStream(file);
                inputreader = new InputStreamReader(instream, "UTF-8");
                buffreader = new BufferedReader(inputreader);
                String line = "";
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                    Log.e(TAG, "lineLog:" + line);
                }
                instream.close();//关闭输入流
            } catch (FileNotFoundException e) {
                Log.d(TAG, "The File doesn't not exist");
            } catch (IOException e) {
                Log.d(TAG, e.getMessage());
            } finally {
                CloseUtils.closeIO(instream, inputreader, buffreader);
            }
        }
        return content;
    }

}
