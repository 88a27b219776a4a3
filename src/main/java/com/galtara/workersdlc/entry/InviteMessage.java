/*
 * Plain holder for one invitation: sender, time, reason text, status and, for group requests, the
 * group's id and name. InviteMessageDao fills it field by field from a table row.
 */
package com.galtara.workersdlc.entry;

/**
 * 好友邀请或群申请消息，一行 new_friends_msgs。groupId 为 null 表示好友邀请。
 */
public class InviteMessage {
	private String from;
	private long time;
	private String reason;
	private InviteMesageStatus status;
	private String groupId;
	private String groupName;

	/**
	 * The database stores these constants by ordinal, so new constants go at the end.
	 */
	public enum InviteMesageStatus {
		/** 对方邀请我加好友 */
		BEINVITEED,
		/** 对方同意了我的邀请 */
		BEAGREED,
		/** 对方申请加入群 */
		BEAPPLYED
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public InviteMesageStatus getStatus() {
		return status;
	}

	public void setStatus(InviteMesageStatus status) {
		this.status = status;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
