/*
 * Holds one address record with Pid, id and addr text; Pid defaults to 0.
 */
package com.galtara.workersdlc.entry;

/*
 * 省、市、县
 */
public class AddrDbInfo {
  public int Pid = 0;
  public int id ;
  public String addr = "";
  public String toString() {
    return "AddrDbInfo [Pid=" + Pid + ", id=" + id + ", addr=" + addr + "]";
  }
}
