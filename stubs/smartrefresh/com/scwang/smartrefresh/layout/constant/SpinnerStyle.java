// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): how a header moves with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
