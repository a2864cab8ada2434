/*
 * Holds one monthly record in the form fastjson reads and writes it. Each field is bound by
 * @JSONField to a JSON key of the same name, so renaming a field keeps its wire key. Every value
 * is a String, including meeting time, month, year and status, so callers parse any numbers or
 * dates themselves. Being Serializable lets a whole record travel in an Intent extra or Bundle.
 */
package cn.mellavan.common.activity.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MonthDataEntity implements Serializable{

	@JSONField(name="createtime")
	public String createtime;
	@JSONField(name="entname")
	public String entname;
	@JSONField(name="enttype")
	public String enttype;
	@JSONField(name="foodsafeofficer")
	public String foodsafeofficer;
	@JSONField(name="id")
	public String id;
	@JSONField(name="idSecKey")
	public String idSecKey;
	@JSONField(name="keyworker")
	public String keyworker;
	@JSONField(name="lastmonthwork")
	public String lastmonthwork;
	@JSONField(name="meetingaddr")
	public String meetingaddr;
	@JSONField(name="meetingcontent")
	public String meetingcontent;
	@JSONField(name="meetingtime")
	public String meetingtime;
	@JSONField(name="meetingtype")
	public String meetingtype;
	@JSONField(name="month")
	public String month;
	@JSONField(name="monthstatus")
	public String monthstatus;
	@JSONField(name="orgcode")
	public String orgcode;
	@JSONField(name="orgid")
	public String orgid;
	@JSONField(name="orgname")
	public String orgname;
	@JSONField(name="othercases")
	public String othercases;
	@JSONField(name="otherparticipant")
	public String otherparticipant;
	@JSONField(name="recorder")
	public String recorder;
	@JSONField(name="regno")
	public String regno;
	@JSONField(name="scheduleno")
	public String scheduleno;
	@JSONField(name="scheduletype")
	public String scheduletype;
	@JSONField(name="thismonthwork")
	public String thismonthwork;
	@JSONField(name="userid")
	public String userid;
	@JSONField(name="year")
	public String year;
}
