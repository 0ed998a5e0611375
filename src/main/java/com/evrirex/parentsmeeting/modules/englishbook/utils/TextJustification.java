/*
 * Pads a TextView's words with extra spaces so full lines stretch to a given width. justify passes
 * the text and paint to lineBreak, which groups words greedily into lines that fit as measured by
 * that paint. justifyLine widens the gaps in each full line. justify then joins the lines with
 * spaces, drops the first whitespace character and sets the text back.
 */
package com.evrirex.parentsmeeting.modules.englishbook.utils;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;

public class TextJustification {

    /**
     * 文字两端对齐
     * @param textView
     * @param contentWidth 要求两端对齐的控件的width，比如linearLayout的width
     */
    public static void justify(TextView textView, float contentWidth) {
        textView.setText(TextUtils.join(" ", lineBreak(textView.getText().toString(), textView.getPaint(), contentWidth))
                .replaceFirst("\\s", ""));

    }

    private static ArrayList<String> lineBreak(String paragraph, Paint p, float contentWidth) {
        String[] words = paragraph.split("\\s");
        ArrayList<String> lines = new ArrayList<>();
        String line = "";
        int totalSpacesToInsert = 0;
        for (String word : words) {
            // The line starts empty, so the first word gets a leading space, which justify later
            // strips.
            if (p.measureText(line + " " + word) <= contentWidth) {
                line += " " + word;
            } else {
                //剩余宽度除以空格宽度，得到可插入的空格数
                totalSpacesToInsert = (int) ((contentWidth - p.measureText(line)) / p.measureText(" "));
                // The line is trimmed before padding so only the gaps between its words are
                // widened.
                line = (line.startsWith(" ") ? " " : "") + justifyLine(line.trim(), totalSpacesToInsert);
                lines.add(line);
                line = word;
            }
        }
        // The last line is added without padding, so it is not stretched.
        lines.add(line);
        return lines;
    }

    private static String justifyLine(String line, int totalSpacesToInsert) {
        String[] words = line.split("\\s");
        String spaceToInsert = " ";
        // Each pass widens every gap by one space while enough remain. With 3 words and 5 spaces,
        // it runs twice (5 to 3 to 1), giving three-space gaps with 1 left over.
        while (words.length > 1 && totalSpacesToInsert >= (words.length - 1)) {
            spaceToInsert += " ";
            totalSpacesToInsert -= (words.length - 1);
        }
        String s = "";
        int spaceInserted = 0;
        for (String word : words) {
            // Leftover spaces go one each to the first words. Every word, the last included, gets
            // the gap appended, so the line ends in spaces.
            if (spaceInserted < totalSpacesToInsert) {
                s += (word + " " + spaceToInsert);
            } else {
                s += (word + spaceToInsert);
            }
            spaceInserted++;
        }
        return s;
    }

}
