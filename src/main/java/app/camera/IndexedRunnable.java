package app.camera;

import rentatra.co.qrscanner.ui.changedesigntext.GarraViaTextActivity;

/**
 * A screen update run on the main thread, by kind: 3 shows the design text screen's colours again.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((GarraViaTextActivity) target).showColors();
        }
    }
}
