/*
 * Uploads a log file to a URL with an HTTP POST and returns how many of its lines count as
 * uploaded. Before sending, doXrsPostRequest first resends any leftover "_sub" chunk files from
 * earlier splits. If the file is larger than LOG_REQUEST_MAX_SIZE, the method splits it into
 * "_sub" chunks and calls itself on each chunk. mapUploadTime holds the time of the last HTTP 200
 * for each URL, and checkTime reads it to hold back small files. All of this runs under one
 * class-wide lock.
 */
package com.evrirex.lib.unifylog;

import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.unifylog.encrypt.EncrpyProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

public class UnifyLogNetWork {

    /**
     * Keyed by URL, holding the time of the last 200 response; forceUpload clears it.
     */
    private static Map<String, Long> mapUploadTime = new HashMap<String, Long>();
    /**
     * Incremented on every request attempt to make each requestSessionId unique within the same
     * millisecond.
     */
    private static int requestCount = 0;
    private static String subFileSuffix = "_sub";
    public static boolean encrypt = true;
    static boolean write = false;
    // 向后台发请求上传
    public synchronized static int doXrsPostRequest(String uurl, File data, Map<String, String> headers, boolean gzip) {
        URL url = null;
        OutputStream output = null;
        HttpURLConnection urlConnection = null;
        GZIPOutputStream gzipOutput = null;
        FileInputStream input = null;
        int totalLines = getTotalLines(data);
        // Chunk files skip the time throttle and the history scan below, so chunks are never
        // throttled and never recurse into further history.
        boolean subLog = data.getName().contains(subFileSuffix);// 是否本身就是 b.txt_sub
        if (!subLog) {
            // In release, a file with 1 to 29 lines is sent only if checkTime allows it; for
            // example, a 10-line file is skipped while the last success for this URL is still
            // within max_upload_time. In debug the upper bound is 0, so nothing is throttled;
            // empty files also pass through.
            if (totalLines > 0 && totalLines < (UnifyLog.isDebug ? 0 : 30)) {
                if (!checkTime(uurl)) {
                    return 0;
                }
            }
        }
        File[] subFileHistory = getSubHistory(data);
        if (subFileHistory != null && subFileHistory.length > 0) {
            for (File historyFile : subFileHistory) {
                int ret = doXrsPostRequest(uurl, historyFile, headers, gzip);
                if (ret != 0) {
                    XesFileUtils.deleteFile(historyFile);
                }
            }
        }
        // Oversized files are never sent whole. The result is totalLines whatever the chunk
        // results were, and chunks that fail stay on disk for getSubHistory to pick up on a later
        // call.
        if (data.length() > UnifyLogConstants.LOG_REQUEST_MAX_SIZE) {
            if (totalLines > 1) {
                List<String> splitFiles = splitFile(data, totalLines);
                for (int k = 0; k < splitFiles.size(); k++) {
                    File child = new File(splitFiles.get(k));
                    int ret = doXrsPostRequest(uurl, child, headers, gzip);
                    if (ret != 0) {
                        XesFileUtils.deleteFile(splitFiles.get(k));
                    }
                }
                return totalLines;
            } else {
                return Integer.MIN_VALUE;
            }
        }
        // 请求出现异常时返回的行数，只有收到 200 之后才算作已上传
        int uploadedLines = 0;
        try {
            url = new URL(uurl);
            urlConnection = (HttpURLConnection) url.openConnection();
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            String identification = "_" + requestCount++;
            // entrySet is a live view of the HashMap, so this header is added to the connection in
            // the loop below, and it also stays in the caller's map afterwards.
            headers.put("requestSessionId", System.currentTimeMillis() + identification);
            for (Map.Entry<String, String> header : entries) {
                urlConnection.addRequestProperty(header.getKey(), header.getValue());
            }
            if (gzip) {
                // With encryption on, the body is not gzipped here, so the standard
                // Content-Encoding header is left out and only the custom compress-type header is
                // sent.
                if (!encrypt) {
                    urlConnection.addRequestProperty("Content-Encoding", "gzip");
                }
                urlConnection.addRequestProperty("X-Log-CompressType", "gzip");
            }
            if (encrypt) {
                urlConnection.addRequestProperty("X-Log-EncryptType", "AES");
                urlConnection.addRequestProperty("X-Log-Version", "2.1");
            }
            urlConnection.setReadTimeout(15000);
            urlConnection.setConnectTimeout(15 * 1000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            output = urlConnection.getOutputStream();

            if (gzip && !encrypt) {
                gzipOutput = new GZIPOutputStream(output);
            } else {
                gzipOutput = null;
            }
            byte[] buf = new byte[2048];
            // Counts the bytes actually written, so an empty body can be reported after the
            // response.
            int bodySocket = 0;//上传内容大小
            if (!encrypt) {
                input = new FileInputStream(data);
                while (true) {
                    int length = input.read(buf);
                    if (length == -1) {
                        break;
                    }
                    bodySocket = bodySocket + length;
                    if (gzip && !encrypt) {
                        gzipOutput.write(buf, 0, length);
                    } else {
                        output.write(buf, 0, length);
                    }
                }
            } else {
                // The whole file is read into memory and encrypted in one piece rather than
                // streamed.
                byte[] enData = EncrpyProcess.encrypt(XesFileUtils.readFile2Bytes(data));
                output.write(enData);
                bodySocket += enData.length;// 上传大小积累
            }

            if (gzip && !encrypt) {
                // finish writes the gzip trailer; without it the server would get a truncated
                // stream.
                gzipOutput.finish();
            } else {
                output.flush();
            }
            int code = urlConnection.getResponseCode();
            if (code == 200) {
                // Only a 200 marks the lines as uploaded and starts the throttle interval for this
                // URL.
                uploadedLines = totalLines;
                mapUploadTime.put(uurl, System.currentTimeMillis());
                if (!"OK".equalsIgnoreCase(urlConnection.getResponseMessage())) {
                    Map<String, String> simpleParams = new HashMap<String, String>();
                    simpleParams.put("msg", urlConnection.getResponseMessage());
                    UnifyLog.simpleSysLog("log_upload_error", simpleParams);
                }
            } else {
                LoggerFactory.getLogger("UnifyLog").d("res error code:" + code);
                totalLines = 0;
            }
            // The upload still happened here; this only reports the file's state when no bytes
            // went out.
            if (bodySocket == 0) {
                try {
                    Map<String, String> simpleParams = new HashMap<String, String>();
                    simpleParams.put("fileexist", data.exists() + "");
                    if (data.exists()) {
                        simpleParams.put("filelength", data.length() + "");
                    }
                    UnifyLog.simpleSysLog("log_no_body", simpleParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (ProtocolException e) {
            // uploadedLines is still 0 unless the failure came after the 200 was handled, so an
            // exception normally turns the result into 0.
            totalLines = uploadedLines;
            e.printStackTrace();
        } catch (MalformedURLException e) {
            totalLines = uploadedLines;
            e.printStackTrace();
        } catch (Exception e) {
            totalLines = uploadedLines;
            e.printStackTrace();
        } finally {
            if (gzipOutput != null) {
                try {
                    gzipOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return totalLines;
    }

    /**
     * Returns null for a chunk file. Otherwise it returns sibling files whose path contains this
     * file's path and ends in "_sub", such as "b.txt0_sub" for "b.txt".
     */
    private static File[] getSubHistory(final File data) {
        boolean subLog = data.getName().contains(subFileSuffix);// 是否本身就是 b.txt_sub
        File[] child = null;
        if (subLog) {
            return null;
        } else {
            if (data.getParentFile() != null) {
                child = data.getParentFile().listFiles(new FileFilter() {

                    @Override
                    public boolean accept(File file) {
                        return file.getPath().contains(data.getPath()) && file.getPath().endsWith(subFileSuffix);
                    }
                });
            }
        }
        return child;
    }

    private static List<String> splitFile(File file, int totalLines) {
        List<String> list = new ArrayList<String>();
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            // Divides the lines evenly over size/max + 1 chunks, with at least 1 line per chunk.
            // For example, 1000 lines in a file 2.5 times the limit give 1000 / 3 = 333 lines per
            // chunk, written as b.txt0_sub through b.txt3_sub, with the last one holding the
            // single leftover line.
            int numLines = Math.max(1, totalLines / ((int) (file.length() / UnifyLogConstants.LOG_REQUEST_MAX_SIZE + 1)));
            fileInputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
            reader = new BufferedReader(inputStreamReader);
            String name = "";
            String path = file.getParent() + "/";
            int i = -1, currentLineNum = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                currentLineNum++;
                int k = (currentLineNum - 1) / numLines;
                // A new chunk name is recorded only when the line index crosses into the next
                // chunk; each line is appended to the current chunk file.
                if (i != k) {
                    name = file.getName() + k + subFileSuffix;
                    list.add(path + name);
                    i = k;
                }
                UnifyLogUtil.writeTxtToFile(line, path, name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(fileInputStream, inputStreamReader, reader);
        }
        return list;
    }

    /**
     * Counts line terminators, so a last line without a trailing newline is not counted ("a\nb"
     * gives 1). The result is Integer.MIN_VALUE if the file can't be read.
     */
    public static int getTotalLines(File file) {
        try {
            FileReader in = new FileReader(file);
            LineNumberReader reader = new LineNumberReader(in);
            reader.skip(Long.MAX_VALUE);
            int nums = reader.getLineNumber();
            reader.close();
            return nums;
        } catch (Exception e) {
        }
        return Integer.MIN_VALUE;
    }

    /**
     * 检查发送时间间隔是否超过预定要求
     */
    private static boolean checkTime(String url) {
        if (!mapUploadTime.containsKey(url)) {
            return true;
        } else {
            long url_send_time = mapUploadTime.get(url);
            if (System.currentTimeMillis() - url_send_time < UnifyLogConstants.max_upload_time)
                return false;
        }
        return true;
    }

    /**
     * Clearing the map makes the next small file for every URL pass checkTime.
     */
    public static void forceUpload() {
        mapUploadTime.clear();
    }
}
