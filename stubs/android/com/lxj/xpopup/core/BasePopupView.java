// Stands in for com.lxj.xpopup.core.BasePopupView. Plain Android: the popup is a FrameLayout shown
// in a Dialog. On the first show it inflates getImplLayoutId() into itself and calls onCreate();
// each show calls onShow(); dismissing (dismiss(), back, touch outside) calls onDismiss() and the
// callback's onDismiss(). getMaxHeight() (> 0) caps the height.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class BasePopupView extends FrameLayout {
    private Dialog dialog;
    private boolean created;
    private SimpleCallback callback;
    private boolean moveUpToKeyboard = true;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Layout of the popup's content; 0 when the content is added in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the window sits on the screen (a Gravity value). */
    protected int getPopupGravity() {
        return android.view.Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected int getMaxHeight() {
        return 0;
    }

    public void setPopupCallback(SimpleCallback callback) {
        this.callback = callback;
    }

    public void setMoveUpToKeyboard(boolean moveUpToKeyboard) {
        this.moveUpToKeyboard = moveUpToKeyboard;
    }

    public BasePopupView show() {
        if (!created) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    BasePopupView.this.onDismiss();
                    if (callback != null) {
                        callback.onDismiss();
                    }
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(getPopupGravity());
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setSoftInputMode(moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
            created = true;
            onCreate();
        }
        dialog.show();
        onShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? max : Math.min(size, max),
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
