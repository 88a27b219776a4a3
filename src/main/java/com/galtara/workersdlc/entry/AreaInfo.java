/*
 * Holds a region's name and code, both defaulting to empty strings.
 */
package com.galtara.workersdlc.entry;

/**
 * 区域信息
 */
public class AreaInfo {
  public String name = "";
  public String code = "";
  public String toString() {
    return "AreaInfo [name=" + name + ", code=" + code + "]";
  }
}
