package com.galtara.workersdlc.entry;

/*
 * 提成大厅信息
 */
public class IncomeInfo {
  public String content = ""; //项目1  2 工种
  public String amountreceivable = ""; //待收金额
  public String iddtl = ""; //提成明细ID
  /**
   * typeofworker has no initializer, so it reads 0, outside the listed 1 to 5 codes, until set.
   */
  public int typeofworker;      // 工种类别 1、水电 2、瓦工 3、防水 4、油漆 5、智能家电
  public String toString() {
    return "IncomeInfo [content=" + content + ", amountreceivable="
        + amountreceivable + ", iddtl=" + iddtl + ", typeofworker=" + typeofworker
        + "]";
  }
}
