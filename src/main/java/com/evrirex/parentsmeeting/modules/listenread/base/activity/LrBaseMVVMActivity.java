/*
 * Obtains a view model and turns its navigation events into activity actions. initViewByBase first
 * runs initAboutView and then initAboutMVVM, which creates the view model from the subclass's
 * factory and class and then calls initViewModel, initBaseUIChangeObservable and
 * initViewObservable in that order. Subclasses extend these hooks and call super, so each layer
 * adds its own setup.
 */
package com.evrirex.parentsmeeting.modules.listenread.base.activity;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData.LrBaseUIChangeLiveData;
import com.evrirex.parentsmeeting.modules.listenread.base.viewModel.LrBaseViewModel;

import java.util.Map;

public abstract class LrBaseMVVMActivity<VM extends LrBaseViewModel> extends LrBaseActivity {
    protected VM mViewModel;

    @Override
    protected void initViewByBase() {
        super.initViewByBase();
        initAboutView();
        initAboutMVVM();
    }

    protected void initAboutView(){

    }

    protected void initAboutMVVM() {
        // Must run before the three calls below, since each of them reads mViewModel.
        mViewModel = createViewModel();
        initViewModel();
        initBaseUIChangeObservable();
        initViewObservable();
    }

    protected void initViewModel(){

    }

    protected abstract void initViewObservable();


    protected VM createViewModel() {
        // ViewModelProviders scopes the instance to this activity, so a recreated activity gets
        // the same view model back.
        return ViewModelProviders.of(this, getViewModelFactory()).get(getViewModelClass());
    }

    public abstract ViewModelProvider.Factory getViewModelFactory();

    public abstract Class<VM> getViewModelClass();

    protected void initBaseUIChangeObservable() {
        LrBaseUIChangeLiveData liveData = (LrBaseUIChangeLiveData) mViewModel.getmUiChangeLiveData();

        liveData.startActivityEvent.observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> params) {
                // Expects a non-null map holding the target class under CLASS; the Bundle under
                // BUNDLE is optional and only copied into the intent when present.
                Class<?> cls = (Class<?>) params.get(LrBaseViewModel.ViewModelParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(LrBaseViewModel.ViewModelParameterField.BUNDLE);
                Intent intent = new Intent(LrBaseMVVMActivity.this, cls);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        });
        liveData.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                finish();
            }
        });
        liveData.onBackPressedEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                onBackPressed();
            }
        });
    }
}
