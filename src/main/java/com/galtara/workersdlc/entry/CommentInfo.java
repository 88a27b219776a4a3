/*
 * Holds one evaluation and its reply for a project: score, text, reviewer, reply text and times,
 * and the house address. The type field tells the direction: 1 for a service provider rating a
 * client, 0 for a client rating a provider. score starts at 4 and replycreateuser at 1, and
 * toString leaves out type.
 */
package com.galtara.workersdlc.entry;

public class CommentInfo {
  public long createtime = 0;
  public String id="";                         //评价中心主键
  public String replycommenttext="";           //评价回复内容
  public String name="";                       //评价回复人
  public long replytime=0;                    //评价回复时间
  public String context="";                    //评价内容
  public int score=4;                          //评价分数
  public String role="";                       //评价类别
  public int replycreateuser=1;                  //评价人取值（客户：client，服务商：server，监理：supervision）
  public String projectid="";                  //评价对应的project主键  
  public String clienthouresadd="";            //房屋地址
  public int type = 0;                         //1 为服务商对客户的评价，0为客户对服务商的评价
  
  public String toString() {
    return "CommentInfo [createtime=" + createtime + ", id=" + id
        + ", replycommenttext=" + replycommenttext + ", name=" + name
        + ", replytime=" + replytime + ", context=" + context + ", score="
        + score + ", role=" + role + ", replycreateuser=" + replycreateuser
        + ", projectid=" + projectid + ", clienthouresadd=" + clienthouresadd
        + "]";
  }
}
