/*
 * Invoked with a MaterialDialog, which it only null-checks. It shows the fragment's delete dialog,
 * then starts DeleteEntireItemTask on the IO dispatcher inside a liveData builder. When the task
 * emits, ResultObserver kind 0 clears the list, reloads it and dismisses that dialog.
 */
package app.savelist;

import android.app.Dialog;

import androidx.lifecycle.CoroutineLiveDataKt;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function1;

import jvm.FunctionBase;

import checks.NullChecks;

import kotlin.Unit;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Shows the dialog, then deletes every saved item in the background.
 */
public final class ShowDialogAction extends FunctionBase implements Function1<Object, Object> {
    public final SaveListFragment fragment;
    public ShowDialogAction(SaveListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    @Override
    public final Object invoke(Object obj) {
        MaterialDialog it = (MaterialDialog) obj;
        NullChecks.checkNotNullParameter("it", it);
        // A null deleteDialog skips showing, but deletion still starts.
        Dialog dialog = fragment.deleteDialog;
        if (dialog != null) {
            // Shown before the work starts so it is visible while deletion runs.
            dialog.show();
        }
        SaveListFragment receiver = this.fragment;
        NullChecks.checkNotNullParameter("<this>", receiver);
        SaveListViewModel viewModel = receiver.getViewModel();
        // The fragment is the lifecycle owner. Once it stops observing, the block keeps running
        // for up to 5000 ms before being cancelled.
        CoroutineLiveDataKt.liveData(Dispatchers.getIO(), 5000L, new DeleteEntireItemTask(viewModel, null))
                .observe(receiver, new ResultObserver(0, receiver));
        return Unit.INSTANCE;
    }
}
