/*
 * Keeps a set of compound buttons so that at most one of them is checked at a time, like a radio
 * group. Each added button gets a listener that, when it is checked, unchecks the previously
 * selected button and records itself as the selection. Unchecking clears the selection only if it
 * was that button. The selection and the button list are the shared state read by the getters.
 */
package com.evrirex.ui.widget.button;

import android.widget.CompoundButton;

import java.util.ArrayList;

public class CompoundButtonGroup {
    private ArrayList<CompoundButton> mLstCheckBoxs;
    private CompoundButton selectbox;

    public CompoundButtonGroup(){
        mLstCheckBoxs = new ArrayList<>();
        selectbox = null;
    }

    /**
     * The listener replaces any listener already set on the box, so any earlier checked-change
     * callback on it stops firing.
     */
    public void addCheckBox(CompoundButton box){
        mLstCheckBoxs.add(box);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Order matters: unchecking the old box fires its own listener with isChecked
                    // false while selectbox still points to it, so selectbox becomes null; then
                    // the next line stores the new box. Example: A selected, B checked → A
                    // unchecked, selectbox null → selectbox B.
                    if(selectbox != null)
                        selectbox.setChecked(false);
                    selectbox = buttonView;
                }else{
                    if(selectbox == buttonView)
                        selectbox = null;
                }
            }
        });
    }

    /**
     * warpListener is called on every change before the group logic runs, so it must not be null.
     */
    public void addCheckBox(CompoundButton box, final CompoundButton.OnCheckedChangeListener warpListener){
        mLstCheckBoxs.add(box);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                warpListener.onCheckedChanged(buttonView, isChecked);
                if(isChecked){
                    if(selectbox != null)
                        selectbox.setChecked(false);
                    selectbox = buttonView;
                }else{
                    if(selectbox == buttonView)
                        selectbox = null;
                }
            }
        });
    }

    public CompoundButton getSelectbox() {
        return selectbox;
    }

    /**
     * Only stores the reference; it does not check or uncheck any button.
     */
    public void setSelectbox(CompoundButton selectbox) {
        this.selectbox = selectbox;
    }

    /**
     * Returns the group's own list, so changes made through it change the group.
     */
    public ArrayList<CompoundButton> getLstCheckBoxs() {
        return mLstCheckBoxs;
    }
}
