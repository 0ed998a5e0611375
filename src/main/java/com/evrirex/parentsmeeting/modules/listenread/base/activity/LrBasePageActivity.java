/*
 * Adds loading, empty, error and content page states to the MVVM activity. During view setup it
 * looks up an LrPageStateLayout by the subclass's id and attaches it to the activity. The view
 * model publishes state maps through pageStateObservable, and the observer decodes each map and
 * calls the matching show method. Each show method forwards to the layout and does nothing if no
 * layout was found.
 */
package com.evrirex.parentsmeeting.modules.listenread.base.activity;

import androidx.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.evrirex.parentsmeeting.modules.listenread.base.LrIPageView;
import com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData.LrPageUiChangeLiveData;
import com.evrirex.parentsmeeting.modules.listenread.base.viewModel.LrPageViewModel;
import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LrIPageStateChange;
import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LrPageError;
import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LrPageStateLayout;

import java.util.Map;

/**
 * @param <VM> 继承自LrPageViewModel
 */
public abstract class LrBasePageActivity<VM extends LrPageViewModel> extends LrBaseMVVMActivity<VM> implements LrIPageView {

    /**
     * The same object as iPageStateChange; this typed reference is used for activity attachment
     * and click listeners.
     */
    protected LrPageStateLayout pageStateLayout;
    /**
     * The interface reference the show methods forward to; null when no page-state layout exists.
     */
    protected LrIPageStateChange iPageStateChange;


    @Override
    protected void initAboutView() {
        super.initAboutView();
        initPageStateView();
    }


    protected void initPageStateView() {
        int id = getPageStateLayoutId();
        if (id > 0) {
            View view = findViewById(id);
            if (view instanceof LrPageStateLayout) {
                pageStateLayout = (LrPageStateLayout) view;
                iPageStateChange = pageStateLayout;
                // Attaching only happens after both the id and type checks pass, so a wrong id
                // leaves both fields null.
                pageStateLayout.attachToActivity(this);
            }
        }
    }

    protected abstract int getPageStateLayoutId();


    @Override
    protected void initBaseUIChangeObservable() {
        super.initBaseUIChangeObservable();
        // The cast assumes the view model's UI-change holder is an LrPageUiChangeLiveData; any
        // other holder throws ClassCastException.
        LrPageUiChangeLiveData pageUiChangeLiveData = (LrPageUiChangeLiveData) mViewModel.getmUiChangeLiveData();

        pageUiChangeLiveData.pageStateObservable.observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> params) {
                if (params == null) {
                    return;
                }
                Object stateObject = params.get(LrPageUiChangeLiveData.ViewModelParameterField.STATE);
                Object errorObject = params.get(LrPageUiChangeLiveData.ViewModelParameterField.ERROR);
                Object loadStyleObject = params.get(LrPageUiChangeLiveData.ViewModelParameterField.LOADSTYLE);
                Object loadTypeObject = params.get(LrPageUiChangeLiveData.ViewModelParameterField.LOADTYPE);

                // A missing or non-Integer state becomes 0, which matches no case, so the event is
                // ignored.
                int state = (stateObject instanceof Integer) ? (int) stateObject : 0;

                // 1 内容, 2 加载中, 3 空, 4 错误
                switch (state) {
                    case 3:
                        showEmpty();
                        break;
                    case 2:

                        // When the loading event omits its style or type, both default to 1; a map
                        // with only STATE set to 2 calls showLoading(1, 1).
                        int loadingStyle = (loadStyleObject instanceof Integer) ? (int) loadStyleObject : 1;
                        int startLoadType = (loadTypeObject instanceof Integer) ? (int) loadTypeObject : 1;
                        showLoading(loadingStyle, startLoadType);
                        break;
                    case 4:
                        // An error state without an LrPageError under ERROR changes nothing on
                        // screen.
                        if (errorObject instanceof LrPageError) {
                            showError((LrPageError) errorObject);
                        }
                        break;
                    case 1:
                        showContent();
                        break;
                }
            }
        });

    }


    @Override
    public void showLoading(int loadingStyle, int startLoadType) {
        // Without a page-state layout every show method silently does nothing, which lets
        // subclasses with no such layout still receive state events.
        if (iPageStateChange != null) {
            iPageStateChange.showLoading(loadingStyle, startLoadType);
        }
    }

    @Override
    public void showEmpty() {
        if (iPageStateChange != null) {
            iPageStateChange.showEmpty();
        }
    }

    @Override
    public void showContent() {
        if (iPageStateChange != null) {
            iPageStateChange.showContent();
        }

    }

    @Override
    public void showError(LrPageError tag) {
        if (iPageStateChange != null) {
            iPageStateChange.showError(tag);
        }
    }


}
