package com.gallerix.y_19_exam_control;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown after "确定交卷". The exam screen passes nothing and keeps no answers, so it confirms that the
 * paper was handed in; "返回" closes it.
 */
public class ExamResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText("考试结果");
        title.setTextSize(20);
        root.addView(title);
        TextView result = new TextView(this);
        result.setText("已交卷");
        result.setTextSize(16);
        root.addView(result);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back);
        setContentView(root);
    }
}
