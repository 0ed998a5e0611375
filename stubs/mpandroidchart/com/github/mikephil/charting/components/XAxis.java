// Stand-in for MPAndroidChart (com.github.mikephil.charting): the x axis (on a radar chart, the spoke labels).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
