/*
 * Base for page fragments: inflates getLayoutId, then in onViewCreated resolves two view models
 * from the subclass's type arguments before handing the view to init. S is shared with the host
 * activity, and N belongs to this fragment. Each lifecycle step is logged under a tag with the
 * runtime class name. The resumed period is bracketed by page-view start and end events.
 */
package com.evrirex.lib.contentbase.nav.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.contentbase.utils.ClassUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseNavFragment<S extends BaseSharedViewModel, N extends BaseFragmentViewModel> extends Fragment implements IBottomNavigation {

    /**
     * Built per instance, so the tag carries the concrete subclass name, for example NavFragment -
     * HomeFragment.
     */
    Logger logger = LoggerFactory.getLogger("NavFragment - " + getClass().getSimpleName());

    protected S sharedViewModel;

    protected N viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.d("onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onRechecked() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        logger.d("onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // Indexes 0 and 1 match S and N as declared by the nearest parameterized superclass. If
        // either is missing, the host activity is finished instead of running init.
        Class<S> sharedModelClass = ClassUtil.getParameterClass(this, 0);
        Class<N> viewModelClass = ClassUtil.getParameterClass(this, 1);

        if (sharedModelClass == null || viewModelClass == null) {
            requireActivity().finish();
            return;
        }

        // Activity scope makes this the same instance the host BaseNavActivity holds, while
        // fragment scope gives each page its own N.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(sharedModelClass);
        viewModel = ViewModelProviders.of(this).get(viewModelClass);

        init(view);
    }

    protected abstract void init(View view);

    /**
     * Walks up from a Class through generic superclasses until one is parameterized. Returns null
     * for null input, for a type that is neither kind, or when the chain ends. Any reflection
     * exception is swallowed and also yields null.
     */
    public static ParameterizedType getGenericParamType(Type clz) {
        if (clz != null) {
            if (clz instanceof ParameterizedType) {
                return (ParameterizedType) clz;
            } else if (clz instanceof Class<?>) {
                try {
                    return getGenericParamType(((Class) clz).getGenericSuperclass());
                } catch (Exception ex) {
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        logger.d("onResume");
        super.onResume();
        // Both hooks consult needAutoPvBury, so start and end stay paired only while it returns
        // the same value. getPvBuryParams is sent with the end event only.
        if (needAutoPvBury()) {
            XrsBury.onFragmentPvStart(getClass());
        }
    }

    @Override
    public void onPause() {
        logger.d("onPause");
        super.onPause();
        if (needAutoPvBury()) {
            XrsBury.onFragmentPvEnd(getClass(), getPvBuryParams());
        }
    }

    protected Object getPvBuryParams() {
        return null;
    }

    protected boolean needAutoPvBury() {
        return true;
    }

    @Override
    public void onStart() {
        logger.d("onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        logger.d("onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        logger.d("onDestroy");
        super.onDestroy();
    }

    protected abstract int getLayoutId();

}
