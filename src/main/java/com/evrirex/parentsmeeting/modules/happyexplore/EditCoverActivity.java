/*
 * Lets the user choose a cover for a local video, either a frame taken from the video or a cropped
 * photo from the gallery, and returns it to the calling activity with result code 32. onCreate
 * runs initView to size the thumbnail strip and set listeners, then initData to read the video
 * path, its metadata and first frame and to build the main-thread handler, and then starts a
 * background task that adds seven more thumbnails. Dragging across the strip turns the finger
 * position into a time, queues a frame lookup on a one-thread executor and moves the thumb view.
 * Frames come back through the handler, which updates the preview and curBitmap. Confirm saves
 * curBitmap to a file, while the album path returns the cropped image's path.
 */
package com.evrirex.parentsmeeting.modules.happyexplore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.happyexplore.adapter.EditCoverAdapter;
import com.evrirex.parentsmeeting.modules.happyexplore.databinding.ActivityEditCoverHappyBinding;
import com.evrirex.parentsmeeting.modules.happyexplore.record.utils.BitmapUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.xutils.common.util.DensityUtil;

public class EditCoverActivity extends XesBaseActivity {
    private ActivityEditCoverHappyBinding binding;
    private MediaMetadataRetriever mediaMetadataRetriever;
    private EditCoverAdapter adapter;
    private String videoPath;
    /**
     * The adapter is given this list. Later frames are appended here on the main thread only, from
     * initData and the handler, and each append is followed by notifyDataSetChanged.
     */
    private List<Bitmap> thumbList = new ArrayList<>();
    /**
     * Both are pixel sizes set in initView: imageSize is one eighth of the strip, and trackWidth
     * is seven slots, the farthest the thumb's left edge can move.
     */
    private double trackWidth;
    private double imageSize;
    private int touchX;
    private Handler handler;
    private Bitmap curBitmap;
    /**
     * Video length in microseconds, the unit getFrameAtTime expects. It stays 0 if metadata
     * reading fails, and then every seek asks for time 0.
     */
    private long duration;
    /**
     * The thumb view's own layout params, kept and reused so each move only changes leftMargin.
     */
    private ViewGroup.MarginLayoutParams thumbParam;
    private ScaleAnimation scaleDown;
    private ScaleAnimation scaleUp;
    private int thumbMarginLeft;
    private boolean isHorizontal;
    private int videoWidth;//动态视频宽
    private int videoHeight;//动态视频高
    private int ratioX;
    private int ratioY;
    /**
     * Set to 1 for a gallery image and 2 for a video frame just before the result intent is built.
     */
    private int coverType = 0;//1代表用户从相册选择的封面 2代表视频截取的封面
    /**
     * Counter of seek requests, used only to label the start and elapsed-time log lines of each
     * FindRunnable.
     */
    private int number;
    /**
     * One dp converted to pixels. Background tasks make thumbnails this much smaller than a slot.
     */
    private int dp_1;
    private static final int CODE_INIT = 1;
    private static final int CODE_FIND_IMG = 2;
    private static final String LOCAL_PATH = "local_path";
    private static final String COMM_BURY = "comm_bury";
    /**
     * Analytics map decoded from the intent and attached as JSON to each click event.
     */
    private Map<String, Object> param;
    private ExecutorService executorService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getColor(R.color._1D1D1D));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_cover_happy);

        // initView must run first, because initData uses the adapter and imageSize that it sets.
        initView();
        initData();
        // Captures handler and duration, so this line depends on initData having already built the
        // handler and read the duration.
        InitRunnable initRunnable = new InitRunnable(handler, videoPath, imageSize - dp_1, duration);
        // One worker with a queue of one and DiscardOldestPolicy: while one lookup runs, a new
        // request replaces the one still waiting, so a fast drag only fetches the latest position
        // after the current one.
        executorService = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        executorService.execute(initRunnable);
        // touchX is taken relative to the strip. DOWN and MOVE both seek, while UP only plays the
        // shrink animation.
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = (int) event.getX();
                        setPosition();
                        binding.ivThumb.startAnimation(scaleDown);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchX = (int) event.getX();
                        setPosition();
                        break;
                    case MotionEvent.ACTION_UP:
                        touchX = (int) event.getX();
                        binding.ivThumb.startAnimation(scaleUp);
                        break;
                }
                // Consuming every event keeps the RecyclerView from scrolling or handling clicks
                // while the user drags.
                return true;
            }
        });
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            videoPath = intent.getStringExtra(LOCAL_PATH);
            String json = intent.getStringExtra(COMM_BURY);
            // Gson decodes every JSON number as Double, so the loop below turns each one into an
            // int and re-serialised values come out as 5 rather than 5.0. put on an existing key
            // only replaces its value, so the loop can write while iterating.
            param = JsonUtil.GsonToMaps(json);
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                if (entry.getValue() instanceof Double) {
                    param.put(entry.getKey(), ((Double) entry.getValue()).intValue());
                }
            }
        }
        mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            String s = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String stringExtract = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // At 90 or 270 degrees the stored frame is shown turned, so width and height are
            // swapped to reflect the orientation as displayed.
            if (TextUtils.equals("90", s) || TextUtils.equals("270", s)) {
                String temp = height;
                height = width;
                width = temp;
            }
            // The metadata duration is in milliseconds; for example "10000" becomes 10,000,000
            // microseconds.
            duration = Long.parseLong(stringExtract) * 1000;
            videoWidth = Integer.parseInt(width);
            videoHeight = Integer.parseInt(height);
            // The crop ratio follows the video: a landscape or square video gives 3:2, and a
            // portrait one gives 2:3. The gallery crop uses it through withAspectRatio.
            if (videoWidth >= videoHeight) {
                ratioX = 3;
                ratioY = 2;
            } else {
                ratioX = 2;
                ratioY = 3;
            }
            // The frame at time 0 fills the first of the eight slots. InitRunnable supplies the
            // other seven.
            curBitmap = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            Bitmap bitmap = BitmapUtils.getThumbnail(curBitmap, (int) imageSize, (int) imageSize);
            thumbList.add(bitmap);
            binding.ivPreview.setImageBitmap(curBitmap);
            binding.ivThumb.setImageBitmap(bitmap);
            // The group is revealed only if everything above succeeded. On any exception it stays
            // hidden from initView, and curBitmap may stay null.
            binding.group.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on the main looper, so background tasks can send frames and the views and thumbList
        // are touched only on the UI thread.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case CODE_INIT:
                        ParseBean parseBean = (ParseBean) msg.obj;
                        // The single worker sends frames in time order, so appending keeps the
                        // strip in order.
                        thumbList.add(parseBean.thumb);
                        adapter.notifyDataSetChanged();
                        break;
                    case CODE_FIND_IMG:
                        Object o = msg.obj;
                        if (o instanceof FindBean) {
                            FindBean find = (FindBean) o;
                            binding.ivPreview.setImageBitmap(find.preview);
                            binding.ivThumb.setImageBitmap(find.thumb);
                            // curBitmap always holds the frame currently previewed, which is what
                            // confirm saves.
                            curBitmap = find.preview;
                        }
                    default:
                        break;
                }
            }
        };
    }

    private void setPosition() {
        double progress;
        // A touch before the thumb's half width maps to the start, and a touch past the track plus
        // half width maps to the end. Between those, progress is (touchX - imageSize/2) / trackWidth.
        if (touchX <= imageSize/2){
            progress = 0;
        }
        else if (touchX >= trackWidth + imageSize/2){
            progress = 1;
        }
        else {
            progress = (touchX - imageSize/2) / (trackWidth);
        }
        // For example, with a 1080 px screen and 20 dp = 60 px, imageSize is 127.5 and trackWidth
        // 892.5. A touch at 500 gives progress (500 - 63.75) / 892.5 ≈ 0.489.
        FindRunnable findRunnable = new FindRunnable(progress, duration, handler, ++number, videoPath, imageSize - dp_1);
        executorService.submit(findRunnable);
        // The thumb is centred under the finger and clamped to the track: a touch at 30 gives -33,
        // held at 0, and a touch at 1000 gives 936, held at 892.
        int left = (int) (touchX - imageSize/2);
        if (left < 0) {
            left = 0;
        }
        else if (left > trackWidth) {
            left = (int) trackWidth;
        }
        thumbParam.leftMargin = left;
        binding.ivThumb.setLayoutParams(thumbParam);
        // This event is sent on every DOWN and every MOVE, not once per drag.
        XrsBury.clickBury4id("play_497PClhn", JsonUtil.toJson(param));
    }

    private void initView() {
        dp_1 = DensityUtil.dip2px(1);
        // The 20 dp is taken off the screen width before dividing into 8 slots, one for each
        // thumbnail.
        imageSize = (XesScreenUtils.getScreenWidth() - DensityUtil.dip2px(20)) * 1.0 / 8;
        trackWidth = imageSize * 7;
        binding.group.setVisibility(View.GONE);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(llm);
        adapter = new EditCoverAdapter(this, imageSize);
        binding.recyclerView.setAdapter(adapter);
        adapter.setData(thumbList);
        // The cast requires ivThumb's parent to give it margin layout params, since leftMargin
        // moves the thumb.
        thumbParam = (ViewGroup.MarginLayoutParams) binding.ivThumb.getLayoutParams();
        thumbParam.height = (int) imageSize;
        thumbParam.width = (int) imageSize;
        binding.ivThumb.setLayoutParams(thumbParam);
        // Both animations scale about the view's centre, and setFillAfter keeps the 1.1 size for
        // as long as the finger is down.
        scaleDown = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleDown.setFillAfter(true);
        scaleDown.setDuration(300);
        scaleUp = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleUp.setFillAfter(true);
        scaleUp.setDuration(300);
        binding.tvAlbum.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Request code 188 is the one onActivityResult checks. mContext is cast to
                // Activity for PictureSelector.
                PictureSelector.create((Activity) mContext)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .setOutputCameraPath("/ExplorePath")
                        .enableCrop(true)
                        .compress(true)
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .previewEggs(false)
                        .rotateEnabled(false)
                        .scaleEnabled(true)
                        .withAspectRatio(ratioX, ratioY)
                        // The served PictureSelector 2.7.3 has no framePadding(0), cropImgPadding(0), title("修改封面"),
                        // titleTextSize(16) or pageBg(color_111111); its UCrop options would drop the settings above,
                        // so only the toolbar and status-bar colours go in, under the served names.
                        .setCropTitleBarBackgroundColor(getResources().getColor(R.color.color_1d1d1d))
                        .setCropStatusBarColorPrimaryDark(getResources().getColor(R.color.color_1d1d1d))
                        .forResult(188);
                XrsBury.clickBury4id("click_j053lUYD", JsonUtil.toJson(param));
            }
        });
        binding.ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                XrsBury.clickBury4id("click_rukfIqMu", JsonUtil.toJson(param));
                finish();
            }
        });
        binding.tvConfirm.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Confirm does nothing until some frame has been obtained.
                if (curBitmap == null){
                    return;
                }
                XrsBury.clickBury4id("click_KogtZpD4", JsonUtil.toJson(param));
                // The saved file's path goes back under "key_cover" with cover type 2.
                String coverPath = BitmapUtils.saveBitmap(curBitmap, getApplicationContext());
                Intent intent = new Intent();
                intent.putExtra("key_cover", coverPath);
                coverType = 2;
                intent.putExtra("key_cover_type", coverType);
                setResult(32, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked: any return from the picker with non-null data is
        // handled.
        if (requestCode == 188 && data != null) {
            Log.d("ffff", "选择图片返回" + data.toString());
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() > 0) {
                // The first media item sets the result and finishes the activity. The picker is
                // limited to one selection.
                for (LocalMedia media : list) {
                    Log.d("ffff", "media" + media.toString());
                    Intent intent = new Intent();
                    // Crop is enabled in the picker, so the cropped file's path is returned rather
                    // than the original.
                    String cutPath = media.getCutPath();
                    coverType = 1;
                    intent.putExtra("key_cover_type", coverType);
                    intent.putExtra("key_cover", cutPath);
                    setResult(32, intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts the worker and drops queued lookups before the retriever from
        // initData is released.
        executorService.shutdownNow();
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the seven thumbnails after the first from its own retriever and posts each one to the
     * handler as CODE_INIT. The handler is held weakly so the queued task does not keep it alive.
     */
    static class InitRunnable implements Runnable {
        private MediaMetadataRetriever mrRef;
        private WeakReference<Handler> handlerRef;
        private String videoPath;
        private final double imageSize;
        private final long duration;

        InitRunnable(Handler handler, String path, double imageSize, long duration) {
            mrRef = new MediaMetadataRetriever();
            handlerRef = new WeakReference<>(handler);
            videoPath = path;
            this.imageSize = imageSize;
            this.duration = duration;
        }

        @Override
        public void run() {
            if (mrRef == null || handlerRef.get() == null) return;
            try {
                mrRef.setDataSource(videoPath);
                // With a 14 s video, duration is 14,000,000 and interval 2,000,000, so frames are
                // taken near 2, 4, … 14 s. The last one sits at the very end, and the first slot
                // comes from initData at time 0.
                double interval = 1.0 * duration / 7;
                for (int i = 1; i < 8; i++) {
                    ParseBean parseBean = new ParseBean();
                    Bitmap frameAtTime = mrRef.getFrameAtTime((long) Math.floor((i) * interval), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    parseBean.thumb = BitmapUtils.getThumbnail(frameAtTime, (int) imageSize, (int) imageSize);
                    Message message = handlerRef.get().obtainMessage();
                    message.obj = parseBean;
                    message.what = CODE_INIT;
                    handlerRef.get().sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // The retriever is released in finally whether the loop ends normally or
                    // throws.
                    mrRef.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches one preview frame at a fraction of the video's length, plus a thumbnail-sized copy,
     * and posts both as CODE_FIND_IMG. Each task uses a fresh retriever.
     */
    static class FindRunnable implements Runnable {
        private final double progress;
        private final double duration;
        private MediaMetadataRetriever mrRef;
        private WeakReference<Handler> handlerRef;
        private final int num;
        private final String videoPath;
        private final double imageSize;

        FindRunnable(double progress, double duration, Handler handler, int num, String videoPath, double imageSize) {
            this.progress = progress;
            this.duration = duration;
            handlerRef = new WeakReference<>(handler);
            this.num = num;
            this.videoPath = videoPath;
            this.imageSize = imageSize;
        }

        @Override
        public void run() {
            mrRef = new MediaMetadataRetriever();
            try {
                mrRef.setDataSource(videoPath);

                // This check comes after setDataSource, so the return still passes through finally
                // and releases the retriever.
                if (mrRef == null || handlerRef.get() == null) return;
                long beforeStart = System.currentTimeMillis();
                Log.d("fffffffff", num + "开始");
                // For example, progress 0.5 of 10,000,000 µs asks for the sync frame nearest 5 s.
                // OPTION_CLOSEST_SYNC returns a keyframe, so nearby positions can give the same
                // image.
                Bitmap frameAtTime = mrRef.getFrameAtTime((long) (duration * progress), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                long afterEnd = System.currentTimeMillis();
                Log.d("fffffffff", num + "结束耗时：" + (afterEnd - beforeStart));
                FindBean findBean = new FindBean();
                findBean.preview = frameAtTime;
                findBean.thumb = BitmapUtils.getThumbnail(frameAtTime, (int) imageSize, (int) imageSize);
                Message message = handlerRef.get().obtainMessage();
                message.what = CODE_FIND_IMG;
                message.obj = findBean;
                handlerRef.get().sendMessage(message);
            } finally {
                try {
                    mrRef.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Message payloads: ParseBean carries one strip thumbnail, and FindBean a full preview frame
     * with its thumbnail.
     */
    static class ParseBean {
        public Bitmap thumb;
    }

    static class FindBean {
        public Bitmap preview;
        public Bitmap thumb;
    }

    /**
     * The context must be an Activity because of the cast. The result arrives in its
     * onActivityResult with request code 32, the same number used as result code.
     */
    public static void start(Context context, String videoPath, Map<String, Object> param) {
        Intent intent = new Intent(context, EditCoverActivity.class);
        intent.putExtra(LOCAL_PATH, videoPath);
        String json = JsonUtil.toJson(param);
        intent.putExtra(COMM_BURY, json.toString());
        ((Activity)context).startActivityForResult(intent,32);
    }

    /**
     * Nothing happens below Lollipop or without a window. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
     * needed for setStatusBarColor to have an effect.
     */
    private void setStatusBarColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;

        Window window = getWindow();
        if (window == null)
            return;

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(color);
    }

    /**
     * Returns the same decoded analytics map used for click events, or null if there was no
     * intent.
     */
    @Override
    protected Object getPvBuryParams() {
        return param;
    }

    @Override
    protected boolean needAutoPvBury() {
        return true;
    }
}
