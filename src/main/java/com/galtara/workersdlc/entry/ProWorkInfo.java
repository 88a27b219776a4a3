/*
 * Holds one work step of a project: page id, area name, work content, serial number and material
 * id. toString labels id, name and content as tableid, areaname and workcontent.
 */
package com.galtara.workersdlc.entry;

public class ProWorkInfo {
  public String id = "";                          //页面ID编号
  public String name = "";                        //区域名称
  public String content = "";                     //工程内容
  public String serialno = "";                    //序号
  public String cmaterid = "";                    //材料主键ID
  public String toString() {
    return "ProWorkInfo [tableid=" + id + ", areaname=" + name
        + ", workcontent=" + content + ", serialno=" + serialno
        + ", cmaterid=" + cmaterid + "]";
  }
}
