/*
 * Adds two int counts to BaseEntity, each with a getter and setter.
 */
package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.ltbiz.app.common.entity.BaseEntity;

/** Self-test eligibility of an employee: exams allowed and taken. */
public class ExamAbleBean extends BaseEntity {
    /**
     * Both counts are plain ints and stay 0 until set.
     */
    private int examTotal;
    private int alreadyTotal;

    public int getExamTotal() {
        return examTotal;
    }

    public void setExamTotal(int examTotal) {
        this.examTotal = examTotal;
    }

    public int getAlreadyTotal() {
        return alreadyTotal;
    }

    public void setAlreadyTotal(int alreadyTotal) {
        this.alreadyTotal = alreadyTotal;
    }
}
