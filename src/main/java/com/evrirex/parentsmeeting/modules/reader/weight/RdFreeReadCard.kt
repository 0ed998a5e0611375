/*
 * Builds a ConstraintLayout card that inflates the free-read invite layout, fills its titles and
 * red dot from the first template of a main item, and passes taps and a first-award flag to a host
 * listener. loadData turns data.itemList into templates through a JSON round trip, keeps the first
 * one's message and builds the share object that the invite button hands out. The listener must be
 * set with setOnEvent before loadData, or the first-award notification is not delivered.
 */
package com.evrirex.parentsmeeting.modules.reader.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.reflect.TypeToken
import com.evrirex.common.util.GsonUtils
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdHomeTemp701
import com.evrirex.parentsmeeting.modules.reader.bean.RdItemMsg701
import com.evrirex.parentsmeeting.modules.reader.bean.RdMainItem
import com.evrirex.parentsmeeting.modules.reader.bean.RdShare
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils
import com.evrirex.parentsmeeting.modules.reader.utils.RdUtils

class RdFreeReadCard @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IRdCard<RdMainItem> {

	private var rdItemMsg701: RdItemMsg701? = null;
	private var onEvent: OnEvent? = null;
	/**
	 * Views are looked up lazily, so first access must follow initViews, which is why init
	 * inflates the layout before wiring the click listeners.
	 */
	private val tvInvite: TextView by lazy { findViewById<TextView>(R.id.tvInvite) }
	private val tvInviteDesc: TextView by lazy { findViewById<TextView>(R.id.tvInviteDesc) }
	private val ivRedDot: ImageView by lazy { findViewById<ImageView>(R.id.ivRedDot) }
	private val tvInviteBtn: TextView by lazy { findViewById<TextView>(R.id.tvInviteBtn) }

	init {
		initViews();
		initEvent();
	}

	private fun initViews() {
		LayoutInflater.from(context).inflate(R.layout.rd_item_free_read_area, this, true);
	}

	private fun initEvent() {
		// Hiding the red dot here is not undone by later loadData calls, since those return early
		// once a message is held.
		tvInviteDesc.setOnClickListener() {
			onEvent?.onInviteList();
			ivRedDot.visibility = View.GONE;
			RdTrackUtils.trackInviteEntranceClick();

		}
		tvInviteBtn.setOnClickListener() {
			// The invite callback fires only when both links are non-empty and rdShare, built in
			// loadData from those links, is non-null.
			if (rdItemMsg701 != null && rdItemMsg701!!.share_link.isNullOrEmpty() == false
					&& rdItemMsg701!!.poster_link.isNullOrEmpty() == false) {
				rdShare?.let { it1 ->
					onEvent?.onInviteClick(it1);
					RdTrackUtils.trackInviteClick();
				}
			}
		}
	}

	override fun loadData(data: RdMainItem) {
		// Only the first load that finds a template takes effect; with an empty list rdItemMsg701
		// stays null and a later call tries again.
		if (rdItemMsg701 != null) {
			return;
		}
		// Serializing itemList and parsing it back with a TypeToken re-types whatever it holds as
		// RdHomeTemp701 objects.
		val temps = GsonUtils.fromJson<List<RdHomeTemp701>>(GsonUtils.toJson(data.itemList),
				object : TypeToken<List<RdHomeTemp701>>() {}.type
		);
		if (temps.isEmpty() == false) {
			rdItemMsg701 = temps[0].itemMsg;
			tvInvite.text = rdItemMsg701!!.main_title;
			tvInviteDesc.text = rdItemMsg701!!.sub_title;

			// Only a red_dot value of 1 shows the dot; any other value hides it.
			if (rdItemMsg701!!.red_dot == 1) {
				ivRedDot.visibility = View.VISIBLE;
			} else {
				ivRedDot.visibility = View.GONE;
			}

			rdShare = RdShare(rdItemMsg701?.share_link, rdItemMsg701?.poster_link);

			firstAward = rdItemMsg701!!.first_award == 1;
			if (firstAward == false) {
				// 如果从接口没有判断到第一步，则直接看是否需要弹窗
				firstAward = RdUtils.isNeedFirstAwardDialogShowed();
			}
			// The host is told on each effective load, whether the flag is true or false.
			onEvent?.onNotifyFirstAward(firstAward);
		}
	}

	interface OnEvent {
		fun onInviteClick(rdShare: RdShare);
		fun onInviteList();

		fun onNotifyFirstAward(firstAward: Boolean);
	}

	fun setOnEvent(onEvent: OnEvent) {
		this.onEvent = onEvent;
	}

	private var firstAward: Boolean = false;
	var rdShare: RdShare? = null;

}
