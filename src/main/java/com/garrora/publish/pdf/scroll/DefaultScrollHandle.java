package com.garrora.publish.pdf.scroll;

import android.content.Context;
import android.widget.RelativeLayout;

import com.garrora.publish.pdf.PDFView;

/**
 * A handle pinned to the right edge of the PDFView that moves down as the document scrolls.
 * Subclasses give it its look in {@link #setupLayout(PDFView)} and set {@link #pdfView}.
 */
public class DefaultScrollHandle extends RelativeLayout implements ScrollHandle {

    protected PDFView pdfView;

    public DefaultScrollHandle(Context context) {
        super(context);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        pdfView.addView(this, lp);
        this.pdfView = pdfView;
    }

    @Override
    public void destroyLayout() {
        if (pdfView != null) {
            pdfView.removeView(this);
        }
    }

    @Override
    public void setScroll(float position) {
        if (pdfView == null) {
            return;
        }
        // The handle travels from the top edge down to where its bottom meets the view's bottom.
        float range = pdfView.getHeight() - getHeight();
        setTranslationY(Math.max(0, range) * Math.min(1f, Math.max(0f, position)));
    }
}
