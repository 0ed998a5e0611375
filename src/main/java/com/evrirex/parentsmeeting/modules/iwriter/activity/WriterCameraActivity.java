/*
 * Captures up to four pages of writing with the camera, saves each page, and uploads them for text
 * recognition before handing off to the editor screen. The camera preview reports corner focus
 * through CircleFocusListener. A successful focus stores the bitmap, slot number and crop bound in
 * fields that the retake and confirm buttons then consume. Confirming writes the image to a
 * private "images" directory, shows a 360-pixel thumbnail in that slot and records the path and
 * bound on the matching CorrectPaper. The submit button fetches topic and reviewer when they are
 * not yet cached, then passes all four papers to OcrHttpRequest; its success callback opens
 * WriterEditorActivity and closes this screen.
 */
package com.evrirex.parentsmeeting.modules.iwriter.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.iwriter.R;
import com.evrirex.parentsmeeting.modules.iwriter.adapter.TipPromptAdapter;
import com.evrirex.parentsmeeting.modules.iwriter.dialog.WriterGalleryDialog;
import com.evrirex.parentsmeeting.modules.iwriter.dialog.WriterScaningDialog;
import com.evrirex.parentsmeeting.modules.iwriter.entity.CorrectPaper;
import com.evrirex.parentsmeeting.modules.iwriter.helper.CircleFocusHelper;
import com.evrirex.parentsmeeting.modules.iwriter.helper.CircleFocusListener;
import com.evrirex.parentsmeeting.modules.iwriter.helper.CommenFunction;
import com.evrirex.parentsmeeting.modules.iwriter.helper.RecycleThread;
import com.evrirex.parentsmeeting.modules.iwriter.http.ApiHttpRequest;
import com.evrirex.parentsmeeting.modules.iwriter.http.OcrHttpCallback;
import com.evrirex.parentsmeeting.modules.iwriter.http.OcrHttpRequest;
import com.evrirex.parentsmeeting.modules.iwriter.widget.CameraCorner;
import com.evrirex.parentsmeeting.modules.iwriter.widget.CameraPreview;
import com.evrirex.parentsmeeting.modules.iwriter.widget.GreyFloatView;
import com.evrirex.parentsmeeting.modules.iwriter.widget.TipPromptView;
import com.evrirex.parentsmeeting.modules.iwriter.widget.ZoomerLayout;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity plays four listener roles: click handler for its buttons, layout listener for
 * previewRegion, focus listener for previewHelper and upload listener for paperUploader.
 */
@Route(path = "/iwriter/Camera")
public class WriterCameraActivity extends XesActivity
		implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, CircleFocusListener, OcrHttpCallback {

	private VerifyCancelAlertDialog cameraDialog;
	/**
	 * Reports topic-fetch and upload failures. Cancelling it restarts the preview that the submit
	 * button stopped.
	 */
	private VerifyCancelAlertDialog verifyDialog;
	/**
	 * Shown by onBackPressed only when at least one page has been confirmed.
	 */
	private VerifyCancelAlertDialog confirmDialog;
	/**
	 * Visible while topic fetch and upload run. It cannot be cancelled, so it stays up until one
	 * of the HTTP callbacks dismisses it.
	 */
	private WriterScaningDialog scaningDialog;
	/**
	 * Created on the first thumbnail click and reused after that.
	 */
	private WriterGalleryDialog galleryDialog;

	private ZoomerLayout rootLayout;
	private Button returnButton;

	/**
	 * Receives the display aspect and corner positions from onGlobalLayout, and reports back
	 * through onFocusStatus and onFocusSuccess.
	 */
	private CircleFocusHelper previewHelper;
	private CameraCorner previewCorner0;
	private CameraCorner previewCorner1;
	private CameraCorner previewCorner2;
	private CameraCorner previewCorner3;
	private TipPromptView previewPrompt;
	private CameraPreview cameraPreview;
	private GreyFloatView previewShadow;
	private Button previewTorch;
	/**
	 * Entry i shows the thumbnail of paperArray[i]. Its selected state marks the next empty slot.
	 */
	private ImageView[] previewImages;
	private ImageView previewRegion;
	private Button previewConfirm;

	private ImageView resultViewer;
	private Button resultRetake;
	private Button resultConfirm;

	/**
	 * Holds four slots. A slot counts as filled once its image path is non-null; onClickCapture,
	 * confirmCapture and onBackPressed all rely on that test.
	 */
	private CorrectPaper[] paperArray;
	private OcrHttpRequest paperUploader;
	private SoundPool soundPool;
	/**
	 * captureBitmap, outputBound and captureNumber hold the pending capture between onFocusSuccess
	 * and the retake or confirm click. captureBitmap is null when nothing is pending.
	 */
	private Bitmap captureBitmap;
	private Rect outputBound;
	/**
	 * Holds the id returned by SoundPool.load, which is later passed to play.
	 */
	private int soundStreamId;
	private int captureNumber;

	/**
	 * Read from intent extras, defaulting to "" when a key is absent. They stay null if the intent
	 * has no extras at all. They are forwarded to both HTTP requests and to the editor.
	 */
	private String planId;
	/**
	 * topic, reviewer and topicTitle stay null until getTopicReview succeeds. Once topic and
	 * reviewer are set, later submits skip the fetch.
	 */
	private String topic = null;
	private String reviewer = null;
	private String courseId;
	private String stuCourseId;
	private String compositionId;
	private String topicTitle = null;

	/**
	 * Stores the four ids under the same keys that onCreate reads back.
	 */
	public static void open(Context context, String planId, String courseId, String stuCourseId, String compositionId) {
		Intent intent = new Intent(context, WriterCameraActivity.class);
		intent.putExtra("planId", planId);
		intent.putExtra("courseId", courseId);
		intent.putExtra("stuCourseId", stuCourseId);
		intent.putExtra("compositionId", compositionId);
		context.startActivity(intent);
	}

	/**
	 * Values and views are initialized before the layout listener, helper and dialogs are wired,
	 * because each of those steps uses the fields they fill.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			this.planId = bundle.getString("planId", "");
			this.courseId = bundle.getString("courseId", "");
			this.stuCourseId = bundle.getString("stuCourseId", "");
			this.compositionId = bundle.getString("compositionId", "");
		}
		setContentView(R.layout.activity_writer_camera);
		intializeValues();
		intializeChilds();
		int windowRotation = getWindowManager().getDefaultDisplay().getRotation();
		previewRegion.getViewTreeObserver().addOnGlobalLayoutListener(this);
		previewHelper = new CircleFocusHelper().setFocusListener(this);
		cameraPreview.setPreviewHelper(previewHelper);
		cameraPreview.setWindowRotation(windowRotation);
		cameraDialog = new VerifyCancelAlertDialog(this, getApplication(), false, 3);
		verifyDialog = new VerifyCancelAlertDialog(this, getApplication(), false, 3);
		// Restarts the preview after a failure dialog is cancelled, since submit stopped it.
		verifyDialog.setDialogCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				cameraPreview.startPreview();
			}
		});
		confirmDialog = new VerifyCancelAlertDialog(this, getApplication(), false, 1);
		scaningDialog = new WriterScaningDialog(this);
		// Blocks both outside touches and back from closing the scanning dialog.
		scaningDialog.setCanceledOnTouchOutside(false);
		scaningDialog.setCancelable(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The torch icon is recomputed from the preview's current flash mode on every resume.
		int flashIcon = cameraPreview.isFlashModeTorch() ? R.drawable.iwriter_preview_light
				: R.drawable.iwriter_preview_torch;
		previewTorch.setBackgroundResource(flashIcon);
		boolean cameraOpen = false;
		// Runtime permission checks apply only above LOLLIPOP_MR1 (API 22). cameraRequested limits
		// this to one request until a result with empty grants clears it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				if (!cameraRequested) {
					cameraRequested = true;
					ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA);
				}
			} else {
				cameraOpen = cameraPreview.isCameraOpen();
			}
		} else {
			cameraOpen = cameraPreview.isCameraOpen();
		}
		// cameraOpen stays false while the permission is missing, so this toast also appears while
		// the request is still pending.
		if (!cameraOpen) {
			toastCameraPermission();
		}
		// 存储权限只在首次恢复时申请
		if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				&& firstResume) {
			// The flag is cleared before asking. onRequestPermissionsResult sets it back only when
			// the grant array comes back empty, so the next resume asks again.
			firstResume = false;
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
					REQUEST_EXTERN);
		}

	}

	/**
	 * Order matters here. The upload is cancelled first. Each bitmap is then detached from its
	 * view before it is recycled, so no view holds a recycled bitmap. The sound pool is released
	 * last.
	 */
	@Override
	protected void onDestroy() {
		if (paperUploader != null) {
			paperUploader.cancleUpload();
		}
		if (captureBitmap != null) {
			resultViewer.setImageBitmap(null);
			new RecycleThread(captureBitmap).start();
		}
		for (int i = 0, l = paperArray.length; i < l; i++) {
			previewImages[i].setImageBitmap(null);
			CorrectPaper paper = paperArray[i];
			if (paper.getImgIcon() != null) {
				paper.recycle();
			}
		}
		soundPool.release();
		super.onDestroy();
	}

    /**
     * Dispatches on view id. Every branch falls through to the analytics tracking call at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bg_iwriter_returnButton) {
			onBackPressed();
		} else if (id == R.id.bt_iwriter_preview_torch) {
			// Toggles the flash, then reads the mode back to pick the icon, so the icon follows
			// whatever the preview actually reports.
			if (cameraPreview.isFlashModeTorch()) {
				cameraPreview.setFlashModeOff();
			} else {
				cameraPreview.setFlashModeTorch();
			}
			int flashIcon = cameraPreview.isFlashModeTorch() ? R.drawable.iwriter_preview_light
					: R.drawable.iwriter_preview_torch;
			previewTorch.setBackgroundResource(flashIcon);
		} else if (id == R.id.bt_iwriter_resultRetake) {
			// Hides the result views and clears the viewer before recycleCapture runs, so the
			// viewer never draws a recycled bitmap. The preview then resumes for a new attempt.
			resultViewer.setVisibility(View.GONE);
			resultRetake.setVisibility(View.GONE);
			resultConfirm.setVisibility(View.GONE);
			resultViewer.setImageBitmap(null);
			cameraPreview.startPreview();
			recycleCapture();
		} else if (id == R.id.bt_iwriter_resultConfirm) {
			// Clears the viewer for the same reason before confirmCapture saves the pending bitmap
			// and recycles it.
			resultViewer.setVisibility(View.GONE);
			resultRetake.setVisibility(View.GONE);
			resultConfirm.setVisibility(View.GONE);
			resultViewer.setImageBitmap(null);
			cameraPreview.startPreview();
			confirmCapture();
		} else if (id == R.id.iv_iwriter_previewImage0) {
			// Thumbnails 0 to 3 map directly to paper slots 0 to 3.
			onClickCapture(0);
		} else if (id == R.id.iv_iwriter_previewImage1) {
			onClickCapture(1);
		} else if (id == R.id.iv_iwriter_previewImage2) {
			onClickCapture(2);
		} else if (id == R.id.iv_iwriter_previewImage3) {
			onClickCapture(3);
		} else if (id == R.id.iv_iwriter_previewConfirm) {
			// Freezes the camera and shows the scanning dialog. Only a missing topic or reviewer
			// triggers the fetch; topicTitle is not checked.
			cameraPreview.stopPreview();
			scaningDialog.show();
			if (topic != null && reviewer != null) {
				uploaderPapers();
			} else {
				getTopicReview();
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public void intializeValues() {
		// Creates four slots, matching the four preview thumbnails and the four papers handed to
		// OcrHttpRequest.
		paperArray = CorrectPaper.allocate(4);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			SoundPool.Builder builder = new SoundPool.Builder();
			// One stream is enough, because only the single shutter sound is ever played.
			builder.setMaxStreams(1);
			AudioAttributes.Builder attBuilder = new AudioAttributes.Builder();
			attBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
			builder.setAudioAttributes(attBuilder.build());
			soundPool = builder.build();
		} else {
			soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
		}
		soundStreamId = soundPool.load(this, R.raw.preview_sound, 1);
	}

	public void intializeChilds() {
		rootLayout = findViewById(R.id.iwriter_rootLayout);
		returnButton = findViewById(R.id.bg_iwriter_returnButton);
		previewCorner0 = findViewById(R.id.iv_iwriter_previewCorner0);
		previewCorner1 = findViewById(R.id.iv_iwriter_previewCorner1);
		previewCorner2 = findViewById(R.id.iv_iwriter_previewCorner2);
		previewCorner3 = findViewById(R.id.iv_iwriter_previewCorner3);
		previewPrompt = findViewById(R.id.tp_iwriter_previewPrompt);
		cameraPreview = findViewById(R.id.cameraPreview);
		previewShadow = findViewById(R.id.cs_iwriter_preview_shadow);
		previewRegion = findViewById(R.id.iv_iwriter_previewRegion);
		previewImages = new ImageView[4];
		previewImages[0] = findViewById(R.id.iv_iwriter_previewImage0);
		previewImages[1] = findViewById(R.id.iv_iwriter_previewImage1);
		previewImages[2] = findViewById(R.id.iv_iwriter_previewImage2);
		previewImages[3] = findViewById(R.id.iv_iwriter_previewImage3);
		previewTorch = findViewById(R.id.bt_iwriter_preview_torch);
		previewConfirm = findViewById(R.id.iv_iwriter_previewConfirm);
		resultViewer = findViewById(R.id.iv_iwriter_resultViewer);
		resultRetake = findViewById(R.id.bt_iwriter_resultRetake);
		resultConfirm = findViewById(R.id.bt_iwriter_resultConfirm);
		String[] promptArray = getResources().getStringArray(R.array.iwriter_preview_tips);
		previewPrompt.setAdapter(new TipPromptAdapter(promptArray));
		previewImages[0].setOnClickListener(this);
		previewImages[1].setOnClickListener(this);
		previewImages[2].setOnClickListener(this);
		previewImages[3].setOnClickListener(this);
		returnButton.setOnClickListener(this);
		previewTorch.setOnClickListener(this);
		previewConfirm.setOnClickListener(this);
		resultRetake.setOnClickListener(this);
		resultConfirm.setOnClickListener(this);
		// Slot 0 starts selected, which is what confirmCapture would choose as the first empty
		// slot in an empty set.
		previewImages[0].setSelected(true);
	}

	public void toastCameraPermission() {
		Toast toast = Toast.makeText(this, R.string.iwriter_camera_permission, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void toastExternPermission() {
		Toast toast = Toast.makeText(this, R.string.iwriter_extern_permission, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Controls the storage request so it fires only on the first resume, unless an empty result
	 * resets it.
	 */
	private boolean firstResume = true;

	/**
	 * Prevents the camera permission request from being repeated on every resume.
	 */
	private boolean cameraRequested = false;

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			@NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_CAMERA) {
			// An empty grant array clears the flag so onResume will ask again.
			if (grantResults.length == 0) {
				cameraRequested = false;
			} else if (grantResults[0] == PackageManager.PERMISSION_GRANTED && !cameraPreview.isCameraOpen()) {
				toastCameraPermission();
			}
		}
		if (requestCode == REQUEST_EXTERN) {
			if (grantResults.length == 0) {
				firstResume = true;
			} else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				toastExternPermission();
				finish();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int windowRotation = getWindowManager().getDefaultDisplay().getRotation();
		// Keeps the preview's rotation in step with the display after a configuration change.
		cameraPreview.setWindowRotation(windowRotation);
	}

	/**
	 * Runs on every layout pass, because the listener is never removed. It cuts the viewfinder
	 * hole in the shadow, passes the root aspect ratio to the helper, and converts each corner's
	 * centre into a fraction of its parent's size.
	 */
	@Override
	public void onGlobalLayout() {
		// 用于计算对焦坐标
		int left = previewRegion.getLeft();
		int top = previewRegion.getTop();
		int right = previewRegion.getRight();
		int bottom = previewRegion.getBottom();
		// 镂空取景框
		previewShadow.setTransparentBounds(left, top, right, bottom);
		// For example, a 1080 by 1920 root gives an aspect of 0.5625.
		float aspect = (float) rootLayout.getMeasuredWidth() / (float) rootLayout.getMeasuredHeight();
		previewHelper.setDisplayAspect(aspect);
		float x_Coord_0 = getViewXAspect(previewCorner0);
		float y_Coord_0 = getViewYAspect(previewCorner0);
		float x_Coord_1 = getViewXAspect(previewCorner1);
		float y_Coord_1 = getViewYAspect(previewCorner1);
		float x_Coord_2 = getViewXAspect(previewCorner2);
		float y_Coord_2 = getViewYAspect(previewCorner2);
		float x_Coord_3 = getViewXAspect(previewCorner3);
		float y_Coord_3 = getViewYAspect(previewCorner3);
		previewHelper.setCornerLocation(x_Coord_0, y_Coord_0, x_Coord_1, y_Coord_1, x_Coord_2, y_Coord_2, x_Coord_3,
				y_Coord_3);
	}

	/**
	 * Gets the horizontal centre as a fraction of the parent's width. For left 100 and right 140
	 * in a 1080-wide parent: x_avg is 120, giving about 0.111. The halving is integer division, so
	 * odd sums round down. A parent that is not yet measured (width 0) gives Infinity or NaN
	 * rather than an exception, because the final division is float.
	 */
	public float getViewXAspect(View view) {
		int x_sum = view.getLeft() + view.getRight();
		int x_avg = x_sum / 2;
		int parentWidth = ((View) view.getParent()).getMeasuredWidth();
		return (float) x_avg / (float) parentWidth;
	}

	/**
	 * Gets the vertical centre the same way, as a fraction of the parent's measured height.
	 */
	public float getViewYAspect(View view) {
		int y_sum = view.getTop() + view.getBottom();
		int y_avg = y_sum / 2;
		int parentHeight = ((View) view.getParent()).getMeasuredHeight();
		return (float) y_avg / (float) parentHeight;
	}

	@Override
	public void onFocusStatus(boolean corner0, boolean corner1, boolean corner2, boolean corner3) {
		// Mirrors each corner's focus flag onto its CameraCorner view.
		previewCorner0.setCornerFocused(corner0);
		previewCorner1.setCornerFocused(corner1);
		previewCorner2.setCornerFocused(corner2);
		previewCorner3.setCornerFocused(corner3);
	}

	@Override
	public void onFocusSuccess(Bitmap bitmap, int captureNumber, Rect outputBound) {
		// Plays at full left and right volume, priority 0, no loop, normal rate.
		soundPool.play(soundStreamId, 1, 1, 0, 0, 1);
		this.captureNumber = captureNumber;
		captureBitmap = bitmap;
		this.outputBound = outputBound;
		// Stops the preview so the captured frame stays on screen until retake or confirm restarts
		// it.
		cameraPreview.stopPreview();
		resultViewer.setImageBitmap(bitmap);
		resultViewer.setVisibility(View.VISIBLE);
		resultRetake.setVisibility(View.VISIBLE);
		resultConfirm.setVisibility(View.VISIBLE);
		// Clears the corner highlights so the next attempt starts unfocused.
		previewCorner0.setCornerFocused(false);
		previewCorner1.setCornerFocused(false);
		previewCorner2.setCornerFocused(false);
		previewCorner3.setCornerFocused(false);
	}

	/**
	 * 点击预览列表
	 */
	public void onClickCapture(int number) {
		// Clicking an empty slot does nothing. current becomes the clicked slot's index in the
		// compacted list of filled paths.
		if (paperArray[number].getImgPath() == null) {
			return;
		}
		List<String> fileList = new ArrayList<>();
		int current = -1;
		// For example, with paths in slots 0, 2 and 3, clicking slot 2 gives the list [p0, p2, p3]
		// and current 1, because the list held one entry when i reached 2.
		for (int i = 0, l = paperArray.length; i < l; i++) {
			String imgPath = paperArray[i].getImgPath();
			if (i == number) {
				current = fileList.size();
			}
			if (imgPath != null) {
				fileList.add(imgPath);
			}
		}
		cameraPreview.stopPreview();
		if (galleryDialog == null) {
			galleryDialog = new WriterGalleryDialog(this);
			galleryDialog.setOnClickListener(new DialogInterface.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(DialogInterface dialog, int which) {
					// Dismissing the dialog fires the dismiss listener below, which restarts the
					// preview.
					dialog.dismiss();
					SensorsDataAutoTrackHelper.trackDialog(dialog, which);
				}

			});

			galleryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					cameraPreview.startPreview();
				}
			});
			galleryDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cameraPreview.startPreview();
				}
			});
		}
		galleryDialog.setFileList(fileList, current).show();
	}

	/**
	 * Hands the pending capture to a RecycleThread. Nulling the field afterwards makes a later
	 * confirmCapture return early.
	 */
	public void recycleCapture() {
		if (captureBitmap == null) {
			return;
		}
		new RecycleThread(captureBitmap).start();
		captureBitmap = null;
	}

	public void confirmCapture() {
		if (captureBitmap == null) {
			return;
		}
		File iwriterPath = getDir("images", Context.MODE_PRIVATE);
		String writerPath = iwriterPath.getAbsolutePath();
		// The file name is the slot number, so retaking slot 1 overwrites the same 1.jpg in the
		// app's private images directory.
		String filePath = writerPath + "/" + captureNumber + ".jpg";
		// If the save fails, the slot keeps its old contents. The selection is still refreshed and
		// the capture still recycled below.
		if (CommenFunction.saveImageTopFile(captureBitmap, filePath)) {
			Bitmap iconBitmap = getSmallThumb(captureBitmap);
			CorrectPaper paper = paperArray[captureNumber];
			paper.setImgPath(filePath);
			// The view switches to the new icon before the slot's old icon is recycled, so it
			// never shows a recycled bitmap.
			previewImages[captureNumber].setImageBitmap(iconBitmap);
			if (paper.getImgIcon() != null) {
				paper.recycle();
			}
			paper.setOcrBounds(outputBound);
			paper.setImgIcon(iconBitmap);
			// Submitting becomes possible once at least one page has been saved.
			previewConfirm.setEnabled(true);
		}
		// Selects the first empty slot as the next target. When all four slots are filled,
		// resultNumber stays -1 and no thumbnail is selected.
		int resultNumber = -1;
		for (int i = 0, l = paperArray.length; i < l; i++) {
			if (paperArray[i].getImgPath() == null) {
				resultNumber = i;
				break;
			}
		}
		for (int i = 0, l = paperArray.length; i < l; i++) {
			previewImages[i].setSelected(resultNumber == i);
		}
		new RecycleThread(captureBitmap).start();
		captureBitmap = null;
	}

	/**
	 * Crops the centred square and scales it to 360 by 360. For a 3000 by 4000 bitmap, min is 3000
	 * and the source rectangle is left 0, right 3000, top 500, bottom 3500.
	 */
	public Bitmap getSmallThumb(Bitmap bitmap) {
		int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Rect srcRect = new Rect();
		srcRect.left = (bitmap.getWidth() - min) / 2;
		srcRect.right = (bitmap.getWidth() + min) / 2;
		srcRect.top = (bitmap.getHeight() - min) / 2;
		srcRect.bottom = (bitmap.getHeight() + min) / 2;
		Rect dstRect = new Rect();
		dstRect.left = 0;
		dstRect.top = 0;
		dstRect.right = 360;
		dstRect.bottom = 360;
		Bitmap iconBitmap = Bitmap.createBitmap(dstRect.right, dstRect.bottom, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(iconBitmap);
		canvas.drawBitmap(bitmap, srcRect, dstRect, null);
		return iconBitmap;
	}

	/**
	 * Both failure paths dismiss the scanning dialog and show verifyDialog; cancelling that dialog
	 * restarts the preview. On success the three fields are cached and the upload begins at once.
	 */
	public void getTopicReview() {
		HttpCallBack callBack = new HttpCallBack() {
			@Override
			public void onPmFailure(Throwable error, String msg) {
				UmsAgentManager.umsAgentDebug(WriterCameraActivity.this, "iwriterTestLog", "getTopicReview onPmError");
				scaningDialog.dismiss();
				verifyDialog.initInfo(getString(R.string.iwriter_network_error));
				verifyDialog.setVerifyShowText("我知道了");
				verifyDialog.showDialog();
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				UmsAgentManager.umsAgentDebug(WriterCameraActivity.this, "iwriterTestLog", "getTopicReview onPmError");
				scaningDialog.dismiss();
				verifyDialog.initInfo(getString(R.string.iwriter_onparse_error));
				verifyDialog.setVerifyShowText("我知道了");
				verifyDialog.showDialog();
			}

			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
				reviewer = jsonObject.getString("reviewer");
				topic = jsonObject.getString("topic");
				topicTitle = jsonObject.getString("topic_title");
				uploaderPapers();
			}
		};
		ApiHttpRequest httpRequest = new ApiHttpRequest(this);
		httpRequest.getTopicReview(planId, courseId, stuCourseId, compositionId, callBack);
	}

	public void uploaderPapers() {
		String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
		// Passes all four slots, including empty ones, together with the current user's student
		// id.
		paperUploader = new OcrHttpRequest(this, topic, stuId, paperArray[0], paperArray[1], paperArray[2],
				paperArray[3]);
		paperUploader.setListener(this);
		paperUploader.start();
	}

	/**
	 * Shows the server's message with a retake label. verifyDialog's cancel listener then restarts
	 * the preview.
	 */
	@Override
	public void onFailure(int code, String msg) {
		UmsAgentManager.umsAgentDebug(this, "iwriterTestLog", "uploadPapers onFailure");
		scaningDialog.dismiss();
		verifyDialog.initInfo(msg);
		verifyDialog.setVerifyShowText("重新拍照");
		verifyDialog.showDialog();
	}

	@Override
	public void onNetFail() {
		// Shows the network-error text, the same handling as a failed topic fetch.
		UmsAgentManager.umsAgentDebug(this, "iwriterTestLog", "uploadPapers onNetFail");
		scaningDialog.dismiss();
		verifyDialog.initInfo(getString(R.string.iwriter_network_error));
		verifyDialog.setVerifyShowText("我知道了");
		verifyDialog.showDialog();
	}

	@Override
	public void onSuccess(String contents, String ocrBounds) {
		// Passes the recognized contents and bounds on to the editor, then dismisses the dialog
		// and closes this screen.
		WriterEditorActivity.open(this, topic, topicTitle, planId, courseId, stuCourseId, compositionId, reviewer,
				contents, ocrBounds);
		scaningDialog.dismiss();
		finish();
	}

	/**
	 * super is never called. Back either finishes at once or, if any page has a saved path, asks
	 * for confirmation first.
	 */
	@Override
	public void onBackPressed() {
		boolean hasConfirm = false;
		for (CorrectPaper paper : paperArray) {
			if (paper.getImgPath() != null) {
				hasConfirm = true;
				break;
			}
		}
		if (!hasConfirm) {
			finish();
		} else {
			confirmDialog.initInfo(getString(R.string.iwriter_lable_exitconfirm));
			confirmDialog.setVerifyBtnListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					finish();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			confirmDialog.showDialog();
		}
	}

	/**
	 * Request codes matched in onRequestPermissionsResult to tell the camera result from the
	 * storage result.
	 */
	public static int REQUEST_CAMERA = 1;
	public static int REQUEST_EXTERN = 2;
}
