/*
 * Holds one daily record in the form fastjson reads and writes it. Each field is bound by
 * @JSONField to a JSON key of the same name, so renaming a field keeps its wire key. Every value,
 * including id, times, status and year, is a String, so no numeric or date parsing happens at this
 * point. Being Serializable lets a whole record travel in an Intent extra or Bundle.
 */
package cn.mellavan.common.activity.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DayDataEntity implements Serializable{

	@JSONField(name="createtime")
	public String createtime;
	@JSONField(name="dailystatus")
	public String dailystatus;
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
	@JSONField(name="implementation")
	public String implementation;
	@JSONField(name="month")
	public String month;
	@JSONField(name="orgcode")
	public String orgcode;
	@JSONField(name="orgid")
	public String orgid;
	@JSONField(name="orgname")
	public String orgname;
	@JSONField(name="questiondesc")
	public String questiondesc;
	@JSONField(name="rectifyaction")
	public String rectifyaction;
	@JSONField(name="rectifyrequire")
	public String rectifyrequire;
	@JSONField(name="regno")
	public String regno;
	@JSONField(name="reviewaddr")
	public String reviewaddr;
	@JSONField(name="reviewno")
	public String reviewno;
	@JSONField(name="reviewresult")
	public String reviewresult;
	@JSONField(name="reviewtime")
	public String reviewtime;
	@JSONField(name="reviewtype")
	public String reviewtype;
	@JSONField(name="specificrisk")
	public String specificrisk;
	@JSONField(name="userid")
	public String userid;
	@JSONField(name="week")
	public String week;
	@JSONField(name="year")
	public String year;
}
