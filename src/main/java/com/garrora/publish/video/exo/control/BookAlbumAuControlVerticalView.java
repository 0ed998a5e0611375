/*
 * A vertical album audio player panel that extends the horizontal control view and reuses the
 * inherited surface, play/pause, loop, speed and previous/next views. On top of those it adds a
 * day/night or remote background (image or PAG), a centre cover or PAG animation, ripple and arm
 * animations, and a lyric panel that a button toggles. setAudioSrt parses the first SRT url into a
 * text adapter, and falls back to a lyric-image adapter when there is no SRT or parsing fails;
 * audioLrcType records the choice and OnLrcStateChangeListener reports it. setProgressUpdate
 * drives the SRT adapter and keeps the current line centred, using a list height that is measured
 * once and pushed into whichever adapter exists.
 */
package com.garrora.publish.video.exo.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.img.CustomBackgroundTarget;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.bean.BKRepeatModeBean;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.bean.SrtBean;
import com.garrora.publish.video.exo.player.AlbumPlayer;
import com.garrora.publish.video.exo.player.PlayerUtils;
import com.garrora.publish.video.exo.player.adapter.AlbumImageLyricAdapter;
import com.garrora.publish.video.exo.player.adapter.AlbumLyricAdapter;
import com.garrora.publish.video.exo.ui.BookAuSeekBar;
import com.garrora.publish.video.exo.ui.RippleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class BookAlbumAuControlVerticalView extends BookDisneyAuControlHorizontalView {
    /**
     * Receives the custom theme background from setBackgroundUrl.
     */
    View pageLayout;
    View controlLayout;
    View rightBg;
    private RippleView rippleView;
    private View iconArm, iconArm2;
    private ImageView ivBg, ivBlurBg, ivAlphaBg;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private AlbumLyricAdapter albumLyricAdapter;
    private AlbumImageLyricAdapter albumImageLyricAdapter;
    /**
     * Stays 0 until the global layout listener sees a positive height, so an adapter created
     * earlier starts with 0 and gets the real value from that listener later.
     */
    private int recyclerViewHeight = 0;
    private TextView tvLrcEmpty;
    private PAGView pagView, pagBg;
    private BookAuSeekBar seekBar;

    /**
     * Holds one of "srt", "图片" or "暂无数据"; resetView sets it back to the last, and every lyric
     * callback reports it.
     */
    private String audioLrcType = "暂无数据";
    private OnLrcStateChangeListener lrcStateChangeListener;
    /**
     * Mirrors the selected state of the lyric button; the async lyric loaders notify the listener
     * only while this is true.
     */
    private boolean lyricShowing = false;
    /**
     * Latest value passed to setControlLayoutVisible; delayed runnables compare against it so that
     * an outdated request is dropped.
     */
    private boolean controlLayoutRequestedVisible = false;

    public BookAlbumAuControlVerticalView(Context context) {
        super(context);
    }

    public BookAlbumAuControlVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookAlbumAuControlVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.exo_album_au_view_con_vertical;
    }

    /**
     * 初始化 view
     */
    @Override
    protected void initView(Context context) {
        // The parent sets up the inherited views first; setImageBgByTime below writes to ivBg and
        // ivBlurBg, so it has to follow their lookups.
        super.initView(context);
        pageLayout = findViewById(R.id.page_layout);
        controlLayout = findViewById(R.id.control_layout);
        rightBg = findViewById(R.id.right_bg);
        rippleView = findViewById(R.id.ripple_view);
        iconArm = findViewById(R.id.icon_arm);
        iconArm2 = findViewById(R.id.icon_arm2);
        ivBg = findViewById(R.id.iv_bg);
        ivBlurBg = findViewById(R.id.iv_blur_bg);
        ivAlphaBg = findViewById(R.id.iv_alpha_bg);
        setImageBgByTime();
        recyclerView = findViewById(R.id.recycler_view);
        // This can fire on several layout passes and stays registered until the height is
        // positive; each pass gives the height to any existing adapter and redraws item 0.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //在这里获取到控件的宽高
                recyclerViewHeight = recyclerView.getHeight();
                if (recyclerViewHeight > 0) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                BookLogger.e(TAG, "recyclerViewHeight = " + recyclerViewHeight);
                if (albumLyricAdapter != null) {
                    albumLyricAdapter.setRecyclerViewHeight(recyclerView.getHeight());
                    albumLyricAdapter.notifyItemChanged(0);
                }
                if (albumImageLyricAdapter != null) {
                    albumImageLyricAdapter.setRecyclerViewHeight(recyclerView.getHeight());
                    albumImageLyricAdapter.notifyItemChanged(0);
                }
            }
        });

        tvLrcEmpty = findViewById(R.id.tv_lrc_empty);
        pagView = findViewById(R.id.pag_view);
        pagBg = findViewById(R.id.pag_bg);
        View panLayout = findViewById(R.id.pan_layout);
        View pagLayout = findViewById(R.id.pag_layout);
        View lrcLayout = findViewById(R.id.lrc_layout);
        seekBar = findViewById(R.id.audio_vertical_seekbar);
        // The casts require these views to sit directly in a ConstraintLayout, and the percent
        // widths are changed in place before the first layout.
        ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams) pagLayout.getLayoutParams();
        ConstraintLayout.LayoutParams panParams = (ConstraintLayout.LayoutParams) panLayout.getLayoutParams();
        ConstraintLayout.LayoutParams controlParams = (ConstraintLayout.LayoutParams) controlLayout.getLayoutParams();
        float percentWidth;
        float percentHeight;
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // Phones use full width and size the ripple from the screen: a 1080 px screen gives a
        // start radius of 340 (340.2 truncated) and an end radius of 486. Pads scale everything by
        // 0.85, so the PAG layout becomes 0.7395 wide, and a 2000 px screen gives radii of 535 and
        // 765.
        if (!PlayerUtils.INSTANCE.isPad(context)) {
            panParams.matchConstraintPercentWidth = 1f;
            layout.matchConstraintPercentWidth = 0.87f;
            controlParams.matchConstraintPercentWidth = 1f;
            rippleView.setStartRadius((int) (screenWidth * 0.63 / 2));
            rippleView.setEndRadius((int) (screenWidth * 0.9 / 2));
        } else {
            percentWidth = 0.85f;
            percentHeight = 0.87f * percentWidth;
            panParams.matchConstraintPercentWidth = percentWidth;
            layout.matchConstraintPercentWidth = percentHeight;
            controlParams.matchConstraintPercentWidth = percentWidth;
            rippleView.setStartRadius((int) (screenWidth * 0.63 * percentWidth / 2));
            rippleView.setEndRadius((int) (screenWidth * percentWidth * 0.9 / 2));
        }

        // The blurred background shows only while lyrics are open.
        ivBlurBg.setVisibility(View.GONE);
        // The click notifies the track listener, flips the selection and then swaps views: lyrics
        // open hides the ripple and PAG (GONE) and keeps the pan layout's space (INVISIBLE);
        // lyrics closed restores all three.
        findViewById(R.id.audio_lyric_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AlbumPlayer.INSTANCE.getAudioTrackListener() != null) {
                    AlbumPlayer.INSTANCE.getAudioTrackListener().clickMusicdisplayMoperationDoc();
                }
                v.setSelected(!v.isSelected());
                lyricShowing = v.isSelected();
                ivBlurBg.setVisibility(v.isSelected() ? View.VISIBLE : View.GONE);
                ivAlphaBg.setVisibility(v.isSelected() ? View.VISIBLE : View.GONE);
                if (lrcStateChangeListener != null) {
                    lrcStateChangeListener.onStateChange(v.isSelected(), audioLrcType);
                }
                if (v.isSelected()) {
                    lrcLayout.setVisibility(View.VISIBLE);
                    rippleView.setVisibility(View.GONE);
                    panLayout.setVisibility(View.INVISIBLE);
                    pagView.setVisibility(View.GONE);
                } else {
                    lrcLayout.setVisibility(View.GONE);
                    panLayout.setVisibility(View.VISIBLE);
                    rippleView.setVisibility(View.VISIBLE);
                    pagView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 歌词切换状态监听回调接口
     */
    public interface OnLrcStateChangeListener {
        /**
         * 歌词显示隐藏回调
         *
         * @param lrcShowing 是否展示歌词
         * @param lrcType    歌词类型  "srt" "图片" "暂无数据"
         */
        void onStateChange(boolean lrcShowing, String lrcType);
    }

    /**
     * Only one listener is kept; a new one replaces the old and null turns notifications off.
     */
    public void setOnLrcStateChangeListener(OnLrcStateChangeListener listener) {
        this.lrcStateChangeListener = listener;
    }

    /**
     * 通过当前时间设置默认背景 分为白天和黑天
     */

    public void setImageBgByTime() {
        // Sets the local day/night drawable on ivBg and hands the same drawable to the blur
        // loader, with no remote url.
        int defaultImageBg = getDefaultImageBg();
        ivBg.setImageResource(defaultImageBg);
        PlayerUtils.INSTANCE.loadBlurImg(getContext(), "", defaultImageBg, ivBlurBg);
    }

    /**
     * Hours 6 to 17 select the day image: 17:59 is day, while 18:00 and 05:00 are night.
     */
    private int getDefaultImageBg() {
        Calendar calendar = Calendar.getInstance();
        int rightTime = calendar.get(Calendar.HOUR_OF_DAY);
        return rightTime >= 6 && rightTime < 18 ? R.drawable.exo_album_day_bg : R.drawable.exo_album_night_bg;
    }

    /**
     * 设置中间的图片展示
     * 先展示默认图，再加载第一个有效的图片
     *
     * @param centerUrl 中间图片的url
     */
    public void setCenterImg(List<String> centerUrl) {
        // surface comes from the parent view; without it nothing is shown.
        if (surface == null) {
            return;
        }
        // The grey circle shows at once; getValidImageUrl hands its chosen url to setCoverImg
        // asynchronously.
        surface.setImageResource(R.drawable.exo_eeeeee_circle);
        PlayerUtils.INSTANCE.getValidImageUrl(centerUrl, s -> {
            setCoverImg(s);
            return null;
        });
    }

    /**
     * 设置中间图片
     *
     * @param url url
     */
    @Override
    public void setCoverImg(String url) {
        if (surface != null) {
            // Loads through the application context with the same grey circle as placeholder.
            PlayerUtils.INSTANCE.loadSurfaceImg(getContext().getApplicationContext(), url, R.drawable.exo_eeeeee_circle, 20, surface);
        }
    }

    /**
     * 设置播放界面背景
     * bgUrl 为pag时进行pag展示，否则进行图片加载
     *
     * @param bgUrl 播放器背景
     */
    public void setPlayerBg(String bgUrl) {
        // The choice rests only on a case-sensitive ".pag" suffix, and bgUrl must not be null
        // because endsWith is called on it.
        if (!bgUrl.endsWith(".pag")) {
            int defaultImageBg = getDefaultImageBg();
            ImageLoadingUtil.loadImg(getContext(), bgUrl, defaultImageBg, ivBg);
            PlayerUtils.INSTANCE.loadBlurImg(getContext(), bgUrl, defaultImageBg, ivBlurBg);
            // Only one of the two background layers is shown; the PAG path keeps ivBg INVISIBLE so
            // it still takes up its space.
            pagBg.setVisibility(View.GONE);
            ivBg.setVisibility(View.VISIBLE);
        } else {
            pagBg.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.INVISIBLE);
            showPagBg(bgUrl);
        }

    }

    /**
     * 展示pag 背景
     *
     * @param bgUrl pag地址
     */
    public void showPagBg(String bgUrl) {
        // Loads asynchronously and ignores a null file. The scale is the larger of the two
        // screen/file ratios, so the animation covers the whole screen and is cropped on one side:
        // a 1080x2400 screen and a 540x960 file give ratios 2.0 and 2.5, so the view becomes
        // 1350x2400.
        PAGFile.LoadAsync(bgUrl, new PAGFile.LoadListener() {
            @Override
            public void onLoad(PAGFile pagFile) {
                if (pagFile == null) {
                    return;
                }
                BookLogger.e(TAG, "wm width " + ScreenUtil.getPhyScreenWidth(getContext()) + " height = " + ScreenUtil.getPhyScreenHeight(getContext()) + " pag width = " + pagFile.width() + " height = " + pagFile.height());
                float wScale = ScreenUtil.getPhyScreenWidth(getContext()) * 1f / pagFile.width();
                float hScale = ScreenUtil.getPhyScreenHeight(getContext()) * 1f / pagFile.height();
                ConstraintLayout.LayoutParams l = (ConstraintLayout.LayoutParams) pagBg.getLayoutParams();
                float scale = wScale > hScale ? wScale : hScale;
                l.width = (int) (pagFile.width() * scale);
                l.height = (int) (pagFile.height() * scale);
                pagBg.setLayoutParams(l);
                pagBg.setComposition(pagFile);
                // A repeat count of 0 makes libpag loop the animation indefinitely, and the cache
                // speeds up later loops.
                pagBg.setRepeatCount(0);
                pagBg.setCacheEnabled(true);
                pagBg.play();
            }
        });
    }

    /**
     * 设置中间的pag展示
     *
     * @param url pag地址
     */
    public void setCenterPag(String url) {
        // An empty url leaves the current centre animation in place; updatePlayPause later stops
        // or resumes whatever composition is set here.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PAGFile.LoadAsync(url, new PAGFile.LoadListener() {
            @Override
            public void onLoad(PAGFile pagFile) {
                pagView.setComposition(pagFile);
                pagView.setRepeatCount(0);
                pagView.setCacheEnabled(true);
                pagView.play();
            }
        });
    }

    /**
     * 修改seekbar 上的圆点
     * url 不为空时
     *
     * @param url icon 地址
     */
    public void setSeekIcon(String url) {
        // submit() loads without a view target, so the drawable reaches the seek bar only through
        // onResourceReady. setThumb is posted to run on the seek bar's thread, and returning false
        // lets Glide finish its normal handling.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(this).load(url).addListener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setThumb(resource);
                    }
                });
                return false;
            }
        }).submit();
    }


    /**
     * 设置audio srt，srt 解析失败或为空时使用歌词图片
     *
     * @param srt       srt地址
     * @param lrcImages 歌词图片
     */
    public void setAudioSrt(List<String> srt, List<String> lrcImages) {
        // A null or empty SRT list goes straight to the image fallback; otherwise only the first
        // url is parsed.
        if (srt == null || srt.size() == 0) {
            setLrcImages(lrcImages);
        } else {
            String srtUrl = srt.get(0);
            // A parse that succeeds but yields no entries changes nothing: the type stays as it
            // was and the images are not used. Only a failure falls back to the images.
            PlayerUtils.INSTANCE.parserSrt(srtUrl, s -> {
                BookLogger.e(TAG, "srt parser success: " + srtUrl);
                if (s != null && s.size() > 0) {
                    audioLrcType = "srt";
                    initRecyclerView(s);
                }
                return null;
            }, e -> {
                BookLogger.e(TAG, "srt parser fail: " + e);
                setLrcImages(lrcImages);
                return null;
            });

        }
    }

    /**
     * An empty image list leaves the views unchanged and only re-reports the current type while
     * lyrics are showing.
     */
    private void setLrcImages(List<String> lrcImages) {
        BookLogger.e(TAG, "in setLrcImages");
        if (lrcImages == null || lrcImages.isEmpty()) {
            if (lrcStateChangeListener != null && lyricShowing) {
                lrcStateChangeListener.onStateChange(lyricShowing, audioLrcType);
            }
            return;
        }
        BookLogger.e(TAG, "use Lrc Images");
        tvLrcEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Builds a fresh layout manager and image adapter; clearing albumLyricAdapter stops
        // setProgressUpdate from scrolling and keeps the height listener away from the SRT
        // adapter.
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        albumLyricAdapter = null;
        albumImageLyricAdapter = new AlbumImageLyricAdapter(getContext());
        albumImageLyricAdapter.setRecyclerViewHeight(recyclerViewHeight);
        recyclerView.setAdapter(albumImageLyricAdapter);
        albumImageLyricAdapter.setList(lrcImages);
        audioLrcType = "图片";
        if (lrcStateChangeListener != null && lyricShowing) {
            lrcStateChangeListener.onStateChange(lyricShowing, audioLrcType);
        }
    }

    /**
     * Brings back the empty label; the adapters are not cleared here.
     */
    public void resetView() {
        audioLrcType = "暂无数据";
        tvLrcEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 初始化 recycler view
     *
     * @param s srt 歌词数据
     */
    private void initRecyclerView(ArrayList<SrtBean> s) {
        // The caller sets audioLrcType to "srt" before calling this, so the listener below
        // receives that type.
        BookLogger.e(TAG, "use srt Lrc");
        tvLrcEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        albumLyricAdapter = new AlbumLyricAdapter(getContext());
        albumLyricAdapter.setRecyclerViewHeight(recyclerViewHeight);
        recyclerView.setAdapter(albumLyricAdapter);
        albumLyricAdapter.setList(s);
        if (lrcStateChangeListener != null && lyricShowing) {
            lrcStateChangeListener.onStateChange(lyricShowing, audioLrcType);
        }
    }

    /**
     * 切换媒体项时更新上一首/下一首按钮
     */
    @Override
    public void updateMediaItemTransition(int position, boolean isFirstItem, boolean isLastItem) {
        // Stores the position and edge flags so updateRepeatMode can replay this call when the
        // loop mode changes.
        currentPosition = position;
        this.isFirstItem = isFirstItem;
        this.isLastItem = isLastItem;
        BookLogger.d(TAG, "updateMediaItemTransition--position = " + position);
        BookLogger.d(TAG, "updateMediaItemTransition--isFirstItem== " + isFirstItem);
        BookLogger.d(TAG, "updateMediaItemTransition--isLastItem== " + isLastItem);
        if (null != this.itemBackIv && null != this.itemForwardIv) {
            // In list-loop mode both arrows use the normal drawables, because playback wraps
            // around; otherwise the first and last items switch to the "2" drawables.
            if (isRepeatListLoopMode()) {
                this.itemBackIv.setImageDrawable(this.getResources().getDrawable(R.drawable.exo_album_previous1));
                this.itemForwardIv.setImageDrawable(this.getResources().getDrawable(R.drawable.exo_album_next1));
            } else {
                this.itemBackIv.setImageDrawable(this.getResources().getDrawable(isFirstItem ? R.drawable.exo_album_previous2 : R.drawable.exo_album_previous1));
                this.itemForwardIv.setImageDrawable(this.getResources().getDrawable(isLastItem ? R.drawable.exo_album_next2 : R.drawable.exo_album_next1));
            }
        }

        // The external listener is told after this view has updated its own icons.
        if (null != this.mControlExternalListener) {
            this.mControlExternalListener.updateMediaItemTransition(position, isFirstItem, isLastItem);
        }

    }

    @Override
    public void updatePlayPause(boolean isPause) {
        // When playPauseIv is missing, neither the icon nor any of the animations change.
        if (null != this.playPauseIv) {
            // Pausing stops the parent's animation, hides the ripple, swaps the two arm views and
            // stops the centre PAG; resuming reverses each of these steps.
            if (isPause) {
                this.playPauseIv.setImageDrawable(this.getResources().getDrawable(R.drawable.exo_album_start));
                stopAnim();
                rippleView.stopRippleAnimation();
                rippleView.setVisibility(GONE);
                iconArm.setVisibility(View.GONE);
                iconArm2.setVisibility(View.VISIBLE);
                pagView.stop();
            } else {
                this.playPauseIv.setImageDrawable(this.getResources().getDrawable(R.drawable.exo_album_pause));
                playAnim();
                rippleView.startRippleAnimation();
                rippleView.setVisibility(VISIBLE);
                iconArm.setVisibility(View.VISIBLE);
                iconArm2.setVisibility(View.GONE);
                pagView.play();
            }
        }

    }

    /**
     * 根据播放模式返回对应的图标
     *
     * @param mode 播放模式
     * @return 图标资源id
     */
    @Override
    public int getRepeatModeRes(int mode) {
        // Mode 4 and any unknown mode share the list-one icon; 2 maps to list and 1 to single.
        int res = 0;
        switch (mode) {
            case 4:
                //列表内顺序播放
                res = R.drawable.exo_album_loop_mode_list_one;
                break;
            case 2:
                res = R.drawable.exo_album_loop_mode_list;
                break;
            case 1:
                res = R.drawable.exo_album_loop_mode_one;
                break;
            default:
                //默认显示列表内顺序播放
                res = R.drawable.exo_album_loop_mode_list_one;
                break;
        }
        return res;
    }

    @Override
    public void updateRepeatMode(BKRepeatModeBean repeatModeBean) {
        // Does nothing if the bean or loopIv is null; otherwise it stores the bean and re-runs
        // updateMediaItemTransition because the arrow icons depend on the loop mode.
        if (null != repeatModeBean && null != this.loopIv) {
            repeatMode = repeatModeBean;
            updateMediaItemTransition(currentPosition, isFirstItem, isLastItem);
            int resId = getRepeatModeRes(repeatModeBean.mode);
            loopIv.setImageResource(resId);
            // The toast appears only when isShowRepeatOne is set: mode 1, mode 4, or the list
            // message for every other mode.
            if (isShowRepeatOne) {
                if (repeatModeBean.mode == 1) {
                    ToastUtils.show(getResources().getString(R.string.exo_audio_repeat_one_open1));
                } else if (repeatModeBean.mode == 4) {
                    ToastUtils.show(getResources().getString(R.string.exo_audio_repeat_one_list_open));
                } else {
                    ToastUtils.show(getResources().getString(R.string.exo_audio_repeat_list_open));
                }
            }
            BookLogger.e(TAG, "切换为的模式为：== " + repeatModeBean.mode);
            audioTrackLoop(repeatModeBean.mode);
        }
    }

    private void audioTrackLoop(int mode) {
        // Mode 1 is single-track loop and mode 4 is in-list sequential; 2 and every other mode
        // report the list-loop label.
        String audioTrackMode = "列表内循环播放模式";
        if (mode == 1) {
            audioTrackMode = "单曲循环模式";
        } else if (mode == 4) {
            audioTrackMode = "列表内顺序播放模式";
        }
        if (AlbumPlayer.INSTANCE.getAudioTrackListener() != null) {
            AlbumPlayer.INSTANCE.getAudioTrackListener().hmkClickAudioLoop(audioTrackMode);
        }
    }

    /**
     * 时间格式化，去掉第一个冒号及之前的部分
     */
    @Override
    public String timeFormat(String time) {
        // Drops everything up to and including the first colon: "01:02:03" becomes "02:03" and
        // "05:30" becomes "30". With no colon, indexOf returns -1 and the whole string is kept.
        int i = time.indexOf(":");
        return time.substring(i + 1);
    }

    /**
     * 更新音频倍速回调
     */
    @Override
    public void updateSpeedMode(BookAuSpeedBean speedBean) {
        // Null beans and non-positive speeds are ignored. The exact float comparisons hold for
        // these literals because each has an exact binary form.
        if (null != this.speedIv && null != speedBean && speedBean.speedNum > 0.0F) {
            float speedNum = speedBean.speedNum;
            int src = 0;
            if (speedBean.speedNum == 0.5F) {
                src = R.drawable.exo_album_speed_50_iv;
            } else if (speedNum == 0.75F) {
                src = R.drawable.exo_album_speed_75_iv;
            } else if (speedNum == 1.0F) {
                src = R.drawable.exo_album_speed_100_iv;
            } else if (speedNum == 1.25F) {
                src = R.drawable.exo_album_speed_125_iv;
            } else if (speedNum == 1.5F) {
                src = R.drawable.exo_album_speed_150_iv;
            } else if (speedNum == 2.0F) {
                src = R.drawable.exo_album_speed_200_iv;
            }
            this.speedIv.setImageDrawable(this.getResources().getDrawable(src));
        }
    }

    /**
     * 更新播放进度，并将当前歌词滚动到中间
     */
    @Override
    public void setProgressUpdate(long position, long bufferedPosition, long duration) {
        // The parent updates the shared progress first. Only the SRT adapter drives scrolling; its
        // setProgress returns the row to centre, and any exception is caught so that a lyric
        // scroll problem cannot break progress updates.
        super.setProgressUpdate(position, bufferedPosition, duration);
        try {
            if (albumLyricAdapter == null) {
                return;
            }
            moveItemToCenter(albumLyricAdapter.setProgress(position, duration), linearLayoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void moveItemToCenter(int position, LinearLayoutManager layoutManager) {
        // With an empty list both positions are -1 (NO_POSITION), so any row falls in the
        // off-screen branch, where there is no child and so no scroll.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (recyclerView == null) {
            return;
        }

        // An off-screen row jumps into place, offset by half the list height minus half the first
        // child's height: an 800 px list with 60 px rows gives an offset of 370, which assumes the
        // rows are similar in height.
        if (position < firstPosition || position > lastPosition) {
            // If the item is not currently visible, scroll to it with an offset
            View view = recyclerView.getChildAt(0);
            if (view != null) {
                int offset = recyclerView.getHeight() / 2 - view.getHeight() / 2;
                layoutManager.scrollToPositionWithOffset(position, offset);
            }
        } else {
            View view = layoutManager.findViewByPosition(position);
            int viewTop = view.getTop();
            int viewBottom = view.getBottom();
            int viewHeight = view.getHeight();
            int height = recyclerView.getHeight();
            // A visible row scrolls by the distance between its centre and the list's centre: top
            // 500 and bottom 560 in an 800 px list scroll 130 px down over 500 ms, starting 100 ms
            // later.
            int scrollY = (viewTop + viewBottom) / 2 - height / 2;
            recyclerView.postDelayed(() -> {
                // If the item is currently visible, scroll to it smoothly
                recyclerView.smoothScrollBy(0, scrollY, null, 500);
            }, 100);
        }
    }

    /**
     * 设置背景，自定义主题
     *
     * @param playerBgImg bg url
     */
    public void setBackgroundUrl(String playerBgImg) {
        // Placeholder and error share one drawable, so a failed load looks the same as a pending
        // one; the result goes to a CustomBackgroundTarget built on pageLayout.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.exo_audio_icon_custom_bg)
                .error(R.drawable.exo_audio_icon_custom_bg);
        Glide.with(getContext())
                .load(playerBgImg)
                .apply(options)
                .into(new CustomBackgroundTarget(pageLayout));
    }

    /**
     * Does nothing when controlLayout is missing. Showing is posted with no delay and hiding after
     * 250 ms; each runnable checks the latest request, so a hide followed by a show within 250 ms
     * is dropped.
     */
    public void setControlLayoutVisible(boolean isVisible) {
        if (controlLayout != null) {
            controlLayoutRequestedVisible = isVisible;
            postDelayed(() -> {
                if (controlLayoutRequestedVisible != isVisible) {
                    return;
                }
                // rightBg follows the control layout, and INVISIBLE keeps both views' space in the
                // layout.
                controlLayout.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
                rightBg.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            }, isVisible ? 0 : 250);
        }
    }

}
