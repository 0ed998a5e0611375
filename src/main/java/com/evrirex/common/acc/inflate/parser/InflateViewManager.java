/*
 * Process-wide store shared by the inflate helpers. It holds three caches, each created on first
 * write: finished views keyed by layout id, models keyed by layout id (the static cache), and
 * models keyed by the class that asked for them. InflateParserManager writes the views and the
 * class-keyed models; SimpleInflateContextHelper reads and removes the class-keyed models. A
 * second put for the same id or class replaces the first. Reads from a cache that was never
 * created return null or false. None of the collections is synchronized.
 */
package com.evrirex.common.acc.inflate.parser;

import android.support.v4.view.AsyncLayoutInflater;
import android.util.SparseArray;
import android.view.View;

import com.evrirex.common.acc.inflate.model.InflateViewModel;

import java.util.HashMap;
import java.util.Map;

public class InflateViewManager {

    /**
     * Created eagerly when the class loads, so the null check in getInstance only matters if this
     * field is cleared.
     */
    private static InflateViewManager sStaticViewManager = new InflateViewManager();
    private SparseArray<View> viewSparseArray;
    private SparseArray<InflateViewModel> inflateViewModelSparseArray;
    private Map<Class<?>, InflateViewModel> inflateViewModelMap;

    // cache
    public void putView(int layoutId, View view) {
        if (viewSparseArray == null) {
            viewSparseArray = new SparseArray<>();
        }
        viewSparseArray.put(layoutId, view);
    }

    public void putViewModel(Class<?> clz, InflateViewModel model) {
        if (inflateViewModelMap == null) {
            inflateViewModelMap = new HashMap<>();
        }

        inflateViewModelMap.put(clz, model);
    }

    public InflateViewModel getViewModel(Class<?> clz) {
        // Reading also creates the map, so getInflateViewModelMap returns an empty map rather than
        // null after any lookup.
        if (inflateViewModelMap == null) {
            inflateViewModelMap = new HashMap<>();
        }

        return inflateViewModelMap.get(clz);
    }

    public void removeViewModel(Class<?> clz) {
        if (inflateViewModelMap != null) {
            inflateViewModelMap.remove(clz);
        }
    }

    // getter
    public View getView(int layoutId) {
        return viewSparseArray != null ? viewSparseArray.get(layoutId) : null;
    }
    // static cache
    public void putStaticView(int layoutId, final InflateViewModel model) {
        if (inflateViewModelSparseArray == null) {
            inflateViewModelSparseArray = new SparseArray<>();
        }
        inflateViewModelSparseArray.put(layoutId, model);
    }

    // static getter
    public InflateViewModel getStaticView(int layoutId) {
        return inflateViewModelSparseArray != null ? inflateViewModelSparseArray.get(layoutId) : null;
    }

    // static util
    public boolean isLayoutIn(int layoutId) {
        // True for any status, including inflated or injected, as long as a model is stored for
        // the id.
        return getStaticView(layoutId) != null;
    }

    public boolean isInflating(int layoutId) {
        InflateViewModel viewModel = getStaticView(layoutId);
        if (viewModel != null) {
            return viewModel.isInflating();
        }

        // An id with no stored model reports false rather than inflating.
        return false;
    }

    public boolean isInflated(int layoutId) {
        InflateViewModel viewModel = getStaticView(layoutId);
        if (viewModel != null) {
            return viewModel.isInflated();
        }

        return false;
    }

    public void clearView(int layoutId) {
        if (viewSparseArray != null) {
            viewSparseArray.remove(layoutId);
        }
    }

    public void clearStaticView(int layoutId) {
        if (inflateViewModelSparseArray != null) {
            InflateViewModel viewModel = inflateViewModelSparseArray.get(layoutId);
            if (viewModel != null) {
                // The listener and view are cleared before removal, so any holder of this model
                // reference no longer reaches them.
                viewModel.setOnInflateFinishedListener(null);
                viewModel.setInflateView(null);
            }
            inflateViewModelSparseArray.remove(layoutId);
        }
    }

    public static InflateViewManager getInstance() {
        if (sStaticViewManager == null) {
            sStaticViewManager = new InflateViewManager();
        }

        return sStaticViewManager;
    }

    public SparseArray<View> getViewSparseArray() {
        return viewSparseArray;
    }

    public void setViewSparseArray(SparseArray<View> viewSparseArray) {
        this.viewSparseArray = viewSparseArray;
    }

    public SparseArray<InflateViewModel> getInflateViewModelSparseArray() {
        return inflateViewModelSparseArray;
    }

    public void setInflateViewModelSparseArray(SparseArray<InflateViewModel> inflateViewModelSparseArray) {
        this.inflateViewModelSparseArray = inflateViewModelSparseArray;
    }

    public Map<Class<?>, InflateViewModel> getInflateViewModelMap() {
        return inflateViewModelMap;
    }

    public void setInflateViewModelMap(Map<Class<?>, InflateViewModel> inflateViewModelMap) {
        this.inflateViewModelMap = inflateViewModelMap;
    }

    /**
     * If no model exists, one is created in the INFLATE state and the listener waits for
     * fireInflateFinished. If a view is already present, the listener runs at once and is still
     * stored, so a later fireInflateFinished calls it a second time.
     */
    public void setInflateListener(final int layoutId, AsyncLayoutInflater.OnInflateFinishedListener onInflateFinishedListener) {
        InflateViewModel viewModel = getStaticView(layoutId);
        if (viewModel == null) {
            viewModel = new InflateViewModel(layoutId);
            putStaticView(layoutId, viewModel);
        } else if (viewModel.getInflateView() != null) {
            // Runs synchronously on the caller's thread, with a null parent.
            onInflateFinishedListener.onInflateFinished(viewModel.getInflateView(), layoutId, null);
        }
        viewModel.setOnInflateFinishedListener(onInflateFinishedListener);
    }

}
