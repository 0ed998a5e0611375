package com.evrirex.lib.contentbase.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * 页面 ViewModel 的基类。BaseActivity 用 ViewModelProviders 按类创建它，所以须保留 (Application) 构造方法；
 * 页面不需要自己的 ViewModel 时直接用本类。
 */
public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
