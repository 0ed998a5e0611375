/*
 * Static bridge from named logging events to the XrsBury library. Each method resolves the event's
 * name from a string resource through the application context and passes it to XrsBury.clickBury
 * or XrsBury.showBury, followed by its own arguments. Argument order differs from event to event
 * and is passed through exactly as written, so callers must match each signature.
 */
package com.evrirex.parentsmeeting.modules.livevideo.utils;

import android.support.annotation.StringRes;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livevideo.R;

public class LivePublicBuryStrLog {
	public static void click_08_11_001(String id, String source_id, String videotype, String content, String librum_type) {
		// The event name is always the first argument, ahead of the caller's values.
		XrsBury.clickBury(getString(R.string.click_08_11_001), id, source_id, videotype, content, librum_type);
	}

	public static void click_08_11_002(String id, String content, String videotype, String librum_type) {
		XrsBury.clickBury(getString(R.string.click_08_11_002), id, content, videotype, librum_type);
	}

	public static void click_08_12_001(String id, String content, String videotype, String librum_type, String source, String source_id) {
		XrsBury.clickBury(getString(R.string.click_08_12_001), id, content, videotype, librum_type, source, source_id);
	}

	public static void click_08_10_002(String id, String source_id, String videotype, String librum_type, String con_type) {
		XrsBury.clickBury(getString(R.string.click_08_10_002), id, source_id, videotype, librum_type, con_type);
	}

	public static void show_08_10_006(String id, String source_id, String videotype, String source, String librum_type) {
		XrsBury.showBury(getString(R.string.show_08_10_006), id, source_id, videotype, source, librum_type);
	}

	public static void show_08_10_007(String id, String source_id, String videotype, String source, String librum_type) {
		XrsBury.showBury(getString(R.string.show_08_10_007), id, source_id, videotype, source, librum_type);
	}

	public static void show_08_10_001(String id, String source_id, String videotype, String librum_type, String con_type) {
		XrsBury.showBury(getString(R.string.show_08_10_001), id, source_id, videotype, librum_type, con_type);
	}

	public static void show_08_10_003(String id, String source_id, String videotype, String librum_type, String con_type) {
		XrsBury.showBury(getString(R.string.show_08_10_003), id, source_id, videotype, librum_type, con_type);
	}

	public static void click_08_10_008(String id, String content, String librum_type) {
		XrsBury.clickBury(getString(R.string.click_08_10_008), id, content, librum_type);
	}

	public static void click_08_10_009(String id, String content, String librum_type) {
		// Here librum_type goes first, before id and content, unlike click_08_10_008 above.
		XrsBury.clickBury(getString(R.string.click_08_10_009), librum_type, id, content);
	}

	public static void show_08_10_008(String id, String content, String librum_type) {
		// Same order as click_08_10_009: room type, then id, then content.
		XrsBury.showBury(getString(R.string.show_08_10_008), librum_type, id, content);
	}

	/**
	 * Sends room type, content type, student id and plan id in that order through showBury;
	 * LivePublicBuryLog passes its item_id as planId.
	 */
	public static void click_08_10_025(String liveroomType, String contype, String stuId, String planId) {
		XrsBury.showBury(getString(R.string.click_08_10_025), liveroomType, contype, stuId, planId);
	}

	/**
	 * Resolves each event name through the Application returned by ContextManager, so the text
	 * follows that context's resources and locale.
	 */
	public static String getString(@StringRes int id) {
		return ContextManager.getApplication().getString(id);
	}

}
