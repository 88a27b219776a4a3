/*
 * Holds one row of the nonstandard project list: project id, house address, reason text, agreement
 * flag and reply time. isAgree defaults to 0.
 */
package com.galtara.workersdlc.entry;

public class NonstandInfo {
  public String projectId = "";                       //项目ID
  public String hourseAdd = "";                       //房屋地址
  public String content = "";                         //原因
  public int isAgree = 0;                             //客户是否同意
  public long replyTime = 0;                      //创建时间
  public String toString() {
    return "NonstandInfo [projectId=" + projectId + ", hourseAdd=" + hourseAdd
        + ", content=" + content + ", isAgree=" + isAgree + ", replyTime="
        + replyTime + "]";
  }
}
