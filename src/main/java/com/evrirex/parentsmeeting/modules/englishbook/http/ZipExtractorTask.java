/*
 * Unpacks a zip archive into an output directory on a background thread and reports the outcome to
 * an optional listener on the UI thread. The constructor creates the output directory.
 * doInBackground then runs unzip, which opens the archive with GBK entry names and sums the entry
 * sizes for a first progress value. It then copies each regular, non-empty entry through copy into
 * a ProgressReportingOutputStream, which adds each written chunk to the shared mProgress counter
 * and publishes it. onPostExecute hands whatever unzip returned, an exception or null, to
 * UnZipListener.unZipCompleted.
 */
package com.evrirex.parentsmeeting.modules.englishbook.http;

import android.os.AsyncTask;

import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipException;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class ZipExtractorTask extends AsyncTask<Void, Integer, Exception> {
    private final File mInput;
    private final File mOutput;

    /**
     * Running total of bytes written across all entries of one run; it is never reset between
     * entries, so it counts up over the whole archive rather than per file.
     */
    private int mProgress = 0;
    /**
     * Optional; when it is null the result of the run is dropped.
     */
    private UnZipListener mListener;

    public ZipExtractorTask(File in, File out, UnZipListener unZipListener) {
        super();
        this.mInput = in;
        this.mOutput = out;
        this.mListener = unZipListener;
        // Created before the task runs, so the directory exists even if the archive later fails to
        // open; the result of mkdirs is not checked.
        if (!out.exists()) {
            out.mkdirs();
        }
    }


    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected Exception doInBackground(Void... params) {
        return unzip();
    }

    /**
     * Runs on the UI thread. result is null when the archive was opened and walked and no entry's
     * copy failed.
     */
    @Override
    protected void onPostExecute(Exception result) {
        super.onPostExecute(result);
        if (mListener != null) {
            mListener.unZipCompleted(result);
        }
    }

    private Exception unzip() {
        ZipFile zipFile = null;
        Exception result = null;
        try {
            zipFile = new ZipFile(mInput, "GBK");
            // Calculate the total size
            long originalSize = getOriginalSize(zipFile);
            // The first progress value carries two numbers, 0 and the total; totals above
            // Integer.MAX_VALUE do not survive the int cast, and onProgressUpdate here does
            // nothing with any value.
            publishProgress(0, (int) originalSize);
            // The trailing separator makes the prefix test below match only paths inside the
            // directory: with root /data/out/, a target /data/outside/x does not match.
            String outputRoot = mOutput.getCanonicalPath() + File.separator;
            Enumeration<ZipEntry> enu = zipFile.getEntries();
            while (enu.hasMoreElements()) {
                ZipEntry zipEntry = enu.nextElement();
                // Directories are skipped because parent folders are created on demand below; an
                // entry of unknown size (-1) is not skipped.
                if (zipEntry.isDirectory() || zipEntry.getSize() == 0) continue;

                String targetName = zipEntry.getName();
                // For example "pages/01.mp3" is written as "pages/01.m" and "cover.png" as
                // "cover.p"; other names keep their extension.
                if (targetName.endsWith(".mp3")) {
                    targetName = targetName.substring(0, targetName.length() - 4) + ".m";
                }
                if (targetName.endsWith(".png")) {
                    targetName = targetName.substring(0, targetName.length() - 4) + ".p";
                }
                File targetFile = new File(mOutput, targetName);
                // An entry whose name resolves outside the output directory, such as "../x.p", is
                // skipped without any report.
                if (!targetFile.getCanonicalPath().startsWith(outputRoot)) {
                    continue;
                }
                if (!targetFile.getParentFile().exists()) {
                    targetFile.getParentFile().mkdirs();
                }
                ProgressReportingOutputStream outputStream = null;
                // An entry that cannot be opened is only logged and extraction moves on. A failed
                // copy ends the unzip with an IOException.
                try {
                    outputStream = new ProgressReportingOutputStream(targetFile);
                    // copy closes both the entry stream and the output stream itself; returning
                    // here still runs the outer finally, which closes the archive.
                    if (copy(zipFile.getInputStream(zipEntry), outputStream) < 0) {
                        return new IOException("Failed to extract " + zipEntry.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    CloseUtils.closeIO(outputStream);
                }
            }
        } catch (ZipException e) {
            e.printStackTrace();
            result = e;
        } catch (IOException e) {
            e.printStackTrace();
            result = e;
        } catch (Exception e) {
            e.printStackTrace();
            result = e;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // After a failure, a failed close is reported instead
                    if (result != null) {
                        result = e;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Walks the entries in a separate pass; sizes of -1 (unknown) are left out, so entries of 100,
     * -1 and 50 bytes give 150.
     */
    private long getOriginalSize(ZipFile file) {
        Enumeration<ZipEntry> entries = file.getEntries();
        long totalSize = 0;
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            if (entry.getSize() >= 0) {
                totalSize += entry.getSize();
            }
        }
        return totalSize;
    }

    /**
     * Returns the number of bytes copied. A read or write error is logged, and -1 is returned.
     */
    private int copy(InputStream input, OutputStream output) {
        byte[] buffer = new byte[8 * 1024];
        int count = 0;
        BufferedInputStream bufferInputStream = null;
        BufferedOutputStream bufferOutputStream = null;

        try {
            bufferInputStream = new BufferedInputStream(input, 8 * 1024);
            bufferOutputStream = new BufferedOutputStream(output, 8 * 1024);
            int n = 0;
            // Each chunk read is written on and added to count; reading 8192 and then 1808 bytes
            // yields 10000.
            while ((n = bufferInputStream.read(buffer, 0, buffer.length)) != -1) {
                bufferOutputStream.write(buffer, 0, n);
                count += n;
            }
            bufferOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            count = -1;
        } finally {
            // Each stream is closed in its own try, so a failure closing the output does not keep
            // the input open; close errors are only logged and leave count unchanged.
            try {
                if (bufferOutputStream != null) {
                    bufferOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bufferInputStream != null) {
                    bufferInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return count;
    }

    /**
     * Being an inner class, it writes the enclosing task's mProgress and calls its
     * publishProgress; unzip creates it from doInBackground, so it runs on the background thread.
     */
    private final class ProgressReportingOutputStream extends FileOutputStream {

        public ProgressReportingOutputStream(File file) throws FileNotFoundException {
            super(file);
        }

        @Override
        public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
            // Progress is counted after the write succeeds, so a failing write adds nothing; the 8
            // KB buffered wrapper in copy passes data here in chunks, so updates arrive per chunk
            // rather than per byte.
            super.write(buffer, byteOffset, byteCount);
            mProgress += byteCount;
            publishProgress(mProgress);
        }

    }

    public interface UnZipListener {
        void unZipCompleted(Exception e);
    }
}
