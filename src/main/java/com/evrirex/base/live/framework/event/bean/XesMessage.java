/*
 * Holds one message: a target tag set at construction, optional from tag and action, and a
 * string-keyed parameter map. The nested Builder wraps a single instance and forwards each setter
 * to it, so build returns that same object and later calls on the builder still change it.
 */
package com.evrirex.base.live.framework.event.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class XesMessage {

	public static class Builder {
		private XesMessage message;

		public Builder(String target) {
			message = new XesMessage(target);
		}

		public static Builder getBuilder(String target) {
			return new Builder(target);
		}

		public Builder setParam(String key, Object value) {
			message.setParam(key, value);
			return this;
		}

		public Builder setFrom(String tag) {
			message.setFrom(tag);
			return this;
		}

		public Builder setTarget(String tag) {
			message.setTarget(tag);
			return this;
		}

		public Builder setAction(String action) {
			message.setAction(action);
			return this;
		}

		public XesMessage build() {
			return message;
		}
	}

	private String mFrom;

	private String mTarget;
	private String mAction;
	private Map<String, Object> mParams;

	public XesMessage(String target) {
		mParams = new HashMap<>(3);
		mTarget = target;
	}

	public String getFrom() {
		return mFrom;
	}

	public void setFrom(String from) {
		mFrom = from;
	}

	public String getTarget() {
		return mTarget;
	}

	public void setTarget(String target) {
		mTarget = target;
	}

	public String getAction() {
		return mAction;
	}

	public void setAction(String action) {
		mAction = action;
	}

	/**
	 * The cast is unchecked, so asking for the wrong type fails with ClassCastException at the
	 * caller's assignment, not here. A missing key and a stored null both return null.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getParam(String key) {
		Object obj = mParams.get(key);
		if (obj != null) {
			return (T) obj;
		}
		return null;
	}

	/**
	 * Null or empty keys are rejected through TextUtils.isEmpty. A null value is accepted, and a
	 * repeated key replaces the earlier value.
	 */
	public void setParam(String key, Object value) {
		if (TextUtils.isEmpty(key)) {
			throw new IllegalArgumentException("key cannot be empty.");
		}
		mParams.put(key, value);
	}
}
