/*
 * Wraps a list response of monthly records in listObject, alongside errMessage and
 * terminalExistFlag. It has plain getters and setters, and the setter stores the given list itself
 * rather than a copy.
 */
package cn.mellavan.common.activity.entity;

import java.util.List;

public class MonthDataEntityListResponse {

	private String errMessage;
	private boolean terminalExistFlag;
	private List<MonthDataEntity> listObject;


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


	public List<MonthDataEntity> getListObject() {
		return listObject;
	}

	public void setListObject(List<MonthDataEntity> list) {
		this.listObject = list;
	}

}
