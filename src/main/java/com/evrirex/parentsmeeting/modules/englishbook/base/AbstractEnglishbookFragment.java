package com.evrirex.parentsmeeting.modules.englishbook.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * 绘本阅读页（BaseEnglishbookActivity）中按栈管理的 Fragment。页面入栈时交给它一个栈记录；
 * 带请求码打开的上层 Fragment 退栈后，页面通过 onFragmentResult 把结果交回给它。
 * 子类在自己的生命周期回调中依次调用 initBundle、initView、initData、initListener
 */
public abstract class AbstractEnglishbookFragment extends Fragment {

    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    private BaseEnglishbookActivity.FragmentStackEntity mStackEntity;

    final void setStackEntity(BaseEnglishbookActivity.FragmentStackEntity stackEntity) {
        this.mStackEntity = stackEntity;
    }

    /**
     * 带请求码打开的上层 Fragment 退栈后回调；需要结果的子类覆写
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    /**
     * 关闭本页：与返回键相同，页面弹出栈顶的 Fragment，栈中只剩它时关闭页面
     */
    public void finish() {
        android.app.Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    protected abstract void initBundle();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initListener();
}
