/*
 * A SpannableStringBuilder that also keeps a list of formula records, each naming a character
 * range of the text and its LaTeX source; LaTeXtView reads that list and puts image spans over
 * those ranges.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget.flexiblerichtextview;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来标识具体哪一个部分是公式
 */
public class TextWithFormula extends SpannableStringBuilder {

    private List<Formula> formulas;

    public TextWithFormula(CharSequence text) {
        super(text);
        formulas = new ArrayList<>();
    }

    /**
     * Records are kept in call order; ranges are not checked against the text or each other.
     */
    public void addFormula(int start, int end, String content, int contentStart, int contentEnd) {
        formulas.add(new Formula(start, end, content, contentStart, contentEnd));
    }

    /**
     * Returns the stored list itself, so callers see and can change the records.
     */
    public List<Formula> getFormulas() {
        return formulas;
    }

    /**
     * start and end mark the range that gets the image; contentStart and contentEnd are stored
     * with the record.
     */
    public static class Formula {
        public int start;
        public int end;
        public String content;
        public int contentStart;
        public int contentEnd;

        public Formula(int start, int end, String content, int contentStart, int contentEnd) {
            this.start = start;
            this.end = end;
            this.content = content;
            this.contentStart = contentStart;
            this.contentEnd = contentEnd;
        }
    }
}
