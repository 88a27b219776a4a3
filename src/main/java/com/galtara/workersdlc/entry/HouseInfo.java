/*
 * Holds one house as shown on a map pin: id, name, address and coordinates strings plus numeric
 * codes. iconType picks the pin style (0 hint, 1 working, 2 stopped, 3 reported stop), and
 * projectType gives the trade from 1 to 5.
 */
package com.galtara.workersdlc.entry;

/**
 * 房屋信息
 */
public class HouseInfo {
  public int isAddMoney = 0;
  public String hourseId = "";
  public String hourseName = "";
  public String coordinates = "";
  public int projectNum = 0;               //项目1  2 工种
  public int projectType = 0;              //工程类别（1:水电，2:瓦工，3:防水，4:油漆，5:其他）
  public int iconType = 0;                  //图钉类别( 0 提示，1 施工，2，停工，3报停)
  public String hourseAdd = "";
  public String toString() {
    return "HouseInfo [isAddMoney=" + isAddMoney + ", hourseId=" + hourseId
        + ", hourseName=" + hourseName + ", coordinates=" + coordinates
        + ", projectNum=" + projectNum + ", projectType=" + projectType
        + ", iconType=" + iconType + ", hourseAdd=" + hourseAdd + "]";
  }
}
