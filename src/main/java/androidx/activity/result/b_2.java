package androidx.activity.result;

/**
 * An ActivityResultCallback told the result by b, as an a_2.
 */
public interface b_2 extends ActivityResultCallback<ActivityResult> {
    void b(Object result);

    @Override
    default void onActivityResult(ActivityResult result) {
        b(new a_2(result));
    }
}
