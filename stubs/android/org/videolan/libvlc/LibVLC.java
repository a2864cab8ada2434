// Stand-in for org.videolan.libvlc.LibVLC (native VLC engine, a renderer): holds the options it was made with; no native library is loaded.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    private final Context mAppContext;
    private final List<String> mOptions;
    private boolean mReleased;

    public LibVLC(Context context, ArrayList<String> options) {
        mAppContext = context.getApplicationContext();
        mOptions = options == null ? new ArrayList<String>() : new ArrayList<>(options);
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public List<String> getOptions() {
        return mOptions;
    }

    public boolean isReleased() {
        return mReleased;
    }

    public void release() {
        mReleased = true;
    }
}
