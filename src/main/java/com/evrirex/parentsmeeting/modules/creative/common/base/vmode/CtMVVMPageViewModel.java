/*
 * Turns page-state requests into maps posted on pageUiChangeLiveData.pageStateObservable, keyed by
 * the strings in PageViewModelParameterField, and holds the page's state layout for subclasses.
 * The three vmuc methods differ only in the STATE value and the extra entries they add.
 */
package com.evrirex.parentsmeeting.modules.creative.common.base.vmode;

import android.app.Application;

import com.evrirex.parentsmeeting.modules.creative.common.base.ui.CtPageUIChangeLiveData;
import com.evrirex.parentsmeeting.modules.creative.common.store.CtBaseStore;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;

import java.util.HashMap;
import java.util.Map;

public class CtMVVMPageViewModel<S extends CtBaseStore> extends CtBaseViewModel<S> {
    protected CtPageUIChangeLiveData pageUiChangeLiveData;

    public boolean isAheadVideo;

    /**
     * The page's state layout, set by the page once it is found; shows the server's error hint.
     */
    protected CtPageStateLayout ctPageStateLayout;

    public CtMVVMPageViewModel(Application application) {
        super(application);
        pageUiChangeLiveData = new CtPageUIChangeLiveData();
    }

    public void setCtPageStateLayout(CtPageStateLayout ctPageStateLayout) {
        this.ctPageStateLayout = ctPageStateLayout;
    }

    public CtPageUIChangeLiveData getPageUiChangeLiveData() {
        return pageUiChangeLiveData;
    }

    /**
     * 页面不同状态（正在加载，错误，空）
     */
    public void vmucShowLoading(int loadingStyle, int loadingType) {
        // The map carries STATE 2 plus the style and type. When isAheadVideo is true it is built
        // but not posted, while the empty and error states below are still posted.
        Map<String, Object> map = new HashMap<>();
        map.put(PageViewModelParameterField.STATE, 2);
        map.put(PageViewModelParameterField.LOADSTYLE, loadingStyle);
        map.put(PageViewModelParameterField.LOADTYPE, loadingType);
        if (isAheadVideo) {
            return;
        }
        pageUiChangeLiveData.pageStateObservable.postValue(map);
    }

    public void vmucShowEmpty() {
        Map<String, Object> map = new HashMap<>();
        map.put(PageViewModelParameterField.STATE, 3);
        pageUiChangeLiveData.pageStateObservable.postValue(map);
    }

    /**
     * The error object itself travels in the map under ERROR, so observers receive the same
     * CtPageError, such as one built with 1 or 2 in CtLoadViewModel.
     */
    public void vmucShowError(CtPageError error) {
        Map<String, Object> map = new HashMap<>();
        map.put(PageViewModelParameterField.STATE, 4);
        map.put(PageViewModelParameterField.ERROR, error);
        pageUiChangeLiveData.pageStateObservable.postValue(map);
    }

    /**
     * These are the key strings for the page-state maps, and readers of a map must look its values
     * up under these same strings.
     */
    public static final class PageViewModelParameterField {
        public static String ERROR = "ERROR";
        public static String STATE = "STATE";
        public static String LOADSTYLE = "LOADSTYLE";
        public static String LOADTYPE = "LOADTYPE";
        /** Of the start-page event: the page's class and the bundle it opens with. */
        public static String CLASS = "CLASS";
        public static String BUNDLE = "BUNDLE";
    }

}
