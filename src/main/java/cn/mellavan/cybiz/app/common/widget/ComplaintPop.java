/*
 * Shows a full-screen input popup for a complaint, anchored to the bottom of the given view, and
 * hands the input field to a subclass through clickpost. Building the object shows it: the
 * constructor sets the input-method mode and calls initView. initView inflates dailog_complaint,
 * displays the window, finds the cancel, post, background and content views, and attaches one
 * shared listener. Each tap is dispatched by view id and then toggles the soft keyboard, which was
 * first toggled open when the popup appeared.
 */
package cn.mellavan.cybiz.app.common.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mellavan.scbiz.app.ui.R;

public abstract class ComplaintPop extends PopupWindow {

    private Context mContext;
    private View mView;
    private TextView cannel_, post_;
    private View popLayout;
    private EditText edit;
    private String hint;

    /**
     * The soft-input settings must come before initView, since the window is already visible when
     * initView returns. If hint is null, the layout's default hint is kept.
     */
    public ComplaintPop(Context context, View view, String hint) {
        this.mView = view;
        this.mContext = context;
        this.hint = hint;
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dailog_complaint, null);
        setAnimationStyle(R.style.AnimationFromButtom);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // PopupWindow needs a background drawable, together with focusable and outside-touchable,
        // to react to outside touches and the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        update();
        cannel_ = (TextView) view.findViewById(R.id.pupdismiss);
        post_ = (TextView) view.findViewById(R.id.puppost);
        popLayout = view.findViewById(R.id.pop_ll);
        edit = (EditText) view.findViewById(R.id.compup_edit);
        TextView bg = (TextView) view.findViewById(R.id.pop_dismiss);
        if (hint != null) {
            edit.setHint(hint);
        }

        // The listener field is initialized before the constructor body runs, so it is ready when
        // these calls happen.
        cannel_.setOnClickListener(listener);
        popLayout.setOnClickListener(listener);
        bg.setOnClickListener(listener);
        post_.setOnClickListener(listener);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //切换软键盘
        InputMethodManager imeManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Posting does not dismiss, so a subclass that wants the popup closed must do it in
            // clickpost. Tapping pop_ll runs none of these branches and only toggles the keyboard,
            // which keeps the popup open on taps inside the content.
            int id = v.getId();
            if(id == R.id.puppost) {
               clickpost(edit);
            }
            if(id == R.id.pupdismiss) {
                dismiss();
            }
            if (id == R.id.pop_dismiss) {
                if (id != R.id.pop_ll) {
                    dismiss();
                }
            }
            InputMethodManager imeManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imeManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    public void editFocus(){
        // This only restores focusability; focus and the keyboard are not requested here.
        edit.setFocusable(true);
    }

    /**
     * Invoked on each post tap with the input field, from which the implementation reads the
     * entered text.
     */
    protected abstract void clickpost(EditText edit_);

}
