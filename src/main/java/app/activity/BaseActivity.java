/*
 * Common Activity base: it leaves orientation unspecified below Android O, finishes the activity
 * when the toolbar home item is pressed, and makes several lifecycle methods final.
 */
package app.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import checks.NullChecks;

public class BaseActivity extends AppCompatActivity {

    /**
     * Holds the runtime subclass's simple name, so each subclass gets its own value.
     */
    public String tag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        NullChecks.checkNotNullParameter("item", menuItem);
        // Consumes only the home item; every other id goes to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }
}
