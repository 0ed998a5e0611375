/*
 * Shows a paged tutorial where each page plays a looping sample video from the app's resources,
 * with a tip from strs under it. The PagerAdapter builds pages on demand, recycles removed views
 * and stores each page's VideoView in videoViews by position. On each page change the listener
 * pauses all of them, hides the others and restarts only the selected one. PagerIndex both follows
 * and sets the current page, and reaching the last page fades in the start button.
 */
package com.evrirex.parentsmeeting.modules.exercise.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.widget.PagerIndex;
import com.evrirex.parentsmeeting.modules.exercise.widget.TextureVideoViewOutlineProvider;

import java.util.ArrayList;

public class SampleDialog extends Dialog {
    private ViewPager vpager;
    private PagerIndex piIndex;
    private View sample_float;
    /**
     * One tip per page index, read by position in instantiateItem, so it needs at least as many
     * entries as there are videos.
     */
    private String[] strs = {"保持纸面平整，拍入完整边框", "点击画面中央，不要虚焦", "确保光线充足，避免反光", "使用天天练模式，\n拍彩印练习册《计算天天练》", "使用自由拍照模式\n拍其他练习题"};
    /**
     * Raw resource ids of the sample clips; its length sets both the page count and the index
     * length.
     */
    private int[] videos;
    private ImageView close;
    /**
     * Five fixed slots, so there must be no more than five videos or indexing by position goes out
     * of bounds.
     */
    private VideoView[] videoViews = new VideoView[5];
    private ImageView ivStartExperience;//开始体验

    public SampleDialog(@NonNull Context context) {
        this(context, R.style.transluteDialog);
    }

    public SampleDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_sample);
        vpager = (ViewPager) findViewById(R.id.vv_exercise_sample_video);
        piIndex = (PagerIndex) findViewById(R.id.pi_exercise_example_index);
        sample_float = findViewById(R.id.vi_exercise_sample_float);
        close = (ImageView) findViewById(R.id.iv_exercise_sample_close);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SampleDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // adapter is an instance field initializer, which Java runs after super() and before the
        // rest of this constructor, so it is already set here.
        vpager.setAdapter(adapter);
        // 设置索引的长度
        piIndex.setLength(videos.length);
        piIndex.setIconSelect(R.drawable.focsed);
        piIndex.setIconUnselect(R.drawable.normal);
        piIndex.setOnClickItem(new PagerIndex.OnClickItemLitener() {

            @Override
            public void onClickItem(int index) {
                vpager.setCurrentItem(index);
            }
        });
        piIndex.select(0);
        // A limit equal to the page count keeps every page within range of the current one, so
        // pages and their cached VideoViews stay alive while swiping.
        vpager.setOffscreenPageLimit(adapter.getCount());
        // ivStartExperience is only assigned when the last page is instantiated, which may not
        // have happened yet, so the target is set again just before the fade starts.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(ivStartExperience, "alpha", 0, 1);
        animator.setDuration(1000);
        vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                // Every cached clip is paused first, so only the newly selected page's clip plays
                // after the change.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (videoViews[i] != null) {
                        videoViews[i].pause();
                    }
                }
                // Other pages' video views are set to GONE, and the selected one is set back to
                // VISIBLE 100 ms later; that is what brings back a view hidden by an earlier
                // selection.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (i != position && videoViews[i] != null) {
                        videoViews[i].setVisibility(View.GONE);
                    }
                }
                videoViews[position].seekTo(0);
                // Restarting on completion loops the clip until a later page change pauses it;
                // each selection sets a new listener in place of the earlier one.
                videoViews[position].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        videoViews[position].start();
                    }
                });
                videoViews[position].start();
                if (videoViews[position] != null) {
                    videoViews[position].postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoViews[position].setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
                piIndex.select(position);
                // On the last page the start button fades from alpha 0 to 1 over 1000 ms.
                if (position == adapter.getCount() - 1) {
                    animator.setTarget(ivStartExperience);
                    animator.start();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        vpager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                LoggerFactory.getLogger("exercise").i("sample scroll:" + position);
                // Pages between 0.2 and 1 page widths from centre shrink vertically. At 0.2 the
                // scale is 1.0, at 0.6 it is 1 - 0.4*0.1 = 0.96 and at 1 it is 0.92; pages nearer
                // than 0.2 are not rescaled.
                if (position >= 0.2 && position <= 1 || position <= -0.2 && position >= -1) {
                    page.setScaleY(1.0F - (Math.abs(position) - 0.2F) * 0.1F);
                }
            }
        }, 0);
        vpager.setCurrentItem(0);
        if (videoViews[0] != null) {
            videoViews[0].start();
        }
    }

    private PagerAdapter adapter = new PagerAdapter() {
        // Pool of page views given back by destroyItem; instantiateItem takes from it before
        // inflating a new layout.
        private ArrayList<View> lstViews = new ArrayList<View>();

        @Override
        public int getCount() {
            return videos.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            Loger.i("exercise", "on pager show:" + position);
            View view;
            if (lstViews.size() > 0) {
                view = lstViews.remove(0);
            } else {
                view = View.inflate(getContext(), R.layout.layout_exercise_item_example, null);
            }
            container.addView(view);
            // The first VideoView found for a position is kept, and later calls for that position
            // go on using the cached reference.
            if (videoViews[position] == null) {
                videoViews[position] = (VideoView) view.findViewById(R.id.vv_exercise_example_video);
            }
            // Outline providers and clipping to an outline exist from API 21, so older devices get
            // square corners; one provider with a 10 dp radius is shared by all pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (outlineProvider == null) {
                    outlineProvider = new TextureVideoViewOutlineProvider(SizeUtils.Dp2Px(getContext(), 10));
                }
                videoViews[position].setOutlineProvider(outlineProvider);
                videoViews[position].setClipToOutline(true);
            }
            TextView tvTip = (TextView) view.findViewById(R.id.tv_exercise_example_limit_text);
            if (position == getCount() - 1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF8E14"));
                SpannableString spannableString = new SpannableString("暂时仅支持1-3年级横式计算，敬请期待");
                // Characters 5 to 7, the "1-3" in the tip, are coloured #FF8E14.
                spannableString.setSpan(foregroundColorSpan, 5, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTip.setText(spannableString);
                tvTip.setVisibility(View.VISIBLE);
            } else {
                tvTip.setVisibility(View.INVISIBLE);
            }

            TextView tvText = (TextView) view.findViewById(R.id.tv_exercise_example_text);
            String uriString = "android.resource://" + getContext().getPackageName() + "/" + videos[position];
            Uri uri = Uri.parse(uriString);
            videoViews[position].setVideoURI(uri);
            // Page 0 starts playing as soon as it is built; the other pages wait for the page
            // change listener.
            if (position == 0) {
                videoViews[position].start();
            }
            if (position == getCount() - 1) {
                ivStartExperience = (ImageView) view.findViewById(R.id.iv_exercise_sample_start_experience);
                ivStartExperience.setVisibility(View.VISIBLE);
                ivStartExperience.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            tvText.setText(strs[position]);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, final int position, @NonNull Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
                lstViews.add((View) object);
            }

        }

        private TextureVideoViewOutlineProvider outlineProvider;

    };

    @Override
    public void show() {
        super.show();
        // The float overlay is hidden each time the dialog is shown.
        sample_float.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
