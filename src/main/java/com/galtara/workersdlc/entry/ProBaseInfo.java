/*
 * Holds a project's base record: target id, trade type, duration, area, house address, decoration
 * company, bid type, unit price, four schedule timestamps and coordinates. Numbers such as price
 * and worksize are kept as strings. projectstatus codes run from -1 awaiting a bid through 0
 * awaiting start, 1 working, 2 stopped, 3 awaiting restart and 4 finished, to 5 and 6 for the
 * abandoned stop and finish. The default 0 means awaiting start. status starts at -1, outside its
 * change codes 1 to 3. coordinates starts as "0,0". supervisorcheckstatus starts at -1 and is not
 * printed by toString.
 */
package com.galtara.workersdlc.entry;

public class ProBaseInfo {
  public String id = "";                           //项目
  public String bid = "";                          //标的ID  面积表
  public String type = "";                         //类型 （1、水电 2、瓦工 3、防水 4、油漆）
  public String worknumber = "";                   //工期
  public String worksize = "";                     //施工面积m2(用量区域)
  public String clienthouresadd = "";              //房屋地址
  public String clientdecordtecount = "";          //装饰公司名称
  public String clientdecordteplace = "";          //装饰公司位置
  public String competitivetype = "";              //竞标类型
  public String price = "";                        //单价
  public long planstostartdate = 0;              //计划开工时间
  public long commencementdate = 0;              //开工时间
  public long intendedcompletiondate = 0;        //计划完工时间
  public long substantialcompletiondate = 0;     //实际完工时间
  public int status = -1;                           //施工的变更  (1 第一次变更状态  2 第二次变更状态  全部完成后      3   状态 )   是状态   状态的后台逻辑
  public int projectstatus = 0;                     //项目状态（-1:待抢标，0：待开工，1：施工，2：停工，3：待复工，4：竣工，5：停工(放弃),6：竣工(放弃)）
  public String coordinates = "0,0";                   //坐标点
  public int supervisorcheckstatus = -1;            //监理确认开工


  public String toString() {
    return "ProBaseInfo [id=" + id + ", bid=" + bid + ", type=" + type
        + ", worknumber=" + worknumber + ", worksize=" + worksize
        + ", clienthouresadd=" + clienthouresadd + ", clientdecordtecount="
        + clientdecordtecount + ", clientdecordteplace=" + clientdecordteplace
        + ", competitivetype=" + competitivetype + ", price=" + price
        + ", planstostartdate=" + planstostartdate + ", commencementdate="
        + commencementdate + ", intendedcompletiondate="
        + intendedcompletiondate + ", substantialcompletiondate="
        + substantialcompletiondate + ", status=" + status
        + ", projectstatus=" + projectstatus + ", coordinates=" + coordinates
        + "]";
  }
}
