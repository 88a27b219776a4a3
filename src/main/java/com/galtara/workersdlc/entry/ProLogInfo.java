/*
 * Holds one project log line: time, description, stage node, project id and the user who wrote it.
 */
package com.galtara.workersdlc.entry;

public class ProLogInfo {
  public long createtime = 0;
  public String description = "";
  public String node = "";
  public String projectid = "";
  public String username = "";
  public String toString() {
    return "ProLogInfo [createtime=" + createtime + ", description="
        + description + ", node=" + node + ", projectid=" + projectid
        + ", username=" + username + "]";
  }
}
