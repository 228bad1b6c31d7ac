/*
 * Runs as a coroutine body that makes sure one shared RefreshTokenSingleton exists and then asks
 * it to refresh its token. invoke and create each build a new task bound to the given
 * continuation, and invoke runs it at once with Unit as the resumed value. The singleton is
 * created lazily under a lock on its class, so concurrent runs create at most one instance.
 */
package app.drive;

import app.auth.RefreshTokenSingleton;

import launcher.CoroutineLauncher;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(
        c = "rentatra.co.qrscanner.common.controller.ServiceManager$updatedDriveAccessToken$1",
        f = "ServiceManager.kt",
        l = {},
        m = "invokeSuspend")
public final class UpdateDriveTokenTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public UpdateDriveTokenTask(Continuation<? super UpdateDriveTokenTask> continuation) {
        // The arity of 2 matches Function2, which takes a value and a continuation.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return new UpdateDriveTokenTask((Continuation) continuation)
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<kotlin.Unit>) (Continuation) new UpdateDriveTokenTask((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineLauncher.throwOnFailure(value);
        if (RefreshTokenSingleton.INSTANCE == null) {
            synchronized (RefreshTokenSingleton.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from replacing an instance that another thread has just created.
                if (RefreshTokenSingleton.INSTANCE == null) {
                    RefreshTokenSingleton.INSTANCE = new RefreshTokenSingleton();
                }
                kotlin.Unit unit = Unit.INSTANCE;
            }
        }
        // INSTANCE is a public, non-final field, so it is read once into a local and checked
        // before use.
        RefreshTokenSingleton singleton = RefreshTokenSingleton.INSTANCE;
        if (singleton != null) {
            singleton.refreshToken();
        }
        return Unit.INSTANCE;
    }
}
