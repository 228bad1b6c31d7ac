/*
 * Holds two frame layout containers as final fields set once by the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;

/**
 * Minimal binding holding two FrameLayout containers.
 */
public final class TwoFrameBinding {
    public final FrameLayout firstFrame;

    public final FrameLayout secondFrame;

    public TwoFrameBinding(final FrameLayout firstFrame, final FrameLayout secondFrame) {
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
    }
}
