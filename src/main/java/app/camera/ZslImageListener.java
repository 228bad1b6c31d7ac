package app.camera;

import androidx.camera.core.ImageProxy;

import buffer.ImageRingBuffer;

import cameracore.CameraLog;
import cameracore.ImageInfo;

import cameraimpl.AeState;
import cameraimpl.AfState;
import cameraimpl.AwbState;
import cameraimpl.CameraCaptureResult;
import cameraimpl.ImageReaderProxy;

import imageinfo.CaptureResultImageInfo;

/**
 * Fills the owner's ImageRingBuffer from the reader and keeps only frames whose 3A state has
 * settled.
 */
public final class ZslImageListener implements ImageReaderProxy.OnImageAvailableListener {
    public final ZslControl owner;

    public ZslImageListener(ZslControl zslControl) {
        owner = zslControl;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReader) {
        ImageRingBuffer imageQueue = owner.imageRingBuffer;
        try {
            // A null image means nothing is available and the callback does nothing.
            ImageProxy image = imageReader.acquireLatestImage();
            if (image != null) {
                ImageInfo imageInfo = image.getImageInfo();
                CameraCaptureResult captureResult;
                if (imageInfo instanceof CaptureResultImageInfo) {
                    captureResult = ((CaptureResultImageInfo) imageInfo).captureResult;
                } else {
                    captureResult = null;
                }
                // Only frames whose focus, exposure and white balance have settled are kept
                if ((captureResult.getAfState() == AfState.LOCKED_FOCUSED || captureResult.getAfState() == AfState.PASSIVE_FOCUSED)
                        && captureResult.getAeState() == AeState.CONVERGED
                        && captureResult.getAwbState() == AwbState.CONVERGED) {
                    imageQueue.enqueue(image);
                } else {
                    // Rejected frames are closed here so they do not keep holding a reader buffer;
                    // every acquired image is either enqueued or closed.
                    image.close();
                }
            }
        } catch (IllegalStateException e) {
            // An acquire failure is logged and swallowed, so the frame is dropped without
            // rethrowing.
            CameraLog.log("ZslControlImpl", "Failed to acquire latest image " + "IllegalStateException = " + e.getMessage());
        }
    }
}
