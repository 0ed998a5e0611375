package com.garrora.book.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.garrora.book.matisse.MimeType;
import com.garrora.book.matisse.engine.ImageEngine;

import java.util.Set;

/**
 * The options of the current pick, set through SelectionCreator.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean showSingleMediaType;
    public boolean countable;
    public int maxSelectable = 1;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int gridExpectedSize;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public boolean originalable;
    public int originalMaxSize = Integer.MAX_VALUE;

    private SelectionSpec() {
    }

    private static final class Holder {
        private static final SelectionSpec INSTANCE = new SelectionSpec();
    }

    public static SelectionSpec getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Back to the defaults for a new pick.
     */
    public static SelectionSpec getCleanInstance() {
        SelectionSpec spec = getInstance();
        spec.mimeTypeSet = null;
        spec.showSingleMediaType = false;
        spec.countable = false;
        spec.maxSelectable = 1;
        spec.capture = false;
        spec.captureStrategy = null;
        spec.gridExpectedSize = 0;
        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        spec.thumbnailScale = 0.5f;
        spec.imageEngine = null;
        spec.originalable = false;
        spec.originalMaxSize = Integer.MAX_VALUE;
        return spec;
    }
}
