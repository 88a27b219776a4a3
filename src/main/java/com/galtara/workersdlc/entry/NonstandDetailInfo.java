/*
 * Holds the full view of one nonstandard request: who raised it and why, the project and house,
 * the user's role, the creation time and its replies. isAgree is -1 while awaiting the client, 1
 * when the client agrees and 0 when they refuse. replyList starts as an empty list, never null.
 */
package com.galtara.workersdlc.entry;

import java.util.ArrayList;

public class NonstandDetailInfo {
  public String createUser = "";                      //发起方类别
  public String reason = "";                           //原因
  public int isAgree = -1;                             //客户是否同意（1同意，0不同意 -1 待反馈）
  public String projectId = "";                       //项目ID
  public String hourseAdd = "";                       //房屋地址
  public String userRole = "";                        //用户角色
  public long createTime = 0;                      //发起时间
  public ArrayList<NonstandChildInfo> replyList = new ArrayList<NonstandChildInfo>(); //回复信息
    
  public String toString() {
    return "NonstandDetailInfo [createUser=" + createUser + ", reason="
        + reason + ", isAgree=" + isAgree + ", projectId=" + projectId
        + ", hourseAdd=" + hourseAdd + ", userRole=" + userRole
        + ", createTime=" + createTime + ", replyList=" + replyList + "]";
  }
}
