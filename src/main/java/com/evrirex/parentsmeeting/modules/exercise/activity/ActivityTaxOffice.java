/*
 * Shows the answers from one exercise result as a two-column grid of cards, with the station id
 * from the intent in the header. onCreate reads the parcelable "result" and the "stationId"
 * string, wraps result.markArray as the adapter's list and registers one item delegate that builds
 * each card's text. For marks whose videoUrl is "0" the user's answers are written into the
 * question's blank markers. For the other marks the cleaned answer string is shown alone. The back
 * icon closes the screen, and getResources pins the font scale.
 */
package com.evrirex.parentsmeeting.modules.exercise.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseResult;
import com.evrirex.parentsmeeting.modules.exercise.entity.MarkDataInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.exercise.widget.flexiblerichtextview.FlexibleRichTextView;
import com.evrirex.parentsmeeting.modules.latexlibrary.core.AjLatexMath;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.Arrays;

public class ActivityTaxOffice extends XesActivity implements View.OnClickListener {

    private StuCourseInfo mStuCourseInfo;
    private ImageView ivBack;
    private RecyclerView recyclerView;
    private TextView tvTaxOfficeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up before the layout and its LaTeX-rendering cards are created.
        AjLatexMath.init(getApplicationContext());
        setContentView(R.layout.activity_taxoffice);
        final ExerciseResult result = (ExerciseResult) getIntent().getParcelableExtra("result");
        String stationId=getIntent().getStringExtra("stationId");
        // A missing or empty extra becomes "", so the header reads "关卡:" with nothing after it
        // rather than "null".
        if (TextUtils.isEmpty(stationId)){
            stationId="";
        }
        final String stationIds=stationId;

        ivBack = (ImageView) findViewById(R.id.iv_exercise_taxoffice_back);
        recyclerView = (RecyclerView) findViewById(R.id.rv_exercise_taxoffice);
        tvTaxOfficeId = (TextView) findViewById(R.id.tv_exercise_taxoffice_id);
        tvTaxOfficeId.setText("关卡:"+stationIds);
        ivBack.setOnClickListener(this);

        // The intent must carry a non-null "result" with markArray set. Arrays.asList wraps the
        // array itself, so list position i is markArray[i], which convert relies on when it
        // indexes by position.
        RCommonAdapter<MarkDataInfo> adapter = new RCommonAdapter<MarkDataInfo>(mContext, Arrays.asList(result.markArray));

        adapter.addItemViewDelegate(new RItemViewInterface<MarkDataInfo>() {
            @Override
            public int getItemLayoutId() {
                return R.layout.layout_question;
            }

            @Override
            public boolean isShowView(MarkDataInfo item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, MarkDataInfo t, int position) {
                // Cards with no question LaTeX or no user answer are left blank.
                if (result.markArray[position].latex==null||result.markArray[position].normalAns==null){
                    FlexibleRichTextView tv_exercise_question = holder.getView(R.id.tv_exercise_question_latex);
                    tv_exercise_question.setText("");
                    return;
                }
                String inLatex = result.markArray[position].latex;
                // Strips backslashes, square brackets and double quotes from the stored answer, so
                // ["2","3"] becomes 2,3.
                String userLatex = result.markArray[position].normalAns.replace("\\","").replace("[","").replace("]","").replace("\"","");

                // A videoUrl of "0" selects fill-in mode. A null or any other value skips this
                // block and shows the cleaned answer text alone.
                if (result.markArray[position].videoUrl!=null&&result.markArray[position].videoUrl.equals("0")){
                    String userLatexs;
                    String[] stArr = null;
                    // A colon is checked before a comma, so "1:2,3" splits into "1" and "2,3".
                    // Text with neither separator becomes a single answer.
                    if (userLatex.contains(":")) {
                        stArr = userLatex.split(":");
                    } else if (userLatex.contains(",")) {
                        stArr = userLatex.split(",");
                    } else {
                        stArr = new String[]{userLatex};
                    }

                    // fill each blank in turn with the next answer
                    if (stArr != null && stArr.length > 0) {
                        // Each answer replaces the first marker still left, in order. For example,
                        // "1+[blank=8]=[blank=8]" with answers 2 and 3 becomes "1+2=3".
                        for (int j = 0; j < stArr.length; j++) {
                            int blankIndex = inLatex.indexOf("[blank=8]");
                            // Answers beyond the number of markers are dropped. With fewer answers
                            // than markers, the remaining markers stay in the text.
                            if (blankIndex >= 0) {
                                inLatex = inLatex.substring(0, blankIndex) + stArr[j]
                                        + inLatex.substring(blankIndex + "[blank=8]".length());
                            }
                        }
                    }

                    userLatexs = inLatex.replaceAll("\text", "");
                    userLatexs = userLatexs.replaceAll("\t", "\\t");
                    // The filled-in question, not the bare answer, is what the card shows.
                    userLatex=userLatexs;
                }


                FlexibleRichTextView tv_exercise_question = holder.getView(R.id.tv_exercise_question_latex);
                tv_exercise_question.setColor(Color.parseColor("#D59951"));
                tv_exercise_question.setText(userLatex);
            }

            @Override
            public void initView(ViewHolder holder, int viewType) {
            }
        });

        // Two columns. The lookup gives every item one span, so each row holds two equal cards.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_exercise_taxoffice_back) {
            finish();
        }
        // Tracking runs for every click, including after finish() for the back icon.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Resources getResources() {
        // Forces fontScale to 1 on each call and re-applies the configuration, so this screen's
        // text ignores the system font-size setting.
        Resources res = super.getResources();
        res.getConfiguration().fontScale = 1;
        res.updateConfiguration(null, null);
        return res;
    }
}
