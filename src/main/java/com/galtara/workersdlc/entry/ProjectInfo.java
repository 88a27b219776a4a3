package com.galtara.workersdlc.entry;

/**
 * 项目信息
 */
public class ProjectInfo {
  public String bid = "";                          //房屋ID
  public String clienthouresadd = "";              //房屋名称
  public String clientdecordteplace = "";          //房屋坐标
  /**
   * worknumber is an int here but a String in ProBaseInfo.
   */
  public int    worknumber = 0;                     //项目类别（1、水电 2、瓦工 3、防水 4、油漆 5、智能家电）
  public long planconstructiondate = 0;          //计划施工(开工)时间
  public String id = "";                           //项目ID
  public int competitivetype = 0;                  //竞标类型 （1:单项竞标，2:多项竞标）  工种
  public int worksize = 0;                         //施工面积
  public int type = 0;                             //类型 （1:水电，2:瓦工，3:防水，4:油漆，5:其他）项目
  public String price = "";                        //单价
  public String clientcoveredplace = "";           //房屋覆盖面积
  /**
   * finishTime and finishtime are separate fields that differ only in case; toString prints only
   * finishTime.
   */
  public long finishTime = 0;                   //完工时间
  public int score = 1;                            //平均评分
  public String distance = "";                      //距离
  /**
   * status starts at -1 and score at 1, while the other ints start at 0.
   */
  public int status = -1;                            //施工的变更  (1 第一次变更状态  2 第二次变更状态  全部完成后     3 状态 )   是状态   状态的后台逻辑
  public String hourseadd = "";                     //工地坐标
  /**
   * coveredplace is its own field; toString's coveredPlace label prints clientcoveredplace.
   */
  public String coveredplace = "";                 //覆盖面积
  public long finishtime = 0;                     //完工时间
  public int projecttype = 0;  //用于取WorkerType (工程类别（1:水电，2:瓦工，3:防水，4:油漆，5:其他）)
  public int worktype = 0; //无用字段(1为项目，0为竞标)
  public int supervisorcheckstatus = 0; //施工前要发送布置任务通知(0每当通知都为其他状况的情况，1为通知为布置施工任务)但没有开工

  public String toString() {
    return "ProjectInfo [bid=" + bid + ", clienthouresadd=" + clienthouresadd
        + ", clientdecordteplace=" + clientdecordteplace + ", worknumber="
        + worknumber + ", planconstructiondate=" + planconstructiondate
        + ", id=" + id + ", competitivetype=" + competitivetype
        + ", worksize=" + worksize + ", type=" + type + ", price=" + price
        + ", coveredPlace=" + clientcoveredplace + ", finishTime=" + finishTime
        + ", score=" + score + "]";
  }
}
