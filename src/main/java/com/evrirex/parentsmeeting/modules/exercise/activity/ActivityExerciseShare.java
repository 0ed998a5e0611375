/*
 * Builds a shareable image from an exercise result and hands it to the share library. onCreate
 * reads the launch extras, wires the click handlers and calls requestShare. When mode is 1, the
 * punch data is fetched and createShare draws the image; any other mode fetches the free-share
 * data and createFreeShare draws it. Both methods paint onto a mutable copy of a raw background,
 * which becomes shareBitmap and is shown in the preview and the dialog. Avatars arrive later
 * through Glide and are drawn onto that same bitmap. A share button writes shareBitmap to a JPEG
 * and passes its path on, and this activity's listener callbacks delete that file afterwards.
 */
package com.evrirex.parentsmeeting.modules.exercise.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.dialog.ShareImageDialog;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseResult;
import com.evrirex.parentsmeeting.modules.exercise.entity.MarkDataInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.PunchShare;
import com.evrirex.parentsmeeting.modules.exercise.entity.RecycleThread;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.ViewFunction;
import com.evrirex.parentsmeeting.modules.exercise.http.ExerciseRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The activity is itself the click listener, the layout listener for the home image and the
 * share-result listener passed to XesShare.
 */
public class ActivityExerciseShare extends XesActivity implements View.OnClickListener, ViewTreeObserver
        .OnGlobalLayoutListener, XesShareListener {

    private StuCourseInfo mStuCourseInfo;
    private ExerciseResult scoreInfo;
    /**
     * Comes from the second open overload; in the non-1 mode an empty value is replaced by a date
     * built from the server timestamp.
     */
    private String date;
    /**
     * name, days and hasPassNum are filled only by the free-share response and are read only by
     * createFreeShare.
     */
    private String name;
    private int days;
    private ImageView ivActionBack;
    private ImageView ivShareImage;
    private ImageView ivHomeImage;
    private Button btShareGroup;
    private Button btShareZone;
    /**
     * The composed share image; null until a request callback draws it, then shown in the preview
     * and dialog, compressed by shareImage and released in onDestroy.
     */
    private Bitmap shareBitmap;
    private int hasPassNum;
    /**
     * 1 selects the punch-team layout, business id 7 and gold type 1; every other value selects
     * the free layout, business id 15 and gold type 2.
     */
    private int mode;
    private ShareImageDialog imageDialog;
    /**
     * Answer time in seconds; a positive value makes the score background taller and draws the
     * time under the score.
     */
    private int mAnswerTime;
    private boolean addGold;
    private boolean shareWxApp;
    /**
     * Path of the most recent JPEG written by shareImage; each share callback deletes the file at
     * this path.
     */
    private String compressPath;

    /**
     * Sends a time but no date, so the date extra reads as null and the free layout takes its date
     * from the server timestamp.
     */
    public static void open(Activity activity, StuCourseInfo stuCourseInfo, ExerciseResult exerciseResult, int mode,
                            int requestCode, int time, boolean addGold) {
        Intent intent = new Intent(activity, ActivityExerciseShare.class);
        intent.putExtra("stuCourseInfo", stuCourseInfo);
        intent.putExtra("resultInfo", exerciseResult);
        intent.putExtra("mode", mode);
        intent.putExtra("time", time);
        intent.putExtra("addGold", addGold);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends a date but no time, so getInt("time") returns 0 and no answer time is drawn.
     */
    public static void open(Activity activity, StuCourseInfo stuCourseInfo, ExerciseResult exerciseResult, int mode,
                            String date, boolean addGold, int requestCode) {
        Intent intent = new Intent(activity, ActivityExerciseShare.class);
        intent.putExtra("stuCourseInfo", stuCourseInfo);
        intent.putExtra("resultInfo", exerciseResult);
        intent.putExtra("mode", mode);
        intent.putExtra("date", date);
        intent.putExtra("addGold", addGold);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras no fields or views are set up, so the activity closes before anything can
        // dereference them.
        if (bundle == null) {
            finish();
            return;
        }
        // Created before requestShare so that the draw methods can hand it the bitmap.
        this.imageDialog = new ShareImageDialog(this);
        this.mStuCourseInfo = (StuCourseInfo) bundle.getSerializable("stuCourseInfo");
        // The result is read as a Parcelable and the course info as a Serializable, matching how
        // the open methods put them.
        this.scoreInfo = bundle.getParcelable("resultInfo");
        this.mode = bundle.getInt("mode");
        this.date = bundle.getString("date");
        this.shareWxApp = bundle.getBoolean("wxapp");
        this.mAnswerTime = bundle.getInt("time");
        this.addGold = bundle.getBoolean("addGold");
        setContentView(R.layout.activity_exercise_share);
        this.ivHomeImage = (ImageView) findViewById(R.id.iv_exercise_home_image);
        // This listener is never removed, so onGlobalLayout runs on every layout pass.
        ivHomeImage.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.ivShareImage = (ImageView) findViewById(R.id.iv_share_preview);
        this.ivActionBack = (ImageView) findViewById(R.id.ic_exerise_action_back);
        this.btShareGroup = (Button) findViewById(R.id.bt_share_group);
        this.btShareZone = (Button) findViewById(R.id.bt_share_zone);
        ivActionBack.setOnClickListener(this);
        btShareGroup.setOnClickListener(this);
        btShareZone.setOnClickListener(this);
        ivShareImage.setOnClickListener(this);
        // Called last because the response callbacks write into ivShareImage and imageDialog.
        requestShare();
    }

    @Override
    public void onDestroy() {
        if (shareBitmap != null) {
            // Both views drop the bitmap before RecycleThread gets it, so neither view draws a
            // recycled bitmap.
            imageDialog.setImageBitmap(null);
            ivShareImage.setImageBitmap(null);
            new RecycleThread(shareBitmap).start();
            shareBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        ViewFunction.adjustDimenByDrawable(ivHomeImage);
        // Keeps the preview at a 750:2180 width-to-height ratio; for example, a measured height of
        // 1090 gives a width of 375.
        int w = ivShareImage.getMeasuredHeight() * 750 / 2180;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivShareImage.getLayoutParams();
        // Layout params are set only when the width changes, because setting them requests a new
        // layout and would retrigger this listener endlessly.
        if (layoutParams.width != w) {
            layoutParams.width = w;
            ivShareImage.setLayoutParams(layoutParams);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ic_exerise_action_back) {
            finish();
        } else if (id == R.id.bt_share_zone) {//分享到朋友圈
            // Scene values 1 and 2 go unchanged into ShareEntity.setShareScene.
            shareImage(1);
        } else if (id == R.id.bt_share_group) {//分享到群
            shareImage(2);
        } else if (id == R.id.iv_share_preview) {
            // Taps on the preview do nothing until a response has produced shareBitmap.
            if (shareBitmap != null) {
                imageDialog.show();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 请求分享数据
     */
    public void requestShare() {
        HttpCallBack shareCallBack = new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Mode 1 path: the response JSON is parsed into PunchShare and drawn right away.
                PunchShare showShare = PunchShare.fromJson((JSONObject) responseEntity.getJsonObject());
                createShare(showShare);
            }
        };
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();

        ExerciseRequest exerciseRequest = new ExerciseRequest(this);
        if (mode == 1) {
            exerciseRequest.requestShareData(stuId, mStuCourseInfo.getStuCourseId(), shareCallBack);
        } else {
            HttpCallBack userShowCallBack = new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    JSONObject json = (JSONObject) responseEntity.getJsonObject();
                    days = json.optInt("punchNum");
                    hasPassNum = json.optInt("testNum");
                    name = json.optString("myName");
                    if (TextUtils.isEmpty(date)) {
                        long timestamp = json.optLong("timestamp");
                        // The server timestamp is in seconds, hence the multiplication by 1000;
                        // FORMAT_NO_YEAR leaves only the month and day.
                        date = DateUtils.formatDateTime(mContext, timestamp * 1000, DateUtils.FORMAT_NO_YEAR);
                    }
                    createFreeShare();
                }
            };
            exerciseRequest.requestFreeShare(userShowCallBack);
        }
    }


    /**
     * Draws the punch-team card. Every x,y passed to drawString, drawBitmap and drawCircle is the
     * centre of the item, in pixels of the background bitmap.
     */
    public void createShare(PunchShare showShare) {
        shareBitmap = getRawImage(R.raw.fenxiangditu);

        Canvas canvas = new Canvas(shareBitmap);
        // Turns on anti-aliasing and bitmap filtering for everything later drawn on this canvas,
        // including what the Glide callbacks draw.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // A missing or unreadable photo returns null, and the photo block is skipped. Otherwise
        // the marks are painted first, and the whole photo is then stretched into a 542×966 box.
        Bitmap bitmap = getFileImage(scoreInfo.filepath);
        if (bitmap != null) {
            //标订对错图标
            drawCorrentIco(bitmap);

            drawBitmap(canvas, bitmap, 375, 720, 542, 966, false);
        }

        int brownColor = Color.parseColor("#A9865D");
        int lightbrown = Color.parseColor("#C1A383");
        int red = Color.parseColor("#F04D1E");

        // Date.getMonth is zero-based, hence the +1. The local date hides the date field for the
        // rest of this method.
        Date d = new Date(showShare.timestamp * 1000L);
        String date = (d.getMonth() + 1) + "月" + d.getDate() + "日";
        String shareTeam = showShare.teamName + "   " + date + "   提交率排位";
        int rankWidth = getTextWidth("" + showShare.myTeamRank, 30, true);
        int teamWidth = getTextWidth(shareTeam, 22, true) + rankWidth;
        Rect rect = drawString(canvas, shareTeam, 405, 1635, brownColor, 22, true);
        // The team line is centred at 405, so its right edge is near 405 + rect.right/2. For
        // example, rect.right 300 and rankWidth 40 put the rank centre at 150+20+408=578, spanning
        // 558–598, just past the line's end at 555.
        drawString(canvas, "" + showShare.myTeamRank, rect.right / 2 + rankWidth / 2 + 408, 1635, brownColor, 30, true);


        // The team image loads asynchronously and is drawn twice: at the top left, and left of the
        // centred team line at 375 − teamWidth/2. The bitmap is already on screen by then, so the
        // dialog and preview have to redraw.
        SimpleTarget bitmapTargetTeam = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                    transition) {
                drawCircle(canvas, resource, 190, 80, 60, 60);
                drawCircle(canvas, resource, 375 - teamWidth / 2, 1635, 60, 60);
                imageDialog.refreshImage();
                ivShareImage.invalidate();
            }
        };
        Glide.with(this).load(showShare.teamImg).into(bitmapTargetTeam);

        List<PunchShare.UserShow> list = showShare.userlist;
        int i = 0;
        int size = list.size();
        while (i < size) {
            // The avatars form a grid with USER_LIST_SIZE columns spaced 116 apart and rows spaced
            // 126 apart; for example, i=5 lands in column 1, row 1, at x=316 and y=1976.
            int x = 200 + (i % USER_LIST_SIZE) * 116;
            int y = 1850 + (i / USER_LIST_SIZE) * 126;
            PunchShare.UserShow showShare1 = list.get(i);
            SimpleTarget bitmapTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                        transition) {
                    drawCircle(canvas, resource, x, y, 90, 90);
                    imageDialog.refreshImage();
                    ivShareImage.invalidate();
                }
            };
            Glide.with(this).load(showShare1.avatarPath).into(bitmapTarget);
            // The names are drawn now, while the matching avatars are drawn whenever their
            // downloads finish.
            drawString(canvas, showShare1.stuName, x, y + 60, lightbrown, 20, false);
            i++;
        }
        Bitmap temp = getRawImage(R.raw.ic_share_mark);
        // i continues from the user count, so placeholders fill only the rest of the first row;
        // four or more users leave no placeholders.
        while (i < USER_LIST_SIZE) {
            int x = 200 + (i % USER_LIST_SIZE) * 116;
            int y = 1850 + (i / USER_LIST_SIZE) * 126;
            drawBitmap(canvas, temp, x, y, 90, 90, false);
            drawString(canvas, "等待抢位", x, y + 60, lightbrown, 20, false);
            i++;
        }
        // The pixels are already painted into shareBitmap, so the decoded source is no longer
        // needed.
        temp.recycle();

        temp = getRawImage(R.raw.bg_exercise_score);
        // The box is 136 pixels tall when no time is shown and 160 pixels tall when a time is
        // drawn beneath the score.
        drawBitmap(canvas, temp, 560, 330, 136, mAnswerTime > 0 ? 160 : 136, false);
        temp.recycle();
        temp = getRawImage(R.raw.bg_exercise_equal);
        drawBitmap(canvas, temp, 560, 335, 86, 28, false);
        drawString(canvas, "" + scoreInfo.getShowScore(), 560, 295, red, 60, true);
        temp.recycle();
        if (mAnswerTime > 0) {
            int color = Color.parseColor("#815521");
            // Everything is laid out around x=560. For example, 125 seconds gives 2 minutes and 5
            // seconds: the minutes sit left of the minute mark, and the seconds and their mark sit
            // to its right.
            if (mAnswerTime >= 60) {
                int mins = mAnswerTime / 60;
                int secs = mAnswerTime % 60;
                int minWidth = getTextWidth("" + mins, 34, true);
                int flagW = getTextWidth("分", 24, true);
                int secWidth = getTextWidth("" + secs, 34, true);
                drawString(canvas, "" + mins, 560 - flagW - minWidth / 2 - 5, 380, color, 34, true);
                drawString(canvas, "分", 560 - flagW / 2 - 2, 381, color, 24, true);
                drawString(canvas, "" + secs, 560 + secWidth / 2 + 2, 380, color, 34, true);
                drawString(canvas, "秒", 560 + flagW / 2 + secWidth + 5, 381, color, 24, true);
            } else {
                int flagW = getTextWidth("分", 24, true);
                int secWidth = getTextWidth("" + mAnswerTime, 34, true);
                drawString(canvas, "" + mAnswerTime, 560 - secWidth / 2 - 5, 380, color, 34, true);
                drawString(canvas, "秒", 560 + flagW / 2 + 5, 381, color, 24, true);
            }
        }
        String myteam = showShare.teamName + " NO." + showShare.mySubmitRank + "贡献之星";
        drawString(canvas, myteam, 400, 80, brownColor, 25, true);
        String stuName = showShare.myName + "宝贝 " + date + "战绩";
        drawString(canvas, stuName, 375, 200, brownColor, 22, true);


        String froms = "本周已闯";
        String tos = "关，超越";
        String tails = "小伙伴！";

        int areaWidth = getTextWidth(froms, 25, true);
        // The extra 20 pixels pad the pass count on both sides.
        int tosWidth = getTextWidth("" + showShare.hasPassNum, 40, true) + 20;
        int tailsWidth = getTextWidth(showShare.overTaken + "%", 40, true);
        // The five pieces are centred as one line. The three short phrases are all assumed to be
        // areaWidth wide. For example, on a 750-wide bitmap with areaWidth 100, tosWidth 60 and
        // tailsWidth 80, start is (750−300−60−80)/2 = 155.
        int start = (shareBitmap.getWidth() - areaWidth * 3 - tosWidth - tailsWidth) / 2;
        drawString(canvas, froms, areaWidth / 2 + start, 1450, brownColor, 25, true);

        drawString(canvas, "" + showShare.hasPassNum, areaWidth + start + tosWidth / 2, 1450, brownColor, 40, true);
        drawString(canvas, tos, areaWidth + start + tosWidth + areaWidth / 2, 1450, brownColor, 25, true);

        drawString(canvas, showShare.overTaken + "%", start + 5 + areaWidth * 2 + tosWidth + tailsWidth / 2, 1450,
                brownColor, 40, true);
        drawString(canvas, tails, start + areaWidth * 2 + tosWidth + tailsWidth + areaWidth / 2, 1450, brownColor, 25,
                true);
        String sorter = "—— 最新贡献之星 ——";
        drawString(canvas, sorter, 375, 1750, brownColor, 22, true);

        // The dialog and the preview share this one bitmap object, so later Glide draws show up in
        // both after a refresh.
        imageDialog.setImageBitmap(shareBitmap);
        ivShareImage.setImageBitmap(shareBitmap);
    }

    /**
     * Draws the free-share card from the fields set by the free-share response; it has the same
     * centre-point coordinate rules as createShare.
     */
    private void createFreeShare() {
        int bb;
        int aqiu;
        int yulan;

        bb = R.raw.fenxiangditu_free;
        aqiu = R.raw.d_fenxiang_aqiu;
        yulan = R.raw.jsttl_yulan_erweima;

        int brownColor = Color.parseColor("#A9865D");
        int lightbrown = Color.parseColor("#C1A383");
        int red = Color.parseColor("#F04D1E");
        shareBitmap = getRawImage(bb);
        Canvas canvas = new Canvas(shareBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Bitmap bitmap = getFileImage(scoreInfo.filepath);
        if (bitmap != null) {
            drawCorrentIco(bitmap);
            drawBitmap(canvas, bitmap, 375, 700, 542, 966, false);
        }
        int hort = 0;
        // Medal thresholds: 100 gets the first image, 91–99 the second and 81–90 the third. A
        // score of 90 gets the third, because the test is > 90. Scores of 80 and below get no
        // medal.
        if (scoreInfo.getShowScore() == 100) {
            hort = R.raw.fenxiang_huizhang_pic;
        } else if (scoreInfo.getShowScore() > 90) {
            hort = R.raw.fenxiang_huizhang_youjia_pic;
        } else if (scoreInfo.getShowScore() > 80) {
            hort = R.raw.fenxiang_huizhang_you_pic;
        }
        if (hort != 0) {
            Bitmap temp = getRawImage(hort);
            // The medal is drawn at two thirds of its decoded size.
            drawBitmap(canvas, temp, 550, 330, temp.getWidth() * 2 / 3, temp.getHeight() * 2 / 3, false);
            //勋章图标
            temp.recycle();
        }

        SimpleTarget bitmapTargetTeam = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                    transition) {
                drawCircle(canvas, resource, 190, 80, 60, 60);
                imageDialog.refreshImage();
                ivShareImage.invalidate();
            }
        };
        // The head image of the logged-in user loads asynchronously into the top-left circle, as
        // the team image does in createShare.
        Glide.with(this).load(UserBll.getInstance().getMyUserInfoEntity().getHeadImg()).into(bitmapTargetTeam);
        //姓名和日期
        drawString(canvas, name + " " + date + "战绩", 400, 80, brownColor, 35, true);
        //坚持的天数和批改的习题数
        String froms = "我家宝贝坚持练习了";
        String day = "天，";
        String too = "累计批改了";
        String taoit = "道题！";

        int areaWidth = getTextWidth(froms, 25, true);
        int tosWidth = getTextWidth("" + days, 40, true);
        int dayWidth = getTextWidth("天，", 25, true);
        int tooWidth = getTextWidth("累计批改了", 25, true);
        int taoitWidth = getTextWidth("" + hasPassNum, 40, true);
        int taoitWidth2 = getTextWidth("道题！", 25, true);
        // These two lines start at x=100 instead of being centred. Each piece is centred at its
        // left edge plus half its width, and the trailing words get a 5-pixel gap.
        drawString(canvas, froms, 100 + areaWidth / 2, 1390, brownColor, 25, true);
        drawString(canvas, "" + days, 100 + areaWidth + tosWidth / 2, 1390, brownColor, 40, true);
        drawString(canvas, day, 105 + areaWidth + tosWidth + dayWidth / 2, 1390, brownColor, 25, true);
        drawString(canvas, too, 100 + tooWidth / 2, 1470, brownColor, 25, true);
        drawString(canvas, "" + hasPassNum, 100 + tooWidth + taoitWidth / 2, 1470, brownColor, 40, true);
        drawString(canvas, taoit, 105 + tooWidth + taoitWidth + taoitWidth2 / 2, 1470, brownColor, 25, true);
        //贴上脸图
        Bitmap temp = getRawImage(aqiu);
        // With scale true, the face and QR images are cropped to each box's aspect ratio instead
        // of being stretched.
        drawBitmap(canvas, temp, 525, 1430, 238, 187, true);
        temp.recycle();
        //贴上二维码
        temp = getRawImage(yulan);
        drawBitmap(canvas, temp, 375, 1800, 653, 220, true);
        temp.recycle();
        imageDialog.setImageBitmap(shareBitmap);
        ivShareImage.setImageBitmap(shareBitmap);
    }

    /**
     * 取文字的宽度
     */
    public int getTextWidth(String text, int size, boolean fake) {
        // Uses the same size and bold settings as drawString, so the widths match the drawn text.
        // The bounds measure ink, not advance, so spacing between pieces has to be added by the
        // caller.
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(size);
        if (fake) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    /**
     * Turns a centre point into drawText's left baseline by moving left by half the text width and
     * down by half its height. The returned bounds are relative to the baseline origin, and
     * createShare uses them to place the rank.
     */
    public Rect drawString(Canvas canvas, String value, int x, int y, int color, int size, boolean bold) {
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setTextSize(size);
        if (bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        Rect rect = new Rect();
        paint.getTextBounds(value, 0, value.length(), rect);
        canvas.drawText(value, x - rect.width() / 2, y + rect.height() / 2, paint);
        return rect;
    }


    /**
     * Renders the drawable into its own w×h ARGB bitmap clipped to a circle of radius w/2. It is
     * scaled by the smaller of the two box-to-image ratios, its bounds are shifted by half the
     * difference between the scaled size and the box, and the result is pasted with its centre at
     * x,y.
     */
    public void drawCircle(Canvas canvas, Drawable drawable, int x, int y, int w, int h) {
        Bitmap target = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(target);//这里是用来显示头像
        canvas1.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Path path = new Path();
        path.addCircle(w / 2, w / 2, w / 2, Path.Direction.CCW);//逆时针方向
        canvas1.clipPath(path);
        float s = Math.min((float) w / drawable.getIntrinsicWidth(), (float) h / drawable.getIntrinsicHeight());
        // x1 is worked out from heights and y1 from widths; setBounds takes y1 as left and x1 as
        // top, matching that swap.
        int x1 = (int) (drawable.getIntrinsicHeight() * s - h) / 2;
        int y1 = (int) (drawable.getIntrinsicWidth() * s - w) / 2;
        drawable.setBounds(y1, x1, w + y1, h + x1);
        drawable.draw(canvas1);
        canvas.drawBitmap(target, x - w / 2, y - h / 2, null);
    }

    /**
     * With scale false, the whole source is stretched into the box. With scale true, a centred
     * part of the source with the box's aspect ratio is cut out. For example, a 1000×500 source in
     * a 653×220 box keeps all 1000 columns, and about 336 rows starting at row 82.
     */
    public void drawBitmap(Canvas canvas, Bitmap bitmap, int x, int y, int w, int h, boolean scale) {
        Rect target = new Rect();
        if (scale) {
            float w1 = (float) bitmap.getWidth() / (float) bitmap.getHeight();
            float w2 = (float) w / (float) h;
            int w0, h0;
            if (w1 >= w2) {
                h0 = bitmap.getHeight();
                w0 = (int) (h0 * w2);
            } else {
                w0 = bitmap.getWidth();
                h0 = (int) (w0 / w2);
            }
            target.left = (bitmap.getWidth() - w0) / 2;
            target.right = (bitmap.getWidth() + w0) / 2;
            target.top = (bitmap.getHeight() - h0) / 2;
            target.bottom = (bitmap.getHeight() + h0) / 2;
        } else {
            target.left = 0;
            target.top = 0;
            target.right = bitmap.getWidth();
            target.bottom = bitmap.getHeight();
        }

        Rect rect = new Rect();
        // The box edges use w/2 and h/2 with integer division, so an odd size comes out one pixel
        // smaller.
        rect.left = x - w / 2;
        rect.right = x + w / 2;
        rect.top = y - h / 2;
        rect.bottom = y + h / 2;
        canvas.drawBitmap(bitmap, target, rect, null);
    }

    /**
     * Paints the answer icon, 14 dp square, just right of each marked region and centred on its
     * height. It draws only for marks flagged as process or report errors or with status 1, and it
     * draws directly into the given bitmap, which has to be mutable.
     */
    public void drawCorrentIco(Bitmap bitmap) {
        Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_answer_right);
        int dw = SizeUtils.Dp2Px(this, 14);
        int dh = SizeUtils.Dp2Px(this, 14);
        MarkDataInfo[] mark = scoreInfo.markArray;
        Canvas canvas = new Canvas(bitmap);
        // A null or empty mark array leaves the bitmap unchanged.
        if (mark != null && mark.length > 0) {
            for (MarkDataInfo info : mark) {
                if (info.isProcessError() || info.isReportError() || info.status == 1) {
                    int y = info.top + info.height / 2;
                    int x = info.left + info.width;
                    drawable.setBounds(x, y - dh / 2, x + dw, y + dh / 2);
                    drawable.draw(canvas);
                }
            }
        }
    }

    public Bitmap getFileImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, so the sample size can be picked before any
        // pixels are decoded.
        options.inJustDecodeBounds = true;
        try {
            FileInputStream fis = new FileInputStream(path);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();
        } catch (Exception e) {
            return null;
        }
        // Integer division: a 3000×4000 photo gives min(3,3)=3. Images under 1920×2560 give 1 or 0
        // and stay at full size. BitmapFactory rounds the sample size down to a power of two.
        int scale = Math.min(options.outWidth / 960, options.outHeight / 1280);
        options.inJustDecodeBounds = false;
        if (scale > 1) {
            options.inSampleSize = scale;
        }

        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(path);
            try {
                bitmap = BitmapFactory.decodeStream(fis, null, options);
            } finally {
                fis.close();
            }
            Bitmap raw = bitmap;
            // The decoded bitmap is copied into a mutable ARGB_8888 bitmap so drawCorrentIco and
            // the canvas can paint on it; the decoded original is recycled.
            bitmap = raw.copy(Bitmap.Config.ARGB_8888, true);
            raw.recycle();
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    public Bitmap getRawImage(int id) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = getResources().openRawResource(id);
            bitmap = BitmapFactory.decodeStream(inputStream);
            // The copy gives a mutable ARGB_8888 bitmap, which is needed because the backgrounds
            // become canvases.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void shareImage(int shareScene) {
        // Without the permission the method returns quietly, so nothing is written and no share
        // dialog opens.
        if (!XesPermission.checkPermissionNoAlert(mContext, new int[]{205})) {
            return;
        }
        // A random UUID name means each tap writes a new file; compressPath then points only at
        // the latest one.
        compressPath = Environment.getExternalStorageDirectory() + "/" + UUID.randomUUID().toString() + ".jpg";
        try {
            FileOutputStream fout = new FileOutputStream(compressPath);
            // Saved at JPEG quality 90; if compress reports failure, the share is not opened.
            boolean saved = shareBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
            fout.close();
            if (!saved) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setImageLocalPath(compressPath);
        shareEntity.setShareScene(shareScene);
        if (mode == 1) {
            shareEntity.setBusinessId(7);
        } else {
            shareEntity.setBusinessId(15);
        }
        shareEntity.setShareType(2);
        HashMap<String, String> sensorsParam = new HashMap();
        sensorsParam.put("businesstype", mode == 1 ? "7" : "15");
        sensorsParam.put("stucourseid", mStuCourseInfo.getStuCourseId());
        // The value is the boolean returned by isHasCourse, turned into the text "true" or
        // "false".
        sensorsParam.put("mathclassid", mStuCourseInfo.isHasCourse() + "");
        shareEntity.setMapUmsParam(sensorsParam);
        shareEntity.setOneKeyShare(true);
        // Passing this as the listener sends the outcome to onSuccess, onFailed or onCancel below.
        XesShare.openXesShare(this,
                shareEntity,
                "YOUR_WX_APP_ID",
                "YOUR_QQ_APP_ID", this);
    }

    /**
     * Deletes the JPEG, returns shared=true to the caller through RESULT_OK and, only when addGold
     * is set, asks for the gold reward.
     */
    @Override
    public void onSuccess(int shareChannel) {
        // The result is set before the gold request is sent and does not depend on its outcome.
        //生成的图片删除掉
        new File(compressPath).delete();
        Intent intent = new Intent();
        intent.putExtra("shared", true);
        setResult(RESULT_OK, intent);
        if (!addGold) {
            return;
        }
        //加金币
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        };

        UserBll.getInstance().getMyUserInfoEntity().getStuId();

        int addGoldType;
        // The gold type follows mode in the same way as the business id in shareImage.
        if (mode == 1) {
            addGoldType = 1;
        } else {
            addGoldType = 2;
        }
        ExerciseRequest exerciseRequest = new ExerciseRequest(this);
        exerciseRequest.getGold(mStuCourseInfo.getStuCourseId(), 0, addGoldType, "", callBack);
    }

    @Override
    public void onFailed(int shareChannel) {
        // The temporary JPEG is removed whether the share failed or was cancelled.
        new File(compressPath).delete();
    }

    @Override
    public void onCancel(int shareChannel) {
        new File(compressPath).delete();
    }

    /**
     * Used as both the column count of the avatar grid and the number of first-row slots that the
     * placeholders fill.
     */
    static final int USER_LIST_SIZE = 4;

    @Override
    public Resources getResources() {
        //App字体大小不随系统字体大小改变
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // fontScale is set to 1 on every call, so sp-based text keeps its size whatever the system
        // font setting.
        configuration.fontScale = 1; //1 设置正常字体大小的倍数
        resources.updateConfiguration(null, null);
        return resources;
    }

}
