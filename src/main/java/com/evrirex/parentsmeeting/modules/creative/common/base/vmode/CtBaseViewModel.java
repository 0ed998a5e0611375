package com.evrirex.parentsmeeting.modules.creative.common.base.vmode;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.evrirex.parentsmeeting.modules.creative.common.store.CtBaseStore;

/**
 * ViewModel of the creative pages; it keeps the store (S) its requests go through.
 */
public class CtBaseViewModel<S extends CtBaseStore> extends AndroidViewModel {
    protected S mBaseStore;

    public CtBaseViewModel(@NonNull Application application) {
        super(application);
    }
}
