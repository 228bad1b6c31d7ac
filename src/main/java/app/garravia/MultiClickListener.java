package app.garravia;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * The design editor's bar clicks by kind: 1 cancels as the back key does, so that unsaved
 * changes are asked about first.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((ComponentActivity) target).getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
