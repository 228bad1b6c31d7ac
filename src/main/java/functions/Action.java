package functions;

/** A task with no argument and no result. */
public interface Action {
    void invoke();
}
