/*
 * Shows a paged dialog with one page per MarkDataInfo. Each page shows that mark's region cut from
 * a cropped problem image, the recognised answer, and optionally a normal answer, error tips and a
 * report button. Callers chain setCallBack, setCropBitmap, setUmenParams and setMode, then call
 * setDataList, which builds the adapter, wires the more button and sets the page indicator; pages
 * read mode, hasAnswer, haveEquation and dialog_status each time they are instantiated. Drawing is
 * handed to SimpleDrawView helpers (MarkerDrawer, BitmapDrawer, TextDrawer), and reporting goes
 * out through Callback.onReportError. Mode 1 updates the page at once; other modes wait for the
 * callback's success.
 */
package com.evrirex.parentsmeeting.modules.exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.Log;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.entity.LatexFunction;
import com.evrirex.parentsmeeting.modules.exercise.entity.MarkDataInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.MarkErrorInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.exercise.http.ExerciseRequest;
import com.evrirex.parentsmeeting.modules.exercise.widget.SimpleDrawView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own pager to keep the "< n / count >" indicator current and to send a mode-1
 * analytics event when a swipe settles; the global-layout hook is empty.
 */
public class CaptionInfoDialog extends Dialog implements ViewTreeObserver.OnGlobalLayoutListener, ViewPager.OnPageChangeListener {

    /**
     * Values of dialog_status: NORMAL gives the pager 250dp of height, EXPAND gives it 510dp; the
     * more button flips between them.
     */
    public static final int DIALOG_STATUS_NORMAL = 0;
    public static final int DIALOG_STATUS_EXPAND = 1;

    /**
     * Colours passed as strings to LatexFunction and Color.parseColor; reported marks switch to
     * the blue variants, unreported ones use brown, red or orange depending on the path.
     */
    private static final String colorRed = "#e63911";
    private static final String colorBrown = "#d59951";
    private static final String colorBlue = "#05afe0";
    private static final String colorBlueCorrect = "#FF05AFE0";
    private static final String colorBlue2 = "#FF64C157";

    
    private static final  String colorOrange="#FFFF7E00";


    private ProblemAdapter problemAdapter;
    private ViewPager problemPager;
    private TextView ivPosition;
    private Callback callback;
    private ConfirmDialog confirmDialog;
    /**
     * Source bitmap that MarkerDrawer copies each mark's rectangle from; while it is null the
     * marker views draw nothing.
     */
    private Bitmap problemImage;
    /**
     * Mode 1 turns on analytics events, the normal-answer image and local, immediate reporting;
     * any other value reports a region string through the callback and updates the page only on
     * success.
     */
    private int mode;
    /**
     * Only matters in mode 1: the answer section shows when mode is 1 and this is true.
     */
    private boolean hasAnswer = true;
    /**
     * Applies to every page: it alone decides whether the more button is shown and wired.
     */
    private boolean haveEquation;
    /**
     * Read by the mode-1 analytics calls on swipe and on word reports, so it must be set before
     * those can run.
     */
    protected StuCourseInfo mStuCourseInfo;
    private ImageView ivCancle;
    private ExerciseRequest request;
    /**
     * Toggled by the more button and read by initMoreViews whenever a page is built, so a rebuild
     * picks up the new background and button state.
     */
    public int dialog_status = DIALOG_STATUS_NORMAL;


    /**
     * Inflates the layout and registers this dialog as the pager's page-change listener; the
     * adapter does not exist until setDataList runs.
     */
    public CaptionInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        confirmDialog = new ConfirmDialog(context);
        setContentView(R.layout.dialog_captioninfo);
        problemPager = (ViewPager) findViewById(R.id.vp_problemPager);
        ivPosition = (TextView) findViewById(R.id.tv_page_position);
        problemPager.addOnPageChangeListener(this);
    }
    
    public CaptionInfoDialog(@NonNull Context context) {
        this(context, R.style.transluteDialog);
    }

    public CaptionInfoDialog setCallBack(Callback callback) {
        this.callback = callback;
        return this;
    }

    public CaptionInfoDialog setCropBitmap(Bitmap problemImage) {
        this.problemImage = problemImage;
        return this;
    }


    public CaptionInfoDialog setUmenParams(StuCourseInfo mStuCourseInfo) {
        this.mStuCourseInfo = mStuCourseInfo;
        return this;
    }

    
    /**
     * Must be called before any page can be selected, because onPageSelected reads
     * problemAdapter.getCount(); a negative currentItem leaves the first page showing.
     */
    public CaptionInfoDialog setDataList(List<MarkDataInfo> dataList, int currentItem) {
        this.problemAdapter = new ProblemAdapter(dataList);
        // Keeps one page on each side alive, so at most three page views are attached at once and
        // the rest go back to the recycler.
        problemPager.setOffscreenPageLimit(1);
        problemAdapter.setMoreButtonClickListener(new MoreButtonClickListener() {
            @Override
            public void onClickMore(View view) {
                if (dialog_status == CaptionInfoDialog.DIALOG_STATUS_NORMAL) {
                    dialog_status = CaptionInfoDialog.DIALOG_STATUS_EXPAND;
                    // Resizing goes through setPageHeight, which also rebuilds all pages so their
                    // background and button state match the new status.
                    setPageHeight(SizeUtils.Dp2Px(getContext(), 510));
                } else if (dialog_status == CaptionInfoDialog.DIALOG_STATUS_EXPAND) {
                    dialog_status = CaptionInfoDialog.DIALOG_STATUS_NORMAL;
                    setPageHeight(SizeUtils.Dp2Px(getContext(), 250));
                }
            }
        });

        problemPager.setAdapter(problemAdapter);
        // Pages shrink vertically as they leave the centre but never below 90%: position 0.05
        // scales to 0.95, and 0.5 or farther stays at 0.9.
        problemPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                if (position < -1 || position > 1) {
                    page.setScaleY(0.9f);
                } else {
                    page.setScaleY(Math.max(0.9f, 1 - Math.abs(position)));
                }
            }
        });
        // setAdapter does not fire onPageSelected, so the indicator is filled in by hand, here and
        // again after moving to currentItem.
        onPageSelected(0);
        if (currentItem>=0){
            problemPager.setCurrentItem(currentItem);
            onPageSelected(currentItem);
        }
        return this;
    }


    /**
     * 根据 dialog 状态的不同，刷新 pager 的大小
     *
     * @param dp_p 期望的 page 的 height
     */
    private void setPageHeight(int dp_p) {
        // Because getItemPosition returns POSITION_NONE, notifyDataSetChanged destroys and
        // re-instantiates every live page, which reapplies dialog_status to each one.
        if (problemPager != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) problemPager.getLayoutParams();
            layoutParams.height = dp_p;
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            problemPager.setLayoutParams(layoutParams);
            problemAdapter.notifyDataSetChanged();
        }
    }

    public CaptionInfoDialog setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public void setHasAnswer(boolean hasAnswer) {
        this.hasAnswer = hasAnswer;
    }

    public void setHasEquation(boolean hasEquation) {
        this.haveEquation = hasEquation;
    }

    @Override
    public void onGlobalLayout() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Builds "< n / count >", colours it all with one colour, then colours the page number in a
     * second. The number starts at index 2 after "< ", so "< 7 / 20 >" colours [2,3) and "< 12 /
     * 20 >" colours [2,4).
     */
    @Override
    public void onPageSelected(int position) {
        int num = position + 1;
        String sourceText = "< " + num + " / " + problemAdapter.getCount() + " >";
        int color1 = getContext().getResources().getColor(R.color.COLOR_D59C5B);
        int color3 = getContext().getResources().getColor(R.color.COLOR_C36423);
        SpannableString s2 = new SpannableString(sourceText);
        s2.setSpan(new ForegroundColorSpan(color1), 0, sourceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (num < 10) {
            s2.setSpan(new ForegroundColorSpan(color3), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s2.setSpan(new ForegroundColorSpan(color3), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ivPosition.setText(s2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {//当前状态 0 空闲；1 开始滑动；2 滑动即将结束
            case ViewPager.SCROLL_STATE_IDLE:
                //umeng统计——精讲页标准版——向左/右滑动
                if (mode == 1) {
                    // Runs only in mode 1 and reads mStuCourseInfo, which must not be null at that
                    // point.
                    UmsAgentManager.umsAgentCustomerBusiness(getContext()
                            , getContext().getString(R.string.sc_11015005, mStuCourseInfo.getStuCourseId(), "" + mStuCourseInfo.isHasCourse()));
                }
                break;
        }
    }

    /**
     * Keeps detached page views in a recycler list: destroyItem adds to it and instantiateItem
     * takes from its front before inflating anything new.
     */
    private class ProblemAdapter extends PagerAdapter {
        private List<MarkDataInfo> datalist;
        private List<View> recycler;
        private MoreButtonClickListener moreButtonClickListener;

        public ProblemAdapter(List<MarkDataInfo> datalist) {
            this.datalist = datalist;
            recycler = new ArrayList<>();
        }

        public void setDatalist(List<MarkDataInfo> datalist) {
            this.datalist = datalist;
        }

        public void setMoreButtonClickListener(MoreButtonClickListener moreButtonClickListener) {
            this.moreButtonClickListener = moreButtonClickListener;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every page as gone, so each notifyDataSetChanged rebuilds all visible pages
            // from their data.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // The list given to setDataList must not be null; an empty list gives a pager with no
            // pages and an indicator reading "< 1 / 0 >".
            return datalist.size();
        }

        public List<View> getRecycler() {
            return recycler;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            // A recycled view may still hold the previous page's listeners, helpers and
            // visibility, which is why both refresh methods reset every view they touch.
            if (recycler.size() == 0) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_problem_view, container, false);
            } else {
                view = recycler.remove(0);
            }

            SimpleDrawView answerDrawView = (SimpleDrawView) view.findViewById(R.id.sp_answerDrawView);
            SimpleDrawView normalDrawView = (SimpleDrawView) view.findViewById(R.id.sp_normalDrawView);
            SimpleDrawView markDrawView = (SimpleDrawView) view.findViewById(R.id.sp_markDrawView);

            MarkDataInfo mark = datalist.get(position);
            // Runs before the equation or other branch so the background and more button reflect
            // the current dialog_status on every rebuild.
            initMoreViews(mark, view, haveEquation);

            if (mark.isEquation()) {
                refreshItemViewWithEquation(position, mark, view, markDrawView, answerDrawView, normalDrawView);
            } else {
                // The box colour is red in mode 1 and brown otherwise, and is handed to
                // mark.initImages before refreshItemViewWithOther reads mark.answerImage and
                // mark.normalImage.
                String fangkuangColor = mode == 1 ? colorRed : colorBrown;
                mark.initImages(container.getContext(), fangkuangColor);
                refreshItemViewWithOther(position, mark, view, markDrawView, answerDrawView, normalDrawView);
            }

            // The returned view is also the page key; isViewFromObject matches by identity.
            container.addView(view);
            return view;
        }

        /**
         * 根据 mark 信息 和 dialog_status ，初始化 dialog 的 样式。
         * 1、背景
         * 2、more按钮是否可见
         *
         * @param mark          数据信息
         * @param content       dialog 的 contentView
         * @param haveEquation2 是否包含方程
         */
        private void initMoreViews(MarkDataInfo mark, View content, boolean haveEquation2) {
            ImageView ivBg = (ImageView) content.findViewById(R.id.iv_bg_dialog);
            View btnMore = content.findViewById(R.id.btn_dialog_more);

            if (dialog_status == CaptionInfoDialog.DIALOG_STATUS_NORMAL) {
                ivBg.setImageResource(R.drawable.jsttl_xiangqing_di_bg);
                btnMore.setSelected(false);
            } else if (dialog_status == CaptionInfoDialog.DIALOG_STATUS_EXPAND) {
                btnMore.setSelected(true);
                ivBg.setImageResource(R.drawable.jsttl_xiangqing_di_bg_more);
            }

            // Without an equation the button is hidden and left without a new listener. Since it
            // is GONE, an old listener on a recycled view cannot be clicked.
            if (haveEquation2) {
                btnMore.setVisibility(View.VISIBLE);
            } else {
                btnMore.setVisibility(View.GONE);
                return;
            }

            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener is set by setDataList; without it a click only reaches the
                    // analytics tracker.
                    if (null != moreButtonClickListener) {
                        moreButtonClickListener.onClickMore(v);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is detached and pooled instead of thrown away, ready for the next
            // instantiateItem.
            View view = (View) object;
            container.removeView(view);
            recycler.add(view);
        }


        @Override
        public float getPageWidth(int position) {
            // Each page fills the pager's full width.
            return (float) 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Fills an equation page: it sizes the mark view, collects error tips and the error line,
         * renders the answer with LatexFunction, and wires the cancel and report buttons.
         */
        private void refreshItemViewWithEquation(int position, MarkDataInfo mark, View content, SimpleDrawView markDrawView,
                                                 SimpleDrawView answerDrawView, SimpleDrawView normalDrawView) {
            final Context context = content.getContext();
            // The mark view gets its height from mark.height, capped at 111dp. For example, at
            // density 3 the cap is 333px, so a mark 80px high keeps 80px and one 400px high is cut
            // to 333px.
            if (mark.height < SizeUtils.Dp2Px(getContext(), 111)) {
                markDrawView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mark.height));
            } else {
                markDrawView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.Dp2Px(getContext(), 111)));
            }
            markDrawView.setOnDrawHelper(new MarkerDrawer(mark));
            List<MarkErrorInfo> errorInfos = mark.getErrorInfos();
            // Stays -1 unless an entry has errorType -3; if several do, the last one's errorLine
            // is used.
            int errorLine = -1;
            int length = errorInfos.size();
            // Joins every non-empty errorTip with a trailing newline, e.g. "a\nb\n", then cuts the
            // last character so the panel shows "a\nb".
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < length; i++) {
                MarkErrorInfo errorInfo = errorInfos.get(i);

                int type = errorInfo.getErrorType();
                Log.d("lizheng errorInfo.errorType :" + type);
                if (-3 == type) {
                    Log.d("lizheng errorInfo.errorType  ---------- :" + type);
                    errorLine = errorInfo.errorLine;
                }
                if (!TextUtils.isEmpty(errorInfo.errorTip)) {

                    sb.append(errorInfo.errorTip);

                    sb.append("\n");
                }
            }
            String tips = sb.toString();
            if (!TextUtils.isEmpty(tips)) {
                tips = tips.substring(0, tips.length() - 1);
            }

            content.findViewById(R.id.text_fangcheng_jie).setVisibility(mark.symbolSovers ? View.VISIBLE : View.GONE);

            // The tips panel is hidden when no entry gave a tip, so a recycled view never shows
            // stale text.
            if (TextUtils.isEmpty(tips)) {
                content.findViewById(R.id.ll_error_tips).setVisibility(View.GONE);
            } else {
                content.findViewById(R.id.ll_error_tips).setVisibility(View.VISIBLE);
                ((TextView) content.findViewById(R.id.cation_error_tips_tv)).setText(tips);
            }

            Bitmap results = null;
            // Mode 1 renders the latex and the answers together, shown as reported in blue or as
            // unreported with orange content and red answers, and also draws the normal answer
            // into normalDrawView. Other modes render only regAnswers.
            if (mode == 1) {
                String latex = mark.latex;
                String answers = mark.regAnswers;
                int errorType = mark.status;
                String contentColor = mark.isReportError() ? colorBlueCorrect : colorOrange;
                String answersColor = mark.isReportError() ? colorBlueCorrect : colorRed;
                results = LatexFunction.getEquationLatexImage(context, latex, answers, 15, errorType, errorLine, colorBrown, contentColor, answersColor, colorBlue2);
                Bitmap normalImage = LatexFunction.getLatexImage(context, null, mark.normalAns, 15, "#D59951",colorBlue2);
                normalDrawView.setOnDrawHelper(new BitmapDrawer(normalImage));
            } else {
                results = LatexFunction.getEquationLatexImageWithZiYoupigai(context, mark.regAnswers, 15, mark.status, errorLine, colorBrown, mark.isReportError() ? colorBlueCorrect : colorOrange);
            }

            answerDrawView.setOnDrawHelper(new BitmapDrawer(results));

            // The answer view's height is set to the rendered bitmap's height, so BitmapDrawer
            // usually draws it at natural size; results must not be null here.
            int height = results.getHeight();
            answerDrawView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

            content.findViewById(R.id.ll_exercose_question_detail_answer).setVisibility(mode == 1 && hasAnswer ? View.VISIBLE : View.GONE);
            final TextView reportLable = (TextView) content.findViewById(R.id.tv_report_lable);

            // Reported marks show the "already reported" text with no background; others show an
            // empty label on the report-button drawable.
            if (mark.reportError) {
                reportLable.setCompoundDrawables(null, null, null, null);
                reportLable.setText(R.string.score_report_already);
                reportLable.setBackgroundResource(0);
            } else {
                reportLable.setText("");
                reportLable.setBackgroundResource(R.drawable.xiangqing_btn_jiuzhne_normal);
            }
            content.findViewById(R.id.iv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    cancel();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            reportLable.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // A mark that is already reported ignores further clicks, though the click is
                    // still tracked.
                    if (mark.reportError) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // The flag is set before any rendering or request, so a page rebuilt later
                    // shows the reported state.
                    mark.reportError = true;
                    if (mark.answerImage != null) {
                        mark.answerImage.recycle();
                    }
                    // Held in a one-element array so the anonymous success callback below can read
                    // it; it uses the same -3 rule as errorLine above.
                    final int[] errorLine2 = {-1};
                    List<MarkErrorInfo> infos = mark.getErrorInfos();
                    for (MarkErrorInfo errorInfo : infos) {
                        int code = errorInfo.errorType;
                        Log.d("lizheng errorInfo.errorType :" + code);
                        if (-3 == code) {
                            errorLine2[0] = errorInfo.errorLine;
                        }
                    }
                    content.findViewById(R.id.text_fangcheng_jie).setVisibility(mark.symbolSovers ? View.VISIBLE : View.GONE);
                    // Mode 1 re-renders with the blue reported colours, updates the label at once,
                    // and tells the callback with two nulls because nothing needs to come back.
                    if (mode == 1) {
                        Bitmap reported = LatexFunction.getEquationLatexImage(context, mark.latex, mark.regAnswers, 15, mark.status, errorLine2[0], colorBrown, colorBlueCorrect, colorBlueCorrect, colorBlue2);

                        answerDrawView.setOnDrawHelper(new BitmapDrawer(reported));
                        int height2 = reported.getHeight();
                        LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height2);
                        answerDrawView.setLayoutParams(l2);
                        reportLable.setCompoundDrawables(null, null, null, null);
                        reportLable.setText(R.string.score_report_already);
                        reportLable.setBackgroundResource(0);
                        if (callback != null) {
                            callback.onReportError(null, null);
                        }
                    } else {
                        // Encodes the mark's region as "left-top-width-height-1", e.g. left 10,
                        // top 20, width 100, height 40 gives "10-20-100-40-1". The callback is
                        // called without a null check, so it must be set for non-mode-1 dialogs.
                        String px = mark.left + "-" + mark.top + "-" + mark.width + "-" + mark.height + "-" + 1;
                        callback.onReportError(px, new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objData) {
                                Bitmap reported = LatexFunction.getEquationLatexImageWithZiYoupigai(context, mark.regAnswers, 15, mark.status, errorLine2[0], colorBrown, mark.isReportError() ? colorBlueCorrect : colorOrange);
                                answerDrawView.setOnDrawHelper(new BitmapDrawer(reported));

                                int height = reported.getHeight();
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                                answerDrawView.setLayoutParams(params);
                                reportLable.setCompoundDrawables(null, null, null, null);
                                reportLable.setText(R.string.score_report_already);
                                reportLable.setBackgroundResource(0);
                            }
                        });
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        /**
         * Fills a non-equation page from the images prepared by initImages, falling back to plain
         * text when there is no answer image.
         */
        private void refreshItemViewWithOther(int position, MarkDataInfo mark, View content, SimpleDrawView markDrawView,
                                              SimpleDrawView answerDrawView, SimpleDrawView normalDrawView) {
            View shibieTips = content.findViewById(R.id.captioninfo_dialog_shibie_tips);
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) shibieTips.getLayoutParams();
            l.gravity = Gravity.CENTER_VERTICAL;
            shibieTips.setLayoutParams(l);

            // Word marks always get a fixed 30dp-high strip, unlike equation marks, which are
            // sized from mark.height.
            markDrawView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.Dp2Px(getContext(), 30)));
            markDrawView.setOnDrawHelper(new MarkerDrawer(mark));
            if (mark.answerImage != null) {
                answerDrawView.setOnDrawHelper(new BitmapDrawer(mark.answerImage));
            } else {
                // The fallback text is blue once reported and brown otherwise.
                int color = Color.parseColor(mark.isReportError() ? colorBlue : colorBrown);
                answerDrawView.setOnDrawHelper(new TextDrawer(mark.regAnswers, color));
            }
            // Clears the helper when there is no normal image, so a recycled page does not keep
            // drawing another mark's normal answer.
            if (mark.normalImage != null)
                normalDrawView.setOnDrawHelper(new BitmapDrawer(mark.normalImage));
            else
                normalDrawView.setOnDrawHelper(null);

            // Equation-only parts are hidden because a recycled view may come from an equation
            // page.
            content.findViewById(R.id.text_fangcheng_jie).setVisibility(View.GONE);


            final TextView reportLable = (TextView) content.findViewById(R.id.tv_report_lable);

            content.findViewById(R.id.ll_exercose_question_detail_answer).setVisibility(mode == 1 && hasAnswer ? View.VISIBLE : View.GONE);

            content.findViewById(R.id.ll_error_tips).setVisibility(View.GONE);

            if (mark.reportError) {
                reportLable.setCompoundDrawables(null, null, null, null);
                reportLable.setText(R.string.score_report_already);
                reportLable.setBackgroundResource(0);
            } else {
                reportLable.setText("");
                reportLable.setBackgroundResource(R.drawable.xiangqing_btn_jiuzhne_normal);
            }
            content.findViewById(R.id.iv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    cancel();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            reportLable.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (mark.reportError) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Mode 1 word report: sends the analytics event, marks the item reported and
                    // swaps the answer image for one drawn in blue.
                    if (mode == 1) {//精讲页字词上报
                        UmsAgentManager.umsAgentCustomerBusiness(getContext()
                                , getContext().getString(R.string.sc_11015004, mStuCourseInfo.getStuCourseId(), "" + mStuCourseInfo.isHasCourse()));
                        mark.reportError = true;
                        if (mark.answerImage != null) {
                            mark.answerImage.recycle();
                            // Nulled after recycling so that a failed render below leaves null and
                            // falls back to text instead of drawing a recycled bitmap.
                            mark.answerImage = null;
                        }
                        try {
                            mark.answerImage = LatexFunction.getLatexImage(getContext(), mark.latex, mark.regAnswers, 15, colorBrown, colorBlue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mark.answerImage != null) {
                            answerDrawView.setOnDrawHelper(new BitmapDrawer(mark.answerImage));
                        } else {
                            int color = Color.parseColor(mark.isReportError() ? colorBlue : colorRed);
                            answerDrawView.setOnDrawHelper(new TextDrawer(mark.regAnswers, color));
                        }
                        reportLable.setCompoundDrawables(null, null, null, null);
                        reportLable.setText(R.string.score_report_already);
                        reportLable.setBackgroundResource(0);
                        if (callback != null) {
                            callback.onReportError(null, null);
                        }
                    } else {
                        // Other modes send the region string and change nothing until
                        // onDataSucess, which sets the flag and re-renders the answers in brown
                        // with a fixed latex string.
                        callback.onReportError(mark.left + "-" + mark.top + "-" + mark.width + "-" + mark.height + "-" + 1, new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objData) {
                                mark.reportError = true;
                                if (mark.answerImage != null) {
                                    mark.answerImage.recycle();
                                    mark.answerImage = null;
                                }
                                try {
                                    mark.answerImage = LatexFunction.getLatexImage(getContext(), "[blank=8]", mark.regAnswers, 15, colorBrown, colorBrown);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (mark.answerImage != null) {
                                    answerDrawView.setOnDrawHelper(new BitmapDrawer(mark.answerImage));
                                } else {
                                    int color = Color.parseColor(mark.isReportError() ? colorBlue : colorRed);
                                    answerDrawView.setOnDrawHelper(new TextDrawer(mark.regAnswers, color));
                                }
                                reportLable.setCompoundDrawables(null, null, null, null);
                                reportLable.setText(R.string.score_report_already);
                                reportLable.setBackgroundResource(0);
                            }
                        });
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Draws the mark's rectangle of problemImage into the host view. src is fixed when the drawer
     * is built, and dst is recomputed each draw from the host's measured size.
     */
    private class MarkerDrawer implements SimpleDrawView.OnDrawHelper {
        private Rect src;
        private Rect dst;
        private MarkDataInfo mark;

        public MarkerDrawer(MarkDataInfo mark) {
            this.mark = mark;
            src = new Rect();
            dst = new Rect();
            src.left = mark.left;
            src.top = mark.top;
            src.right = mark.left + mark.width;
            src.bottom = mark.top + mark.height;
        }

        @Override
        public void onDraw(View hostView, Canvas canvas) {
            if (problemImage == null) return;
            int hostWidth = hostView.getMeasuredWidth();
            int hostHei = hostView.getMeasuredHeight();
            int markHei = mark.height;
            int markWid = mark.width;
            // scale the marked region to the host height, or to the host width if it would overflow
            float markRatio = hostHei * 1f / markHei;
            int drawHei = hostHei;
            int drawWid = (int) (markWid * markRatio);
            if (drawWid > hostWidth) {
                markRatio = hostWidth * 1f / markWid;
                drawHei = (int) (markHei * markRatio);
                drawWid = hostWidth;
            }
            dst.left = 0;
            dst.top = 0;
            dst.right = dst.left + drawWid;
            dst.bottom = dst.top + drawHei;
            canvas.drawBitmap(problemImage, src, dst, null);
        }
    }

    /**
     * Draws a whole bitmap into the host, picking one of three fits by comparing the bitmap's size
     * with the host's measured size; the bitmap must not be null.
     */
    private class BitmapDrawer implements SimpleDrawView.OnDrawHelper {
        private Rect src;
        private Rect dst;
        private Bitmap bitmap;

        public BitmapDrawer(Bitmap bitmap) {
            this.bitmap = bitmap;
            src = new Rect();
            dst = new Rect();
            src.left = 0;
            src.right = bitmap.getWidth();
            src.top = 0;
            src.bottom = bitmap.getHeight();
        }

        @Override
        public void onDraw(View hostView, Canvas canvas) {
            int wid = hostView.getMeasuredWidth();
            int hei = hostView.getMeasuredHeight();
            int bitWid = bitmap.getWidth();
            int bitHei = bitmap.getHeight();
            // Too wide: scale to the host width and centre vertically. For example, a 600x100
            // bitmap in a 300x100 host scales to 300x50 with top 25 and bottom 75.
            if (bitWid > wid) {
                dst.left = 0;
                dst.right = wid;
                dst.top = (hei - (int) (bitHei * (1f * wid / bitWid))) / 2;
                dst.bottom = dst.top + (int) (bitHei * (1f * wid / bitWid));
            } else if (hostView.getMeasuredHeight() >= bitmap.getHeight()) {
                dst.left = 0;
                dst.right = bitmap.getWidth();
                dst.top = (hostView.getMeasuredHeight() - bitmap.getHeight()) / 2;
                dst.bottom = (hostView.getMeasuredHeight() + bitmap.getHeight()) / 2;
            } else {
                // Fits the width but is too tall: scale down to the host height from the top,
                // which narrows it by the same ratio.
                float ratio = hostView.getMeasuredHeight() / (float) bitmap.getHeight();
                dst.left = 0;
                dst.right = (int) (bitmap.getWidth() * ratio);
                dst.top = 0;
                dst.bottom = hostView.getMeasuredHeight();
            }
            canvas.drawBitmap(bitmap, src, dst, null);
        }
    }

    /**
     * Draws a single line of text in a 14sp anti-aliased paint of the given colour, starting at
     * the left edge; the text must not be null.
     */
    private class TextDrawer implements SimpleDrawView.OnDrawHelper {
        private Paint myPaint;
        private Rect r;
        private String string;

        public TextDrawer(String string, int color) {
            this.string = string;
            r = new Rect();
            myPaint = new Paint();
            myPaint.setAntiAlias(true);
            myPaint.setColor(color);

            myPaint.setTextSize(SizeUtils.Sp2Px(getContext(), 14));

        }

        @Override
        public void onDraw(View hostView, Canvas canvas) {
            Paint.FontMetricsInt metricsInt = myPaint.getFontMetricsInt();
            // With top and bottom taken from the font metrics, the text's vertical centre lands on
            // the host's centre. For example, height 60, top -15, bottom 4 gives 30 - 2 + 7 = 35
            // under integer division.
            int baseline = hostView.getMeasuredHeight() / 2 - metricsInt.bottom / 2 - metricsInt.top / 2;
            //baseLine的计算考虑了高度，可以做到单行显示，并居中

            canvas.drawText(string, 0, baseline, myPaint);
            Rect bounds = new Rect();
            myPaint.getTextBounds(string, 0, string.length(), bounds);//计算宽高
            Rect picRect = new Rect(bounds.right + 3, (bounds.top + bounds.bottom) / 2 + baseline - 17,
                    bounds.right + 37, (bounds.top + bounds.bottom) / 2 + baseline + 17);
        }
    }

    /**
     * Mode 1 calls onReportError with (null, null) after updating locally. Other modes pass the
     * region string and a callback whose onDataSucess updates the page.
     */
    public interface Callback {
        void onReportError(String string, AbstractBusinessDataCallBack callback);
    }

    /**
     * setDataList installs one that flips dialog_status and resizes the pager.
     */
    public interface MoreButtonClickListener {
        void onClickMore(View v);
    }

}
