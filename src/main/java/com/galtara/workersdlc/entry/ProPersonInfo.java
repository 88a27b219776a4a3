/*
 * Holds one bidder for a project: average star score starting at 1, id, phone, image, worker type
 * and name.
 */
package com.galtara.workersdlc.entry;

public class ProPersonInfo {
  public int avgScore = 1;                          //平均星级
  public String id = "";
  public String tel = "";                      //电话
  public String heading = "";                  //图片
  public String workerType = "";               //工人类型
  public String name = "";                     //竞标人名称
  public String toString() {
    return "ProPersonInfo [avgScore=" + avgScore + ", id=" + id + ", tel="
        + tel + ", heading=" + heading + "]";
  }
}
