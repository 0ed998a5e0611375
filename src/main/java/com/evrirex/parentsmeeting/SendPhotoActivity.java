/*
 * Shows a photo picked elsewhere and hands a compressed copy back to the caller. The path comes in
 * as the "photoPath" extra and is decoded through PhotoProcessKit. The decoded bitmap is written
 * as a JPEG at quality 30 to a new ".tmp" file in the default image directory, and that copy is
 * what the screen displays with pinch-zoom. Send returns the copy's path under the same extra with
 * RESULT_OK, while back simply finishes with no result.
 */
package com.evrirex.parentsmeeting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.util.FileManagementUtil;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.photo.PhotoProcessKit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import uk.co.senab.photoview.PhotoViewAttacher;

public class SendPhotoActivity extends PmActvity {
	private ImageView imageView;
	private View titleBar;
	private Button sendBt;
	private String photoPath;
	/**
	 * Static, so it is shared by every instance and reassigned on each onCreate.
	 */
	private static File PHOTO_DIR;
	private File originalFile;
	private File compressFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_send_photo);
		photoPath = getIntent().getStringExtra("photoPath");
		sendBt = (Button) findViewById(R.id.send_bt);
		imageView = (ImageView) findViewById(R.id.photo_send_img);
		titleBar = findViewById(R.id.photo_send_title_bar);

		// Without a storage card there is nowhere to write the copy, so the screen closes.
		PHOTO_DIR = FileManagementUtil.getDefaultImageDownFile();
		if (PHOTO_DIR == null) {
			showToast("存储卡不存在");
			finish();
			return;
		}
		// The name comes from the current time in milliseconds, so two copies made in the same
		// millisecond would get the same name.
		String mFileName = System.currentTimeMillis() + ".tmp";
		originalFile = new File(photoPath);
		Bitmap bitmap = PhotoProcessKit.getBitmapFromSD(originalFile, 1, 1000,
				1000, false);
		compressFile = new File(PHOTO_DIR, mFileName);
		FileOutputStream out = null;
		try {
			// Write a JPEG-compressed copy of the photo to the temp file
			out = new FileOutputStream(compressFile);
			byte[] photodata = this.bitmap2Bytes(bitmap);
			out.write(photodata);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// The screen stays open after this failure; the preview below then decodes whatever
			// did reach the temp file.
			showToast("图片读取异常,请确认图片是否存在");
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The preview is decoded from the compressed copy rather than the original, so the user
		// sees the quality that will be sent.
		imageView.setImageBitmap(PhotoProcessKit.getBitmapFromSD(compressFile,
				2, 0, 0, false));
		// Attaches zoom and pan gestures to the image view.
		new PhotoViewAttacher(imageView);
		findViewById(R.id.back_bt).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		sendBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// The caller gets the compressed copy's path; the file at the original path is
				// only read.
				intent.putExtra("photoPath", compressFile.getPath());

				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		if (originalFile != null && originalFile.exists()) {
		}
		super.onDestroy();
	}

	private byte[] bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG quality runs from 0 to 100, so 30 trades much detail for a small file.
		bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
		return baos.toByteArray();
	}
}
