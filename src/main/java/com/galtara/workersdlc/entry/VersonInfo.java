package com.galtara.workersdlc.entry;

/**
 * @DESC 版本信息
 * @FILE VersonInfo.java
 */
public class VersonInfo {
	/**
	 * An unfilled object reads as version 1.0.0 with id 1 and isforced 0.
	 */
	public int id = 1;// id
	public String code = "1.0.0";// 版本号
	public String createdate = "";// 创建时间
	public String note = "";// 说明
	public String path = "";// 下载地址
	public int isforced = 0;// 是否强制更新

	@Override
	public String toString() {
		return "VersonInfo [id=" + id + ", code=" + code + ", createdate="
				+ createdate + ", note=" + note + ", path=" + path
				+ ", isforced=" + isforced + "]";
	}

}
