// Stand-in for MPAndroidChart (com.github.mikephil.charting): settings shared by the chart axes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected float axisMinimum;
    protected float axisMaximum;
    protected boolean customMinimum;
    protected boolean customMaximum;
    protected boolean drawLabels = true;
    protected float axisLineWidth = 1f;
    protected ValueFormatter valueFormatter = new ValueFormatter();

    public void setAxisMinimum(float min) {
        axisMinimum = min;
        customMinimum = true;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
        customMaximum = true;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter == null ? new ValueFormatter() : formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
