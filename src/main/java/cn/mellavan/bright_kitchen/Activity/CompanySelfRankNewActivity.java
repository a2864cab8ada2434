package cn.mellavan.bright_kitchen.Activity;

/**
 * The food-safety index screen as the homes of EVN 1, 6 and 8 name it: the same index chart,
 * rankings and rating details as CompanySelfRankActivity, which does the work.
 */
public class CompanySelfRankNewActivity extends CompanySelfRankActivity {
}
