/*
 * Holds one received message, whether personal, system or announcement. receiveman is a phone
 * number for one person, -1 for everyone and 0 for a system notice. status is 1 for an
 * announcement, 0 by default and 2 once read in the local cache. toString omits ischoose and
 * projectid.
 */
package com.galtara.workersdlc.entry;

/*
 * 接收的信息，包括个人信息、系统消息、公告
 */
public class MsgInfo {
  public int sendman = 0;            //0 为系统
  public int receiveman = 0;         //发送给个人为手机号码，发给所有人为（-1）,系统通知为0
  public int isdelete = 0;           //1为可删除
  public String id = "";
  public long createtime = 0;        //发送时间
  public int status = 0;             //为1时系统公告，0默认消息（本地缓存为2时，表示已读）
  public String context = "";        //发送内容
  public int type = 0;               //1为公告
  public String title = "";
  public boolean ischoose = false;
  public String projectid = "";
  
  public String toString() {
    return "MsgInfo [sendman=" + sendman + ", receiveman=" + receiveman
        + ", isdelete=" + isdelete + ", id=" + id + ", createtime=" + createtime
        + ", status=" + status + ", context=" + context + ", type=" + type
        + ", title=" + title + "]";
  }
}
