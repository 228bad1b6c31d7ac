package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import cameraimpl.CaptureEventCallback;
import cameraimpl.TagBundle;

import capture.CaptureFailureInfo;

import checks.Preconditions;

/**
 * Adapts camera2 capture callbacks to a CaptureEventCallback.
 */
public final class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback {

    public final CaptureEventCallback callback;

    public CameraCaptureCallback(CaptureEventCallback callback) {
        // A null callback is rejected here rather than failing later on a camera callback thread.
        if (callback == null) {
            throw new NullPointerException("cameraCaptureCallback is null");
        }
        this.callback = callback;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                   TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        // Requests without a tag report TagBundle.EMPTY. A tag of any other type throws
        // IllegalArgumentException inside the camera callback.
        TagBundle tagBundle = TagBundle.EMPTY;
        Object tag = request.getTag();
        if (tag != null) {
            Preconditions.checkArgument(tag instanceof TagBundle,
                    "The tagBundle object from the CaptureResult is not a TagBundle object.");
            tagBundle = (TagBundle) tag;
        }
        callback.onCaptureCompleted(new GarraViaViewModel(tagBundle, result));

    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request,
                                CaptureFailure cameraCaptureFailure) {
        super.onCaptureFailed(session, request, cameraCaptureFailure);
        // Only the fact of failure reaches the callback; the camera2 CaptureFailure is not
        // forwarded.
        CaptureFailureInfo captureFailed = new CaptureFailureInfo();
        callback.onCaptureFailed(captureFailed);
    }
}
