package coroutines;

import continuations.Continuation;

/**
 * Base of the suspend lambdas written as classes, as the Kotlin runtime's SuspendLambda: the body
 * is invokeSuspend, and create makes a fresh copy for a run.
 */
public abstract class CoroutineImpl implements Continuation<Object> {
    protected CoroutineImpl(int arity, Continuation<?> completion) {
    }

    public abstract Object invokeSuspend(Object result);

    public abstract Continuation<?> create(Object value, Continuation<?> completion);
}
