/*
 * Holds one reply under a nonstandard project request: reply text, reply id, project id, user name
 * and user id, and the reply time.
 */
package com.galtara.workersdlc.entry;

public class NonstandChildInfo {
  public String content = "";                       //回复内容
  public String ID = "";                            //回复ID
  public String projectId = "";                     //项目ID
  public String userName = "";                      //用户名
  public long replyTime = 0;                      //回复时间
  public String userId = "";                        //用户ID
  public String toString() {
    return "NonstandChildInfo [content=" + content + ", ID=" + ID
        + ", projectId=" + projectId + ", userName=" + userName
        + ", replyTime=" + replyTime + ", userId=" + userId + "]";
  }
}
