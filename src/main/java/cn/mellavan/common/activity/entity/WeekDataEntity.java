/*
 * Holds one weekly inspection record in the form fastjson reads and writes it. Each field is bound
 * by @JSONField to a JSON key of the same name, and every value is a String. Being Serializable
 * lets a whole record travel in an Intent extra or Bundle.
 */
package cn.mellavan.common.activity.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WeekDataEntity implements Serializable {
	@JSONField(name="createtime")
	public String createtime;
	@JSONField(name="entname")
	public String entname;
	@JSONField(name="enttype")
	public String enttype;
	@JSONField(name="foodsafeofficer")
	public String foodsafeofficer;
	@JSONField(name="generalcondition")
	public String generalcondition;
	@JSONField(name="hiddenproblems")
	public String hiddenproblems;
	/**
	 * Read by the week list adapter's click handler and sent on as the "id" extra to the check
	 * screen.
	 */
	@JSONField(name="id")
	public String id;
	@JSONField(name="idSecKey")
	public String idSecKey;
	@JSONField(name="inspectionno")
	public String inspectionno;
	/**
	 * The week list adapter derives the week number, the month, the display time and the month
	 * search range from this one string.
	 */
	@JSONField(name="inspectiontime")
	public String inspectiontime;
	@JSONField(name="inspectiontype")
	public String inspectiontype;
	@JSONField(name="month")
	public String month;
	@JSONField(name="orgcode")
	public String orgcode;
	@JSONField(name="orgid")
	public String orgid;
	@JSONField(name="orgname")
	public String orgname;
	@JSONField(name="othercases")
	public String othercases;
	@JSONField(name="rectificationplan")
	public String rectificationplan;
	@JSONField(name="regno")
	public String regno;
	@JSONField(name="userid")
	public String userid;
	@JSONField(name="week")
	public String week;
	@JSONField(name="weekstatus")
	public String weekstatus;
	@JSONField(name="year")
	public String year;
}
