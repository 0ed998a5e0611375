package com.garrora.publish.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.garrora.publish.pdf.listener.OnPageChangeListener;
import com.garrora.publish.pdf.listener.OnPageScrollListener;
import com.garrora.publish.pdf.scroll.ScrollHandle;
import com.garrora.publish.pdf.util.Constants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a PDF file as a vertical column of pages, each drawn to the view's width with the
 * platform's {@link PdfRenderer}. Loading goes through {@link #fromFile(File)} and its
 * {@link Configurator}.
 */
public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";

    private final ScrollView scrollView;
    private final LinearLayout pageContainer;
    private final List<ImageView> pageViews = new ArrayList<>();

    private boolean bestQuality;
    private OnPageChangeListener onPageChangeListener;
    private OnPageScrollListener onPageScrollListener;
    private ScrollHandle scrollHandle;
    private int currentPage = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        pageContainer = new LinearLayout(context);
        pageContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pageContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrolled(scrollY));
    }

    /**
     * true draws pages as ARGB_8888, false as RGB_565 (half the memory).
     */
    public void useBestQuality(boolean bestQuality) {
        this.bestQuality = bestQuality;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageViews.size();
    }

    private void onScrolled(int scrollY) {
        int page = 0;
        for (int i = 0; i < pageViews.size(); i++) {
            if (pageViews.get(i).getTop() <= scrollY) {
                page = i;
            }
        }
        int range = pageContainer.getHeight() - scrollView.getHeight();
        float offset = range > 0 ? Math.min(1f, scrollY / (float) range) : 0f;
        if (scrollHandle != null) {
            scrollHandle.setScroll(offset);
        }
        if (onPageScrollListener != null) {
            onPageScrollListener.onPageScrolled(page, offset);
        }
        setCurrentPage(page);
    }

    private void setCurrentPage(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page, pageViews.size());
        }
    }

    private void load(Configurator configurator) {
        pageContainer.removeAllViews();
        pageViews.clear();
        currentPage = -1;
        if (scrollHandle != null) {
            scrollHandle.destroyLayout();
        }
        onPageChangeListener = configurator.onPageChangeListener;
        onPageScrollListener = configurator.onPageScrollListener;
        scrollHandle = configurator.scrollHandle;
        if (scrollHandle != null) {
            scrollHandle.setupLayout(this);
        }
        // The view may not be measured yet: the pages are drawn once it has a width.
        post(() -> renderPages(configurator));
    }

    private void renderPages(Configurator configurator) {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int drawWidth = configurator.onlyThumbnail ? Math.max(1, (int) (width * Constants.THUMBNAIL_RATIO)) : width;
        Bitmap.Config config = bestQuality ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, Math.round(drawWidth * page.getHeight() / (float) page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(drawWidth, height, config);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setImageBitmap(bitmap);
                    pageContainer.addView(imageView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    pageViews.add(imageView);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "load " + configurator.file, e);
        }
        if (!pageViews.isEmpty()) {
            setCurrentPage(0);
        }
    }

    /**
     * Collects the options of one load; {@link #load()} applies them.
     */
    public class Configurator {

        private final File file;
        private OnPageChangeListener onPageChangeListener;
        private OnPageScrollListener onPageScrollListener;
        private ScrollHandle scrollHandle;
        private boolean nativeRender = true;
        private boolean onlyThumbnail;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScrollListener) {
            this.onPageScrollListener = onPageScrollListener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /**
         * Pages are drawn by the platform's native PdfRenderer, the only renderer here.
         */
        public Configurator enableUseNativeRender(boolean nativeRender) {
            this.nativeRender = nativeRender;
            return this;
        }

        /**
         * Draws each page at thumbnail size (Constants.THUMBNAIL_RATIO of the view's width) and scales it up.
         */
        public Configurator enableOnlyThumbnailDraw() {
            this.onlyThumbnail = true;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
