/*
 * Shows a photo-answer panel inside a live-record room, where the learner submits up to three
 * photos for a question. startPhotoAnswer needs initViews to have run first, because it uses the
 * views and the adapter created there. It then fills the panel from the question entity and from
 * any earlier answer. The step field drives the main button: 1 means an earlier answer is shown
 * and the button offers a retry, 2 opens the photo picker, and 3 commits the photos through
 * IPhotoAnswerInter. New photos arrive through onTakePicture or onSelectList. photoEntities2 holds
 * only real photos, while the adapter list can also end with an add tile. Sizes are scaled from
 * the design size of the video region, and onDestory undoes the audio, event and H5 state.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.lib.frameutils.file.AndroidFileUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.sections.SectionsBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.config.LCH5Config;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.event.CommonH5EventBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.util.GlideDrawableUtil;
import com.evrirex.parentsmeeting.modules.exercise.widget.TextureVideoViewOutlineProvider;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.exercise.ExerciseDriver;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.adapter.OnPhotoDelete;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.adapter.PhotoAdapter;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.adapter.PhotoPickViewTask;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.adapter.PhotoShowViewTask;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoAnswerEntity;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoAnswerGetEntity;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoEntity;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.log.PhotoAnswerLog;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.utils.LoadResourceFromUri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGView;

public class PhotoAnswerPager extends BaseLivePluginView {

    private ILiveRoomProvider mLiveRoomProvider;
    private BaseLivePluginDriver baseLivePluginDriver;
    private PAGView pagLaba;
    private AudioPlayerManager mAudioPlayerManager;
    /**
     * True while the auto-play posted by startPhotoAnswer may still run. Tapping the speaker,
     * stopPlayVoiceUrl and onDestory clear it, so the delayed task then does nothing.
     */
    private boolean startPlayVoice;

    public PhotoAnswerPager(Context context, ILiveRoomProvider liveRoomProvider, BaseLivePluginDriver livePluginDriver) {
        super(context);
        this.mLiveRoomProvider = liveRoomProvider;
        baseLivePluginDriver = livePluginDriver;
    }

    private TextView ivPhotoAnswerTitle;
    private RelativeLayout rlPhotoAnswerExample;
    private ImageView ivPhotoAnswerExample;
    private Button rlPhotoAnswerPick;
    private ImageView ivPhotoAnswerExampleRight;
    private CheckBox cbPhotoAnswerCommunity;
    private TextView tvPhotoAnswerCommunity;
    private RecyclerView rvPhotoAnswerImages;
    private View rlPhotoAnswerImagePick;
    private View rlPhotoAnswerBig;
    private ImageView ivPhotoAnswerBig;
    private Button btPhotoAnswerBigClose;
    private PhotoAdapter<PhotoEntity> photoAdapter;
    /**
     * The list handed to the adapter. It can hold photos plus one trailing TYPE_2 add tile, and
     * its size is read to pick insert positions.
     */
    private ArrayList<PhotoEntity> photoEntities;
    /**
     * Only the real photos, whether new or from an earlier answer. This list decides the add-tile
     * limit of three and is what gets committed.
     */
    private ArrayList<PhotoEntity> photoEntities2 = new ArrayList<>();
    /**
     * Button state. 1 shows an earlier answer with a retry button, 2 means no photo yet so the
     * button opens the picker, 3 means the photos can be submitted, and 4 is set after a
     * successful commit. Step 4 matches no branch of the click listener.
     */
    private int step = 1;
    private PhotoAnswerGetEntity photoAnswerGetEntity;
    /**
     * Zero means not yet computed. getAdaptedScale fills it once from the video region, and every
     * scaled size and text size multiplies by it.
     */
    private float adaptedScale;
    private IPhotoAnswerInter iPhotoAnswerInter;
    private String TAG = "PhotoAnswerPager";
    private PhotoPickPager photoPickPager;

    /**
     * 开始拍照答题
     */
    public void startPhotoAnswer(final PhotoAnswerEntity photoAnswerEntity, PhotoAnswerGetEntity photoAnswerGetEntity, IPhotoAnswerInter iPhotoAnswerInter) {
        // The entities must be stored before the helpers below run, because initCommunity,
        // initRecycleView and the click listeners read these fields.
        this.photoAnswerGetEntity = photoAnswerGetEntity;
        this.photoAnswerEntity = photoAnswerEntity;
        this.iPhotoAnswerInter = iPhotoAnswerInter;
        // Computed here, before initRecycleView and scaleView, so that the item spacing and the
        // layout sizes use the real scale instead of zero.
        getAdaptedScale();
        boolean isJoin = false;
        // A null previous-answer entity counts as not joined, so the else branch shows a fresh
        // question.
        if (photoAnswerGetEntity != null) {
            isJoin = photoAnswerGetEntity.isJoin();
        }
        // With a voice URL, the speaker animation is shown and playback starts after 3000 ms. It
        // starts only if startPlayVoice is still true, so a tap or a stop in the meantime cancels
        // it.
        if (!TextUtils.isEmpty(photoAnswerEntity.getVoiceUrl())) {
            pagLaba.setVisibility(VISIBLE);
            startPlayVoice = true;
            LiveMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (startPlayVoice) {
                        startPlayVoiceUrl();
                    }
                }
            }, 3000);
        }
        String name = photoAnswerEntity.getName();
        // Long titles are cut to 20 characters plus "...". For example, a 25-character name shows
        // its first 20 characters followed by the dots.
        if (name != null && name.length() > 20) {
            name = name.substring(0, 20) + "...";
        }
        ivPhotoAnswerTitle.setText(name);
        initCommunity();
        initRecycleView();
        // isJoin can only be true when photoAnswerGetEntity is non-null, so the dereference below
        // depends on that.
        if (isJoin) {
            step = 1;
            rlPhotoAnswerExample.setVisibility(GONE);
            ivPhotoAnswerExampleRight.setVisibility(VISIBLE);
            rlPhotoAnswerPick.setTextColor(getResources().getColor(R.color.COLOR_F93834));
            rlPhotoAnswerPick.setText("重新作答");
            rlPhotoAnswerPick.setBackgroundResource(R.drawable.shape_live_record_pick_pic_retry_bg);
            // Earlier answer photos are shown read-only (no delete) and counted in photoEntities2.
            // No add tile is appended here; the retry click adds one later.
            ArrayList<PhotoEntity> photoEntities = photoAnswerGetEntity.getPhotoEntities();
            for (int i = 0; i < photoEntities.size(); i++) {
                PhotoEntity photoEntity = photoEntities.get(i);
                photoEntity.setType(PhotoEntity.TYPE_1);
                photoEntity.setHasDelete(false);
                photoAdapter.addData(photoEntity);
                photoEntities2.add(photoEntity);
            }
            // The read-only thumbnails are centred horizontally. The retry click removes this rule
            // again so that the list can grow from the left.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvPhotoAnswerImages.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rvPhotoAnswerImages.setLayoutParams(layoutParams);
        } else {
            // No earlier answer, so the first button press opens the picker. The sample picture is
            // shown with 16dp rounded corners when the question has one.
            step = 2;
            String picUrl = photoAnswerEntity.getPicUrl();
            if (!TextUtils.isEmpty(picUrl)) {
                rlPhotoAnswerExample.setVisibility(VISIBLE);
                int dp2px = XesDensityUtils.dp2px(16);
                rlPhotoAnswerExample.setOutlineProvider(new TextureVideoViewOutlineProvider(dp2px));
                rlPhotoAnswerExample.setClipToOutline(true);
                ImageLoader.with(mContext).load(picUrl).into(ivPhotoAnswerExample);
            }
        }
        scaleView();
    }

    /**
     * Starts the question's voice from the beginning. Any current playback is stopped and its data
     * source cleared first, so repeated taps restart the audio instead of overlapping it.
     */
    private void startPlayVoiceUrl() {
        String voiceUrl = photoAnswerEntity.getVoiceUrl();
        // The player is fetched lazily and kept until onDestory releases it.
        if (mAudioPlayerManager == null) {
            mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getContext());
        }
        mAudioPlayerManager.stop();
        mAudioPlayerManager.setDataSource(null);
        pagLaba.setProgress(0D);
        // A repeat count of -1 loops the speaker animation for as long as the audio plays. Both
        // callbacks rewind it to frame 0 and stop it.
        pagLaba.setRepeatCount(-1);
        pagLaba.play();
        mAudioPlayerManager.start(voiceUrl, new PlayerCallback() {

            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager apm) {
                pagLaba.setProgress(0D);
                pagLaba.stop();
            }

            @Override
            public void onError(String error, Object dataSource, AudioPlayerManager apm) {
                pagLaba.setProgress(0D);
                pagLaba.stop();
            }
        });
    }

    /**
     * Stops the audio and the speaker animation. It also clears startPlayVoice so that the pending
     * 3-second auto-play cannot restart the sound, which matters when the picker or an H5 page
     * opens over the panel.
     */
    private void stopPlayVoiceUrl() {
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.stop();
        }
        pagLaba.setProgress(0D);
        pagLaba.stop();
        startPlayVoice = false;
    }

    @Override
    public void initViews() {
        super.initViews();
        ivPhotoAnswerTitle = (TextView) findViewById(R.id.iv_record_photo_answer_title);
        rlPhotoAnswerPick = (Button) findViewById(R.id.rl_record_photo_answer_pick);
        rlPhotoAnswerExample = (RelativeLayout) findViewById(R.id.rl_record_photo_answer_example);
        ivPhotoAnswerExample = (ImageView) findViewById(R.id.iv_record_photo_answer_example);
        ivPhotoAnswerExampleRight = (ImageView) findViewById(R.id.iv_record_photo_answer_example_right);
        cbPhotoAnswerCommunity = (CheckBox) findViewById(R.id.cb_record_photo_answer_community);
        tvPhotoAnswerCommunity = (TextView) findViewById(R.id.tv_record_photo_answer_community);
        rlPhotoAnswerPick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry: the button becomes the submit style and the earlier photos become
                // deletable. An add tile is appended only when fewer than three photos exist, then
                // step moves to 3 so the next press submits.
                if (step == 1) {//case1: 重新作答
                    PhotoAnswerLog.sno100_5(mLiveRoomProvider.getDLLogger());
                    rlPhotoAnswerPick.setText("提交照片");
                    rlPhotoAnswerPick.setTextColor(getResources().getColor(R.color.white));
                    rlPhotoAnswerPick.setBackgroundResource(R.drawable.shape_live_record_pick_pic_bg);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvPhotoAnswerImages.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    rvPhotoAnswerImages.setLayoutParams(layoutParams);
                    // These are the same PhotoEntity objects added to the adapter in
                    // startPhotoAnswer, so setting the delete flag on them and then calling
                    // notifyDataSetChanged redraws the tiles with delete controls.
                    ArrayList<PhotoEntity> photoEntities = photoAnswerGetEntity.getPhotoEntities();
                    for (int i = 0; i < photoEntities.size(); i++) {
                        PhotoEntity photoEntity = photoEntities.get(i);
                        photoEntity.setHasDelete(true);
                    }
                    if (photoEntities.size() < 3) {
                        PhotoEntity photoEntity = new PhotoEntity();
                        photoEntity.setType(PhotoEntity.TYPE_2);
                        photoAdapter.addData(photoEntity);
                    }
                    photoAdapter.notifyDataSetChanged();
                    step = 3;
                } else if (step == 2) {
                    pickPhoto();
                } else if (step == 3) {
                    // A press with no photos does nothing. Otherwise the community checkbox state
                    // is passed along with the photo list.
                    if (!photoEntities2.isEmpty()) {
                        iPhotoAnswerInter.onCommit(cbPhotoAnswerCommunity.isChecked(), photoEntities2);
                    }
                }
            }
        });
        rvPhotoAnswerImages = (RecyclerView) findViewById(R.id.rv_record_photo_answer_images);

        rlPhotoAnswerImagePick = findViewById(R.id.rl_record_photo_answer_image_pick);
        rlPhotoAnswerBig = findViewById(R.id.rl_record_photo_answer_big);
        ivPhotoAnswerBig = (ImageView) findViewById(R.id.iv_record_photo_answer_big);
        // The enlarged image uses 18.44dp rounded corners, applied with an outline clip.
        int dp2px = XesDensityUtils.dp2px(18.44f);
        ivPhotoAnswerBig.setOutlineProvider(new TextureVideoViewOutlineProvider(dp2px));
        ivPhotoAnswerBig.setClipToOutline(true);
        btPhotoAnswerBigClose = (Button) findViewById(R.id.bt_record_photo_answer_big_close);
        // The empty pick area is the large placeholder shown while no photo exists, and tapping it
        // opens the picker.
        rlPhotoAnswerImagePick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        });
        // The adapter is built over this list here, before startPhotoAnswer adds any item.
        photoEntities = new ArrayList<>();
        photoAdapter = new PhotoAdapter<>(getContext(), photoEntities);

        // Closing the enlarged view also drops its bitmap reference and shows the skip-to-next
        // icon again. It is hidden whenever the overlay, the picker or the community H5 page is
        // open.
        btPhotoAnswerBigClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPhotoAnswerBig.setVisibility(GONE);
                ivPhotoAnswerBig.setImageBitmap(null);
                SectionsBridge.showHideSkipToNextIcon(getClass(), 9523, true);
            }
        });
        // Shared by the sample area and the small sample thumbnail. Both open the overlay with the
        // question's sample picture.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPhotoAnswerBig.setVisibility(VISIBLE);
                SectionsBridge.showHideSkipToNextIcon(getClass(), 9523, false);
                Object url = photoAnswerEntity.getPicUrl();
                showBig(url);
            }
        };
        rlPhotoAnswerExample.setOnClickListener(onClickListener);
        ivPhotoAnswerExampleRight.setOnClickListener(onClickListener);
        pagLaba = (PAGView) findViewById(R.id.pag_record_photo_answer_voice);

        // The speaker animation is loaded from a PAG file in the app assets. It stays hidden
        // unless the question has a voice URL.
        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), "live_business_open_record/laba/laba_pag.pag");
        pagLaba.setComposition(pagFile);
        pagLaba.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag first stops the delayed auto-play from starting the audio a
                // second time after this manual start.
                startPlayVoice = false;
                startPlayVoiceUrl();
            }
        });
    }

    /**
     * Loads url as a bitmap and sizes the overlay image to fit inside the video region. The fit
     * area is the region less 38dp on each side horizontally and less 21dp plus 22dp vertically.
     * Nothing happens if loading fails or no bitmap results.
     */
    private void showBig(final Object url) {
        ImageLoader.with(mContext).load(url).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable resource) {
                Bitmap bitmap = GlideDrawableUtil.getBitmap(resource, new DLLoggerToDebug(mLiveRoomProvider.getDLLogger(), TAG), "showBig", url + "");
                if (bitmap != null) {
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    Rect rect = mLiveRoomProvider.getAnchorPointViewRect("live_video");
                    int anchorWidth = rect.width() - XesDensityUtils.dp2px(38) * 2;
                    int anchorHeight = rect.height() - XesDensityUtils.dp2px(21) - XesDensityUtils.dp2px(22);
                    float scale1 = 1f * bitmapWidth / bitmapHeight;
                    float scale2 = 1f * anchorWidth / anchorHeight;
                    XesLog.dt(TAG, "showBig:scale1=" + scale1 + ",scale2=" + scale2);
                    ivPhotoAnswerBig.setImageBitmap(bitmap);
                    ViewGroup.LayoutParams layoutParams = ivPhotoAnswerBig.getLayoutParams();
                    // The aspect ratios decide which side binds. For a 1200x600 bitmap (ratio 2.0)
                    // in a 1000x600 area (ratio about 1.67), the width is 1000 and the height is
                    // 500. For a 600x800 bitmap (ratio 0.75), the height is 600 and the width is
                    // 450.
                    if (scale1 > scale2) {
                        layoutParams.width = anchorWidth;
                        layoutParams.height = (int) (anchorWidth / scale1);
                    } else {
                        layoutParams.height = anchorHeight;
                        layoutParams.width = (int) (anchorHeight * scale1);
                    }
                    ivPhotoAnswerBig.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Wires the photo list: two item delegates share one callback object and the scale, and a
     * horizontal layout is used. A decoration adds a scaled 12dp gap before every item except the
     * first.
     */
    private void initRecycleView() {
        OnPhotoDelete onPhotoDelete = new OnPhotoDelete() {
            @Override
            public void onPhotoClick(PhotoEntity photoEntity) {
                rlPhotoAnswerBig.setVisibility(VISIBLE);
                SectionsBridge.showHideSkipToNextIcon(getClass(), 9523, false);
                // A locally picked photo has a path. A photo from an earlier answer falls back to
                // its server file path.
                Object path = photoEntity.getPath();
                if (path == null) {
                    path = photoEntity.getHttpFilePath();
                }
                showBig(path);
            }

            // Removes the photo from both lists. When no photo remains, the list is emptied, which
            // drops the add tile as well. The large placeholder comes back and the button turns
            // grey, but step is left unchanged.
            @Override
            public void onDelete(PhotoEntity photoEntity) {
                photoAdapter.removeData(photoEntity);
                int size = photoEntities2.size();
                photoEntities2.remove(photoEntity);
                Log.d(TAG, "onDelete:position=" + photoEntity + ",count=" + photoAdapter.getItemCount() + ",photoEntities2=" + photoEntities2.size());

                if (photoEntities2.isEmpty()) {
                    photoEntities.clear();
                    photoAdapter.notifyDataSetChanged();
                    rlPhotoAnswerImagePick.setVisibility(VISIBLE);
                    rlPhotoAnswerPick.setTextColor(getResources().getColor(R.color.COLOR_FF999999));
                    rlPhotoAnswerPick.setBackgroundResource(R.drawable.shape_live_record_pick_pic_disable_bg);
                } else {
                    // onAddPhotoEntity removes the add tile at three photos, so it is appended
                    // again when going from 3 photos to 2. A delete from 2 to 1 keeps the existing
                    // tile.
                    if (size == 3 && photoEntities2.size() < 3) {
                        PhotoEntity photoEntity2 = new PhotoEntity();
                        photoEntity2.setType(PhotoEntity.TYPE_2);
                        photoAdapter.addData(photoEntity2);
                    }
                }
            }

            @Override
            public void onPhoto() {
                pickPhoto();
            }
        };
        PhotoShowViewTask photoShowViewTask = new PhotoShowViewTask();
        photoShowViewTask.setPhotoDelete(onPhotoDelete);
        photoShowViewTask.setAdaptedScale(adaptedScale);
        PhotoPickViewTask photoPickViewTask = new PhotoPickViewTask();
        photoPickViewTask.setPhotoDelete(onPhotoDelete);
        photoPickViewTask.setAdaptedScale(adaptedScale);
        photoAdapter.addItemViewDelegate(photoShowViewTask);
        photoAdapter.addItemViewDelegate(photoPickViewTask);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        rvPhotoAnswerImages.setLayoutManager(linearLayoutManager);
        rvPhotoAnswerImages.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.left = (int) (adaptedScale * XesDensityUtils.dp2px(12));
                }
            }
        });
        rvPhotoAnswerImages.setAdapter(photoAdapter);
    }

    /**
     * Listens for the common H5 page closing. Only the close of this question's community link
     * brings back the skip-to-next icon hidden when the page was opened.
     */
    private Observer<PluginEventData> commonH5Observer = new Observer<PluginEventData>() {
        @Override
        public void onChanged(PluginEventData pluginEventData) {
            if ("commonH5_destroy".equals(pluginEventData.getOperation())) {
                String url = pluginEventData.getString("commonH5_destroy_url");
                if (TextUtils.equals(url, photoAnswerEntity.getCommunityLinkUrl())) {
                    SectionsBridge.showHideSkipToNextIcon(getClass(), 9523, true);
                }
            }
        }
    };

    /**
     * Shows the sync-to-community checkbox and the link text only when all three community strings
     * are non-null; otherwise both are hidden. In the shown state, the link part of the text is
     * coloured and opens the community H5 page.
     */
    private void initCommunity() {
        String communitySyncCommunityText = photoAnswerEntity.getCommunitySyncCommunityText();
        String communityLinkText = photoAnswerEntity.getCommunityLinkText();
        final String h5Url = photoAnswerEntity.getCommunityLinkUrl();
        if (communitySyncCommunityText == null || communityLinkText == null || h5Url == null) {
            cbPhotoAnswerCommunity.setVisibility(GONE);
            tvPhotoAnswerCommunity.setVisibility(GONE);
        } else {
            SpannableString ss = new SpannableString(communitySyncCommunityText + communityLinkText);
            // The span covers only the link part. For example, a 10-character sync text plus a
            // 4-character link colours characters 10 to 14.
            ss.setSpan(new ForegroundColorSpan(0xFFFFCC00), communitySyncCommunityText.length(), communitySyncCommunityText.length() + communityLinkText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPhotoAnswerCommunity.setText(ss);
            tvPhotoAnswerCommunity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Voice playback is stopped because the H5 page covers the panel.
                    stopPlayVoiceUrl();
                    JSONObject data = new JSONObject();
                    try {
                        data.put("pub", true);
                        data.put("interactId", photoAnswerEntity.getInteractionId());
                        data.put("ratio", "2");
                        data.put("region", "live_video");
                        data.put("forceClose", true);
                        data.put("h5Type", LCH5Config.RECORD_PHOTO_ANSWER);
                        data.put("h5Url", h5Url);
                        data.put("hasLoadComplete", false);
                        data.put("showBackDialog", false);
                        // Chapter and section ids are added only when the chapter-section data is
                        // present. The page still opens without them.
                        if (mLiveRoomProvider.getDataStorage().getChaptersSectionsData() != null) {
                            data.put("chapterId", mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getChaptersEntity().getChapterId());
                            data.put("sectionId", mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity().getSectionId());
                            data.put("chapterLogicId", mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getChaptersEntity().getChapterLogicId());
                            data.put("sectionLogicId", mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity().getSectionLogicId());
                        }
                        CommonH5EventBridge.loadCommonH5(ExerciseDriver.class, data);
                        // The payload is kept so that onDestory can resend it with pub set to
                        // false.
                        PhotoAnswerPager.this.data = data;
                        SectionsBridge.showHideSkipToNextIcon(getClass(), 9523, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The observer is registered only in this branch, the one that can open the H5 page.
            PluginEventBus.register(baseLivePluginDriver, "commonH5", commonH5Observer);
            if (photoAnswerGetEntity != null) {
                // The checkbox starts in the state saved with the earlier answer, if one exists.
                cbPhotoAnswerCommunity.setChecked(photoAnswerGetEntity.isTickPushCommunity());
            }
        }
    }

    /**
     * Entry point for a photo taken or chosen in the picker. The photo becomes a full TYPE_1
     * entry, and step 3 makes the next button press submit.
     */
    public void onTakePicture(String filePath, int width, int height, int pickType) {
        PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.setType(PhotoEntity.TYPE_1);
        photoEntity.setPickType(pickType);
        photoEntity.setPath(filePath);
        photoEntity.setWidth(width);
        photoEntity.setHeight(height);
        onAddPhotoEntity(photoEntity);
        step = 3;
    }

    public void commitSucc() {
        step = 4;
    }

    /**
     * pickPhoto runs first so that photoPickPager exists before the decoded bitmap is handed to
     * it. If a picker is already open, that call changes nothing.
     */
    public void onSelectList(LocalMedia localMedia) {
        pickPhoto();
        String path = localMedia.getPath();
        Uri uri = AndroidFileUtils.fromFile(path);
        InputStream resourceStream = null;
        try {
            resourceStream = LoadResourceFromUri.loadResourceFromUri(uri, mContext.getContentResolver());
            File albumDir = new File(mContext.getExternalCacheDir(), "photo_answer");
            if (!albumDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                albumDir.mkdirs();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(resourceStream);

            photoPickPager.addLocalPath(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is closed on both success and IOException.
            if (resourceStream != null) {
                try {
                    resourceStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inserts a new photo while keeping the add tile last. Traced from empty: [p1], then the tile
     * is appended to give [p1, add]. The second photo goes in at index 1 to give [p1, p2, add].
     * The third goes in at index 2 to give [p1, p2, p3, add], and remove(3) then drops the tile.
     */
    private void onAddPhotoEntity(PhotoEntity photoEntity) {
        // The first photo switches the panel from the sample view to the photo list. The sample
        // moves to the small thumbnail when the question has one.
        if (photoEntities2.isEmpty()) {
            rlPhotoAnswerExample.setVisibility(GONE);
            rlPhotoAnswerImagePick.setVisibility(VISIBLE);
            rlPhotoAnswerPick.setText("提交照片");
            rlPhotoAnswerPick.setTextColor(getResources().getColor(R.color.white));
            rlPhotoAnswerPick.setBackgroundResource(R.drawable.shape_live_record_pick_pic_bg);
            if (!TextUtils.isEmpty(photoAnswerEntity.getPicUrl())) {
                ivPhotoAnswerExampleRight.setVisibility(VISIBLE);
            }
        }
        photoEntities2.add(photoEntity);
        if (photoEntities.size() == 0) {
            photoAdapter.addData(photoEntity);
        } else {
            photoAdapter.addData(photoEntities.size() - 1, photoEntity);
        }
        // The large placeholder is hidden once any photo exists. onDelete shows it again when the
        // last photo is removed.
        rlPhotoAnswerImagePick.setVisibility(GONE);
        if (photoEntities2.size() == 1) {
            PhotoEntity photoEntity2 = new PhotoEntity();
            photoEntity2.setType(PhotoEntity.TYPE_2);
            photoAdapter.addData(photoEntity2);
        } else if (photoEntities2.size() == 3) {
            photoAdapter.remove(3);
        }
    }

    /**
     * Opens the picker as a child view, but only when none is open, so repeated taps add no second
     * picker. It also hides the skip-to-next icon and stops the voice.
     */
    private void pickPhoto() {
        if (photoPickPager == null) {
            photoPickPager = new PhotoPickPager(getContext(), mLiveRoomProvider);
            photoPickPager.setiPhotoAnswerInter(iPhotoAnswerInter);
            photoPickPager.setPagerClose(new OnPagerViewClose() {
                @Override
                public void onClose(BaseLivePluginView basePager) {
                    removeView(basePager);
                    // The picker reference is cleared only when the closing view is the current
                    // picker. That lets the next pickPhoto call create a new one.
                    if (basePager == photoPickPager) {
                        photoPickPager = null;
                        SectionsBridge.showHideSkipToNextIcon(getClass(), 9523, true);
                    }
                }
            });
            SectionsBridge.showHideSkipToNextIcon(getClass(), 9523, false);
            addView(photoPickPager);
            stopPlayVoiceUrl();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_record_photo_answer;
    }

    private JSONObject data;

    /**
     * Tears down the panel. It unregisters the H5 observer and resends the saved H5 payload with
     * pub set to false if the community page was opened. It also releases the audio player and
     * stops the speaker animation.
     */
    public void onDestory() {
        PluginEventBus.unregister("commonH5", commonH5Observer);
        if (data != null) {
            try {
                data.put("pub", false);
                CommonH5EventBridge.loadCommonH5(ExerciseDriver.class, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            data = null;
        }
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
        pagLaba.setProgress(0D);
        pagLaba.stop();
        startPlayVoice = false;
    }

    /**
     * Computes the scale once and caches it in adaptedScale. If the region is relatively wider
     * than 667:375, the scale is width over 667dp; otherwise it is height over 375dp. At density
     * 2, a 1334x700 region has 700 below 750, so the scale is 1334/1334 = 1.0. A 1000x700 region
     * has 700 not below 562, so the scale is 700/750, about 0.93.
     */
    public float getAdaptedScale() {
        if (adaptedScale == 0) {
            int devHeight = 667;//设计稿尺寸 375x667
            int devWidth = 375;
            Rect rect = mLiveRoomProvider.getAnchorPointViewRect("live_video");
            int width = rect.width();
            int height = rect.height();
            if (height < (int) (1f * devWidth / devHeight * width)) {
                adaptedScale = 1f * width / XesDensityUtils.dp2px(devHeight);
            } else {
                adaptedScale = 1F * height / XesDensityUtils.dp2px(devWidth);
            }
            XesLog.dt(TAG, "getAdaptedScale:adaptedScale=" + adaptedScale);
        }
        return adaptedScale;
    }

    private PhotoAnswerEntity photoAnswerEntity;

    /**
     * Resizes the panel's parts from design dp values multiplied by adaptedScale, so it must run
     * after getAdaptedScale. For example, at scale 1.2 the 132dp button becomes about 158dp wide,
     * and its 15sp text becomes 18sp.
     */
    private void scaleView() {
        View ivTag = findViewById(R.id.iv_record_image_tag);
        ViewGroup.LayoutParams layoutParams2 = ivTag.getLayoutParams();
        layoutParams2.width = (int) (adaptedScale * XesDensityUtils.dp2px(590));
        layoutParams2.height = (int) (adaptedScale * XesDensityUtils.dp2px(329));
        ivTag.setLayoutParams(layoutParams2);

        View rlRecordImageContent = findViewById(R.id.rl_record_image_content);
        ViewGroup.MarginLayoutParams layoutParams8 = (ViewGroup.MarginLayoutParams) rlRecordImageContent.getLayoutParams();
        layoutParams8.leftMargin = (int) (adaptedScale * XesDensityUtils.dp2px(4));
        layoutParams8.topMargin = (int) (adaptedScale * XesDensityUtils.dp2px(1));
        layoutParams8.rightMargin = (int) (adaptedScale * XesDensityUtils.dp2px(4));
        layoutParams8.bottomMargin = (int) (adaptedScale * XesDensityUtils.dp2px(6));//弹窗底部距离
        rlRecordImageContent.setLayoutParams(layoutParams8);

        ViewGroup.MarginLayoutParams layoutParams7 = (ViewGroup.MarginLayoutParams) rvPhotoAnswerImages.getLayoutParams();
        layoutParams7.height = (int) (adaptedScale * XesDensityUtils.dp2px(170));
        layoutParams7.leftMargin = (int) (adaptedScale * XesDensityUtils.dp2px(24));
        layoutParams7.topMargin = (int) (adaptedScale * XesDensityUtils.dp2px(21));
        layoutParams7.rightMargin = (int) (adaptedScale * XesDensityUtils.dp2px(24));
        rvPhotoAnswerImages.setLayoutParams(layoutParams7);

        ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) ivPhotoAnswerTitle.getLayoutParams();
        layoutParams3.height = (int) (adaptedScale * XesDensityUtils.dp2px(26));
        layoutParams3.topMargin = (int) (adaptedScale * XesDensityUtils.dp2px(25));
        // setTextSize with a single float uses scaled pixels, so text follows the same scale as
        // the layout.
        ivPhotoAnswerTitle.setTextSize(adaptedScale * 19);
        ivPhotoAnswerTitle.setLayoutParams(layoutParams3);

        ViewGroup.MarginLayoutParams layoutParams4 = (ViewGroup.MarginLayoutParams) rlPhotoAnswerPick.getLayoutParams();
        layoutParams4.width = (int) (adaptedScale * XesDensityUtils.dp2px(132));
        layoutParams4.height = (int) (adaptedScale * XesDensityUtils.dp2px(40));
        layoutParams4.bottomMargin = (int) (adaptedScale * XesDensityUtils.dp2px(20));//提交照片底部距离
        rlPhotoAnswerPick.setTextSize(adaptedScale * 15);
        rlPhotoAnswerPick.setLayoutParams(layoutParams4);

        View rlRecordPhotoAnswerCommunity = findViewById(R.id.rl_record_photo_answer_community);
        ViewGroup.MarginLayoutParams layoutParams6 = (ViewGroup.MarginLayoutParams) rlRecordPhotoAnswerCommunity.getLayoutParams();
        layoutParams6.topMargin = (int) (adaptedScale * XesDensityUtils.dp2px(10));
        rlRecordPhotoAnswerCommunity.setLayoutParams(layoutParams6);

        ViewGroup.MarginLayoutParams layoutParams5 = (ViewGroup.MarginLayoutParams) cbPhotoAnswerCommunity.getLayoutParams();
        layoutParams5.width = (int) (adaptedScale * XesDensityUtils.dp2px(16));
        layoutParams5.height = (int) (adaptedScale * XesDensityUtils.dp2px(16));
        cbPhotoAnswerCommunity.setLayoutParams(layoutParams5);


        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvPhotoAnswerCommunity.getLayoutParams();
        layoutParams.leftMargin = (int) (adaptedScale * XesDensityUtils.dp2px(10));
        tvPhotoAnswerCommunity.setTextSize(adaptedScale * 13);
        tvPhotoAnswerCommunity.setLayoutParams(layoutParams);

        // The empty pick area takes the same 170dp height and 21dp top margin as the photo list,
        // so it sits where the list will appear.
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) rlPhotoAnswerImagePick.getLayoutParams();
        layoutParams1.width = (int) (adaptedScale * XesDensityUtils.dp2px(302));
        layoutParams1.height = (int) (adaptedScale * XesDensityUtils.dp2px(170));
        layoutParams1.topMargin = (int) (adaptedScale * XesDensityUtils.dp2px(21));
        rlPhotoAnswerImagePick.setLayoutParams(layoutParams1);

        View view = findViewById(R.id.iv_record_photo_answer_image_pick);
        ViewGroup.MarginLayoutParams layoutParams9 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams9.width = (int) (adaptedScale * XesDensityUtils.dp2px(48));
        layoutParams9.height = (int) (adaptedScale * XesDensityUtils.dp2px(48));
        layoutParams9.topMargin = (int) (adaptedScale * XesDensityUtils.dp2px(48));
        view.setLayoutParams(layoutParams9);

        TextView tvLiveRecordPhotoAnswerPhotoPick = (TextView) findViewById(R.id.tv_live_record_photo_answer_photo_pick);
        ViewGroup.MarginLayoutParams layoutParams10 = (ViewGroup.MarginLayoutParams) tvLiveRecordPhotoAnswerPhotoPick.getLayoutParams();
        layoutParams10.bottomMargin = (int) (adaptedScale * XesDensityUtils.dp2px(49));
        tvLiveRecordPhotoAnswerPhotoPick.setTextSize(adaptedScale * 15);
        tvLiveRecordPhotoAnswerPhotoPick.setLayoutParams(layoutParams10);

    }
}
