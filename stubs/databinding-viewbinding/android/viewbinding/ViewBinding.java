// Stand-in for android.viewbinding.ViewBinding of the old data binding library
// (com.android.databinding:library 9.5.0's ViewDataBinding implements it; the registry serves no
// artifact holding the android.viewbinding package).
package android.viewbinding;

import android.view.View;

/** A binding of a layout: hands out the layout's root view. */
public interface ViewBinding {
    View getRoot();
}
