package com.gallerix.y_19_exam_control;

import com.gallerix.y_19_exam_control.bean.HistoryBean;
import com.gallerix.y_19_exam_control.bean.PersonBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The exam module's data, kept in the app (no server call): the practice/exam paper, the exams
 * taken, and the persons that can be put into an exam (whose ticks ExamPersonListActivity writes
 * back here).
 */
public class Data {

    /** The persons to pick for an exam; the list screen ticks them in place. */
    public static PersonBean bean = persons("张三", "李四", "王五", "赵六");

    /** The paper: ten single-choice food-safety questions, numbered from 1. */
    public static List<HistoryBean.ItemExamInfo.Qusetion> getExam1() {
        List<HistoryBean.ItemExamInfo.Qusetion> exam = new ArrayList<HistoryBean.ItemExamInfo.Qusetion>();
        exam.add(question(1, "食品从业人员应当每年进行健康检查，取得什么后方可上岗？", "健康证明", "身份证", "学历证书", "驾驶证", "健康证明"));
        exam.add(question(2, "冷藏食品的贮存温度一般应控制在？", "0℃～8℃", "10℃～20℃", "20℃以上", "-30℃以下", "0℃～8℃"));
        exam.add(question(3, "生熟食品加工应当怎样？", "分开加工、分开存放", "混在一起加工", "共用同一块砧板", "熟食放在生食下方", "分开加工、分开存放"));
        exam.add(question(4, "超过保质期的食品应当如何处理？", "停止经营并销毁或退回", "降价销售", "改换包装后销售", "送给顾客品尝", "停止经营并销毁或退回"));
        exam.add(question(5, "餐饮服务单位留样食品应当保存多长时间以上？", "48小时", "12小时", "6小时", "2小时", "48小时"));
        exam.add(question(6, "采购食品时应当查验供货者的什么？", "许可证和产品合格证明", "营业时间", "员工人数", "门店面积", "许可证和产品合格证明"));
        exam.add(question(7, "从业人员在加工食品前应当先做什么？", "洗手消毒", "吸烟", "整理头发", "接打电话", "洗手消毒"));
        exam.add(question(8, "食品添加剂应当怎样存放？", "专柜存放并有使用记录", "与食品混放", "放在操作台上", "随意存放", "专柜存放并有使用记录"));
        exam.add(question(9, "餐饮具使用后应当？", "及时清洗消毒", "直接再次使用", "用毛巾擦干即可", "只用清水冲一下", "及时清洗消毒"));
        exam.add(question(10, "发现有碍食品安全疾病的从业人员，应当？", "调离直接接触入口食品的岗位", "继续工作", "戴口罩继续工作", "只做收银", "调离直接接触入口食品的岗位"));
        return exam;
    }

    /** The exams taken: exam name and student. */
    public static HistoryBean getHistoryBean() {
        HistoryBean history = new HistoryBean();
        history.setList(new ArrayList<HistoryBean.ItemExamInfo>(Arrays.asList(
                exam("食品安全知识考试", "张三"),
                exam("食品安全知识考试", "李四"),
                exam("从业人员岗前培训考试", "王五"))));
        return history;
    }

    private static HistoryBean.ItemExamInfo.Qusetion question(int num, String title, String tab1, String tab2,
                                                              String tab3, String tab4, String reslut) {
        HistoryBean.ItemExamInfo.Qusetion q = new HistoryBean.ItemExamInfo.Qusetion();
        q.setNum(num);
        q.setTitle(title);
        q.setTab1(tab1);
        q.setTab2(tab2);
        q.setTab3(tab3);
        q.setTab4(tab4);
        q.setReslut(reslut);
        return q;
    }

    private static HistoryBean.ItemExamInfo exam(String name, String student) {
        HistoryBean.ItemExamInfo info = new HistoryBean.ItemExamInfo();
        info.seteName(name);
        info.setStudentName(student);
        return info;
    }

    private static PersonBean persons(String... names) {
        List<PersonBean.Person> list = new ArrayList<PersonBean.Person>();
        for (String name : names) {
            list.add(new PersonBean.Person(name));
        }
        PersonBean bean = new PersonBean();
        bean.setList(list);
        return bean;
    }
}
