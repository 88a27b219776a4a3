/*
 * Gathers everything a project detail page shows: one ProBaseInfo plus lists of work steps,
 * engineers, client reviews, log lines and bidders. Every member starts as a new empty object or
 * list, so callers can add to them without null checks. toString nests each child's own toString.
 */
package com.galtara.workersdlc.entry;

import java.util.ArrayList;

public class ProjectDetailInfo {
  public ProBaseInfo projectBaseInfo = new ProBaseInfo();                            //项目详情基本信息
  public ArrayList<ProWorkInfo> workingProcedureMap = new ArrayList<ProWorkInfo>(); //工序
  public ArrayList<ProEngIneerInfo> engineerMap = new ArrayList<ProEngIneerInfo>();//工程师
  public ArrayList<ProComInfo> clientCommentInfo = new ArrayList<ProComInfo>();   //客户评论
  public ArrayList<ProLogInfo> projectLogList = new ArrayList<ProLogInfo>();    //项目日志
  public ArrayList<ProPersonInfo> competitivePersonList = new ArrayList<ProPersonInfo>();  //竞标人
  public String toString() {
    return "ProjectDetailInfo [projectBaseInfo=" + projectBaseInfo
        + ", workingProcedureMap=" + workingProcedureMap + ", engineerMap="
        + engineerMap + ", clientCommentInfo=" + clientCommentInfo
        + ", projectLogList=" + projectLogList + ", competitivePersonList="
        + competitivePersonList + "]";
  }
}
