package com.evrirex.lib.analytics.umsagent;

/**
 * The log server's answer: a flag (result code) and a message.
 */
public class MyMessage {
	private int flag;
	private String msg;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
