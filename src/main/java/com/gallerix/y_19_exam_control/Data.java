package com.gallerix.y_19_exam_control;

import com.gallerix.y_19_exam_control.bean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The practice paper of the exam screen: single-choice food-safety questions, numbered from 1; the
 * right answer is the text of one of the four options.
 */
public class Data {

    private static final String[][] EXAM1 = {
            {"、从事接触直接入口食品工作的人员应当多久进行一次健康检查？", "每年", "每两年", "每三年", "无需检查", "每年"},
            {"、冷藏食品的贮存温度一般应控制在多少？", "0℃-8℃", "10℃-15℃", "15℃-20℃", "常温即可", "0℃-8℃"},
            {"、食品添加剂的使用应当遵守什么？", "食品安全国家标准", "个人经验", "顾客要求", "随意添加", "食品安全国家标准"},
            {"、采购食品时应当查验什么？", "供货者的许可证和产品合格证明", "包装颜色", "价格高低", "无需查验", "供货者的许可证和产品合格证明"},
            {"、餐饮具使用后应当如何处理？", "清洗消毒后保洁存放", "直接再次使用", "用清水冲一下", "晾干即可", "清洗消毒后保洁存放"},
    };

    public static List<HistoryBean.ItemExamInfo.Qusetion> getExam1() {
        List<HistoryBean.ItemExamInfo.Qusetion> list = new ArrayList<>();
        for (int i = 0; i < EXAM1.length; i++) {
            HistoryBean.ItemExamInfo.Qusetion q = new HistoryBean.ItemExamInfo.Qusetion();
            q.setNum(i + 1);
            q.setTitle(EXAM1[i][0]);
            q.setTab1(EXAM1[i][1]);
            q.setTab2(EXAM1[i][2]);
            q.setTab3(EXAM1[i][3]);
            q.setTab4(EXAM1[i][4]);
            q.setReslut(EXAM1[i][5]);
            list.add(q);
        }
        return list;
    }
}
