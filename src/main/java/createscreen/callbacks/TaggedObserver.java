/*
 * A LiveData observer whose tag selects its behavior. Tag 0 fills WifiActivity's form from an
 * emitted GeneralModel. Any other tag registers note and favorite actions on a
 * ScannerResultActivity and reloads its view model. The owner must be the activity type its tag
 * expects, because onChanged casts it without a check.
 */
package createscreen.callbacks;

import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import adapter.NoteFavoriteActions;
import app.activity.BaseActivity2;
import app.auth.AppUtils;

import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.ui.create.WifiActivity;
import rentatra.co.qrscanner.ui.scannerresult.ScannerResultActivity;

/**
 * Observer shared by WifiActivity (tag 0) and ScannerResultActivity (any other tag).
 */
public final class TaggedObserver implements Observer {
    public final int tag;
    public final BaseActivity2 owner;

    @Override
    public final void onChanged(Object value) {
        switch (tag) {
            case 0: {
                WifiActivity activity = (WifiActivity) owner;
                GeneralModel model = (GeneralModel) value;
                // A null emission is ignored, so the form and the activity's previous model stay
                // unchanged.
                if (model != null) {
                    activity.model = model;

                    // ssidInput text
                    EditText ssid = activity.getBinding().ssidInput;
                    GeneralModel cur = activity.model;
                    ssid.setText(cur != null ? cur.getSsId() : null);

                    // password text
                    TextView pwd = activity.getBinding().passwordInput;
                    cur = activity.model;
                    pwd.setText(cur != null ? cur.getPassword() : null);

                    // encryption handling
                    cur = activity.model;
                    // Matching is exact and case-sensitive: "WPA" checks the WPA radio, "WEP"
                    // checks the WEP radio, and anything else, such as null or "wpa", checks None.
                    String enc = cur != null ? cur.getNetworkEncryption() : null;
                    if ("WPA".equals(enc)) {
                        activity.getBinding().wpaRadio.setChecked(true);
                    } else {
                        cur = activity.model;
                        enc = cur != null ? cur.getNetworkEncryption() : null;
                        if ("WEP".equals(enc)) {
                            activity.getBinding().wepRadio.setChecked(true);
                        } else {
                            activity.getBinding().noneRadio.setChecked(true);
                        }
                    }

                    // move cursor
                    EditText ssid2 = activity.getBinding().ssidInput;
                    CharSequence seq = activity.getBinding().ssidInput.getText();
                    // Puts the cursor after the last SSID character, for example at 6 for
                    // "Office", or at 0 when the text is null.
                    ssid2.setSelection(seq != null ? seq.length() : 0);

                    activity.hideKeyboard();
                }
                break;
            }
            default: {
                ScannerResultActivity activity = (ScannerResultActivity) owner;
                AppUtils.instance.getClass();
                // Each emission registers the actions again and triggers a reload; the emitted
                // value itself is not read in this branch.
                NoteFavoriteActions.register(activity);
                activity.getViewModel().reload();
                break;
            }
        }
    }

    public TaggedObserver(BaseActivity2 owner, int tag) {
        this.tag = tag;
        this.owner = owner;
    }
}
