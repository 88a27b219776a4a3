/*
 * Holds the people on one project: client id, phone and name; service provider id, phone and name;
 * supervisor id, phone and name; plus the current operator's name, phone, role js and userid.
 * toString prints only the client, provider and supervisor fields.
 */
package com.galtara.workersdlc.entry;

public class ProEngIneerInfo {
  public String clientid = "";               //客户主键
  public String clientphone = "";            //客户电话
  public String clientname = "";             //客户名称
  public String shsid = "";                  //服务商主键
  public String mobtel = "";                 //服务商电话
  public String sjbcy = "";                  //服务商名称
  public String supervisionphone = "";       //监理电话
  public String supervisionid = "";          //监理主键
  public String supervision = "";            //监理工程师名称
  public String operatorname = "";            //操作者名称
  public String phone = "";                   //操作者电话
  public String js = "";                      //角色
  public String userid = "";                  //角色
  public String toString() {
    return "ProEngIneerInfo [clientid=" + clientid + ", clientphone="
        + clientphone + ", clientname=" + clientname + ", shsid=" + shsid
        + ", mobtel=" + mobtel + ", sjbcy=" + sjbcy + ", supervisionphone="
        + supervisionphone + ", supervisionid=" + supervisionid
        + ", supervision=" + supervision + "]";
  }
}
