/*
 * Holds one project review as shown in project detail: text, time, review id, reviewer, reply
 * text, replier and reply time, the review category and a score. The score defaults to 1.
 */
package com.galtara.workersdlc.entry;

public class ProComInfo {
  public String context = "";                          //评价内容
  public long createtime = 0;                   //评价时间
  public String  id = "";                       //评价中心主键
  public String name = "";             //评价人
  public String replycommenttext ="";        //回复内容（客户，服务商，监理）
  public String replycreateuser ="";         //回复人(客户，服务商，监理)
  public long replytime =0;                  //回复时间
  public String role = "";                      //评价类别
  public int score = 1;                         //评价分数
  public String toString() {
    return "ProComInfo [context=" + context + ", createtime=" + createtime
        + ", id=" + id + ", name=" + name + ", replycommenttext="
        + replycommenttext + ", replycreateuser=" + replycreateuser
        + ", replytime=" + replytime + ", role=" + role + ", score=" + score
        + "]";
  }
}
