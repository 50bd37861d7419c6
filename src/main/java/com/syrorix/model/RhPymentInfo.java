/*
 * Mutable order description with getters for only payself, billno and amount, so the other values
 * can be written but never read back through this class. Its field names match those of
 * PaymentInfo and Fgpy, though nothing shown here copies between them. Unset fields stay null.
 */
package com.syrorix.model;

/**
 * 融合服务器下单成功后交给渠道支付的订单。
 */
public class RhPymentInfo {

	private String payself;
	private String uid;
	private String billno;
	private String agent;
	private String amount;
	private String extrainfo;
	private String istest;
	private String roleid;
	private String rolelevel;
	private String rolename;
	private String serverid;
	private String subject;
	private String purl;

	public String getPayself() { return payself; }
	public void setPayself(String payself) { this.payself = payself; }
	public void setUid(String uid) { this.uid = uid; }
	public String getBillno() { return billno; }
	public void setBillno(String billno) { this.billno = billno; }
	public void setAgent(String agent) { this.agent = agent; }
	public String getAmount() { return amount; }
	public void setAmount(String amount) { this.amount = amount; }
	public void setExtrainfo(String extrainfo) { this.extrainfo = extrainfo; }
	public void setIstest(String istest) { this.istest = istest; }
	public void setRoleid(String roleid) { this.roleid = roleid; }
	public void setRolelevel(String rolelevel) { this.rolelevel = rolelevel; }
	public void setRolename(String rolename) { this.rolename = rolename; }
	public void setServerid(String serverid) { this.serverid = serverid; }
	public void setSubject(String subject) { this.subject = subject; }
	public void setPurl(String purl) { this.purl = purl; }
}
