/*
 * Holds one member of a project group: role js, the role's userid, display name, chat login name
 * and password, avatar, mobile number and an online flag that starts at 0.
 */
package com.galtara.workersdlc.entry;

public class GroupInfo {
  public String js = "";          //角色（服务商：server，客户：client，监理：supervision）
  public String userid= "";            //相应角色主键
  public String operatorname="";  //操作者名称
  public String easemobusername= ""; //环信用户名
  public String easemob_password= ""; //环信密码
  public String headimg= "";            //头像
  public String mobtel= "";           //手机号
  public int online = 0;
  public String toString() {
    return "GroupInfo [js=" + js + ", userid=" + userid + ", operatorname="
        + operatorname + ", easemobusername=" + easemobusername
        + ", easemob_password=" + easemob_password + ", headimg=" + headimg
        + ", mobtel=" + mobtel + "]";
  }
}
