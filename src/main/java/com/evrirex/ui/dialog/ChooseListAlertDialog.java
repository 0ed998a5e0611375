/*
 * Shows a list-based choice dialog: a layout holding a ListView is inflated, one of two initInfo
 * overloads fills it through a CommonAdapter, and a tap closes the dialog and reports the choice.
 * lvDialog is assigned inside initDialogLayout, so a layout must be inflated before initInfo runs.
 * The string-resource form reports the tapped resource id through OnChooseItemClickImpl. The
 * entity form reports the tapped DialogItemWithIconEntity and its index through
 * OnChooseItemClickImplReturnObj. setItemTextColor stores a color that the plain-text item views
 * receive when they are created.
 */
package com.evrirex.ui.dialog;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.component.R;
import com.evrirex.ui.entity.DialogItemWithIconEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表类型选择框
 *
 */

public class ChooseListAlertDialog extends MallCornerBaseAlertDialog{

	/**
	 * The list shown by the dialog; it is assigned from whichever layout initDialogLayout inflated
	 * and is read by both initInfo overloads.
	 */
	protected ListView lvDialog;
    /**
     * Color passed to each ChooseDialogListItem; it stays 0 unless setItemTextColor is called, and
     * it is read when getItemView runs, not when the adapter is built.
     */
    private int textColor;

	@Override
	protected View initDialogLayout(boolean isCornerRectangle) {
		// The default layout is always inflated first and is replaced by a second inflation for
		// the rounded-corner variant, so lvDialog is looked up in the view that is actually
		// returned.
		View view = mInflater.inflate(R.layout.dialog_choose_list_main, null);
		if(isCornerRectangle) {
			view = mInflater.inflate(R.layout.dialog_choose_list_main_for_corner, null);
		}
		lvDialog = (ListView) view.findViewById(R.id.lv_dialog_choose_list);
		return view;
	}

	public ChooseListAlertDialog(Context mContext, Application application, boolean mIsSystem) {
		super(mContext, application, mIsSystem);
	}

	/**
	 * @param mContext
	 * @param mIsSystem
     * @param isCornerRectangle 是否是四个角都有弧度的dialog
     */
	public ChooseListAlertDialog(Context mContext, Application application, boolean mIsSystem, boolean isCornerRectangle) {
		super(mContext, application, mIsSystem, isCornerRectangle);
	}

	@Override
	protected View initDialogLayout(int bustype) {
		// The type argument is ignored here and the default layout is always used.
		View view = mInflater.inflate(R.layout.dialog_choose_list_main, null);
		lvDialog = (ListView) view.findViewById(R.id.lv_dialog_choose_list);
		return view;
	}

	/**
	 * @param itemListener
	 * @param tipResources int[]
	 * @return
	 */
	public ChooseListAlertDialog initInfo(final OnChooseItemClickImpl itemListener, final int... tipResources){
		
		// Zero ids are dropped, and tipTexts and lstResource grow together, so a list position
		// maps to the same index in both. Example: {A, 0, B} gives two rows, and tapping position
		// 1 reports B.
		List<String> tipTexts = new ArrayList<String>();
		final List<Integer> lstResource = new ArrayList<Integer>();
		for(int i=0;i<tipResources.length;i++) {
			if(tipResources[i] != 0) {
				tipTexts.add(mContext.getString(tipResources[i]));
				lstResource.add(tipResources[i]);
			}
		}
		
		CommonAdapter<String> adapter = new CommonAdapter<String>(tipTexts){

			@Override
			public AdapterItemInterface<String> getItemView(Object type) {
                return new ChooseDialogListItem(textColor);
            }
		};
		lvDialog.setAdapter(adapter);
		lvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The dialog is cancelled before the callback runs, and lstResource turns the row
				// position back into the resource id.
				mAlertDialog.cancel();
				itemListener.onItemClick(lstResource.get(position));
			}
		});;
		
		return this;
	}

    /**
     * 初始化dialog的数据，列表显示图片、文字、右侧文字
     * @param itemListener
     * @param lstTips
     * @return
     */
    public ChooseListAlertDialog initInfo(final OnChooseItemClickImplReturnObj itemListener, final List<DialogItemWithIconEntity> lstTips){

        // lstTips is used directly as the adapter data, so the clicked position indexes the same
        // list that is passed back to the caller.
        CommonAdapter<DialogItemWithIconEntity> adapter = new CommonAdapter<DialogItemWithIconEntity>(lstTips){

            @Override
            public AdapterItemInterface<DialogItemWithIconEntity> getItemView(Object type) {
                return new ChooseDialogListItemIconAndRightText();
            }
        };
        lvDialog.setAdapter(adapter);
        // A cache color hint of 0 (transparent) keeps the list from painting an opaque color
        // behind its rows while scrolling.
        lvDialog.setCacheColorHint(0);
        lvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                mAlertDialog.cancel();
                // Cancels first, then reports both the entity and its position.
                itemListener.onItemClick(lstTips.get(position), position);
            }
        });;

        return this;
    }

    //设置Item文字颜色
    public ChooseListAlertDialog setItemTextColor(int color){
        textColor = color;
        return this;
    }


	/**
	 * 调用显示方法
	 */
	@Override
	public void showDialog() {

		showDialog(true, false);
	}
	
	/**
	 * 接口
	 *
	 */
	public interface OnChooseItemClickImpl{
		
		/**
		 * Receives the string resource id of the tapped row, not its position.
		 */
		public void onItemClick(int tipResource);
	}

	/**
	 * 接口
	 *
	 */
	public interface OnChooseItemClickImplReturnObj{

		void onItemClick(DialogItemWithIconEntity object, int index);
	}
}
