package com.evrirex.parentsmeeting.modules.exercise.widget.flexiblerichtextview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shows a text in which formulas are written in TeX: each formula between "$" (or "$$") signs is
 * drawn as a picture inside the line by a {@link LaTeXtView}. A text without "$" that holds TeX
 * commands (a backslash) is drawn as one formula.
 */
public class FlexibleRichTextView extends LinearLayout {
    /** The widest a formula picture may be; wider ones are scaled down (the screen width). */
    public static int MAX_IMAGE_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

    private int color = Color.BLACK;

    public FlexibleRichTextView(Context context) {
        this(context, null);
    }

    public FlexibleRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The colour of the text and the formulas shown by the next setText. */
    public void setColor(int color) {
        this.color = color;
    }

    public void setText(String text) {
        removeAllViews();
        if (text == null) {
            return;
        }
        TextWithFormula textWithFormula;
        if (text.indexOf('$') < 0 && text.indexOf('\\') >= 0) {
            textWithFormula = new TextWithFormula(text);
            textWithFormula.addFormula(0, text.length(), text, 0, text.length());
        } else {
            textWithFormula = parse(text);
        }
        LaTeXtView laTeXtView = new LaTeXtView(getContext(), color);
        laTeXtView.setTextWithFormula(textWithFormula);
        addView(laTeXtView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Drops the "$" signs and marks what stood between them as formulas. An unclosed "$" is kept
     * as text.
     */
    private TextWithFormula parse(String text) {
        StringBuilder plain = new StringBuilder();
        java.util.List<int[]> ranges = new java.util.ArrayList<>();
        java.util.List<String> contents = new java.util.ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '$') {
                int delimiter = text.startsWith("$$", i) ? 2 : 1;
                int close = text.indexOf(delimiter == 2 ? "$$" : "$", i + delimiter);
                if (close > i + delimiter) {
                    String content = text.substring(i + delimiter, close);
                    int start = plain.length();
                    plain.append(content);
                    ranges.add(new int[]{start, plain.length(), i + delimiter, close});
                    contents.add(content);
                    i = close + delimiter;
                    continue;
                }
            }
            plain.append(c);
            i++;
        }
        TextWithFormula textWithFormula = new TextWithFormula(plain);
        for (int k = 0; k < ranges.size(); k++) {
            int[] r = ranges.get(k);
            textWithFormula.addFormula(r[0], r[1], contents.get(k), r[2], r[3]);
        }
        return textWithFormula;
    }
}
