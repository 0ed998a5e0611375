// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview): receives the chosen date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
