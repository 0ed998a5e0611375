/*
 * Builds a hidden grade-and-subject picker: two flow layouts of tag buttons are generated from one
 * shared entry list, and a choice in one list can narrow the other. The orientation field records
 * which list was picked first: a grade picked first filters subjects (DOWN), a subject picked
 * first filters grades (UP), and picking 全部 in the driving list returns to unfiltered NONE mode.
 * showGrades/selectGrade and showSubjects/selectSubject call each other, and orientation plus the
 * showTimes budget end the recursion. Confirm stores the picks and the orientation, and show()
 * restores them through tmpGrade/tmpSubject before making the root visible.
 */
package com.evrirex.parentsmeeting.modules.answer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerGradeSubjectEntity;
import com.evrirex.ui.widget.tagview.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择年级和学科的对象
 */
public class AnswerSelectFilter {
    /**
     * Which list drives filtering: ORIENTATION_NONE means no filtering, ORIENTATION_DOWN means the
     * grade was chosen first and filters subjects, and ORIENTATION_UP means the subject was chosen
     * first and filters grades.
     */
    private int orientation;
    private int selectedOrientation; // 再次打开时的初始方向，即上一次点击“确定”时的方向
    /**
     * Cross refreshes still allowed in NONE mode; each select method decrements it before
     * rebuilding the other list, so a value of 1 gives exactly one round trip instead of endless
     * mutual recursion.
     */
    private int showTimes;
    private static int ORIENTATION_NONE = 0;
    private static int ORIENTATION_DOWN = 1;
    private static int ORIENTATION_UP = 2;


    private Context mContext;
    private AnswerGradeSubjectEntity mGrade; // 正在选择的年级，若应用，则为选择的年级
    private AnswerGradeSubjectEntity mSubject; // 正在选择的学科，若应用，则为选择的学科
    //确认时记录选择的内容，再次打开时用于恢复
    private AnswerGradeSubjectEntity mSelectGrade;
    private AnswerGradeSubjectEntity mSelectSubject;

    /**
     * Restore targets copied from the confirmed picks by show(); the next showGrades or
     * showSubjects uses one and then clears it, so later rebuilds fall back to the default 全部
     * selection.
     */
    private AnswerGradeSubjectEntity tmpGrade;
    private AnswerGradeSubjectEntity tmpSubject;

    private View root;
    private FlowLayout flGrade;
    private FlowLayout flSubject;
    private List<AnswerGradeSubjectEntity> mData;
    private List<TextView> tvsGrade;
    private List<TextView> tvsSubject;
    private OnFilterConfirm mOnFilterConfirm;

    public AnswerSelectFilter(Context context, List<AnswerGradeSubjectEntity> data) {
        this.mContext = context;
        this.mData = data;
        initView();
    }

    private void initView() {
        root = View.inflate(mContext, R.layout.layout_grade_subject_filter, null);
        // Starts hidden; only show() makes the panel visible.
        root.setVisibility(View.GONE);

        // Cancel and the mask only hide the panel; unconfirmed picks stay in mGrade and mSubject
        // until the next show() replaces them from the saved selection.
        root.findViewById(R.id.tv_answer_filter_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        root.findViewById(R.id.tv_answer_filter_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the listener check, so it happens on every confirm tap, while saving
                // and hiding happen only when a listener is set.
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_26_001));
                if (mOnFilterConfirm != null) {
                    mOnFilterConfirm.onConfirm(mGrade, mSubject);
                    // These become what show() restores, and cancelling never touches them.
                    mSelectGrade = mGrade;
                    mSelectSubject = mSubject;
                    selectedOrientation = orientation;
                    hide();
                }
            }
        });

        root.findViewById(R.id.v_answer_filter_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        flGrade = root.findViewById(R.id.flow_answer_grade_filter);
        flSubject = root.findViewById(R.id.flow_answer_subject_filter);
        tvsGrade = new ArrayList<>();
        tvsSubject = new ArrayList<>();

        showTimes = 1;

        // 每行4个选项，剩余宽度平分为3个水平间距
        int left = SizeUtils.Dp2Px(mContext, 20);
        int width = ScreenUtils.getScreenWidth();
        int itemWidth = SizeUtils.Dp2Px(mContext, 76);
        // Example: a 1080 px screen at density 3 gives left 60 and itemWidth 228, so (1080 - 120 -
        // 912) / 3 = 16 px between items.
        int h_space = (width - 2 * left - 4 * itemWidth) / 3;
        flGrade.setHorizontalSpacing(h_space);
        flSubject.setHorizontalSpacing(h_space);

        tvsGrade = new ArrayList<>();
        tvsSubject = new ArrayList<>();
        // With orientation still NONE and showTimes at 1, this builds the grades and then one
        // subject list, leaving both on 全部.
        showGrades(); // 默认展开显示年级
    }

    // 显示年级列表
    private void showGrades() {
        tvsGrade.clear();
        flGrade.removeAllViews();
        List<String> grades = new ArrayList<>();
        // 对数据排序
        Collections.sort(mData, new Comparator<AnswerGradeSubjectEntity>() {
            @Override
            public int compare(AnswerGradeSubjectEntity o1, AnswerGradeSubjectEntity o2) {
                // Sorts the shared list in place by numeric grade id; Integer.valueOf throws
                // NumberFormatException if an id is not a decimal integer. The sort is stable, so
                // entries with equal grade ids keep the order left by the last subject sort.
                int grade1 = Integer.valueOf(o1.getGrade_id()), grade2 = Integer.valueOf(o2.getGrade_id());
                return ((Integer) grade1).compareTo(grade2);
            }
        });
        for (final AnswerGradeSubjectEntity item : mData) {
            // Keeps the first entry for each grade name, so the entity a button captures is the
            // earliest one after sorting.
            if (!grades.contains(item.getGrade_name())) {
                // In UP mode only grades that share the chosen subject's name appear, plus 全部; if
                // the subject is 全部, every grade shows. On the first build mSubject is null, but
                // the orientation test short-circuits before it is read.
                if ("全部".equals(item.getGrade_name()) || orientation != ORIENTATION_UP || "全部".equals(mSubject.getSubject_name()) || TextUtils.equals(mSubject.getSubject_name(), item.getSubject_name())) {
                    grades.add(item.getGrade_name());
                    final TextView tv = new TextView(mContext);
                    tv.setBackgroundResource(R.drawable.select_corners_f13232_white);
                    tv.setText(item.getGrade_name());
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tv.setTextColor(mContext.getResources().getColorStateList(R.color.selector_white_black));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A first grade pick switches NONE to DOWN. Picking 全部 while in DOWN
                            // returns to NONE and re-arms showTimes, so the subject list gets one
                            // unfiltered rebuild. In UP mode orientation stays unchanged.
                            if (orientation == ORIENTATION_NONE) {
                                orientation = ORIENTATION_DOWN;
                            } else if (orientation == ORIENTATION_DOWN) {
                                if ("全部".equals(item.getGrade_name())) {
                                    orientation = ORIENTATION_NONE;
                                    showTimes = 1;
                                }
                            }
                            // Tapping the already selected grade rebuilds nothing, though the
                            // orientation change above still applies.
                            if (!tv.isSelected()) {
                                mGrade = item;
                                selectGrade(item.getGrade_name());
                            }
                        }
                    });
                    tvsGrade.add(tv);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(SizeUtils.Dp2Px(mContext, 76), SizeUtils.Dp2Px(mContext, 28));
                    flGrade.addView(tv, lp);
                }
            }
        }
        // Without a restore target, the current grade becomes the first entry after the grade-id
        // sort and the 全部 button is marked; an empty mData throws here. mSelectGrade is seeded
        // once, so show() has a value before any confirm.
        if (tmpGrade == null) {
            mGrade = mData.get(0);
            if (mSelectGrade == null) {
                mSelectGrade = mGrade;
            }
            selectGrade("全部");
        } else {
            mGrade = tmpGrade;
            selectGrade(tmpGrade.getGrade_name());
            tmpGrade = null;
        }
    }

    private void selectGrade(String grade) {
        for (TextView tv : tvsGrade) {
            // Matches by displayed text, so selection works by grade name rather than by entity.
            tv.setSelected(TextUtils.equals(grade, tv.getText()));
        }
        // Example: in NONE with showTimes 1, this drops it to 0 and builds subjects, whose
        // selectSubject then sees 0 and stops. In DOWN, subjects are rebuilt on every grade pick;
        // in UP, nothing further happens.
        if (orientation == ORIENTATION_NONE) {
            if (showTimes > 0) {
                showTimes--;
                showSubjects();
            }
        } else if (orientation == ORIENTATION_DOWN) {
            showSubjects();
        }
    }


    /**
     * 显示学科列表，若orientation==ORIENTATION_DOWN，则只显示所选年级下的学科列表
     */
    private void showSubjects() {
        List<String> subjects = new ArrayList<>();
        tvsSubject.clear();
        flSubject.removeAllViews();
        // 对数据排序
        Collections.sort(mData, new Comparator<AnswerGradeSubjectEntity>() {
            @Override
            public int compare(AnswerGradeSubjectEntity o1, AnswerGradeSubjectEntity o2) {
                // Same stable in-place sort, by numeric subject id; it reorders the list
                // showGrades also uses, so mData.get(0) below is the entry with the lowest subject
                // id.
                int subject1 = Integer.valueOf(o1.getSubject_id()), subject2 = Integer.valueOf(o2.getSubject_id());
                return ((Integer) subject1).compareTo(subject2);
            }
        });
        for (final AnswerGradeSubjectEntity item : mData) {
            // Example: in DOWN with grade X chosen, only subjects occurring in some entry named X
            // appear, plus 全部. mGrade is read only in DOWN mode, which is reached after showGrades
            // has set it.
            if ("全部".equals(item.getSubject_name()) || orientation != ORIENTATION_DOWN || "全部".equals(mGrade.getGrade_name()) || TextUtils.equals(item.getGrade_name(), mGrade.getGrade_name())) {
                if (!subjects.contains(item.getSubject_name())) {
                    subjects.add(item.getSubject_name());
                    final TextView tv = new TextView(mContext);
                    tv.setBackgroundResource(R.drawable.select_corners_f13232_white);
                    tv.setText(item.getSubject_name());
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tv.setTextColor(mContext.getResources().getColorStateList(R.color.selector_white_black));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mirrors the grade handler: a first subject pick switches NONE to UP,
                            // and picking 全部 while in UP returns to NONE with one cross refresh
                            // re-armed.
                            if (orientation == ORIENTATION_NONE) {
                                orientation = ORIENTATION_UP;
                            } else if (orientation == ORIENTATION_UP) {
                                if ("全部".equals(item.getSubject_name())) {
                                    orientation = ORIENTATION_NONE;
                                    showTimes = 1;
                                }
                            }
                            if (!tv.isSelected()) {
                                mSubject = item;
                                selectSubject(item.getSubject_name());
                            }
                        }
                    });
                    tvsSubject.add(tv);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(SizeUtils.Dp2Px(mContext, 76), SizeUtils.Dp2Px(mContext, 28));
                    flSubject.addView(tv, lp);
                }
            }
        }
        // Without a restore target, the subject resets to 全部, which also happens each time a grade
        // pick rebuilds this list in DOWN mode.
        if (tmpSubject == null) {
            mSubject = mData.get(0);
            if (mSelectSubject == null) {
                mSelectSubject = mSubject;
            }
            selectSubject("全部");
        } else {
            mSubject = tmpSubject;
            selectSubject(tmpSubject.getSubject_name());
            tmpSubject = null;
        }
    }

    // 选中学科，并按方向刷新年级列表
    private void selectSubject(String subject) {
        for (TextView tv : tvsSubject) {
            tv.setSelected(TextUtils.equals(subject, tv.getText()));
        }
        // In NONE, one grade rebuild is spent if showTimes allows it; in UP, grades are rebuilt on
        // every subject pick; in DOWN, the chain ends here.
        if (orientation == ORIENTATION_NONE) {
            if (showTimes > 0) {
                showTimes--;
                showGrades();
            }
        } else if (orientation == ORIENTATION_UP) {
            showGrades();
        }
    }

    public void setOnFilterConfirm(OnFilterConfirm onFilterConfirm) {
        mOnFilterConfirm = onFilterConfirm;
    }

    public View getView() {
        return root;
    }

    // 展示时，恢复上次确认时选择的内容
    public void show() {
        // In NONE mode both lists are rebuilt through one cross refresh starting from the grades.
        orientation = selectedOrientation;
        // In every mode the build chain rebuilds each list once, and each rebuild consumes its own
        // restore target.
        tmpGrade = mSelectGrade;
        tmpSubject = mSelectSubject;
        if (orientation == ORIENTATION_DOWN) {
            showGrades();
        } else if (orientation == ORIENTATION_UP) {
            showSubjects();
        } else {
            showTimes = 1;
            showGrades();
        }
        root.setVisibility(View.VISIBLE);
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return root.getVisibility() == View.VISIBLE;
    }

    /**
     * Implemented by the host to receive the grade and subject entities held when confirm is
     * tapped.
     */
    public interface OnFilterConfirm {
        /**
         * 确认以后的回调
         *
         * @param grade 年级
         * @param subject 学科
         */
        void onConfirm(AnswerGradeSubjectEntity grade, AnswerGradeSubjectEntity subject);
    }
}
