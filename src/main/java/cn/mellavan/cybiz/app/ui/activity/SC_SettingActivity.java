package cn.mellavan.cybiz.app.ui.activity;

/**
 * The settings ("my") page as the production home opens it: the same screen as CY_SettingActivity.
 */
public class SC_SettingActivity extends CY_SettingActivity {
}
