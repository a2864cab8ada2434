// Stands in for com.shehuan.niv.NiceImageView: an ImageView (the library adds optional rounded
// corners and borders set by XML attributes; with none set it is a plain ImageView, as here).
package com.shehuan.niv;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class NiceImageView extends AppCompatImageView {
    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
