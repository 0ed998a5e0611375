// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview): receives the chosen options.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
