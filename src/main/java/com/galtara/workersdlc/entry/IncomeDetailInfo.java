/*
 * Holds one income entry: house address, type of work, booking time, voucher text, the worker's
 * account and bank card, accountant signature, booking info, trade id, serial number and amount.
 * Amounts are kept as strings. digest has no default and stays null until set, while the other
 * strings start empty.
 */
package com.galtara.workersdlc.entry;

public class IncomeDetailInfo {
  public String clienthouresadd = "";              //房屋地址
  public String typeofworker = "";                 //人工类型
  public long bookeddate = 0;                     //入账时间
  public String takeclasses = "";                  //盖章单云服务产生的代金券
  public String worker_accountpayment = "";        //工人账账户
  public String workerbankcardno = "";             //工人银行卡
  public String bookkeepersignature = "";          //会计签名
  public String accountpayment = "";               //入账信息
  public String tradeid = "";                     //入账签名
  public String digest;                     //流水号
  public String money = "";                     //入账金额
  public String toString() {
    return "IncomeDetailInfo [clienthouresadd=" + clienthouresadd
        + ", typeofworker=" + typeofworker + ", bookeddate=" + bookeddate
        + ", takeclasses=" + takeclasses + ", worker_accountpayment=" + worker_accountpayment
        + ", workerbankcardno=" + workerbankcardno + ", bookkeepersignature="
        + bookkeepersignature + ", accountpayment=" + accountpayment
        + ", tradeid=" + tradeid + ", digest=" + digest + ", money="
        + money + "]";
  }
}
