// Stands in for com.lxj.xpopup (XPopup): callback told when a popup closes.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    /** Called after the popup has been dismissed. */
    public void onDismiss() {
    }
}
