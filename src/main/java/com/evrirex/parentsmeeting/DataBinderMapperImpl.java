/*
 * Acts as the app module's entry in AndroidX data binding, but its own layout table is empty, so
 * its getDataBinder methods always return null. Binding lookup therefore relies on the fifteen
 * module mappers returned by collectDependencies. It also supplies the two binding-variable names,
 * "_all" at id 0 and "data" at id 1.
 */
package com.evrirex.parentsmeeting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Created with no entries, so get returns 0 for every layout id and the tag checks below are
     * never reached.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    private static class InnerBrLookup {
        /**
         * Maps binding-variable ids to names for convertBrIdToString: 0 is "_all" and 1 is "data".
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Empty, so getLayoutId resolves every tag to 0.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and 0 is treated as not owned by this
        // mapper.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // A null result means this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Check for a valid array of views.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives a null Integer, which is returned as 0 rather than being unboxed.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than 0 and 1 return null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 15 matches the number of mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.garrora.publish.course.DataBinderMapperImpl());
        result.add(new com.garrora.publish.monkeybook.DataBinderMapperImpl());
        result.add(new com.evrirex.contentcommon.DataBinderMapperImpl());
        result.add(new com.evrirex.lib.contentbase.DataBinderMapperImpl());
        result.add(new com.evrirex.parentsmeeting.module.browser.DataBinderMapperImpl());
        result.add(new com.evrirex.parentsmeeting.module.fusionlogin.DataBinderMapperImpl());
        result.add(new com.evrirex.parentsmeeting.modules.contentcenter.DataBinderMapperImpl());
        result.add(new com.evrirex.parentsmeeting.modules.creative.DataBinderMapperImpl());
        result.add(new com.evrirex.parentsmeeting.modules.diandu.DataBinderMapperImpl());
        result.add(new com.evrirex.parentsmeeting.modules.happyexplore.DataBinderMapperImpl());
        result.add(new com.evrirex.parentsmeeting.modules.homeworkpapertest.DataBinderMapperImpl());
        result.add(new com.evrirex.parentsmeeting.modules.studycenter.DataBinderMapperImpl());
        result.add(new com.evrirex.parentsmeeting.modules.xesmall.DataBinderMapperImpl());
        result.add(new com.evrirex.unitybridge.DataBinderMapperImpl());
        return result;
    }
}
