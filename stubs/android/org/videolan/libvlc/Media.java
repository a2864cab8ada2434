// Stand-in for org.videolan.libvlc.Media: the address of one stream to play.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    private final LibVLC mLibVLC;
    private final Uri mUri;

    public Media(LibVLC libVLC, Uri uri) {
        mLibVLC = libVLC;
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    public LibVLC getLibVLC() {
        return mLibVLC;
    }

    public void release() {
        // The player keeps its own reference to the address; nothing native to free.
    }
}
