/*
 * Plain mutable record of a user's account and profile, with every field public and preset to a
 * non-null default: empty strings, zero ints, and 1 for level and score. Code reads and writes the
 * fields directly, and toString is the only method.
 */
package com.galtara.workersdlc.entry;

/**
 * @DESC 用户数据
 * @FILE UserInfo.java
 */
public class UserInfo {
	public String token = "";// token
	public String username = "";// 用户名
	public String userpwd = "";// 用户密码
	public int id = 0;// 用户id
	public String headimg = "";// 用户头像地址
	public String nickname = "";// 昵称
	public String tel = "";// 电话
	public String name = "";// 真实姓名
	public int sex = 0;// 性别
	public String birthday = "";// 生日
	public String origin = "";// 籍贯
	public int isinsurance = 0;// 是否有保险
	public String race = "";// 民族
	public String createtime = "";// 注册时间
	public int status = 0;// 状态
	public String deliveryid = "";
	public String ipaddress = "";// ip地址
	public String city = "";// 城市
	public String district = "";// 地区
	/**
	 * Level and score start at 1, not 0, so a record that was never filled in reads as level 1
	 * with one point.
	 */
	public int level = 1;// 等级
	public int score = 1;// 积分
	public int applystatus = 0;// 申请状态
	public String workType = "";// 工种
	public String banknumber = "";// 银行卡号
	public String bank = "";// 银行
	public String easemobUserPassword = "";// 环信密码
	public String easemobUserName = "";// 环信用户名
	public String companyTel = "";// 公司电话

	@Override
	public String toString() {
		// Joins the fields by plain concatenation, so an unset string prints as nothing after its
		// equals sign, as in "token=, ", and ints print as numbers.
		return "UserInfo [token=" + token + ", username=" + username
				+ ", userpwd=" + userpwd + ", id=" + id + ", headimg="
				+ headimg + ", nickname=" + nickname + ", tel=" + tel
				+ ", name=" + name + ", sex=" + sex + ", birthday=" + birthday
				+ ", origin=" + origin + ", isinsurance=" + isinsurance
				+ ", race=" + race + ", createtime=" + createtime + ", status="
				+ status + ", deliveryid=" + deliveryid + ", ipaddress="
				+ ipaddress + ", city=" + city + ", district=" + district
				+ ", level=" + level + ", score=" + score + ", applystatus="
				+ applystatus + ", workType=" + workType + ", banknumber="
				+ banknumber + ", bank=" + bank + ", easemobUserPassword="
				+ easemobUserPassword + ", easemobUserName=" + easemobUserName
				+ "]";
	}

}
