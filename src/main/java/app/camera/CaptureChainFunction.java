package app.camera;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import futures.AsyncFunction;
import futures.FutureChain;
import futures.Futures;

import helpers.CaptureHelper;

/**
 * Builds the task list for one capture request, runs its precapture steps, and then submits the
 * capture.
 */
public final class CaptureChainFunction implements AsyncFunction {
    public final CameraControlImpl session;
    public final List surfaces;
    public final int templateType;
    public final int sessionId;
    public final int flags;
    public CaptureChainFunction(CameraControlImpl session, List surfaces, int templateType, int sessionId, int flags) {
        this.session = session;
        this.surfaces = surfaces;
        this.templateType = templateType;
        this.sessionId = sessionId;
        this.flags = flags;
    }
    @Override
    public ListenableFuture apply(Object p0) {
        CameraControlImpl session = this.session;
        List surfaces = this.surfaces;
        int templateType = this.templateType;
        int sessionId = this.sessionId;
        int flags = this.flags;
        final CapturePipeline n2 = session.capturePipeline;
        final CaptureHelper helper = new CaptureHelper(n2.cameraQuirks);
        final CapturePipeline.Pipeline pipeline = new CapturePipeline.Pipeline(n2.template, n2.executor, n2.cameraControl, n2.isLegacyDevice, helper);
        if (templateType == 0) {
            // Template type 0 adds the autofocus step first.
            pipeline.tasks.add(new CapturePipeline.AfTask(n2.cameraControl));
        }
        if (n2.flashAvailable) {
            // With a flash unit, exactly one flash step is added. Torch is used when the torch
            // quirk is enabled, the template is 3, or flags is 1; otherwise an AE precapture step
            // is used. Without flash, neither step is added.
            if (n2.torchQuirk.enabled || n2.template == 3 || flags == 1) {
                pipeline.tasks.add(new CapturePipeline.TorchTask(n2.cameraControl, sessionId, n2.executor));
            }
            else {
                pipeline.tasks.add(new CapturePipeline.AePreCaptureTask(n2.cameraControl, sessionId, helper));
            }
        }
        ListenableFuture future = Futures.immediateFuture(null);
        // With no tasks the precapture stage is skipped, and submission chains on an already
        // completed future.
        if (!pipeline.tasks.isEmpty()) {
            ListenableFuture b2;
            // Waits for a capture result through a registered listener only when the combined task
            // needs one.
            if (pipeline.combinedTask.isCaptureResultNeeded()) {
                CameraControlImpl c2 = pipeline.cameraControl;
                CapturePipeline.ResultListener listener = new CapturePipeline.ResultListener(0L, null);
                c2.addCaptureResultListener(listener);
                b2 = listener.future;
            } else {
                b2 = Futures.immediateFuture(null);
            }
            future = FutureChain.from(b2)
                    .transformAsync(new PreCaptureFunction(pipeline, sessionId), pipeline.executor)
                    .transformAsync(new PostPreCaptureFunction(pipeline), pipeline.executor);
        }
        // Submission always runs after the precapture stage, on the pipeline executor.
        FutureChain chain = FutureChain.from(future).transformAsync(new SubmitCaptureFunction(pipeline, surfaces, sessionId), pipeline.executor);
        CapturePipeline.PipelineTask task = pipeline.combinedTask;
        // The listener fires when the chain finishes, whether it succeeds or fails, so the
        // combined task's post-capture runnable always runs.
        chain.addListener(new PipelineRunnable(0, task), pipeline.executor);
        // Cancelling the returned future does not cancel the internal chain.
        return Futures.nonCancellationPropagating(chain);
    }

}
