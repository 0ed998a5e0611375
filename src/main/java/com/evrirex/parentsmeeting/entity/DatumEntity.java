/*
 * Maps one material record to a row of the datum_entity table through xUtils database annotations,
 * with each field bound to the column named in its @Column. Besides identifiers for the record,
 * its source, teacher, space and student, it stores the title, size, path, status, format, room
 * name and times as strings. Its counters are strings as well. Integer codes cover the type,
 * pinning and collect flags, and a boolean records whether the item has been read. DatumType gives
 * the two type codes, one for a file and one for a link.
 */
package com.evrirex.parentsmeeting.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * This table name is where rows are stored, so renaming it points the entity at a different table
 * and leaves existing rows unread.
 */
@Table(name = "datum_entity")
public class DatumEntity extends EntityBase {

	/**
	 * Fixed serialization version; changing it stops previously serialized instances from being
	 * read back.
	 */
	private static final long serialVersionUID = 1L;

	/** 主键id */
	@Column(column = "datum_id")
	private String datumId;

	/** 资料id */
	@Column(column = "datum_source_id")
	private String datumSourceId;
	/** 资料标题 */
	@Column(column = "datum_title")
	private String datumTitle;
	/** 资料类型 */
	@Column(column = "datum_type")
	private int datumType;

	/** 教师id */
	@Column(column = "datum_teacher_id")
	private String datumTeacherId;

	/** 空间名称 */
	@Column(column = "datum_space_name")
	private String datumSpaceName;

	/** 资料空间id */
	@Column(column = "datum_space_id")
	private String datumSpaceId;

	/** 空间创建时间 */
	@Column(column = "datum_space_create_time")
	private String datumSpaceCreateTime;

	/** 资料大小 */
	@Column(column = "datum_size")
	private String datumSize;

	/** 资料地址 */
	@Column(column = "datum_path")
	private String datumPath;

	/** 资料状态 */
	@Column(column = "datum_status")
	private String datumStatus;

	/** 点击量 */
	@Column(column = "datum_click_num")
	private String datumClickNum;

	/** 收藏量 */
	@Column(column = "datum_collect_num")
	private String datumCollectNum;

	/** 分享量 */
	@Column(column = "datum_share_num")
	private String datumShareNum;

	/** 是否置顶 */
	@Column(column = "datum_is_top")
	private int datumIsTop;

	/** 资料创建时间 */
	@Column(column = "datum_create_time")
	private String datumCreateTime;

	/** 资料时间 */
	@Column(column = "datum_time")
	private String datumTime;

	/** 编辑人 */
	@Column(column = "datum_nickname")
	private String datumNickname;

	/** 用户id */
	@Column(column = "datum_stu_id")
	private String datumStuId;

	/** 昵称 */
	@Column(column = "datum_stu_name")
	private String datumStuName;

	/** 资料num */
	@Column(column = "datum_num")
	private String datumNum;

	/** 是否参与收藏 */
	@Column(column = "datum_is_collect")
	private int datumIsCollect;

	/** 版本 */
	@Column(column = "datum_version")
	private String datumVersion;

	/** 是否已读 */
	@Column(column = "is_read")
	private boolean isRead;

	/** 资料浏览次数 */
	@Column(column = "datum_look_over_count")
	private String datumLookOverCount;

	/** 资料格式 */
	@Column(column = "datum_format")
	private String datumFormat;
	
	/** 房间名称 */
	@Column(column = "datum_room_name")
	private String datumRoomName;
	
	/** 备注*/
    @Column(column = "remark")
    private String remark;
    /**附加字段*/
    @Column(column = "addition")
    private String addition;
	
	public String getDatumSpaceName() {
		return datumSpaceName;
	}

	public void setDatumSpaceName(String datumSpaceName) {
		this.datumSpaceName = datumSpaceName;
	}

	public String getDatumSourceId() {
		return datumSourceId;
	}

	public void setDatumSourceId(String datumSourceId) {
		this.datumSourceId = datumSourceId;
	}

	public String getDatumTeacherId() {
		return datumTeacherId;
	}

	public void setDatumTeacherId(String datumTeacherId) {
		this.datumTeacherId = datumTeacherId;
	}

	public String getDatumSpaceCreateTime() {
		return datumSpaceCreateTime;
	}

	public void setDatumSpaceCreateTime(String datumSpaceCreateTime) {
		this.datumSpaceCreateTime = datumSpaceCreateTime;
	}

	/**
	 * datumId is the column the field comment calls the primary key. datumSourceId is a separate
	 * identifier, so the two are not interchangeable.
	 */
	public String getDatumId() {
		return datumId;
	}

	public void setDatumId(String datumId) {
		this.datumId = datumId;
	}

	public String getDatumNum() {
		return datumNum;
	}

	public void setDatumNum(String datumNum) {
		this.datumNum = datumNum;
	}

	public String getDatumStuName() {
		return datumStuName;
	}

	public void setDatumStuName(String datumStuName) {
		this.datumStuName = datumStuName;
	}

	public String getDatumStuId() {
		return datumStuId;
	}

	public void setDatumStuId(String datumStuId) {
		this.datumStuId = datumStuId;
	}

	public String getDatumSpaceId() {
		return datumSpaceId;
	}

	public void setDatumSpaceId(String datumSpaceId) {
		this.datumSpaceId = datumSpaceId;
	}

	/**
	 * Any int is accepted here. DatumType defines 1 for a file and 2 for a link, and an unset
	 * field reads 0, which matches neither.
	 */
	public int getDatumType() {
		return datumType;
	}

	public void setDatumType(int datumType) {
		this.datumType = datumType;
	}

	public String getDatumTitle() {
		return datumTitle;
	}

	public void setDatumTitle(String datumTitle) {
		this.datumTitle = datumTitle;
	}

	/**
	 * Size and path are plain strings, and no format is checked here.
	 */
	public String getDatumSize() {
		return datumSize;
	}

	public void setDatumSize(String datumSize) {
		this.datumSize = datumSize;
	}

	public String getDatumPath() {
		return datumPath;
	}

	public void setDatumPath(String datumPath) {
		this.datumPath = datumPath;
	}

	public String getDatumStatus() {
		return datumStatus;
	}

	public void setDatumStatus(String datumStatus) {
		this.datumStatus = datumStatus;
	}

	/**
	 * The click, collect, share and look-over counts are all strings, so a caller must parse them
	 * before doing arithmetic and must handle null or non-numeric text.
	 */
	public String getDatumClickNum() {
		return datumClickNum;
	}

	public void setDatumClickNum(String datumClickNum) {
		this.datumClickNum = datumClickNum;
	}

	public String getDatumCollectNum() {
		return datumCollectNum;
	}

	public void setDatumCollectNum(String datumCollectNum) {
		this.datumCollectNum = datumCollectNum;
	}

	public String getDatumShareNum() {
		return datumShareNum;
	}

	public void setDatumShareNum(String datumShareNum) {
		this.datumShareNum = datumShareNum;
	}

	/**
	 * The pin flag is kept as an int. It reads 0 until set, and the class defines no named values
	 * for it.
	 */
	public int getDatumIsTop() {
		return datumIsTop;
	}

	public void setDatumIsTop(int datumIsTop) {
		this.datumIsTop = datumIsTop;
	}

	public String getDatumCreateTime() {
		return datumCreateTime;
	}

	public void setDatumCreateTime(String datumCreateTime) {
		this.datumCreateTime = datumCreateTime;
	}

	/**
	 * Creation time and datum time are both free strings, and nothing here parses or orders them.
	 */
	public String getDatumTime() {
		return datumTime;
	}

	public void setDatumTime(String datumTime) {
		this.datumTime = datumTime;
	}

	public String getDatumNickname() {
		return datumNickname;
	}

	public void setDatumNickname(String datumNickname) {
		this.datumNickname = datumNickname;
	}

	/**
	 * The collect flag is also an int with no named values here, unlike the boolean used for
	 * isRead.
	 */
	public int getDatumIsCollect() {
		return datumIsCollect;
	}

	public void setDatumIsCollect(int datumIsCollect) {
		this.datumIsCollect = datumIsCollect;
	}

	public String getDatumVersion() {
		return datumVersion;
	}

	public void setDatumVersion(String datumVersion) {
		this.datumVersion = datumVersion;
	}

	/**
	 * Defaults to false, so a newly built entity counts as unread until setRead(true) is called.
	 */
	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public String getDatumLookOverCount() {
		return datumLookOverCount;
	}

	public void setDatumLookOverCount(String datumLookOverCount) {
		this.datumLookOverCount = datumLookOverCount;
	}

	/**
	 * Format is a string here, while CollectionEntity stores its format as an int, so moving a
	 * value between them needs a conversion that neither class defines.
	 */
	public String getDatumFormat() {
		return datumFormat;
	}

	public void setDatumFormat(String datumFormat) {
		this.datumFormat = datumFormat;
	}

	public String getDatumRoomName() {
		return datumRoomName;
	}

	public void setDatumRoomName(String datumRoomName) {
		this.datumRoomName = datumRoomName;
	}
	
	public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * remark and addition use the same column names as in CollectionEntity, but they live in a
     * different table.
     */
    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    /** 资料类型 */
	public interface DatumType {
		/** 文件类型 */
		int DATUM_FILE_TYPE = 1;
		/** 链接类型 */
		int DATUM_LINK_TYPE = 2;
	}

}
