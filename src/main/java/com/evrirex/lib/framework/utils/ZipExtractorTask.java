/*
 * Extracts a zip archive into an output directory on an AsyncTask background thread and reports
 * byte progress and the result to a ZipProg callback. unzip first sums the declared entry sizes
 * and publishes a two-value update, which onProgressUpdate turns into setMax. After that, each
 * write to an extracted file publishes the running byte total as a one-value update. The result is
 * null on success, or otherwise the exception that stopped extraction, including a plain Exception
 * when cancellation was seen.
 */
package com.evrirex.lib.framework.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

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

public class ZipExtractorTask extends
        AsyncTask<Void, Integer, Exception> {

    private File mInput;
    private File mOutput;
    private boolean mReplaceAll;
    private int mProgress = 0;
    private boolean cancle = false;
    /**
     * Only the third constructor sets this encoding for entry names; a null or empty value falls
     * back to GBK in unzip.
     */
    private String enCode = null;
    protected int max;
    private ZipProg zipProg;

    public ZipExtractorTask(String in, String out, boolean replaceAll, ZipProg zipProg) {
        this(new File(in), new File(out), replaceAll, zipProg);
    }

    public ZipExtractorTask(File in, File out, boolean replaceAll, ZipProg zipProg) {
        mInput = in;
        mOutput = out;
        if (!mOutput.exists()) {
            mOutput.mkdirs();
        }
        mReplaceAll = replaceAll;
        this.zipProg = zipProg;
    }

    public ZipExtractorTask(File in, File out, String encode, ZipProg zipProg) {
        mInput = in;
        mOutput = out;
        if (!mOutput.exists()) {
            mOutput.mkdirs();
        }
        enCode = encode;
        this.zipProg = zipProg;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        return unzip();
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(Exception result) {
        this.zipProg.onPostExecute(result);
    }

    public void setCancle(boolean cancel) {
        this.cancle = cancel;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // The first update carries 0 and the total size, which sets the maximum; later updates
        // carry only the cumulative bytes written.
        if (values.length > 1) {
            this.max = values[1];
            this.zipProg.setMax(max);
        } else {
            this.zipProg.onProgressUpdate(values);
        }
    }

    private Exception unzip() {
        ZipFile zipfile = null;
        try {
            String enCode = this.enCode;
            if (TextUtils.isEmpty(enCode)) {
                enCode = "GBK";
            }
            zipfile = new ZipFile(mInput, enCode);
            // The entries are enumerated twice, once here to sum their sizes and once below to
            // extract them.
            long totalSize = getOriginalSize(zipfile);
            // report an initial 0% progress
            publishProgress(0, (int) totalSize);
            Enumeration e =
                    zipfile.getEntries();
            while (e.hasMoreElements()) {
                // Cancellation is checked only before each entry, so a file that is being written
                // is finished before the task stops.
                if (this.cancle) {
                    return new Exception("cancle");
                }
                ZipEntry entry = (ZipEntry) e.nextElement();
                if (!entry.isDirectory()) {
                    // Entries of size zero are skipped, so no empty file is created for them.
                    if (entry.getSize() != 0) {
                        File localZipEntryFile =
                                new File(mOutput, entry.getName());
                        // skip entries that would be extracted outside the output directory
                        if (!localZipEntryFile.getCanonicalPath().startsWith(mOutput.getCanonicalPath() + File.separator)) {
                            continue;
                        }
                        // Creates intermediate directories for nested entry names such as
                        // a/b/c.txt.
                        if (!localZipEntryFile.getParentFile().exists()) {
                            localZipEntryFile.getParentFile().mkdirs();
                        }

                        OutputStream fileOutput = new ProgressReportingOutputStream(localZipEntryFile);
                        try {
                            // copy returns -1 if reading or writing failed.
                            if (copy(zipfile.getInputStream(entry), fileOutput) < 0) {
                                return new IOException("Failed to extract " + entry.getName());
                            }
                        } finally {
                            fileOutput.close();
                        }
                    }
                }
            }
        } catch (ZipException e1) {
            // ZipException is a subclass of IOException, so this catch must come before the
            // IOException catch.
            e1.printStackTrace();
            return e1;
        } catch (IOException e) {
            e.printStackTrace();
            return e;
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

    private final class ProgressReportingOutputStream extends
            FileOutputStream {

        public ProgressReportingOutputStream(File file)
                throws FileNotFoundException {
            super(file);
        }

        @Override
        public void write(byte[] buffer, int byteOffset, int byteCount)
                throws IOException {
            super.write(buffer, byteOffset, byteCount);
            // mProgress accumulates across all entries; with two entries of 10 and 20 bytes it
            // ends at 30, matching the total from getOriginalSize.
            mProgress += byteCount;
            publishProgress(mProgress);
        }
    }

    private long getOriginalSize(ZipFile file) {
        Enumeration entries =
                file.getEntries();
        long totalSize = 0;
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            // Sizes of -1, which mean unknown, are left out of the total.
            if (entry.getSize() >= 0) {
                totalSize += entry.getSize();
            }
        }
        return totalSize;
    }

    private int copy(InputStream input, OutputStream output) {
        // Data is read in 8192-byte blocks; count holds the bytes copied, or -1 after an
        // IOException.
        byte[] buffer = new byte[8192];
        BufferedInputStream in = new BufferedInputStream(input, 8192);
        BufferedOutputStream out = new BufferedOutputStream(output, 8192);

        int count = 0, n = 0;
        try {
            while ((n = in.read(buffer, 0, 8192)) !=
                    -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            count = -1;
        } finally {
            try {
                // Closing the buffered output also closes the progress stream beneath it, and each
                // close is attempted even if the other one fails.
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
}
