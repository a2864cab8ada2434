package cn.mellavan.cybiz.app.ui.activity;

/**
 * The settings ("my") page as the homes open it outside the regions that name CY_SettingActivity:
 * the same screen.
 */
public class LT_SettingActivity extends CY_SettingActivity {
}
