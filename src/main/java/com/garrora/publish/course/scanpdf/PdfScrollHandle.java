/*
 * Scroll handle for PDFView that uses a rotated drawable as its thumb and pins it to the right
 * edge of the view. setupLayout centers the image inside the handle, adds the handle to the given
 * PDFView, and stores that view in the inherited pdfView field for the parent class to use.
 */
package com.garrora.publish.course.scanpdf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garrora.publish.course.R;
import com.garrora.publish.pdf.PDFView;
import com.garrora.publish.pdf.scroll.DefaultScrollHandle;

public class PdfScrollHandle extends DefaultScrollHandle {

    /**
     * Created in the constructor but only added to the handle when setupLayout runs.
     */
    private final ImageView imageView;

    public PdfScrollHandle(Context context) {
        super(context);
        imageView = new ImageView(context);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        // Setup layout
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);

        imageView.setImageResource(R.drawable.common_rcy_sclbar_dark);
        // setRotation takes degrees clockwise, so the drawable turns a quarter turn.
        imageView.setRotation(90);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        LayoutParams lpIv = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which switches the CENTER_IN_PARENT rule on.
        lpIv.addRule(CENTER_IN_PARENT, -1);
        addView(imageView, lpIv);

        // align at right
        int align = RelativeLayout.ALIGN_PARENT_RIGHT;

        lp.addRule(align);

        pdfView.addView(this, lp);

        // Keeps the PDFView for the inherited DefaultScrollHandle code, which is not overridden
        // here.
        this.pdfView = pdfView;
    }
}
