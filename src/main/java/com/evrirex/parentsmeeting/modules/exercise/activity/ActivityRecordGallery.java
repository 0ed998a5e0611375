/*
 * Shows a swipeable full-screen gallery of exercise records passed in the launching intent, with
 * the current record's date and score in a header and a share button that exports the current page
 * as a JPEG. onCreate reads the list and start position, then ImageAdapter loads each page's image
 * with Glide and keeps the loaded drawable per position. onPageSelected refreshes the header.
 * share reads the stored drawable for the current page, redraws marks over it, writes it through
 * savePic and opens ActivityExerciseShare. Sharing only works for a page whose image has finished
 * loading, because the drawable cache starts empty.
 */
package com.evrirex.parentsmeeting.modules.exercise.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.support.v7.content.res.AppCompatResources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseResult;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseVideoInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.RecordSimple;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.exercise.widget.PostImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ActivityRecordGallery extends XesActivity implements ViewPager.OnPageChangeListener {

    private ImageView actionBack;
    private TextView recordDate;
    private TextView scoreNumber;
    private ViewPager recordPager;
    private ImageAdapter mAdapter;
    private Drawable icRight;
    private Drawable iconReport;
    private Drawable iconOriange;
    private List<RecordSimple> datalist;
    /**
     * Path of the exported image; savePic reassigns it before every write and sets it to null on
     * failure, and share reads it right after to decide whether to continue.
     */
    String tmpPath;
    private View ivShare;
    private StuCourseInfo mStuCourseInfo;
    /**
     * Reads "datalist", "position" and "stuCourseInfo"; without any extras the activity closes at
     * once and none of the later setup runs.
     */
    private int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recordgallery);
        actionBack = (ImageView) findViewById(R.id.iv_score_actionback);
        recordDate = (TextView) findViewById(R.id.tv_recordDate);
        scoreNumber = (TextView) findViewById(R.id.tv_score_number);
        recordPager = (ViewPager) findViewById(R.id.vp_recordPager);

        ivShare = findViewById(R.id.iv_exercise_score_share);
        tmpPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "exercise_tmp.jpg";
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                share();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            datalist = (List<RecordSimple>) extras.getSerializable("datalist");
            int position = extras.getInt("position");
            mStuCourseInfo = (StuCourseInfo) extras.getSerializable("stuCourseInfo");
            // The listener is added before the adapter and current item are set so later page
            // changes update the header.
            recordPager.addOnPageChangeListener(this);
            mAdapter = new ImageAdapter(datalist);
            recordPager.setAdapter(mAdapter);
            recordPager.setCurrentItem(position);
            // Called directly so the header is filled for the starting page even when no page
            // change is reported, such as when the start position is already the current item.
            onPageSelected(position);
        } else {
            finish();
            return;
        }
        actionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // These mark icons are read only by drawFreeExercise and share, which run later from
        // image-load callbacks and the share click.
        icRight = AppCompatResources.getDrawable(this, R.drawable.ic_answer_right);
        iconReport = AppCompatResources.getDrawable(this, R.drawable.img_pigaidui);
        iconOriange = AppCompatResources.getDrawable(this, R.drawable.icon_process_error);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Pages are FrameLayouts that are reused through the save list, so an image load may finish
     * after its view has been handed to another position; the view tag holds the position it
     * currently shows.
     */
    private class ImageAdapter extends PagerAdapter {
        private List<RecordSimple> list;
        private List<FrameLayout> save;
        /**
         * One slot per record, filled when that page's image loads; share reads the slot of the
         * current page and treats null as not loaded yet.
         */
        private Drawable[] images;

        public ImageAdapter(List<RecordSimple> list) {
            this.list = list;
            this.save = new ArrayList<>();
            images = new Drawable[datalist.size()];
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Reuses a page detached in destroyItem when one is available, otherwise inflates a
            // new one.
            final FrameLayout itemview;
            if (save.size() > 0) {
                itemview = save.remove(0);
            } else {
                itemview = (FrameLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_record_gallery, container, false);
            }
            container.addView(itemview);
            itemview.setTag(position);
            final PostImageView imageView = (PostImageView) itemview.findViewById(R.id.iv_recordImage);
            final ImageView loadingView = (ImageView) itemview.findViewById(R.id.exercise_loadingView);
            final TextView failureView = (TextView) itemview.findViewById(R.id.exercise_failureView);
            loadingView.setImageResource(R.drawable.animlst_app_loading);
            AnimationDrawable loadingAnimationDrawable = (AnimationDrawable) loadingView.getDrawable();
            loadingAnimationDrawable.start();

            // Sharing stays disabled until a load callback finishes drawing this page's image.
            ivShare.setEnabled(false);

            // Clears video hotspots a reused view may still hold from its previous record.
            imageView.setVideoList(new ArrayList<ExerciseVideoInfo>());
            final RecordSimple data = list.get(position);
            if (data.type == 1) {
                SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Ignores a late result once this view has been reused for another
                        // position, so a page never shows another record's image.
                        if (!Integer.valueOf(position).equals(itemview.getTag())) {
                            return;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), Bitmap.Config.ARGB_8888); // 虚拟 一个画布
                        //将该画布作为参数传入到Canvas的构造方法中,这样该canvas上面画的东西也会在bitmap上面
                        Canvas canvas = new Canvas(bitmap);
                        //给drawable实际的宽和高
                        resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        if (bitmap.isRecycled()) {
                            return;
                        }
                        resource.draw(canvas);
                        imageView.setImageBitmap(bitmap);
                        ivShare.setEnabled(true);
                        // For type 1 the cache keeps the unmarked downloaded drawable; share draws
                        // the error marks onto it itself.
                        if (images[position] == null) {
                            images[position] = resource;
                        }
                        loadingView.setVisibility(View.INVISIBLE);

                    }
                };
                Glide.with(ActivityRecordGallery.this).load(data.imgUrl).into(simpleTarget);
                // Each entry is "url,x,y"; the coordinates are parsed as floats and truncated, so
                // "u,12.7,30.2" gives x 12 and y 30. A tap on a hotspot opens its url in the
                // browser module.
                if (data.type == 1 && data.videoInfos != null) {//答案解析点实现
                    ArrayList<ExerciseVideoInfo> videoList = new ArrayList<>();
                    for (String str : data.videoInfos) {
                        String[] strs = str.split(",");
                        ExerciseVideoInfo exerciseVideoInfo = new ExerciseVideoInfo();
                        exerciseVideoInfo.setUrl(strs[0]);
                        exerciseVideoInfo.setX((int) (Float.parseFloat(strs[1])));
                        exerciseVideoInfo.setY((int) (Float.parseFloat(strs[2])));
                        videoList.add(exerciseVideoInfo);
                    }
                    imageView.setOnVideoClcikListener(new PostImageView.onVideoClickListener() {

                        @Override
                        public void onVideoClick(ExerciseVideoInfo videoInfo) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", videoInfo.getUrl());
                            EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                        }
                    });

                    imageView.setVideoList(videoList);
                }
            } else {
                final SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        if (!Integer.valueOf(position).equals(itemview.getTag())) {
                            return;
                        }
                        // Other record types get their per-answer state icons drawn into the
                        // bitmap, and the cache stores that marked drawable rather than the raw
                        // download.
                        Bitmap bitmap = drawFreeExercise(resource, data, true);
                        if (bitmap.isRecycled()) {
                            return;
                        }
                        imageView.setImageBitmap(bitmap);
                        images[position] = imageView.getDrawable();
                        loadingView.setVisibility(View.INVISIBLE);
                        ivShare.setEnabled(true);
                    }
                };
                Glide.with(mContext).load(data.imgUrl).into(simpleTarget);
            }
            return itemview;
        }

        public Drawable[] getImages() {
            return images;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            FrameLayout layout = (FrameLayout) object;
            container.removeView(layout);
            save.add(layout);
        }
    }

    /**
     * Copies the drawable into a new bitmap of its intrinsic size and draws a 34 px icon for each
     * comma-separated "x-y-w-h-state" entry in data.pos, placed just right of the box and centred
     * on its height. When needTransform is set, the first two and the next two fields swap roles.
     * With afterTransform, state 0, 1 or 2 picks icRight, iconReport or iconOriange; otherwise
     * icRight is used for every entry. Example without transform: "10-20-100-40-1" gives bounds
     * left 110, top 23, right 144, bottom 57.
     */
    public Bitmap drawFreeExercise(Drawable resource, RecordSimple data, boolean afterTransform) {
        String pos;
        String[] posStr;
        Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), Bitmap.Config.ARGB_8888); // 虚拟 一个画布
        //将该画布作为参数传入到Canvas的构造方法中,这样该canvas上面画的东西也会在bitmap上面
        Canvas canvas = new Canvas(bitmap);
        //给drawable实际的宽和高
        resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
        resource.draw(canvas);
        if (!TextUtils.isEmpty(data.pos)) {
            pos = data.pos;
            posStr = pos.split(",");
            for (int i = 0; i < posStr.length; i++) {
                try {
                    String[] str = posStr[i].split("-");
                    int indexX = (int) Float.parseFloat(data.needTransform ? str[1] : str[0]);
                    int indexY = (int) Float.parseFloat(data.needTransform ? str[0] : str[1]);
                    int indexW = (int) Float.parseFloat(data.needTransform ? str[3] : str[2]);
                    int indexH = (int) Float.parseFloat(data.needTransform ? str[2] : str[3]);
                    int state = (int) Float.parseFloat(str[4]);
                    // A state outside 0 to 2 leaves this null, and the resulting exception is
                    // caught below, skipping that entry like any malformed one.
                    Drawable drawable = null;
                    if (afterTransform) {
                        if (state == 0) {
                            drawable = icRight;
                        } else if (state == 1) {
                            drawable = iconReport;
                        } else if (state == 2) {
                            drawable = iconOriange;
                        }
                    } else {
                        drawable = icRight;
                    }
                    drawable.setBounds(indexX + indexW, indexY + indexH / 2 - 17
                            , indexX + indexW + 34, indexY + indexH / 2 + 17);
                    drawable.draw(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to tmp.jpg, overwriting the previous file. Errors
     * are logged, and a failed write leaves tmpPath null.
     */
    private void savePic(Bitmap bitmap) {
        try {
            // The file name here is fixed, so each share replaces the previous export.
            tmpPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "tmp.jpg";
            FileUtils.createOrExistsFile(tmpPath);
            File file = new File(tmpPath);
            FileOutputStream out = new FileOutputStream(file);
            try {
                // compress reports failure by returning false, which is turned into a null tmpPath
                // for share to check.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    tmpPath = null;
                }
                out.flush();
            } finally {
                out.close();//关流
            }
        } catch (Exception e) {
            e.printStackTrace();
            tmpPath = null;
        }
    }

    @Override
    public void onPageSelected(int position) {
        RecordSimple data = datalist.get(position);
        // Expects at least three dash-separated fields and shows the second and third as month and
        // day; parsing to int drops leading zeros, so fields "03" and "07" show as 3月7日.
        String[] date = data.date.split("-");
        recordDate.setText(Integer.parseInt(date[1]) + "月" + Integer.parseInt(date[2]) + "日");
        if (data.type == 1) {
            // Type 1 shows the score with its trailing unit character enlarged to 25 dp.
            final SpannableString spannableString = new SpannableString(data.rate + "分");
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(25, true);
            spannableString.setSpan(absoluteSizeSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            scoreNumber.setText(spannableString);
        } else {
            // Other types show the count of correct answers, with the two leading characters and
            // the trailing one enlarged.
            final SpannableString spannableString = new SpannableString("答对" + data.rightNum + "题");
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(25, true);
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(25, true);
            spannableString.setSpan(absoluteSizeSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(absoluteSizeSpan2, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            scoreNumber.setText(spannableString);
        }
    }

    /**
     * 还原图片并储存 实操
     */
    private void share() {
        Drawable resource = mAdapter.getImages()[(recordPager.getCurrentItem())];
        RecordSimple data = datalist.get(recordPager.getCurrentItem());
        // The drawable is null until the current page's image has loaded, since the cache is
        // filled only by load callbacks.
        if (resource == null || data == null) {
            XESToastUtils.showToast("获取数据异常，请稍后重试");
            return;
        }
        Bitmap bitmap;
        // Draws the unmarked cached image and adds a 14 dp right-answer icon beside each
        // comma-separated "x-y-w-h" box in errorPosition, vertically centred on the box; malformed
        // entries are logged and skipped.
        if (data.type == 1) {
            // Marks are drawn onto a copy of the cached drawable.
            bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
            resource.draw(canvas);
            Drawable drawable = icRight;
            if (!TextUtils.isEmpty(data.errorPosition)) {
                String[] posStr = data.errorPosition.split(",");
                for (int i = 0; i < posStr.length; i++) {
                    try {
                        String[] str = posStr[i].split("-");
                        int size = SizeUtils.Dp2Px(this, 14);
                        int indexX = (int) Float.parseFloat(str[0]);
                        int indexY = (int) Float.parseFloat(str[1]);
                        int indexW = (int) Float.parseFloat(str[2]);
                        int indexH = (int) Float.parseFloat(str[3]);
                        drawable.setBounds(indexX + indexW, indexY + indexH / 2 - size / 2, indexX + indexW + size, indexY + indexH / 2 + size / 2);
                        drawable.draw(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Here the cached drawable already carries the state icons, and afterTransform false
            // draws icRight over every position on top of them.
            bitmap = drawFreeExercise(resource, datalist.get(recordPager.getCurrentItem()), false);
        }
        // savePic replaces tmpPath on each call, so the null check below reflects this write only.
        savePic(bitmap);
        if (tmpPath == null) {
            XESToastUtils.showToast("获取数据异常，请稍后重试");
            return;
        }
        ExerciseResult exerciseResult = new ExerciseResult();
        exerciseResult.filepath = tmpPath;
        //ac 得分率  type作答类型  title作答时间
        exerciseResult.accuracy = datalist.get(recordPager.getCurrentItem()).rate / 100f;
        ActivityExerciseShare.open(this, mStuCourseInfo, exerciseResult, datalist.get(recordPager.getCurrentItem()).type, recordDate.getText().toString(), false, 0);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        res.getConfiguration().fontScale = 1;// 设置正常字体大小的倍数
        res.updateConfiguration(null, null);
        return res;
    }
}
