// Stand-in for the reader's header and footer label of the Legado reader library
// (io.legado.app.ui.widget.BatteryView): a plain text label.
package io.legado.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class BatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
