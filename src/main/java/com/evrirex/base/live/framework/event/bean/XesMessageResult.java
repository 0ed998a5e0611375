/*
 * Carries the reply to a message: an int result code, an error text and a string-keyed parameter
 * map. Its Builder starts from CODE_SUCCESS (0). setError overwrites the code and the message
 * together, and build returns the one instance the builder holds.
 */
package com.evrirex.base.live.framework.event.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class XesMessageResult {

	public static final int CODE_SUCCESS = 0;
	public static final int CODE_RECEIVER_NOT_FOUNT = -1;
	

	public static class Builder {
		private XesMessageResult result;

		public Builder() {
			result = new XesMessageResult(CODE_SUCCESS);
		}

		public static Builder getBuilder() {
			return new Builder();
		}

		public Builder setError(int code, String errorMsg) {
			result.setResultCode(code);
			result.setErrorMessage(errorMsg);
			return this;
		}

		public Builder setParam(String key, Object obj) {
			result.setParam(key, obj);
			return this;
		}

		public XesMessageResult build() {
			return result;
		}
	}

	private int mResultCode;
	private String mErrorMessage;

	private Map<String, Object> mParams;

	public XesMessageResult(int resultCode) {
		mParams = new HashMap<>(4);
		mResultCode = resultCode;
	}

	public int getResultCode() {
		return mResultCode;
	}

	public void setResultCode(int resultCode) {
		mResultCode = resultCode;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		mErrorMessage = errorMessage;
	}

	/**
	 * Unchecked cast: a wrong expected type throws ClassCastException where the caller assigns the
	 * result. An absent key and a null value both give null.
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
	 * Empty or null keys throw IllegalArgumentException, and a duplicate key overwrites the
	 * earlier value.
	 */
	public void setParam(String key, Object value) {
		if (TextUtils.isEmpty(key)) {
			throw new IllegalArgumentException("key cannot be empty.");
		}
		mParams.put(key, value);
	}
}
