/*
 * Alert-style dialog built in code: an optional title, a message, and a row of buttons with an
 * optional cancel button to the left of confirm. Captions and listeners are stored by the two
 * setters. The captions are read only in onCreate, which runs on the first show(), so they must be
 * set before showing. The listeners are read at click time. When a button has no listener, it
 * dismisses the dialog.
 */
package cn.mellavan.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog with a title, a message, a confirm button and, when cancelShow is set, a cancel
 * button. Each button calls its listener; the caller dismisses the dialog.
 */
public class CommonDialog extends Dialog {

    /**
     * Fixed at construction, unlike the captions and listeners, which the setters change.
     */
    private final String title;
    private final String message;
    private final boolean cancelShow;
    /**
     * Null or empty falls back to "确定".
     */
    private String confirmStr;
    /**
     * Null or empty falls back to "取消". It is used only when cancelShow is true.
     */
    private String cancelStr;
    private onConfirmOnclickListener confirmOnclickListener;
    private onCancelOnclickListener cancelOnclickListener;

    public interface onConfirmOnclickListener {
        void onConfirmClick();
    }

    public interface onCancelOnclickListener {
        void onCancelClick();
    }

    public CommonDialog(Context context, String title, String message, boolean cancelShow) {
        super(context);
        this.title = title;
        this.message = message;
        this.cancelShow = cancelShow;
    }

    public void setConfirmOnclickListener(String str, onConfirmOnclickListener listener) {
        this.confirmStr = str;
        this.confirmOnclickListener = listener;
    }

    public void setCancelOnclickListener(String str, onCancelOnclickListener listener) {
        this.cancelStr = str;
        this.cancelOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside does not close the dialog, so the user has to choose a button. Other
        // ways to cancel keep their default behaviour.
        setCanceledOnTouchOutside(false);
        Context context = getContext();
        // 16 dp in pixels, used for the outer padding and for the gap above and below the message.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView titleTv = new TextView(context);
        titleTv.setTextSize(18);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setText(title);
        // An empty or null title is removed from the layout (GONE) instead of leaving a blank
        // line.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleTv);

        TextView messageTv = new TextView(context);
        messageTv.setPadding(0, padding, 0, padding);
        messageTv.setText(message);
        root.addView(messageTv);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (cancelShow) {
            Button cancel = new Button(context);
            cancel.setText(TextUtils.isEmpty(cancelStr) ? "取消" : cancelStr);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, closing the dialog is up to the caller. Without one, the
                    // click just dismisses.
                    if (cancelOnclickListener != null) {
                        cancelOnclickListener.onCancelClick();
                    } else {
                        dismiss();
                    }
                }
            });
            // Zero width with weight 1 on each button splits the row equally when both are shown.
            // A lone confirm button takes the full width.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        Button confirm = new Button(context);
        confirm.setText(TextUtils.isEmpty(confirmStr) ? "确定" : confirmStr);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmOnclickListener != null) {
                    confirmOnclickListener.onConfirmClick();
                } else {
                    dismiss();
                }
            }
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }
}
