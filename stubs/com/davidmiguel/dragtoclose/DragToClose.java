// Stand-in for the DragToClose container: it holds the popup's content; closing is by its close
// button.
package com.davidmiguel.dragtoclose;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DragToClose extends FrameLayout {
    public DragToClose(Context context) {
        super(context);
    }

    public DragToClose(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
