/*
 * Plain mutable result holder: error holds an HTTP status, 0 for failures before any status, and
 * -1 by default.
 */
package com.tallebex.net;

/**
 * 描述:访问服务器返回序列化数据类,定义在请求返回过来,返回过来的数据解析
 *
 */
public class HttpRsq {
	public int error=-1;
	//访问错误字符集
	public String errmsg="";
	//软件版本号
	public String version="1.0";
	public String hash="";
	public boolean result=false;
	//访问返回值
	public Object data;
	@Override
	public String toString() {
		return "HttpRsq [error=" + error + ", errmsg=" + errmsg + ", version="
				+ version + ", hash=" + hash + ", data=" + data + "]";
	}

}
