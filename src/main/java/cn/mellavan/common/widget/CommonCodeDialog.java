/*
 * Dialog that shows a square QR code 220 dp wide, or a text notice when there is no code, above a
 * close button. The layout is built in code in onCreate. The close button calls the listener if
 * one has been set; otherwise the dialog dismisses itself.
 */
package cn.mellavan.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellavan.common.util.ZXingUtils;

/**
 * Shows a QR code drawn from a text (e.g. the employee's certificate code) with a close button;
 * when empty is set there is no code and a notice is shown instead. The caller dismisses it.
 */
public class CommonCodeDialog extends Dialog {

    private final String code;
    private final boolean empty;
    private onCancelOnclickListener cancelOnclickListener;

    /**
     * Replaces the close button's built-in dismiss. An implementation that wants the dialog gone
     * must dismiss it itself.
     */
    public interface onCancelOnclickListener {
        void onCancelClick();
    }

    public CommonCodeDialog(Context context, String code, boolean empty) {
        super(context);
        this.code = code;
        this.empty = empty;
    }

    /**
     * The listener is read when the button is clicked, so it can be set before or after show().
     */
    public void setCancelOnclickListener(onCancelOnclickListener listener) {
        this.cancelOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, which is why it runs before the layout is
        // built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // 220 dp converted to pixels. At density 2.0 that is 440 px, which is both the QR bitmap's
        // size and its view's size, so the code is drawn without scaling.
        int size = (int) (220 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        if (empty) {
            TextView notice = new TextView(context);
            notice.setText("暂无二维码");
            // The notice is padded by a tenth of the code size on every side, for example 44 px at
            // density 2.0.
            notice.setPadding(size / 10, size / 10, size / 10, size / 10);
            layout.addView(notice);
        } else {
            ImageView image = new ImageView(context);
            // If code is null or empty, createQRImage returns null and the image view stays blank.
            image.setImageBitmap(ZXingUtils.createQRImage(code, size, size));
            layout.addView(image, new LinearLayout.LayoutParams(size, size));
        }
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOnclickListener != null) {
                    cancelOnclickListener.onCancelClick();
                } else {
                    dismiss();
                }
            }
        });
        layout.addView(close);
        setContentView(layout);
    }
}
