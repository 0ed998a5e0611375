/*
 * A TextView that shows text mixed with LaTeX. setTextWithFormula renders each formula of a
 * TextWithFormula to a bitmap in this view's text size and color, covers that formula's character
 * range with a CenteredImageSpan, and then sets the whole text. getBitmap does the rendering by
 * building a TeXIcon and painting it onto a transparent bitmap.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget.flexiblerichtextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spanned;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.latexlibrary.core.AjLatexMath;
import com.evrirex.parentsmeeting.modules.latexlibrary.core.Insets;
import com.evrirex.parentsmeeting.modules.latexlibrary.core.TeXFormula;
import com.evrirex.parentsmeeting.modules.latexlibrary.core.TeXIcon;

public class LaTeXtView extends TextView {

    public LaTeXtView(Context context, int color) {
        super(context);
        this.color = color;
        this.setTextColor(color);
    }

    /**
     * Used for both the plain text and the formula glyphs, so formulas match the surrounding text.
     */
    int color;

    public void setTextWithFormula(TextWithFormula textWithFormula) {
        for (TextWithFormula.Formula formula : textWithFormula.getFormulas()) {
            if (formula.content.length() == 1) {
                // The braces are written back into the Formula object, so the TextWithFormula
                // keeps the wrapped content afterwards.
                formula.content = '{' + formula.content + '}';
            }

            TeXFormula teXFormula = TeXFormula.getPartialTeXFormula(formula.content);


            try {
                Bitmap bitmap = getBitmap(teXFormula);

                /**
                 * 如果这个bitmap的宽度大于MAX_IMAGE_WIDTH的话，将其等比缩放
                 */
                if (bitmap.getWidth() > FlexibleRichTextView.MAX_IMAGE_WIDTH) {
                    // Keeps the aspect ratio with integer math: 1000x100 with a limit of 500
                    // becomes 500x50.
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                            FlexibleRichTextView.MAX_IMAGE_WIDTH,
                            bitmap.getHeight() * FlexibleRichTextView.MAX_IMAGE_WIDTH / bitmap.getWidth(),
                            false);
                }

                /**
                 * 这里之所以弃用ImageSpan，是因为ImageSpan无法使得文本和图片居中对齐
                 */
                CenteredImageSpan span = new CenteredImageSpan(this.getContext(), bitmap);
                // The span covers start to end, so those characters show as the image.
                textWithFormula.setSpan(span,
                        formula.start, formula.end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
            } catch (Exception e) {
                // A failing formula is skipped and its range stays plain text; the other formulas
                // still get their spans.
                e.printStackTrace();
            }
        }
        setText(textWithFormula);
    }

    /**
     * Renders at the paint's pixel text size divided by density, and derives the line leading from
     * that same value; insets of 5 on every side are set before the bitmap is sized from the icon.
     */
    private Bitmap getBitmap(TeXFormula latex) {
        // this.getPaint().getTextSize()，文本大小
        TeXIcon icon = latex.new TeXIconBuilder()
                .setStyle(0)
                .setSize(this.getPaint().getTextSize() / this.getPaint().density)
                .setWidth(9, this.getPaint().getTextSize() / this.getPaint().density, 0)
                .setIsMaxWidth(true)
                .setTextColor(color)
                .setFGColor(color)
                .setInterLineSpacing(9, AjLatexMath.getLeading(this.getPaint().getTextSize() / this.getPaint().density))
                .build();


        icon.setInsets(new Insets(5, 5, 5, 5));
        // ARGB_4444 keeps an alpha channel, so the transparent fill lets what is behind the
        // formula show through.
        Bitmap image = Bitmap.createBitmap(icon.getIconWidth(),
                icon.getIconHeight(), Bitmap.Config.ARGB_4444);

        Canvas g2 = new Canvas(image);
        g2.drawColor(Color.TRANSPARENT);
        icon.paintIcon(g2, 0, 0);
        return image;
    }
}
