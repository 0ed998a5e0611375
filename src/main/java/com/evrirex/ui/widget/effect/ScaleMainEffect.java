/*
 * Scales the displayed pages about their centres like a centre-focus pager, but only the neighbour
 * on the side being scrolled toward grows toward full size. All other side pages stay at minScale.
 * Before drawing, it sorts the list returned by getDisplaylist in place with DrawOrder so the main
 * page is drawn last and ends up on top. Rate is the scrolled distance from the child offset
 * divided by the turn length. The main page shrinks by that rate and the approaching neighbour
 * grows by it.
 */
package com.evrirex.ui.widget.effect;

import android.graphics.Canvas;
import android.view.View;

import com.evrirex.ui.widget.EasyPagerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 左右两边缩小，中间居中的效果
 */
public class ScaleMainEffect extends AbsPageEffect {
	private float minScale;
	private DrawOrder mOrder;

	/**
	 * @param minScale 缩放的最小值
	 */
	public ScaleMainEffect(float minScale) {
		this.minScale = minScale;
		mOrder = new DrawOrder();
	}

	@Override
	public void drawWidthEffect(EasyPagerView view, Canvas canvas) {
		int turnLength = view.getTurnLength();
		if (turnLength <= 0) {
			return;
		}
		List<EasyPagerView.ViewInfo> displaylist = view.getDisplaylist();
		// This sort reorders the list object obtained from the view, not a copy made here.
		Collections.sort(displaylist, mOrder);
		int childOffset = view.getChildOffset();
		int scrollX = view.getScrollX();
		//追踪有效的距离
		int subX = Math.abs(scrollX - childOffset);
		// Same for both directions; e.g. a scroll 100 pixels either side of the offset with
		// turnLength 400 gives 0.25.
		float rate = 1.0f * subX / turnLength;
		for (EasyPagerView.ViewInfo viewInfo : displaylist) {
			View cusView = viewInfo.holdView;
			int baseX = cusView.getLeft();
			int baseY = cusView.getTop();
			int baseWidth = view.getChildSpaceX();
			int baseHeight = view.getChildSpaceY();
			int save = canvas.save();
			// The main page shrinks from 1 to minScale as rate rises.
			if (viewInfo.itemOrder == 0) {
				float scale = 1 + (minScale - 1) * rate;
				canvas.translate(baseX + (int) (baseWidth / 2 - baseWidth * scale / 2), baseY + (int) (baseHeight / 2 - baseHeight * scale / 2));
				canvas.scale(scale, scale);
			} else if (viewInfo.itemOrder < 0 && scrollX < childOffset) {
				float scale = minScale + (1 - minScale) * rate;
				canvas.translate(baseX + (int) (baseWidth / 2 - baseWidth * scale / 2), baseY + (int) (baseHeight / 2 - baseHeight * scale / 2));
				canvas.scale(scale, scale);
			} else if (viewInfo.itemOrder > 0 && scrollX > childOffset) {
				float scale = minScale + (1 - minScale) * rate;
				canvas.translate(baseX + (int) (baseWidth / 2 - baseWidth * scale / 2), baseY + (int) (baseHeight / 2 - baseHeight * scale / 2));
				canvas.scale(scale, scale);
			} else {
				// Pages on the side not being approached, and every side page when scrollX equals
				// childOffset, stay at the minimum scale.
				float scale = minScale;
				canvas.translate(baseX + (int) (baseWidth / 2 - baseWidth * scale / 2), baseY + (int) (baseHeight / 2 - baseHeight * scale / 2));
				canvas.scale(scale, scale);
			}
			cusView.draw(canvas);
			canvas.restoreToCount(save);
		}
	}

	/**
	 * 排序，主页排在最后绘制，保证主页始终绘制在
	 * 上面，其他顺序无所谓
	 */
	static class DrawOrder implements Comparator<EasyPagerView.ViewInfo> {
		@Override
		public int compare(EasyPagerView.ViewInfo o1, EasyPagerView.ViewInfo o2) {
			if (o1.itemOrder == o2.itemOrder) {
				return 0;
			} else {
				if (o1.itemOrder == 0) {
					return 1;
				} else if (o2.itemOrder == 0) {
					return -1;
				} else {
					return o1.itemOrder - o2.itemOrder;
				}
			}
		}

		@Override
		public int hashCode() {
			return super.hashCode();
		}

		@Override
		public boolean equals(Object obj) {
			return false;
		}
	}
}
