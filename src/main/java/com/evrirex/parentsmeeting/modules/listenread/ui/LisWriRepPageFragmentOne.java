package com.evrirex.parentsmeeting.modules.listenread.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrirex.parentsmeeting.modules.listenread.entity.AnswerInterface;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisWriRepPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.PaperListEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.QuestionInfoEntity;

import java.util.List;

/**
 * The page of the listen-write-retell screen (argument "per_LisCho_page_help_entity"). Section one
 * shows the first question's text with one field per blank (as many as its reference answers);
 * hintLayoutOne() replaces it with section two, the retell prompt of the second question.
 */
public class LisWriRepPageFragmentOne extends Fragment implements AnswerInterface {

    /** Told after every edit whether any blank holds text. */
    public interface EditTextChangeListener {
        void change(boolean canSubmit);
    }

    private OnPageVisibleListener onPageVisible;
    private EditTextChangeListener editTextChangeListener;
    private String[] answers;
    private View layoutOne;
    private View layoutTwo;
    private boolean layoutOneHidden;

    public void setOnPageVisible(OnPageVisibleListener onPageVisible) {
        this.onPageVisible = onPageVisible;
    }

    public void setEditTextChangeListener(EditTextChangeListener editTextChangeListener) {
        this.editTextChangeListener = editTextChangeListener;
    }

    /** The text of each blank of section one, "" where nothing is written. */
    @Override
    public String[] getAnswer() {
        if (answers == null) {
            QuestionInfoEntity one = question(0);
            int size = one == null || one.answer == null ? 0 : one.answer.size();
            answers = new String[size];
            for (int i = 0; i < size; i++) {
                answers[i] = "";
            }
        }
        return answers;
    }

    /** Hides section one and shows the retell prompt of section two. */
    public void hintLayoutOne() {
        layoutOneHidden = true;
        if (layoutOne != null) {
            layoutOne.setVisibility(View.GONE);
            layoutTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && onPageVisible != null) {
            onPageVisible.onPageVisible();
        }
    }

    private QuestionInfoEntity question(int index) {
        LisWriRepPageEntity entity = getArguments() == null ? null
                : (LisWriRepPageEntity) getArguments().getSerializable("per_LisCho_page_help_entity");
        if (entity == null || entity.paperList == null || entity.paperList.isEmpty()) {
            return null;
        }
        PaperListEntity page = entity.paperList.get(getArguments().getInt("cur_page_index", 0));
        List<QuestionInfoEntity> infos = page.questionInfo;
        return infos == null || infos.size() <= index ? null : infos.get(index);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout one = new LinearLayout(inflater.getContext());
        one.setOrientation(LinearLayout.VERTICAL);
        QuestionInfoEntity first = question(0);
        one.addView(text(inflater, first == null ? "" : first.testInfo));
        String[] blanks = getAnswer();
        for (int i = 0; i < blanks.length; i++) {
            EditText field = new EditText(inflater.getContext());
            field.setSingleLine(true);
            field.setHint((i + 1) + ".");
            field.setText(blanks[i]);
            final int index = i;
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onBlankChanged(index, s.toString().trim());
                }
            });
            one.addView(field);
        }
        QuestionInfoEntity second = question(1);
        TextView two = text(inflater, second == null ? "" : second.testInfo);
        root.addView(one);
        root.addView(two);
        layoutOne = one;
        layoutTwo = two;
        layoutOne.setVisibility(layoutOneHidden ? View.GONE : View.VISIBLE);
        layoutTwo.setVisibility(layoutOneHidden ? View.VISIBLE : View.GONE);
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(root);
        return scrollView;
    }

    private void onBlankChanged(int index, String value) {
        answers[index] = value;
        boolean canSubmit = false;
        for (String answer : answers) {
            if (!TextUtils.isEmpty(answer)) {
                canSubmit = true;
                break;
            }
        }
        if (editTextChangeListener != null) {
            editTextChangeListener.change(canSubmit);
        }
    }

    private static TextView text(LayoutInflater inflater, String value) {
        TextView view = new TextView(inflater.getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setText(value);
        return view;
    }
}
