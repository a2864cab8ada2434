package cn.mellavan.bright_kitchen.bean;

import cn.mellavan.module.entity.ExamActionBean;

/**
 * Answer of EXAM_PAPER_START_EXAM: the paper with its question groups (the shape of ExamActionBean).
 */
public class ActionTestBean extends ExamActionBean {
}
