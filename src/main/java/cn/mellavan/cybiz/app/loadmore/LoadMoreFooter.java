/*
 * A horizontal footer view with a progress spinner and a text, driven by setState. Each state sets
 * the footer's visibility, the spinner's visibility and the text together: normal hides the whole
 * footer, while loading, error and end show it. A click acts only in the error state. It first
 * switches the footer to loading and then calls the reload listener, which the owning list
 * supplies.
 */
package cn.mellavan.cybiz.app.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.mellavan.scbiz.app.ui.R;

/**
 * Last row of a LoadMoreRecyclerView: shows nothing, "loading", "failed, tap to retry" or "no
 * more". A tap in the failed state calls the reload listener.
 */
public class LoadMoreFooter extends LinearLayout {

    /**
     * The four state values. setState treats any other value like STATE_NORMAL.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_END = 3;

    private final ProgressBar progressBar;
    private final TextView textView;
    private int state = STATE_NORMAL;
    private OnClickReloadListener onClickReloadListener;

    public interface OnClickReloadListener {
        void onClickReload();
    }

    public LoadMoreFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Density converts dp to pixels: at density 2.0 the padding is 24 px and the spinner is 40
        // px square. The int cast drops any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_ERROR && onClickReloadListener != null) {
                    // The state leaves ERROR before the listener runs, so a second tap while the
                    // reload is in flight does nothing.
                    setState(STATE_LOADING);
                    onClickReloadListener.onClickReload();
                }
            }
        });
        // Starts hidden; a new footer shows nothing until a load begins.
        setState(STATE_NORMAL);
    }

    public void setOnClickReloadListener(OnClickReloadListener onClickReloadListener) {
        this.onClickReloadListener = onClickReloadListener;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_LOADING:
                setVisibility(VISIBLE);
                // The spinner is shown again here because the error and end states hide it.
                progressBar.setVisibility(VISIBLE);
                textView.setText(R.string.load_more_loading);
                break;
            case STATE_ERROR:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setText(R.string.load_more_error);
                break;
            case STATE_END:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setText(R.string.load_more_end);
                break;
            default:
                // Only the footer as a whole is hidden; the text and spinner keep their previous
                // settings until the next visible state.
                setVisibility(GONE);
                break;
        }
    }
}
