/*
 * Base ViewModel that builds its data model and its UI-event holder at construction through two
 * overridable factory methods, and passes onCleared on to the data model. Subclasses choose their
 * own types by overriding createDataModel and createUiChangeLiveData, and the getters hand those
 * same instances out. The nested field names are shared string keys for page-navigation event
 * parameters.
 */
package com.evrirex.parentsmeeting.modules.listenread.base.viewModel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

import com.evrirex.parentsmeeting.modules.listenread.base.dataModel.IDataModel;
import com.evrirex.parentsmeeting.modules.listenread.base.dataModel.LrBaseDataModel;
import com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData.LrBaseUIChangeLiveData;
import com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData.LrIUIChangeLiveData;

/**
 * Base ViewModel
 * 1,扩展通用的AndroidViewModel
 * 2,处理ui相关的通用事件
 */
public class LrBaseViewModel<DM extends LrBaseDataModel> extends AndroidViewModel implements LrIViewModel {

    protected Application application;
    protected DM mDataModel;
    protected LrIUIChangeLiveData mUiChangeLiveData;

    public LrBaseViewModel(Application application) {
        super(application);
        this.application = application;
        // Both factories are called from this constructor, so a subclass override runs before that
        // subclass's own field initialisers. DM is erased to LrBaseDataModel, so at runtime the
        // cast checks only against that bound.
        this.mDataModel = (DM) createDataModel(application);
        this.mUiChangeLiveData = createUiChangeLiveData();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The null check covers a createDataModel override that returns null.
        if (mDataModel != null) {
            mDataModel.onCleared();
        }
    }

    @Override
    public IDataModel createDataModel(Application application) {
        return new LrBaseDataModel();
    }

    @Override
    public IDataModel getDataModel() {
        return mDataModel;
    }

    @Override
    public LrIUIChangeLiveData createUiChangeLiveData() {
        return new LrBaseUIChangeLiveData();
    }

    @Override
    public LrIUIChangeLiveData getmUiChangeLiveData() {
        return mUiChangeLiveData;
    }

    /*
    * 统一管理页面通信事件参数值预设，防止冲突。
    * */
    public static final class ViewModelParameterField {
        //跳转的类名
        public static String CLASS = "CLASS";
        public static String CANONICAL_NAME = "CANONICAL_NAME";
        //上个页面传递的参数
        public static String BUNDLE = "BUNDLE";
    }

}
