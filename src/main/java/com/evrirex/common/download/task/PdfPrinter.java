/*
 * Sends a local PDF file to the Android print framework and logs how the job ends. printPdf gets
 * the PrintManager, wraps the path in PdfDocumentAdapter, starts a job and then polls the job
 * every second on the main looper until it is completed, cancelled or failed. The adapter reports
 * the layout as a document with an unknown page count, and in onWrite copies the file's bytes into
 * the descriptor the framework supplies.
 */
package com.evrirex.common.download.task;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.widget.Toast;

import com.evrirex.lib.log.XesLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfPrinter {
	/**
	 * Used to reach the print service, to show the error toast, and passed on to each adapter.
	 */
	private Context context;

	public PdfPrinter(Context context) {
		this.context = context;
	}

	public void printPdf(String path) {

		PrintManager printManager = (PrintManager) context.
				getSystemService(Context.PRINT_SERVICE);
		// Any exception while building the adapter or starting the job is caught and shown as a
		// short toast, so the caller never sees it.
		try {
			PrintDocumentAdapter printAdapter =
					new PdfDocumentAdapter(context, path);

			// The job uses default attributes; the file's content comes only from the adapter's
			// onWrite.
			PrintJob printJob = printManager.print("Document",
					printAdapter, new PrintAttributes.Builder().build());

			checkPrintJobStatus(printJob);
		} catch (Exception e) {
			Toast.makeText(context, "Can't read pdf file", Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void checkPrintJobStatus(final PrintJob printJob) {
		// Bound to the main looper, so polling runs on the main thread whatever thread called
		// printPdf.
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Each tick checks completed, then cancelled, then failed; each of these logs once
				// and ends polling. Any other state reposts this same runnable after 1000 ms, so
				// polling lasts until one of the three is seen.
				if (printJob.isCompleted()) {
					XesLog.dt("StudyTestLog", "打印完成·");
				} else if (printJob.isCancelled()) {
					XesLog.dt("StudyTestLog", "打印关闭·");
				} else if (printJob.isFailed()) {
					XesLog.dt("StudyTestLog", "打印失败·");
				} else {
					handler.postDelayed(this, 1000);
				}
			}
		}, 1000);
	}

	/**
	 * A non-static inner class, so each adapter also holds a reference to its enclosing
	 * PdfPrinter.
	 */
	public class PdfDocumentAdapter extends PrintDocumentAdapter {
		Context context;
		String path;

		public PdfDocumentAdapter(Context context, String path) {
			this.context = context;
			this.path = path;
		}

		@Override
		public void onLayout(PrintAttributes oldAttributes,
							 PrintAttributes newAttributes,
							 CancellationSignal cancellationSignal,
							 LayoutResultCallback callback,
							 Bundle metadata) {

			// A layout requested after cancellation is reported as cancelled, and no document info
			// is built.
			if (cancellationSignal.isCanceled()) {
				callback.onLayoutCancelled();
			} else {
				PrintDocumentInfo.Builder printDocumentInfo =
						new PrintDocumentInfo.
								Builder("print.pdf");
				// The page count is given as unknown, so the framework is not told how many pages
				// to expect.
				printDocumentInfo.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
						.setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();
				callback.onLayoutFinished(printDocumentInfo.build(),
						!newAttributes.equals(newAttributes));
			}
		}

		@Override
		public void onWrite(PageRange[] pages,
							ParcelFileDescriptor destination,
							CancellationSignal cancellationSignal,
							WriteResultCallback callback) {

			InputStream input = null;
			OutputStream output = null;

			// Below code writes document to OutputStream
			try {

				File file = new File(path);
				input = new FileInputStream(file);
				output = new FileOutputStream(destination.getFileDescriptor());

				// Copies the file in 16 KB chunks straight from disk to the print descriptor.
				byte[] buf = new byte[16384];
				int bytesRead;

				// read returns -1 only at end of file; a zero-byte read passes the test and writes
				// nothing.
				while ((bytesRead = input.read(buf)) >= 0) {
					// Cancellation is checked before each chunk, so a cancel stops the copy
					// partway through the file.
					if (cancellationSignal.isCanceled())
						break;
					output.write(buf, 0, bytesRead);
				}

				// The whole file is always reported as ALL_PAGES; the requested pages argument is
				// never consulted.
				if (!cancellationSignal.isCanceled()) {
					// Signal the print framework the document is complete
					callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
				} else {
					callback.onWriteCancelled();
				}

			} catch (Exception ioe) {
				// Catch exception and signal an error
				callback.onWriteFailed(ioe.getMessage());
				ioe.printStackTrace();
			} finally {
				// Runs whether the copy succeeded or failed; errors while closing are only logged.
				try {
					if (input != null) {
						input.close();
					}
					if (output != null) {
						output.close();
					}
				} catch (IOException ioe) {
					Log.e("TAG", "" + ioe.getMessage());
				}
			}
		}
	}
}
