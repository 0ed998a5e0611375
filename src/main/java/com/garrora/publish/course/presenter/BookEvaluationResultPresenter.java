/*
 * Turns a correction result into images for a page photo. It scales the photo to screen width and
 * darkens it slightly. Then, for each question whose region has exactly four corners, it draws a
 * frame, a mark for each answer and, depending on the page type, a numbered badge and a caption
 * box. It also crops each question region out of the photo. Those crops are uploaded one at a time
 * through ThirdInit.getOssUrl, and once the last upload finishes the collected records are posted
 * through CourseAPI.addWrongQuestion. The drawing helpers share one Paint and reconfigure it on
 * each call. generalCoverImageForRectCut resets the upload cursor and record list, so it has to
 * run before a new upload chain starts. Page type 1 uses the question image data and type 2 the
 * answer image data.
 */
package com.garrora.publish.course.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.utils.BitmapUtils;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.CorrectData;
import com.garrora.publish.course.bean.CorrectDataQueAswBean;
import com.garrora.publish.course.bean.CorrectDataQueBean;
import com.garrora.publish.course.bean.ImageCutBean;
import com.garrora.publish.course.bean.IndexInfo;
import com.garrora.publish.course.bean.PostWrongQuestionBean;
import com.garrora.publish.course.bean.UploadWrongQuestionBean;
import com.garrora.publish.course.contact.BookEvaluationResultContractNew;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.DeviceUtil;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.third.ThirdInit;
import com.garrora.publish.third.oss.OssCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing methods run synchronously and return new bitmaps. The upload chain runs through
 * asynchronous callbacks and reports to the inherited mView through uploadWrongQuestionResult.
 */
public class BookEvaluationResultPresenter extends BasePresenter<BookEvaluationResultContractNew.View>
                                         implements BookEvaluationResultContractNew.Presenter {

    private final String TAG = getClass().getSimpleName();

    /**
     * One Paint is shared by every drawing helper. Each helper sets the style and color it needs,
     * but the stroke width is only changed by init and drawQuestionAnswer. So a frame drawn later
     * keeps whatever width the previous answer mark left behind.
     */
    private Paint mPaint;

    public BookEvaluationResultPresenter(LifecycleOwner owner) {
        super(owner);
        init();
    }
    /**
     * These are only starting values: 1dp round stroke with fill style. The helpers overwrite the
     * style and color before each shape.
     */
    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(ScreenUtil.dip2px(1));
        mPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    /**
     * 需要画的东西
     * 1.编号
     * 2.边界 题目 答案
     * 3.朦版
     * 4.描述(包括不支持批改的题目)
     *
     * @param type
     * @param questionData
     * @param bitmap
     * @return 合成后的图片
     */
    @Override
    public Bitmap generalCoverImage(int type, CorrectData questionData, Bitmap bitmap) {
        int canvasWidth = DeviceUtil.getScreenW(ContextManager.getApplication());
        int canvasHeight = DeviceUtil.getScreenH(ContextManager.getApplication());
        int bottomMargin = ScreenUtil.dip2px(ContextManager.getApplication(), 153);
        int imageHeight = getImageHeight(questionData, type);
        int imageWidth = getImageWidth(questionData, type);
        //图片高度换算
        int watermarkHeig = imageHeight * canvasWidth / imageWidth;
        BookLogger.d(TAG, "画布大小" + canvasWidth + "-" + watermarkHeig);
        // The source and destination rects below are the same, so the photo is copied pixel for
        // pixel from its top-left corner without scaling. A translucent black layer of alpha 20 is
        // then laid over it, and the marks are drawn inside that layer.
        Bitmap mixBitmap = Bitmap.createBitmap(canvasWidth, watermarkHeig, Bitmap.Config.ARGB_8888);
        //创建一个空画布。 然后把这些东西画上去
        Canvas canvas = new Canvas(mixBitmap);
        //将组合图都画到空白画布上并且保存
        Rect rect = new Rect(0, 0, canvasWidth, watermarkHeig);
        //先将原图画上去,再画题目
        canvas.drawBitmap(bitmap, rect, rect, mPaint);
        //创建图层
        final int saveLayer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // 半透明遮罩，透明度范围（0-255）
        canvas.drawARGB(20, 0, 0, 0);

        // Type 1 reads the question list; every other value falls to the answer-image list. By
        // contrast, the size getters only know types 1 and 2.
        List<CorrectDataQueBean> questions = null;
        if (type == 1) {
            questions = questionData.getQuestions();
        } else {
            questions = questionData.getAnsImageQuestion();
        }
        if (questions != null && !questions.isEmpty()) {
            // order counts only questions that pass the four-corner check, so badge numbers stay
            // consecutive. If question 0 has a bad region and question 1 a good one, question 1 is
            // badged "1".
            int order = 0;
            //绘制具体数据
            for (int i = 0; i < questions.size(); i++) {
                CorrectDataQueBean question = questions.get(i);
                List<IndexInfo> indexInfos = question.getQuestionIndexList();
                //校验问题的位置数组是否正确,必须长度为4才执行绘制
                if (indexInfos != null && !indexInfos.isEmpty() && indexInfos.size() == 4) {

                    // The corners are clamped in place on the question object before anything is
                    // drawn. The frame, marks, badge and caption all use the corrected box, and
                    // the data keeps the changed corners after this call returns.
                    fixQuestionBoard(question, canvasWidth, watermarkHeig);
                    //画框是1,2的公共步骤
                    if (2 == type || 1 == type) {
                        drawQuestionBoard(question, canvas);
                    }
                    //画问题和答案的公共步骤
                    drawQuestionAnswer(question, canvas);
                    // Types other than 1 and 2 get answer marks only, with no frame, badge or
                    // caption. Type 1 picks its caption from the question's state, while type 2
                    // always shows the same fixed caption.
                    if (1 == type) {
                        //画序号
                        drawQuestionTitle(order, question, canvas);
                        //画描述
                        drawQuestionDesc(order, question, canvas);
                    } else if (2 == type) {
                        //画序号
                        drawQuestionTitle(order, question, canvas);
                        //画描述
                        drawAnswerDesc(order, question, canvas);
                    }
                    order++;
                }
            }
        }
        // Restoring merges the mask layer and everything drawn on it back onto mixBitmap.
        canvas.restoreToCount(saveLayer);
        return mixBitmap;
    }

    /**
     * This is the cursor into the list given to uploadWrongQuestion. It starts at -1 so the first
     * increment lands on index 0, and generalCoverImageForRectCut resets it.
     */
    private int uploadIndex = -1;
    /**
     * Collects one record per successful upload. The whole list is sent in a single request after
     * the last item.
     */
    private ArrayList<UploadWrongQuestionBean> arrayList = new ArrayList<UploadWrongQuestionBean>();

    /**
     * 一个一个上传错题
     */
    @Override
    public void uploadWrongQuestion(final ArrayList<ImageCutBean> questionData) {
        uploadIndex++;
        // An index past the end, a null or empty list, or a null entry ends the chain without
        // notifying the view.
        if (questionData != null && !questionData.isEmpty() && questionData.size() > uploadIndex && questionData.get(uploadIndex) != null) {
            final ImageCutBean imageCutBean = questionData.get(uploadIndex);
            // An entry with an empty id or no bitmap also stops the chain here, without calling
            // the view or moving on to later entries.
            if (TextUtils.isEmpty(imageCutBean.nry_id) || imageCutBean.bitmap == null) {
                return;
            }
           final UploadWrongQuestionBean uploadWrongQuestionBean = new UploadWrongQuestionBean();

            uploadWrongQuestionBean.nry_question_id = imageCutBean.nry_id;
            // The crop is JPEG-compressed at quality 75 before upload. The result string returned
            // by the callback becomes the record's response_img.
            ThirdInit.getOssUrl(BitmapUtils.bitmap2Bytes(imageCutBean.bitmap, Bitmap.CompressFormat.JPEG, 75), new OssCallback() {
                @Override
                public void onSuccess(String result) {
                    uploadWrongQuestionBean.response_img = result;
                    arrayList.add(uploadWrongQuestionBean);
                    PostWrongQuestionBean postWrongQuestionBean = new PostWrongQuestionBean();
                    // The request holds the shared list itself, so it carries every record
                    // gathered so far in this chain.
                    postWrongQuestionBean.nry_question_info = arrayList;
                    // The request is posted only when the cursor is on the last index. With three
                    // items, indices 0 and 1 recurse, and index 2 posts all three records.
                    if(uploadIndex == questionData.size() -1){
                        Api.serviceStudy(CourseAPI.class).addWrongQuestion(postWrongQuestionBean).compose(new BaseChTranformer<>()).subscribe(new BookCallback<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                mView.uploadWrongQuestionResult(true);
                            }

                            @Override
                            public void onBookFailure(BookException e) {
                                mView.uploadWrongQuestionResult(false);
                            }
                        });
                    }else {
                        // Calling again from inside the success callback keeps uploads strictly
                        // sequential: the next crop starts only after the previous one succeeded.
                        uploadWrongQuestion(questionData);
                    }
                }
                @Override
                public void onFailed(String error) {
                    // Any upload failure ends the chain with false. Records already gathered stay
                    // in arrayList until the next reset.
                    mView.uploadWrongQuestionResult(false);
                }
            });
        }
    }

    /**
     * 按题目区域裁剪出每道题的图片
     * @param type
     * @param questionData
     * @param bitmap
     * @return 裁剪结果，最后一项为原图
     */
    public ArrayList<ImageCutBean> generalCoverImageForRectCut(final int type, CorrectData questionData, Bitmap bitmap) {
        // Resetting here ties a new upload chain to the list this method returns.
        uploadIndex = -1;
        arrayList.clear();

        ArrayList<ImageCutBean> imageCutBeans = new ArrayList<ImageCutBean>();
        List<CorrectDataQueBean> questions = null;
        if (type == 1) {
            questions = questionData.getQuestions();
        } else {
            questions = questionData.getAnsImageQuestion();
        }
        if (questions != null && !questions.isEmpty()) {
            for (int i = 0; i < questions.size(); i++) {
                CorrectDataQueBean question = questions.get(i);
                List<IndexInfo> indexInfos = question.getQuestionIndexList();
                // The same four-corner filter as the drawing methods is used, but the corners are
                // not clamped here. A question already passed through generalCoverImage is cropped
                // with its corrected box; otherwise the raw box is used.
                if (indexInfos != null && !indexInfos.isEmpty() && indexInfos.size() == 4) {
                    if (2 == type || 1 == type) {
                        ImageCutBean imageCutBean = new ImageCutBean();
                        imageCutBean.bitmap = saveBitmap(question, bitmap);
                        imageCutBean.nry_id =   question.getNryQuestionId();
                        imageCutBeans.add(imageCutBean);
                    }
                }
            }
        }
        // The full original bitmap is always appended last with an empty id. The list therefore
        // has at least one item even when no question qualifies.
        ImageCutBean imageCutBean = new ImageCutBean();
        imageCutBean.bitmap = bitmap;
        imageCutBean.nry_id = "";
        imageCutBeans.add(imageCutBean);
        return imageCutBeans;
    }


    /**
     * Builds the same scaled, masked page as generalCoverImage but draws only frames and answer
     * marks, with no badges or captions. For that reason no order counter is kept.
     */
    public Bitmap generalCoverImageForRect(int type, CorrectData questionData, Bitmap bitmap) {
        int canvasWidth = DeviceUtil.getScreenW(ContextManager.getApplication());
        int canvasHeight = DeviceUtil.getScreenH(ContextManager.getApplication());
        int bottomMargin = ScreenUtil.dip2px(ContextManager.getApplication(), 153);
        int imageHeight = getImageHeight(questionData, type);
        int imageWidth = getImageWidth(questionData, type);
        //图片高度换算
        int watermarkHeig = imageHeight * canvasWidth / imageWidth;
        BookLogger.d(TAG, "画布大小" + canvasWidth + "-" + watermarkHeig);
        Bitmap mixBitmap = Bitmap.createBitmap(canvasWidth, watermarkHeig, Bitmap.Config.ARGB_8888);
        //创建一个空画布。 然后把这些东西画上去
        Canvas canvas = new Canvas(mixBitmap);
        //将组合图都画到空白画布上并且保存
        Rect rect = new Rect(0, 0, canvasWidth, watermarkHeig);
        //先将原图画上去,再画题目
        canvas.drawBitmap(bitmap, rect, rect, mPaint);
        //创建图层
        final int saveLayer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // 半透明遮罩，透明度范围（0-255）
        canvas.drawARGB(20, 0, 0, 0);

        List<CorrectDataQueBean> questions = null;
        if (type == 1) {
            questions = questionData.getQuestions();
        } else {
            questions = questionData.getAnsImageQuestion();
        }
        if (questions != null && !questions.isEmpty()) {
            //绘制具体数据
            for (int i = 0; i < questions.size(); i++) {
                CorrectDataQueBean question = questions.get(i);
                List<IndexInfo> indexInfos = question.getQuestionIndexList();
                //校验问题的位置数组是否正确,必须长度为4才执行绘制
                if (indexInfos != null && !indexInfos.isEmpty() && indexInfos.size() == 4) {
                    fixQuestionBoard(question, canvasWidth, watermarkHeig);
                    //画框是1,2的公共步骤
                    if (2 == type || 1 == type) {
                        drawQuestionBoard(question, canvas);
                    }
                    //画问题和答案的公共步骤
                    drawQuestionAnswer(question, canvas);
                }
            }
        }
        canvas.restoreToCount(saveLayer);
        return mixBitmap;
    }

    //修正题目边界
    private void fixQuestionBoard(CorrectDataQueBean question, int canvasWidth, int canvasHeight) {
        List<IndexInfo> indexInfos = question.getQuestionIndexList();

        // This inset applies to all four sides, not only the bottom.
        int bottomMargin = ScreenUtil.dip2px(ContextManager.getApplication(), 5);
        //修正边界
        if (indexInfos.get(3).indexX < indexInfos.get(0).indexX) {
            indexInfos.get(0).indexX = indexInfos.get(3).indexX;
        }
        if (indexInfos.get(0).indexX < bottomMargin) {
            indexInfos.get(3).indexX = indexInfos.get(0).indexX = bottomMargin;
        }
        if (indexInfos.get(0).indexY > indexInfos.get(1).indexY) {
            indexInfos.get(0).indexY = indexInfos.get(1).indexY;
        }
        if (indexInfos.get(0).indexY < bottomMargin) {
            indexInfos.get(1).indexY = indexInfos.get(0).indexY = bottomMargin;
        }
        // The right and bottom edges follow the same pattern, using corner 1 for x and corner 2
        // for y, and are clamped against the canvas size.
        if (indexInfos.get(1).indexX < indexInfos.get(2).indexX) {
            indexInfos.get(1).indexX = indexInfos.get(2).indexX;
        }
        if (indexInfos.get(1).indexX + bottomMargin > canvasWidth) {
            indexInfos.get(1).indexX = indexInfos.get(2).indexX = canvasWidth - bottomMargin;
        }
        if (indexInfos.get(2).indexY < indexInfos.get(3).indexY) {
            indexInfos.get(2).indexY = indexInfos.get(3).indexY;
        }
        if (indexInfos.get(2).indexY + bottomMargin > canvasHeight) {
            indexInfos.get(2).indexY = indexInfos.get(3).indexY = canvasHeight - bottomMargin;
        }
    }

    /**
     * 画答案对勾错叉
     *
     * @param question
     * @param canvas
     */
    private void drawQuestionAnswer(CorrectDataQueBean question, Canvas canvas) {
        //空返回
        if (question.answers == null || question.answers.size() == 0) {
            // A question with no answers gets no marks. Answers with an empty corner list are
            // skipped one by one below.
            return;
        }
        //路径
        Path guidePath = new Path();
        // Result 1 draws a tick and result 2 draws an outline path. Any other result draws
        // nothing, though the stroke style is still set for that answer.
        for (CorrectDataQueAswBean aswBean : question.answers) {
            List<IndexInfo> indexInfos = aswBean.getAswIndexList();
            //校验数据
            if (indexInfos == null || indexInfos.size() == 0) {
                continue;
            }
            //画笔
            mPaint.setStyle(Paint.Style.STROKE);
            //画对勾
            if (1 == aswBean.getResult()) {
                // The path is reused across answers, so it is reset before each new shape.
                guidePath.reset();
                mPaint.setColor(Color.parseColor("#009D62"));
                mPaint.setStrokeWidth(ScreenUtil.dip2px(1.5f));
                //对号起点 对号转折点 对号终点
                float leftX = indexInfos.get(2).indexX - ScreenUtil.dip2px(14);
                // The tick is anchored at corner 2, the answer's bottom-right. Assuming dip2px(14)
                // is 42, dip2px(17) is 51 and the division is integer: it starts at (x-42, y-14),
                // turns at (x-25, y) and curves up to (x+6, y-42).
                float leftY = indexInfos.get(2).indexY - ScreenUtil.dip2px(14) / 3;
                float rightX = indexInfos.get(2).indexX + ScreenUtil.dip2px(2);
                float rightY = indexInfos.get(2).indexY - ScreenUtil.dip2px(14);
                float turnX = indexInfos.get(2).indexX - ScreenUtil.dip2px(17) / 2;
                float turnY = indexInfos.get(2).indexY;
                guidePath.moveTo(leftX, leftY);
                guidePath.lineTo(turnX, turnY);
                guidePath.quadTo(turnX + ScreenUtil.dip2px(1), turnY - ScreenUtil.dip2px(14) / 2, rightX, rightY);
                canvas.drawPath(guidePath, mPaint);
            } else if (2 == aswBean.getResult()) {//画叉
                guidePath.reset();
                mPaint.setColor(Color.parseColor("#F93834"));
                mPaint.setStrokeWidth(ScreenUtil.dip2px(1));
                // Despite the cross comment, this path starts a sixth of the way across and a
                // fifth of the way down the answer box. It then curves through the midpoints of
                // the top, right, bottom and left edges, bending around each corner. It ends a
                // tenth across and a fifth down, leaving a small gap near its start. All four
                // answer corners are needed here.
                guidePath.moveTo(indexInfos.get(0).indexX + (indexInfos.get(1).indexX - indexInfos.get(0).indexX) / 6f,
                        indexInfos.get(0).indexY + (indexInfos.get(3).indexY - indexInfos.get(0).indexY) / 5f);
                guidePath.quadTo(indexInfos.get(0).indexX + (indexInfos.get(1).indexX - indexInfos.get(0).indexX) / 3f,
                        indexInfos.get(0).indexY, indexInfos.get(0).indexX + (indexInfos.get(1).indexX - indexInfos.get(0).indexX) / 2f,
                        indexInfos.get(0).indexY);
                guidePath.quadTo(indexInfos.get(1).indexX,
                        indexInfos.get(1).indexY, indexInfos.get(1).indexX, indexInfos.get(1).indexY + (indexInfos.get(2).indexY - indexInfos.get(1).indexY) / 2f);
                guidePath.quadTo(indexInfos.get(2).indexX,
                        indexInfos.get(2).indexY, indexInfos.get(0).indexX + (indexInfos.get(1).indexX - indexInfos.get(0).indexX) / 2f, indexInfos.get(2).indexY);
                guidePath.quadTo(indexInfos.get(3).indexX,
                        indexInfos.get(3).indexY, indexInfos.get(0).indexX, (indexInfos.get(3).indexY - indexInfos.get(0).indexY) / 2f + indexInfos.get(0).indexY);
                guidePath.quadTo(indexInfos.get(0).indexX,
                        indexInfos.get(0).indexY + (indexInfos.get(3).indexY - indexInfos.get(0).indexY) / 4f, indexInfos.get(0).indexX + (indexInfos.get(1).indexX - indexInfos.get(0).indexX) / 10f, indexInfos.get(0).indexY + (indexInfos.get(3).indexY - indexInfos.get(0).indexY) / 5f);
                canvas.drawPath(guidePath, mPaint);
            }
        }
    }

    /**
     * 画题序号
     * <p>
     * RectF line : 给的数组的顺序
     * <p>
     * 0     1
     * 3     2
     *
     * @param i
     * @param question
     */
    private void drawQuestionTitle(int i, CorrectDataQueBean question, Canvas canvas) {
        // The badge is a 20dp rounded square inset 5dp from corner 0 and shows i+1, so a
        // zero-based counter becomes a one-based label.
        List<IndexInfo> indexInfos = question.getQuestionIndexList();
        mPaint.setColor(ContextCompat.getColor(ContextManager.getApplication(), R.color.common_color_FF269AFF));
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint.FontMetrics fontMetrics;
        RectF rectF = new RectF(indexInfos.get(0).indexX + DeviceUtil.dpToPx(ContextManager.getApplication(), 5),
                indexInfos.get(0).indexY + DeviceUtil.dpToPx(ContextManager.getApplication(), 5),
                indexInfos.get(0).indexX + DeviceUtil.dpToPx(ContextManager.getApplication(), 25),
                indexInfos.get(0).indexY + DeviceUtil.dpToPx(ContextManager.getApplication(), 25));
        canvas.drawRoundRect(rectF, DeviceUtil.dpToPx(ContextManager.getApplication(), 4), DeviceUtil.dpToPx(ContextManager.getApplication(), 4), mPaint);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DeviceUtil.dpToPx(ContextManager.getApplication(), 10));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        fontMetrics = textPaint.getFontMetrics();
        float v = fontMetrics.top;
        float v2 = fontMetrics.bottom;
        // Subtracting half of top plus bottom centers the glyphs vertically, because the font's
        // top is negative. With top -10 and bottom 3, the baseline sits 3.5px below the box
        // center.
        int baseLineY = (int) (rectF.centerY() - v / 2 - v2 / 2);
        canvas.drawText(String.valueOf(i + 1), rectF.centerX(), baseLineY, textPaint);
    }
    /**
     * Draws a fixed caption box that extends 84dp left and 20dp up from corner 2. The rect is
     * given with right less than left and bottom less than top, so its center is still the
     * midpoint of those two points.
     */
    private void drawAnswerDesc(int i, CorrectDataQueBean question, Canvas canvas) {
        List<IndexInfo> indexInfos = question.getQuestionIndexList();
        mPaint.setColor(ContextCompat.getColor(ContextManager.getApplication(), R.color.common_white_trans_80));
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        RectF rectF = new RectF(indexInfos.get(2).indexX, indexInfos.get(2).indexY,
                indexInfos.get(2).indexX - DeviceUtil.dpToPx(ContextManager.getApplication(), 84),
                indexInfos.get(2).indexY - DeviceUtil.dpToPx(ContextManager.getApplication(), 20));

        // The radii come in x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // so only two opposite corners are rounded at 8dp.
        float[] hisArr = {DeviceUtil.dpToPx(ContextManager.getApplication(), 8),
                DeviceUtil.dpToPx(ContextManager.getApplication(), 8),0,0,
                DeviceUtil.dpToPx(ContextManager.getApplication(), 8),
                DeviceUtil.dpToPx(ContextManager.getApplication(), 8),0,0
        };
        Path rectPath = new Path();
        rectPath.addRoundRect(rectF, hisArr, Path.Direction.CW);
        canvas.drawPath(rectPath, mPaint);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        Paint.FontMetrics fontMetrics;
        textPaint.setTextSize(DeviceUtil.dpToPx(ContextManager.getApplication(), 10));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        fontMetrics = textPaint.getFontMetrics();
        float v = fontMetrics.top;
        float v2 = fontMetrics.bottom;
        int baseLineY = (int) (rectF.centerY() - v / 2 - v2 / 2);
        canvas.drawText("查看答案/解析>", rectF.centerX(), baseLineY, textPaint);
    }

    /**
     * 答案描述
     *
     * @param i
     * @param question
     */
    private void drawQuestionDesc(int i, CorrectDataQueBean question, Canvas canvas) {
        // The caption is chosen in priority order: knowledge-point question, then supported_type
        // other than "1", then user_has_answer other than "0" and "2". Otherwise the default text
        // stays. mula is the box width in dp and is matched to each text's length. supported_type
        // and user_has_answer must not be null, because equals is called on them.
        List<IndexInfo> indexInfos = question.getQuestionIndexList();
        String content = "查看答案/解析>";
        int mula = 84;

        //2.1 知识点题目
        if (question.is_knowledge_point == 1) {
           content = "例题暂不支持批改，查看答案/解析>";
           mula = 177;
        } else  if (!question.supported_type.equals("1")) {
            //2.2 不支持批改的题目
            content = "此题暂不支持批改，查看答案/解析>";
            mula = 177;
        } else  if (!question.user_has_answer.equals("0") && !question.user_has_answer.equals("2")) {
            //3.1 未作答
            content = "此题未作答，查看答案/解析>";
            mula = 147;
        }
        // The box and text are scaled by how the screen width compares with 450dp. For example, on
        // a 1080px screen where 450dp is 1350px, realW is 0.8, giving a default width of
        // (int)(84*0.8) = 67dp and a text size of 8dp.
        float realW = (float) DeviceUtil.getScreenW(ContextManager.getApplication()) / ScreenUtil.dip2px(450f);
        int oneDpToPx = (int)(10 * realW);
        mPaint.setColor(ContextCompat.getColor(ContextManager.getApplication(), R.color.common_white_trans_80));
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        RectF rectF = new RectF(indexInfos.get(2).indexX, indexInfos.get(2).indexY,
                indexInfos.get(2).indexX - DeviceUtil.dpToPx(ContextManager.getApplication(), (int)(mula * realW)),
                indexInfos.get(2).indexY - DeviceUtil.dpToPx(ContextManager.getApplication(), (int)(20 * realW)));

        float[] hisArr = {DeviceUtil.dpToPx(ContextManager.getApplication(), 8),
                DeviceUtil.dpToPx(ContextManager.getApplication(), 8),0,0,
                DeviceUtil.dpToPx(ContextManager.getApplication(), 8),
                DeviceUtil.dpToPx(ContextManager.getApplication(), 8),0,0
        };
        Path rectPath = new Path();
        rectPath.addRoundRect(rectF, hisArr, Path.Direction.CW);
        canvas.drawPath(rectPath, mPaint);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        Paint.FontMetrics fontMetrics;
        textPaint.setTextSize(DeviceUtil.dpToPx(ContextManager.getApplication(), oneDpToPx));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        fontMetrics = textPaint.getFontMetrics();
        float v = fontMetrics.top;
        float v2 = fontMetrics.bottom;
        int baseLineY = (int) (rectF.centerY() - v / 2 - v2 / 2);
        canvas.drawText(content, rectF.centerX(), baseLineY, textPaint);
    }


    /**
     * Draws a dark bubble 8dp above the region's top edge. The bubble is 30dp high, its width is
     * half the region width capped at 116dp, and it is centered on the region. A small triangle
     * sits below it, at the top edge.
     */
    private void drawQuestionTrips(int i, CorrectDataQueBean question, Canvas canvas) {
        List<IndexInfo> indexInfos = question.getQuestionIndexList();
        mPaint.setColor(ContextCompat.getColor(ContextManager.getApplication(), R.color.common_black_trans_75));
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        float centerX = (indexInfos.get(1).indexX - indexInfos.get(0).indexX) / 2f;
        float centerCener = (indexInfos.get(1).indexX - indexInfos.get(0).indexX) / 2f + indexInfos.get(0).indexX;

        // centerX is half the region width, and the rect spans centerX/2 on either side, so the
        // bubble is half the region width. A 400px-wide region gives a 200px bubble unless the cap
        // is smaller.
        if (centerX > ScreenUtil.dip2px(116)) {
            centerX = ScreenUtil.dip2px(116);
        }
        int textHeight = ScreenUtil.dip2px(30);
        int marginTop = ScreenUtil.dip2px(8);
        int triHeight = ScreenUtil.dip2px(10);
        RectF rectF = new RectF(centerCener - centerX / 2, indexInfos.get(0).indexY - textHeight - marginTop,
                centerCener + centerX / 2, indexInfos.get(0).indexY - marginTop);
        canvas.drawRoundRect(rectF, DeviceUtil.dpToPx(ContextManager.getApplication(), 6), DeviceUtil.dpToPx(ContextManager.getApplication(), 6), mPaint);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DeviceUtil.dpToPx(ContextManager.getApplication(), 12));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float v = fontMetrics.top;
        float v2 = fontMetrics.bottom;
        int baseLineY = (int) (rectF.centerY() - v / 2 - v2 / 2);
        canvas.drawText("点击区域查看解析", rectF.centerX(), baseLineY, textPaint);
        Path path = new Path();
        // The triangle is 10dp wide. Its base lies 4dp below the bubble bottom, and its tip points
        // a further 5dp down.
        PointF startPoint = new PointF(centerCener - triHeight / 2, indexInfos.get(0).indexY - marginTop + ScreenUtil.dip2px(4));
        PointF entPoint = new PointF(centerCener, indexInfos.get(0).indexY - marginTop + ScreenUtil.dip2px(5) + ScreenUtil.dip2px(4));
        PointF centerPoint = new PointF(centerCener + triHeight / 2, indexInfos.get(0).indexY - marginTop + ScreenUtil.dip2px(4));
        path.moveTo(startPoint.x, startPoint.y);
        path.lineTo(entPoint.x, entPoint.y);
        path.lineTo(centerPoint.x, centerPoint.y);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, mPaint);
    }

    /**
     * 按题目区域裁剪原图
     *
     * @param question
     */
    private Bitmap saveBitmap(CorrectDataQueBean question, Bitmap bitmap) {
        // Corner coordinates are used directly as pixel positions in the given bitmap. Width comes
        // from the x of corners 0 and 1, and height from the y of corners 0 and 2. The absolute
        // values keep the sizes positive if corners are swapped. Both sizes must be nonzero, since
        // Bitmap.createBitmap rejects a zero width or height.
        List<IndexInfo> indexInfos = question.getQuestionIndexList();
        //x,y:起点取 左上点[0] , 宽 左上点[1],左下点[2]  , 高 左上点[2],左上点[0]
        int left = (int) (indexInfos.get(0).indexX );
        int top = (int) (indexInfos.get(0).indexY );
        int width = (int) (indexInfos.get(1).indexX  );
        int height = (int) (indexInfos.get(2).indexY );
        int bitmapWidth = Math.abs(width - left);
        int bitmapHeight = Math.abs(height - top);

        //1.创建新的bitmap对象
        Bitmap clipBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        //2.画布创建
        Canvas canvas = new Canvas(clipBitmap);
        //3.以坐标-left , -top为基准创建画布，超出后裁剪部分不可见
        canvas.translate(-left, -top);
        //4.画布上显示出剪切后的结果
        canvas.drawBitmap(bitmap, 0, 0, null);


        // The translate shifts the source so the region's top-left lands at the origin of the new
        // bitmap. Anything outside the region falls off the canvas and is not drawn.
        return Bitmap.createBitmap(clipBitmap, 0, 0, bitmapWidth, bitmapHeight);
    }

    /**
     * The frame spans corner 0 to corner 1's x and corner 2's y, with 8dp radii. It is drawn in
     * white, at whatever stroke width mPaint currently holds.
     */
    private void drawQuestionBoard(CorrectDataQueBean question, Canvas canvas) {
        List<IndexInfo> indexInfos = question.getQuestionIndexList();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        //画圆角矩形
        //左上,右上, 左下,右下
        canvas.drawRoundRect(indexInfos.get(0).indexX, indexInfos.get(0).indexY,
                indexInfos.get(1).indexX, indexInfos.get(2).indexY, DeviceUtil.dpToPx(ContextManager.getApplication(), 8),
                DeviceUtil.dpToPx(ContextManager.getApplication(), 8), mPaint);

    }

    /**
     * 公共逻辑
     *
     * @param pageType
     * @param correctData
     * @return
     */
    public List<CorrectDataQueBean> getCommonQuestion(CorrectData correctData, int pageType) {
        // Type 1 returns the filtered question list, unlike the drawing methods, which use the
        // unfiltered one. Any type other than 1 or 2 gets a new empty list.
        if (1 == pageType) {
            return correctData.getFilterQuestions();
        } else if (2 == pageType) {
            return correctData.getAnsImageQuestion();
        }
        return new ArrayList<>();
    }

    /**
     * Types other than 1 and 2 get 1, which keeps the scaling division in the drawing methods from
     * seeing zero.
     */
    public int getImageHeight(CorrectData questionData, int pageType) {
        int imageHeight = 1;
        if (1 == pageType) {
            imageHeight = questionData.getImageHeight();
        } else if (2 == pageType) {
            imageHeight = questionData.getAnsImageHeight();
        }
        return imageHeight;
    }

    /**
     * The same fallback of 1 applies to the width, which is the divisor when the page height is
     * scaled.
     */
    public int getImageWidth(CorrectData questionData, int pageType) {
        int imageWidth = 1;
        if (1 == pageType) {
            imageWidth = questionData.getImageWidth();
        } else if (2 == pageType) {
            imageWidth = questionData.getAnsImageWith();
        }
        return imageWidth;
    }

    /**
     * Null data returns an empty string directly. Any other data, including unknown page types
     * with an empty url, goes through CommonUtil.getAliPicUrl with zero width and height
     * arguments.
     */
    public String getImageUrl(CorrectData questionData, int pageType) {
        String url = "";
        if (questionData == null) return url;
        if (1 == pageType) {
            url = questionData.getImgUrl();
        } else if (2 == pageType) {
            url = questionData.getTrueAnsImageUrl();
        }
       return CommonUtil.getAliPicUrl(url,0,0);
    }
}
