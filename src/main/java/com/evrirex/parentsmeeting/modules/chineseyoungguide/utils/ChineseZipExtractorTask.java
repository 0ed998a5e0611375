/*
 * Extracts a zip archive into a directory on a background thread and reports progress and the
 * outcome to a ZipProg. unzip first sums the declared entry sizes and publishes them as a
 * two-value update, which onProgressUpdate treats as the maximum. After that, each write through
 * ProgressReportingOutputStream publishes the running byte total as a single value. Failures are
 * returned, not thrown: the result is null on success or the exception that stopped extraction,
 * and it is handed to ZipProg.onPostExecute on the main thread.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.evrirex.lib.framework.utils.ZipProg;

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

public class ChineseZipExtractorTask extends AsyncTask<Void, Integer, Exception> {
    private File mInput;
    private File mOutput;
    private ZipProg zipProg;
    private boolean mReplaceAll;
    /**
     * A running byte count across all entries, updated on the background thread by the output
     * stream.
     */
    private int mProgress = 0;
    protected int max;
    private String encode;
    /**
     * Checked only between entries, so a cancel does not interrupt an entry that is already being
     * copied.
     */
    private boolean cancle = false;

    public ChineseZipExtractorTask(String in, String out, boolean replaceAll, ZipProg zipProg) {
        // An empty encoding makes the main constructor fall back to utf-8.
        this(new File(in), new File(out), replaceAll, zipProg, "");
    }

    public ChineseZipExtractorTask(File in, File out, boolean replaceAll, ZipProg prog, String encode) {
        mInput = in;
        mOutput = out;
        // The output directory is created here, so it exists even if the task never runs.
        if (!mOutput.exists()) {
            mOutput.mkdirs();
        }
        mReplaceAll = replaceAll;
        this.zipProg = prog;
        // Apache's ZipFile uses this encoding to decode entry names.
        if (!TextUtils.isEmpty(encode)) {
            this.encode = encode;
        } else {
            this.encode = "utf-8";
        }
    }

    @Override
    protected Exception doInBackground(Void... params) {
        return unzip();
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(final Exception e) {
        zipProg.onPostExecute(e);
    }

    public void setCancle(boolean cancle) {
        this.cancle = cancle;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Two values mean the (0, total) update sent when unzip starts, and one value is a running
        // byte count. For example, entries of 300 and 700 bytes publish (0, 1000) and then counts
        // that climb to 1000.
        if (progress.length > 1) {
            max = progress[1];
            zipProg.setMax(max);
        } else {
            zipProg.onProgressUpdate(progress);
        }
    }


    private Exception unzip() {
        org.apache.tools.zip.ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(mInput, encode);
            final long originalSize = getOriginalSize(zipfile);
            publishProgress(0, (int) originalSize);
            Enumeration e = zipfile.getEntries();
            // The trailing separator keeps the prefix check exact. Without it, an output dir
            // /a/out would also accept /a/outside/x.
            final String outputDir = mOutput.getCanonicalPath() + File.separator;
            boolean isCancel = false;
            while (e.hasMoreElements()) {
                if (cancle) {
                    isCancel = true;
                    break;
                }

                ZipEntry entry = (ZipEntry) e.nextElement();
                // Zero-size entries are skipped, so empty files in the archive are not created.
                if (entry.isDirectory() || entry.getSize() == 0) {
                    continue;
                }
                File file = new File(mOutput, entry.getName());
                // Entries whose names resolve outside the output directory, such as ../x, stop the
                // whole extraction with a ZipException. Earlier entries stay on disk.
                if (!file.getCanonicalPath().startsWith(outputDir)) {
                    throw new ZipException("Invalid zip entry: " + entry.getName());
                }
                // Parent directories are created here because directory entries were skipped
                // above.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                ProgressReportingOutputStream outputStream = new ProgressReportingOutputStream(file);
                try {
                    // copy catches its own IOExceptions and returns -1, which fails the unzip.
                    if (copy(zipfile.getInputStream(entry), outputStream) < 0) {
                        // Returning here still runs both finally blocks, which close the stream
                        // and the archive.
                        return new IOException("Failed to extract " + entry.getName());
                    }
                } finally {
                    outputStream.close();
                }
            }
            if (isCancel) {
                // Cancellation arrives as a plain Exception that the receiver can tell apart from
                // an I/O failure only by its message, cancle.
                return new Exception("cancle");
            }

        } catch (ZipException localZipException) {
            localZipException.printStackTrace();
            return localZipException;
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
            return localIOException;
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Entries with an unknown size (-1) are left out of the total, so the maximum can fall below
     * the bytes actually written.
     */
    private long getOriginalSize(ZipFile file) {
        Enumeration<ZipEntry> entries = file.getEntries();
        long total = 0;
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            if (entry.getSize() >= 0) {
                total += entry.getSize();
            }
        }

        return total;
    }


    /**
     * @return 复制的字节数
     */
    private int copy(final InputStream input, final OutputStream output) {
        byte[] buffer = new byte[8 * 1024];
        BufferedInputStream in = new BufferedInputStream(input, 8 * 1024);
        BufferedOutputStream out = new BufferedOutputStream(output, 8 * 1024);
        int count = 0, n = 0;
        try {
            // Reads in 8 KiB chunks. Each chunk reaches ProgressReportingOutputStream through the
            // buffered stream, so progress moves in steps of roughly that size.
            while ((n = in.read(buffer, 0, 8 * 1024)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // -1 marks failure, and unzip turns it into an IOException naming the entry.
            count = -1;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * An inner class, so it can add to the task's mProgress and call publishProgress. Only the
     * three-argument write is overridden, because copy writes only through that form.
     */
    private final class ProgressReportingOutputStream extends FileOutputStream {

        public ProgressReportingOutputStream(File file) throws FileNotFoundException {
            super(file);
        }

        @Override
        public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
            super.write(buffer, byteOffset, byteCount);
            mProgress += byteCount;
            // publishProgress posts the value to the main thread, where onProgressUpdate passes
            // the single value on to ZipProg.
            publishProgress(mProgress);
        }
    }
}
