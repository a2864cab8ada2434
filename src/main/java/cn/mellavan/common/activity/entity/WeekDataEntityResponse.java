/*
 * Paged response for weekly records. rows holds the list and total the count. listObject holds one
 * WeekDataEntity, not a list as in WeekDataEntityListResponse, so code switching between the two
 * must change the type it reads.
 */
package cn.mellavan.common.activity.entity;

import java.util.List;

public class WeekDataEntityResponse {

	private String errMessage;
	private boolean terminalExistFlag;
	private List<WeekDataEntity> rows;

	/**
	 * A plain int, so it reads 0 when the field never arrives.
	 */
	private int total;

	private WeekDataEntity listObject;

	public String getErrMessage() {
		return errMessage;
	}

	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}

	public boolean isTerminalExistFlag() {
		return terminalExistFlag;
	}

	public void setTerminalExistFlag(boolean terminalExistFlag) {
		this.terminalExistFlag = terminalExistFlag;
	}

	public List<WeekDataEntity> getRows() {
		return rows;
	}

	public void setRows(List<WeekDataEntity> list) {
		this.rows = list;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public WeekDataEntity getListObject() {
		return listObject;
	}

	public void setListObject(WeekDataEntity list) {
		this.listObject = list;
	}

}
