// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview): a picker of linked option wheels (the second wheel lists the options of the item chosen on the first).
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder builder;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<T> options1Items;
    private List<List<T>> options2Items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.outSideCancelable);
        this.builder = builder;
        wheel1 = wheel("options1");
        wheel2 = wheel("options2");
        WheelView wheel3 = wheel("options3");
        style(wheel1, builder.textSize, builder.dividerColor, builder.textColorCenter);
        style(wheel2, builder.textSize, builder.dividerColor, builder.textColorCenter);
        if (wheel3 != null) {
            wheel3.setVisibility(android.view.View.GONE);
        }
        if (wheel1 != null) {
            wheel1.setOnItemSelectedListener(index -> {
                if (wheel2 != null && options2Items != null && index < options2Items.size()) {
                    int keep = builder.restoreItem ? 0 : wheel2.getCurrentItem();
                    wheel2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(index)));
                    wheel2.setCurrentItem(keep);
                }
                notifyChange();
            });
        }
        if (wheel2 != null) {
            wheel2.setOnItemSelectedListener(index -> notifyChange());
        }
    }

    private int current(WheelView wheel) {
        return wheel == null ? 0 : wheel.getCurrentItem();
    }

    private void notifyChange() {
        if (builder.changeListener != null) {
            builder.changeListener.onOptionsSelectChanged(current(wheel1), current(wheel2), 0);
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        if (wheel1 != null) {
            wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        }
        if (wheel2 != null && options2Items != null && !options2Items.isEmpty()) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(0)));
        }
    }

    public void setSelectOptions(int option1, int option2) {
        if (wheel1 != null) {
            wheel1.setCurrentItem(option1);
        }
        if (wheel2 != null && options2Items != null && option1 >= 0 && option1 < options2Items.size()) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(option1)));
            wheel2.setCurrentItem(option2);
        }
    }

    /** Hands the current choice to the select listener. */
    public void returnData() {
        if (builder.selectListener != null) {
            builder.selectListener.onOptionsSelect(current(wheel1), current(wheel2), 0, contentView);
        }
    }
}
