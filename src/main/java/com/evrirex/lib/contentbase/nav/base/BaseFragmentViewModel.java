package com.evrirex.lib.contentbase.nav.base;

import androidx.lifecycle.ViewModel;

/**
 * Base of a navigation page's own view model, scoped to the page fragment (BaseNavFragment's
 * second type argument).
 */
public abstract class BaseFragmentViewModel extends ViewModel {
}
