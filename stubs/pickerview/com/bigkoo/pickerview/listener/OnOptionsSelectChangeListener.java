// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview): told whenever a wheel turns.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
