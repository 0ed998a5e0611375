/*
 * Turns a marked-up line into TextData. Each ordinary character becomes a TextLabel, text in
 * square brackets becomes the pinyin of the label just before it, and each parenthesised span
 * becomes one empty TextOptionLabel. For example, "天[tian](x)" yields a label for 天 with pinyin
 * tian, followed by one option label.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import com.evrirex.ui.widget.chinese.font.TextData;
import com.evrirex.ui.widget.chinese.font.TextLabel;
import com.evrirex.ui.widget.chinese.font.TextOptionLabel;

import java.util.ArrayList;
import java.util.List;

public class ChipParser {
    public static TextData string2TextData(String string) {
        // 将中文符号转换为英文
        string = string.replace("\uff08", "(").replace("\uff09", ")").replace("\uff3b", "[").replace("\uff3d", "]").replace("\u3000", " ");
        List<TextLabel> textLabels = new ArrayList<>();
        int length = string.length();
        int textLabelCount = 0;

        // Each index is one UTF-16 unit. The bracket cases move i onto the closing mark, so the
        // loop's i++ resumes just after it.
        for (int i = 0; i < length; i++) {
            String ch = string.substring(i, i + 1);
            if (ch.equals("[")) {
                int rightPos = string.indexOf("]", i);
                textLabelCount = textLabels.size();
                // 方括号内为前一个字的拼音
                if (rightPos > i && textLabelCount > 0) {
                    int pinyinStartPos = i + 1;
                    String pinyin = string.substring(pinyinStartPos, rightPos).trim();
                    textLabels.get(textLabelCount - 1).setPinyin(pinyin);
                }
                // Without a closing bracket, i jumps to the last index and the rest of the string
                // is dropped. A bracket at the very start sets no pinyin, because no label exists
                // yet.
                if (rightPos > i) {
                    i = rightPos;
                } else {
                    i = length - 1;
                }
            } else if (ch.equals("(")) {
                int rightPos = string.indexOf(")", i);
                i = rightPos;
                // indexOf returns -1 when no ')' follows, so the rest of the string is consumed.
                // The option label is still added.
                if (i <= 0) {
                    i = length - 1;
                }
                TextOptionLabel textOptionLabel = new TextOptionLabel("", null);
                textLabels.add(textOptionLabel);
            } else {
                TextLabel textLabel = new TextLabel(ch, "");
                textLabels.add(textLabel);
            }
        }

        return new TextData(textLabels);
    }
}
