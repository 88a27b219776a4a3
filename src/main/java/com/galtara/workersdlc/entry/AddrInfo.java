/*
 * Holds a place's title, address, phone and coordinates as strings, serializable with a fixed
 * serialVersionUID, and exposes ADDRINFOKEY as a shared key string.
 */
package com.galtara.workersdlc.entry;

import java.io.Serializable;

public class AddrInfo implements Serializable{

  public static final long serialVersionUID = 266199694095383755L;
  public static final String ADDRINFOKEY = "AddrInfo";
  public String title = "";  
  public String addr = "";
  public String phone = "";
  public String coordinates = ""; 
  
  public String toString() {
    return "AddrInfo [title=" + title + ", addr=" + addr + ", phone=" + phone 
        + ", coordinates=" + coordinates + "]";
  }
}
