/*
 * Demo screen built on the shared recording manager singleton. It sends a 640 by 480 camera
 * request with facing value 1, bound to a GL surface, then opens the camera on resume and closes
 * it on pause. Buttons switch the camera, start and stop MP4 recording, take a picture, toggle the
 * camera, and subscribe to RGB or YUV frames. Frames from either listener become a Bitmap shown in
 * one ImageView. The shared handling flag drops frames while one is waiting to be shown, and the
 * shared listening flag ties the two subscribe buttons together.
 */
package com.garrora.recording.demo;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.math.MathUtils;

import com.garrora.recording.TalRecordingManager;
import com.garrora.recording.audio.XesAudioRecorderConfig;
import com.garrora.recording.camera.CameraRequest;
import com.garrora.recording.camera.ITakePictureCallback;
import com.garrora.recording.data.IRGBDataListener;
import com.garrora.recording.data.IYUVDataListener;
import com.garrora.recording.data.YUVFrame;
import com.garrora.recording.video.SharedVideoRecorder;
import com.garrora.recording.video.XesVideoRecorderConfig;
import com.garrora.talrecording.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class DemoActivity extends AppCompatActivity {

    /**
     * Replaced by a fresh recorder on every start press, so the stop button always acts on the
     * most recently created instance.
     */
    SharedVideoRecorder videoRecorder;
    ImageView mPic;
    /**
     * Shared by the RGB and YUV subscribe buttons: whichever button is pressed while this is true
     * unsubscribes both listeners.
     */
    private boolean listening = false;
    /**
     * Set when a frame is accepted and cleared only by the delayed UI runnable, so frames from
     * either listener that arrive in that one-second window are discarded.
     */
    private boolean handling = false;
    private boolean preview = true;
    private boolean open = true;
    /**
     * True from a start press until a stop press; the start handler reads it to stop the running
     * recorder before replacing it.
     */
    private boolean recording = false;
    private IRGBDataListener iRGBDataListener;
    private IYUVDataListener iyuvDataListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // requestCamera runs in onCreate, so it always comes before the first openCamera here;
        // onPause closes the camera again.
        TalRecordingManager.getInstance(getApplicationContext()).openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TalRecordingManager.getInstance(getApplicationContext()).closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are removed whichever one, if any, is subscribed.
        TalRecordingManager.getInstance(getApplicationContext()).removeCameraDataListener(iRGBDataListener);
        TalRecordingManager.getInstance(getApplicationContext()).removeCameraDataListener(iyuvDataListener);
    }

    private void initView() {
        GLSurfaceView mSurfaceView = findViewById(R.id.id_gl_sv);
        mPic = findViewById(R.id.iv_pic);
        CameraRequest.Builder builder = new CameraRequest.Builder();
        // The preview target is 640 wide by 480 high and renders into the GL surface from the
        // layout.
        CameraRequest request = builder.setTargetHeight(480).setTargetWidth(640).setSurfaceView(mSurfaceView)
                .setFacing(1).build();
        TalRecordingManager.getInstance(getApplicationContext()).requestCamera(request);
        // A recorder exists from the start, so the stop button has an instance to call even before
        // any start press.
        videoRecorder = TalRecordingManager.getInstance(getApplicationContext()).
                createSharedVideoRecorder(new SharedVideoRecorder.IOnVideoRecorderCompleteListener() {
                    @Override
                    public void onComplete() {
                        Log.d("TAG", "onComplete: video recorder stop ..............");
                    }
                });
        findViewById(R.id.bt_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "onClick: " + getWindowManager().getDefaultDisplay().getOrientation());
                TalRecordingManager.getInstance(getApplicationContext()).switchCamera();
            }
        });
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) +
                "/a/b/talLive/live_demo" + System.currentTimeMillis() + ".mp4";
        findViewById(R.id.bt_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is rebuilt on each press with the current millisecond timestamp, so
                // each recording gets its own file name under the Movies directory.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) +
                        "/a/b/talLive/live_demo" + System.currentTimeMillis() + ".mp4";
                if (recording) {
                    videoRecorder.stopRecorder();
                }
                videoRecorder = TalRecordingManager.getInstance(getApplicationContext()).
                        createSharedVideoRecorder(new SharedVideoRecorder.IOnVideoRecorderCompleteListener() {
                            @Override
                            public void onComplete() {
                                Log.d("TAG", "onComplete: video recorder stop ..............");
                            }
                        });
                // Uses the default audio and video configs.
                videoRecorder.startRecorder(new XesAudioRecorderConfig(), new XesVideoRecorderConfig(), path);
                recording = true;
            }
        });
        findViewById(R.id.bt_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops whichever recorder is current, even when no recording is active.
                videoRecorder.stopRecorder();
                recording = false;
                Log.d("TAG", "onClick: stop record >>>>>>> ");
            }
        });
        findViewById(R.id.bt_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This callback sets the bitmap directly on the view, while DemoActivityCameraView
                // posts it through runOnUiThread.
                TalRecordingManager.getInstance(getApplicationContext()).takePicture(new ITakePictureCallback() {
                    @Override
                    public void onComplete(Bitmap bm, int width, int height) {
                        mPic.setImageBitmap(bm);
                    }
                });
            }
        });
        iRGBDataListener = new IRGBDataListener() {
            @Override
            public void onReceiveData(byte[] data, int width, int height, long timeStamp) {
                // Accept a frame only when none is waiting to be shown.
                if (!handling) {
                    handling = true;
                    // data is read as packed 4-byte ARGB_8888 pixels, so it must hold at least
                    // width*height*4 bytes (1,228,800 for 640x480), or copyPixelsFromBuffer
                    // throws.
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
                    // The image appears one second later on the view's thread, and only then is
                    // handling cleared, which limits display to about one frame per second.
                    mPic.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPic.setImageBitmap(bitmap);
                            handling = false;
                        }
                    }, 1000);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        };
        findViewById(R.id.bt_listen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning listening off removes both listeners, because the flag does not record
                // which one was added.
                if (listening) {
                    listening = false;
                    TalRecordingManager.getInstance(getApplicationContext()).removeCameraDataListener(iRGBDataListener);
                    TalRecordingManager.getInstance(getApplicationContext()).removeCameraDataListener(iyuvDataListener);
                } else {
                    // Only the RGB listener is subscribed here.
                    listening = true;
                    TalRecordingManager.getInstance(getApplicationContext()).addCameraDataListener(iRGBDataListener);
                }
            }
        });

        iyuvDataListener = new IYUVDataListener() {
            @Override
            public void onReceiveData(YUVFrame frame) {
                if (!handling) {
                    handling = true;
                    Bitmap bitmap = yuv420ToBitmap(frame);
                    mPic.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPic.setImageBitmap(bitmap);
                            handling = false;
                        }
                    }, 1000);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        };
        findViewById(R.id.bt_yuv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listening) {
                    listening = false;
                    TalRecordingManager.getInstance(getApplicationContext())
                            .removeCameraDataListener(iyuvDataListener);
                    TalRecordingManager.getInstance(getApplicationContext())
                            .removeCameraDataListener(iRGBDataListener);
                } else {
                    // Only the YUV listener is subscribed; pressing the RGB button next
                    // unsubscribes instead of switching.
                    listening = true;
                    TalRecordingManager.getInstance(getApplicationContext())
                            .addCameraDataListener(iyuvDataListener);
                }
            }
        });
        Button btClose = findViewById(R.id.bt_close);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text names the action the next press will take.
                if (open) {
                    btClose.setText("open");
                    TalRecordingManager.getInstance(getApplicationContext()).closeCamera();
                    open = false;
                } else {
                    btClose.setText("close");
                    TalRecordingManager.getInstance(getApplicationContext()).openCamera();
                    open = true;
                }
            }
        });
    }

    /**
     * 将图片保存在sd卡
     *
     * @param bm 图片的bit数据
     * @throws IOException
     */
    private void save(Bitmap bm) throws IOException {

        // Builds a timestamped PNG path in a talLive folder under Movies. The folder is not
        // created here, so createNewFile needs it to exist already.
        String picPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) +
                "/talLive/live_demo" + System.currentTimeMillis() + ".png";
        File pic = new File(picPath);
        pic.createNewFile();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 is ignored and the full image is kept.
        bm.compress(Bitmap.CompressFormat.PNG, 0, baos);
        byte[] bytes = baos.toByteArray();
        // 通过IO流将图片写入SD卡
        FileOutputStream fos = new FileOutputStream(pic);
        fos.write(bytes);
        fos.flush();
        fos.close();
    }

    /**
     * Converts a frame into an ARGB_8888 Bitmap of the frame's size. yBuffer holds one byte per
     * pixel, and uBuffer holds interleaved U,V byte pairs, each pair shared by a 2x2 pixel block.
     */
    Bitmap yuv420ToBitmap(YUVFrame yuvFrame) {
        int bitmapWidth = yuvFrame.width;
        int bitmapHeight = yuvFrame.height;
        int[] colors = new int[bitmapWidth * bitmapHeight];

        int pY;//Y通路颜色分量，即灰度值
        int pU;
        int pV;
        int pRed;
        int pGreen;
        int pBlue;
        // 相邻两个像素共用一组UV，U和V在uBuffer中交错存放
        ByteBuffer srcYUVYbuffer = ByteBuffer.wrap(yuvFrame.yBuffer);
        srcYUVYbuffer.position(0);
        ByteBuffer srcYUVUbuffer = ByteBuffer.wrap(yuvFrame.uBuffer);
        srcYUVUbuffer.position(0);

        int width = yuvFrame.width;
        int height = yuvFrame.height;
        for (int row = 0; row < bitmapHeight - 2; ++row) {
            // Y is read at row*width+column, and & 0xff maps the signed byte to 0..255; for
            // example, row 5, column 7 at width 640 reads index 3207.
            for (int column = 0; column < bitmapWidth - 2; ++column) {
                // 获取YUV分量
                //获取Y
                pY = srcYUVYbuffer.get(row * width + column) & 0xff;
                // Each uBuffer row holds width bytes and serves two image rows, and each U,V pair
                // serves two columns. For row 5, column 7 at width 640, heightEven is 2 and
                // widthEven is 3, so U is read at 2*640+6 = 1286 and V at 1287.
                int widthEven = column / 2;
                int heightEven = row / 2;
                //同样计算方式，得到U的坐标
                int pUPosition = heightEven * width + widthEven * 2;

                // Subtracting 128 centres chroma on zero, so a stored byte of 128 adds no colour.
                pU = (srcYUVUbuffer.get(pUPosition) & 0xff) - 128;
                //V在U的后一个坐标
                pV = (srcYUVUbuffer.get(pUPosition + 1) & 0xff) - 128;

                //YUV颜色空间转换为RGB颜色空间计算公式
                //R = Y + 1.370705 * V
                //G = Y - 0.698001 * V - 0.337633 * U
                //B = Y + 1.732446 * U
                pRed = (int) (pY + 1.370705f * pV);
                // Example: Y 100, U 0, V 20 gives red 100+27.41 truncated to 127, green 100-13.96
                // truncated to 86, and blue 100.
                pGreen = (int) (pY - 0.698001f * pV - 0.337633f * pU);
                pBlue = (int) (pY + 1.732446f * pU);

                //将RGB限制在0-255之间
                pRed = MathUtils.clamp(pRed, 0, 255);
                // Clamping is needed because strong chroma can leave 0..255; for example, Y 250
                // with V 20 gives red 277, which is clamped to 255.
                pGreen = MathUtils.clamp(pGreen, 0, 255);
                pBlue = MathUtils.clamp(pBlue, 0, 255);

                int pix = row * bitmapWidth + column;
                // Packs the pixel as 0xAARRGGBB with alpha 255, so every pixel written here is
                // opaque.
                colors[pix] = (255 & 0xff) << 24 | (pRed & 0xff) << 16 | (pGreen & 0xff) << 8 | (pBlue & 0xff);
            }
        }
        //最后将RGB数据转化成ARGB数据，使用Bitmap的API
        return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
    }
}
