/*
 * Holds one dialog button's label, reported index and highlight flag.
 */
package com.garrora.publish.common.dialogs

data class CommonDialogButton(val text: String, val index: Int, val isSelected: Boolean)
