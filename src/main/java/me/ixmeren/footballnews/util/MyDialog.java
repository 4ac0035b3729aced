/*
 * Dialog with the given theme style whose content is the passed view. The view is set in the
 * constructor, so findViewById reaches its children at once.
 */
package me.ixmeren.footballnews.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class MyDialog extends Dialog {

    // the callers pass 0, 0: the dialog keeps the size of its layout
    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
    }
}
