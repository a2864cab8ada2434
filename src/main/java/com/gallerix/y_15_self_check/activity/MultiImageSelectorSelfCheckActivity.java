package com.gallerix.y_15_self_check.activity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * The self-check forms' picture picker: the multi-image selector under the module's own name (same
 * extras show_camera and select_count_mode, same result "select_result").
 */
public class MultiImageSelectorSelfCheckActivity extends MultiImageSelectorActivity {
}
