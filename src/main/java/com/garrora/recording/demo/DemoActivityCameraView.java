/*
 * Minimal camera screen: in onCreate it binds a 640 by 480 camera request with facing value 1 to a
 * GL surface. It opens the camera on resume and closes it on pause. The activity is its own click
 * listener, registered only on the picture button, so a press takes a picture and shows it in an
 * ImageView.
 */
package com.garrora.recording.demo;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrora.recording.TalRecordingManager;
import com.garrora.recording.camera.CameraRequest;
import com.garrora.recording.camera.ITakePictureCallback;
import com.garrora.talrecording.R;

public class DemoActivityCameraView extends AppCompatActivity implements View.OnClickListener {

    GLSurfaceView mSurfaceView;
    private Button mbtPic;
    private ImageView mIvPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_camera_view);
        mSurfaceView = findViewById(R.id.gl_surface);
        mbtPic = findViewById(R.id.bt_pic);
        mIvPreview = findViewById(R.id.iv_preview);
        mbtPic.setOnClickListener(this);
        CameraRequest.Builder builder = new CameraRequest.Builder();
        CameraRequest request = builder.setSurfaceView(mSurfaceView)
                .setTargetWidth(640).setTargetHeight(480)
                .setFacing(1).build();
        // The request is sent once per activity creation, before the first openCamera in onResume.
        TalRecordingManager.getInstance(getApplicationContext()).requestCamera(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TalRecordingManager.getInstance(getApplicationContext()).openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the camera whenever the screen leaves the foreground; onResume reopens it.
        TalRecordingManager.getInstance(getApplicationContext()).closeCamera();
    }

    @Override
    public void onClick(View v) {
        TalRecordingManager.getInstance(getApplicationContext()).takePicture(new ITakePictureCallback() {
            @Override
            public void onComplete(final Bitmap bm, int width, int height) {
                // runOnUiThread makes setImageBitmap run on the UI thread, whichever thread
                // delivers the callback.
                DemoActivityCameraView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIvPreview.setImageBitmap(bm);
                    }
                });
            }
        });
    }
}
