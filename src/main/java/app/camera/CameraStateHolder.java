package app.camera;

import cameracore.CameraState;
import cameracore.CameraStateValue;

import cameraimpl.CameraStateRegistry;

public final class CameraStateHolder {
    public final androidx.lifecycle.a0_2<CameraState> state;

    public final CameraStateRegistry cameraControl;

    public CameraStateHolder(final CameraStateRegistry cameraControl) {
        this.cameraControl = cameraControl;
        state = new androidx.lifecycle.a0_2<>();
        // Seeds the holder with CameraStateValue(5, null), so it holds a value before any state
        // change is posted.
        state.k(new CameraStateValue(5, null));
    }

}
