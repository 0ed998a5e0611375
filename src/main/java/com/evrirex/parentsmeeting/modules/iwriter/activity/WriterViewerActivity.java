/*
 * Loads a correction report for the plan, course and student identifiers from the extras and
 * renders it. The grade image, scores, concatenated comments, proposal, up to six sorted medals in
 * two grids, and the composition text with its marked ranges underlined and colored are all filled
 * in. Selecting a medal in the clickable grid re-renders the text with only that medal's marks,
 * and tapping the footer score clears the selection and shows all marks again. correctResult is
 * null until initCorrection succeeds, so sharing checks it first. A global layout listener sizes
 * the main area to fill the root minus the footer, and the root's scroll callback toggles the
 * footer content at a sticky threshold.
 */
package com.evrirex.parentsmeeting.modules.iwriter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.util.FontCache;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.modules.iwriter.R;
import com.evrirex.parentsmeeting.modules.iwriter.adapter.MedalClickAdapter;
import com.evrirex.parentsmeeting.modules.iwriter.adapter.MedalClickListener;
import com.evrirex.parentsmeeting.modules.iwriter.adapter.MedalLableAdapter;
import com.evrirex.parentsmeeting.modules.iwriter.business.WriterBusiness;
import com.evrirex.parentsmeeting.modules.iwriter.entity.CorrectMedal;
import com.evrirex.parentsmeeting.modules.iwriter.entity.CorrectResult;
import com.evrirex.parentsmeeting.modules.iwriter.entity.ParagraphData;
import com.evrirex.parentsmeeting.modules.iwriter.entity.ParagraphMark;
import com.evrirex.parentsmeeting.modules.iwriter.widget.ToggleLayout;
import com.evrirex.parentsmeeting.modules.iwriter.widget.TroubleLayout;
import com.evrirex.parentsmeeting.modules.iwriter.widget.UnspecifyLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 作文批改报告
 */
@Route(path = "/iwriter/Viewer")
public class WriterViewerActivity extends XesActivity implements View.OnClickListener, MedalClickListener, ViewTreeObserver.OnGlobalLayoutListener, TroubleLayout.OnScrollListener {
    /**
     * Column count for both medal grids; the item decorations use it to tell which items sit in
     * the first column.
     */
    static final int COLUNM_NUMBERS = 3;
    /**
     * Sentinel lable for showComposition meaning every mark is highlighted; a medal whose key
     * equals it would behave the same as a footer tap.
     */
    static final String CHAR_MEDAL_ALL = "*";

    private WriterBusiness writerBusiness;
    private Button backButton;
    private ImageView shareImage;
    private ImageView viewerGrade;
    private TextView viewerScore;
    private TextView totalScore;
    private TextView footerScore;
    private TextView viewerEmpty;
    private TextView viewerComent;
    private TextView viewerTitle;
    private TextView viewerContent;
    private TextView viewerProposal;
    private TroubleLayout viewerRoot;
    private UnspecifyLayout viewerMain;
    private ToggleLayout viewerFoot;
    private TextView viewerTips;
    private RecyclerView lableRecycler;
    private RecyclerView clickRecycler;
    /**
     * Stays null until a non-empty medal list has been shown, which is why the footer-score click
     * checks it.
     */
    private MedalClickAdapter clickAdapter;
    /**
     * Null until the initCorrection request succeeds; shareCorrectResult guards on it.
     */
    private CorrectResult correctResult;
    private String planId;
    private String courseId;
    private String stuCourseId;
    private String compositionId;

    public static void open(Context context, String planId, String courseId, String stuCourseId, String compositionId) {
        Intent intent = new Intent(context, WriterViewerActivity.class);
        intent.putExtra("planId", planId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("stuCourseId", stuCourseId);
        intent.putExtra("compositionId", compositionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            planId = bundle.getString("planId", "");
            courseId = bundle.getString("courseId", "");
            stuCourseId = bundle.getString("stuCourseId", "");
            compositionId = bundle.getString("compositionId", "");
        }
        // Sets the content view and binds every view before the request starts, so the success
        // callback can render into them.
        intializeViews();

        writerBusiness = new WriterBusiness(this);

        AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The first result element is cast to CorrectResult and kept for later medal
                // clicks and sharing before anything is drawn.
                correctResult = (CorrectResult) objData[0];
                showCorrectResult();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                Toast.makeText(getApplicationContext(), failMsg, Toast.LENGTH_SHORT).show();
            }
        };
        writerBusiness.initCorrection(courseId, planId, stuCourseId, callBack);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_iwriter_backButton) {
            finish();
        } else if (id == R.id.iv_iwriter_shareImage) {
            shareCorrectResult();
        } else if (id == R.id.tv_iwriter_footerScore && clickAdapter != null) {
            clickAdapter.cancleSelected();
            showComposition(CHAR_MEDAL_ALL);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onMedalClick(CorrectMedal medal) {
        showComposition(medal.key);
        viewerTips.setText(medal.medal + ":" + medal.comment);
    }

    public void intializeViews() {
        setContentView(R.layout.activity_writer_viewer);
        backButton = (Button) findViewById(R.id.bt_iwriter_backButton);
        shareImage = (ImageView) findViewById(R.id.iv_iwriter_shareImage);
        viewerGrade = (ImageView) findViewById(R.id.iv_iwriter_viewerGrade);
        viewerScore = (TextView) findViewById(R.id.tv_iwriter_viewerScore);
        totalScore = (TextView) findViewById(R.id.tv_iwriter_totalScore);
        footerScore = (TextView) findViewById(R.id.tv_iwriter_footerScore);
        viewerEmpty = (TextView) findViewById(R.id.tv_iwriter_viewerEmpty);
        viewerComent = (TextView) findViewById(R.id.tv_iwriter_viewerComent);
        viewerTitle = (TextView) findViewById(R.id.tv_iwriter_viewerTitle);
        viewerContent = (TextView) findViewById(R.id.tv_iwriter_viewerContent);
        viewerProposal = (TextView) findViewById(R.id.tv_iwriter_viewerProposal);
        viewerRoot = (TroubleLayout) findViewById(R.id.tl_iwriter_viewerRoot);
        viewerMain = (UnspecifyLayout) findViewById(R.id.fr_iwriter_viewerMain);
        viewerFoot = (ToggleLayout) findViewById(R.id.fr_iwriter_viewerFoot);
        viewerTips = (TextView) findViewById(R.id.tv_iwriter_viewerTips);
        lableRecycler = (RecyclerView) findViewById(R.id.rv_iwriter_lableRecycler);
        clickRecycler = (RecyclerView) findViewById(R.id.rv_iwriter_clickRecycler);

        Typeface typeface = FontCache.getTypeface(this, "QanelasSoftDEMO-Medium.otf");
        viewerScore.setTypeface(typeface);
        footerScore.setTypeface(typeface);

        GridLayoutManager layoutManager = new GridLayoutManager(this, COLUNM_NUMBERS);
        lableRecycler.setLayoutManager(layoutManager);
        // Positions 0–2 form the first row and get no top gap; any position whose column (position
        // % 3) is not 0 gets a left gap. For example, position 4 is row 2, column 1, so it gets
        // both 10dp offsets.
        lableRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position >= 3) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.iwriter_10dp);
                }
                int colunm = position % COLUNM_NUMBERS;
                if (colunm != 0) {
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.iwriter_10dp);
                }
            }
        });

        GridLayoutManager clickLayoutManager = new GridLayoutManager(this, COLUNM_NUMBERS);
        clickRecycler.setLayoutManager(clickLayoutManager);
        // Unlike the label grid, every item here gets a 3dp top offset, including the first row;
        // items outside the first column also get a 3dp left offset.
        clickRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                outRect.top = getResources().getDimensionPixelSize(R.dimen.iwriter_3dp);
                int colunm = position % COLUNM_NUMBERS;
                if (colunm != 0) {
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.iwriter_3dp);
                }
            }
        });

        viewerRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
        viewerRoot.setOnScrollListener(this);

        backButton.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        footerScore.setOnClickListener(this);
    }

    /**
     * Does nothing until the report has loaded. The shared link is the report's shareUrl, sent
     * with fixed business, scene and type codes.
     */
    public void shareCorrectResult() {
        if (correctResult == null) {
            return;
        }
        ShareEntity entity = new ShareEntity();
        entity.setTitle(getString(R.string.iwriter_lable_sharetitle));
        entity.setUrl(correctResult.shareUrl);
        entity.setBusinessId(12);
        entity.setShareScene(31);
        entity.setShareType(1);

        XesShare.openXesShare(this, entity, "YOUR_WECHAT_APP_ID", "YOUR_QQ_APP_ID", null);
    }

    public void showCorrectResult() {
        TypedArray typeArray = getResources().obtainTypedArray(R.array.iwriter_grade_level);
        int length = typeArray.length();
        // Example with an array of length 6: grade 3 uses the image at index 3, while grade 0, 6
        // or any negative value falls back to index 0.
        if (correctResult.grade < length && correctResult.grade > 0) {
            int resId = typeArray.getResourceId(correctResult.grade, 0);
            viewerGrade.setImageResource(resId);
        } else {
            int resId = typeArray.getResourceId(0, 0);
            viewerGrade.setImageResource(resId);
        }
        // The typed array must be recycled after its last read.
        typeArray.recycle();

        viewerScore.setText("" + correctResult.score);
        footerScore.setText("" + correctResult.score);
        totalScore.setText("满分" + correctResult.total_score);

        List<CorrectMedal> values = correctResult.pointList;
        StringBuilder builder = new StringBuilder();
        int total = values.size();

        // Comments are joined with no separator and empty ones skipped, in the order the server
        // sent them, because sorting happens only afterwards.
        for (CorrectMedal medal : values) {
            if (TextUtils.isEmpty(medal.comment)) {
                continue;
            }
            builder.append(medal.comment);
        }
        viewerComent.setText(builder.toString());

        viewerProposal.setText(correctResult.proposal);

        // Sorts pointList in place by CorrectMedal's natural ordering, so the medals shown are the
        // first ones in that order.
        Collections.sort(values);

        // Caps the grids at six medals: with 8 medals the first 6 are shown, with 2 both are. Both
        // adapters receive the same list.
        int min = Math.min(6, total);
        List<CorrectMedal> list = new ArrayList<CorrectMedal>();
        for (int index = 0; index < min; index++) {
            list.add(values.get(index));
        }

        // With no medals, neither grid gets an adapter and clickAdapter stays null.
        if (list.isEmpty()) {
            viewerEmpty.setText(R.string.iwriter_lable_no_medal);
            viewerTips.setVisibility(View.GONE);
        } else {
            MedalLableAdapter adapter = new MedalLableAdapter(list);
            lableRecycler.setAdapter(adapter);

            clickAdapter = new MedalClickAdapter(list);
            clickAdapter.setClickListener(this);
            clickRecycler.setAdapter(clickAdapter);
        }

        // The title view is only made visible when the title is non-empty; its text is set either
        // way.
        if (!TextUtils.isEmpty(correctResult.titleText)) {
            viewerTitle.setVisibility(View.VISIBLE);
        }
        viewerTitle.setText(correctResult.titleText);

        showComposition(CHAR_MEDAL_ALL);
    }

    /**
     * lable picks the marks to highlight. CHAR_MEDAL_ALL highlights every mark, selects the footer
     * score and sets the grade tip for grades 1–5, leaving the tip unchanged for any other grade.
     * Any other value highlights only marks whose key equals it. Paragraphs are joined by
     * newlines, each indented by four spaces.
     */
    public void showComposition(String lable) {
        if (CHAR_MEDAL_ALL.equals(lable)) {
            if (correctResult.grade == 1) {
                viewerTips.setText("作文等级：一等文");
            } else if (correctResult.grade == 2) {
                viewerTips.setText("作文等级：二等文");
            } else if (correctResult.grade == 3) {
                viewerTips.setText("作文等级：三等文");
            } else if (correctResult.grade == 4) {
                viewerTips.setText("作文等级：四等文");
            } else if (correctResult.grade == 5) {
                viewerTips.setText("作文等级：五等文");
            }
            footerScore.setSelected(true);
        } else {
            footerScore.setSelected(false);
        }

        List<ParagraphData> values = correctResult.paragraphs;
        int count = values.size();
        SpannableStringBuilder builder = new SpannableStringBuilder();

        for (int index = 0; index < count; index++) {
            ParagraphData data = values.get(index);
            if (index > 0) {
                builder.append("\n");
            }
            builder.append("    ");
            // Each paragraph gets its own SpannableString, so mark offsets are relative to that
            // paragraph's text, not to the whole builder.
            SpannableString spannable = new SpannableString(data.text);
            int length = data.text.length();
            for (ParagraphMark mark : data.marks) {
                if (!mark.key.equals(lable) && !lable.equals(CHAR_MEDAL_ALL)) {
                    continue;
                }
                // pos holds start/end pairs of marked ranges
                int[] position = mark.pos;
                // Example: pos {2, 5, 10, 14} gives total 2 and the ranges [2, 5) and [10, 14).
                // With an odd length, integer division drops the last element.
                int total = position.length / 2;
                for (int size = 0; size < total; size++) {
                    int start = position[0 + size * 2];
                    int end = position[1 + size * 2];
                    Log.i("iwriter", "start=" + start + " end=" + end);
                    // A range ending past the paragraph text is skipped entirely rather than
                    // clipped.
                    if (end <= length) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F07737"));
                        UnderlineSpan underline = new UnderlineSpan();
                        // INCLUSIVE_EXCLUSIVE makes the span cover start up to but not including
                        // end.
                        spannable.setSpan(underline, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            builder.append(spannable);
        }
        viewerContent.setText(builder);
    }

    /**
     * Example: root measured 2000, footer 200 with margins 20 and 20 → footerHeight 240. With main
     * margins 30 and 10 the main area becomes 2000 − 240 − 40 = 1720. It is only reassigned when
     * that value differs, so the relayout triggered by setLayoutParams does not repeat.
     */
    public void onGlobalLayout() {
        TroubleLayout.LayoutParams footerMargin = (TroubleLayout.LayoutParams) viewerFoot.getLayoutParams();
        int footerHeight = viewerFoot.getMeasuredHeight() + footerMargin.topMargin + footerMargin.bottomMargin;
        TroubleLayout.LayoutParams contentMargin = (TroubleLayout.LayoutParams) viewerMain.getLayoutParams();
        int layoutHeight = viewerRoot.getMeasuredHeight() - footerHeight - contentMargin.topMargin - contentMargin.bottomMargin;
        if (contentMargin.height != layoutHeight) {
            contentMargin.height = layoutHeight;
            viewerMain.setLayoutParams(contentMargin);
        }
    }

    /**
     * Compares the main area's top, shifted by the scroll, with its stickyMargin. Example: top 800
     * and scrollY 700 give 100, so with a stickyMargin of 120 the footer content is shown.
     * Scrolling back until the value exceeds 120 hides it again.
     */
    public void onScrollEvent(int scrollY) {
        TroubleLayout.LayoutParams contentMargin = (TroubleLayout.LayoutParams) viewerMain.getLayoutParams();
        int setting = contentMargin.stickyMargin;
        int current = viewerMain.getTop() - scrollY;
        if (current <= setting) {
            viewerFoot.showContent();
        } else {
            viewerFoot.hideContent();
        }
    }
}
