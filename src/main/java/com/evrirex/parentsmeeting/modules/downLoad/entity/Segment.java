/*
 * Represents one download unit identified by its URL. It is persisted through xUtils in the table
 * Segment, passed between Android components as a Parcelable, and handed to the downloader as a
 * DownUrlItem. A segment may link to a parent SegmentSet, whose pause state it follows and whose
 * id it copies into parentId. Parcelling carries only the download fields, not id, parentId or the
 * parent link.
 */
package com.evrirex.parentsmeeting.modules.downLoad.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.parentsmeeting.modules.downLoad.business.remote.DownUrlItem;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Segment")
public class Segment implements Parcelable, DownUrlItem {
	@Column(name = "id", isId = true)
	public int id;
	@Column(name = "url")
	public String url = "";
	@Column(name = "name")
	public String name = "";
	@Column(name = "dindex")
	public int dindex = 0;// 序列（暂表示第几个视频）
	@Column(name = "success")
	public byte success = 0;// 是否下载成功
	@Column(name = "retryCount")
	public int retryCount;
	@Column(name = "savePath")
	public String savePath;
	public long filelength;
	@Column(name = "parentId")
	public int parentId;
	private SegmentSet segmentSet;// 关联的segmentSet

	public Segment() {
		super();
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, so any change must be made
	 * in both places.
	 */
	public Segment(Parcel in) {
		url = in.readString();
		name = in.readString();
		dindex = in.readInt();
		retryCount = in.readInt();
		savePath = in.readString();
		filelength = in.readLong();
		success = in.readByte();
	}

	public Segment(String url, String name, int index) {
		super();
		this.url = url;
		this.name = name;
		this.dindex = index;
	}

	/**
	 * Copies only url and retryCount; name, index, savePath and success stay unchanged.
	 */
	public void copy(Segment other) {
		this.url = other.url;
		this.retryCount = other.retryCount;
	}

	public static final Creator<Segment> CREATOR = new Creator<Segment>() {
		@Override
		public Segment createFromParcel(Parcel in) {
			return new Segment(in);
		}

		@Override
		public Segment[] newArray(int size) {
			return new Segment[size];
		}
	};

	/**
	 * Hashing and equality use url alone, so two segments with the same url but different names
	 * are equal. url must be non-null, which is why it defaults to "".
	 */
	@Override
	public int hashCode() {
		return url.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Segment)) {
			return false;
		}
		Segment info = (Segment) o;
		return url.equals(info.url);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeString(name);
		dest.writeInt(dindex);
		dest.writeInt(retryCount);
		dest.writeString(savePath);
		dest.writeLong(filelength);
		dest.writeByte(success);
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public boolean isPause() {
		// A segment with no parent set counts as paused.
		return getSegmentSet() == null || getSegmentSet().isPause();
	}

	@Override
	public boolean isSuccess() {
		// Any positive byte counts as downloaded; 0 (the default) means not yet.
		return success > 0;
	}

	public SegmentSet getSegmentSet() {
		return segmentSet;
	}

	/**
	 * Also copies the parent's id into parentId, so the argument must be non-null.
	 */
	public void setSegmentSet(SegmentSet segmentSet) {
		this.segmentSet = segmentSet;
		this.parentId = segmentSet.id;
	}

	@Override
	public String toString() {
		if (segmentSet != null) {
			return segmentSet.toString();
		}
		return name;
	}
}
