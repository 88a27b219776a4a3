/*
 * Holds one user setting as key, status and value, which default to empty strings and zero, and
 * toString prints all three.
 */
package com.galtara.workersdlc.entry;

/**
 * @DESC 用户配置项
 * @FILE UserKeyInfo.java
 */
public class UserKeyInfo {
	public String key = "";
	public int status = 0;
	public String value = "";

	@Override
	public String toString() {
		return "UserKeyInfo [key=" + key + ", status=" + status + ", value="
				+ value + "]";
	}

}
