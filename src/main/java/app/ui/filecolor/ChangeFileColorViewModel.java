/*
 * Holds the theme list shown by the color screen and the selected theme; loadThemes fills both
 * fields.
 */
package app.ui.filecolor;

import java.util.ArrayList;
import java.util.List;

import rentatra.co.qrscanner.model.EmptyModel;
import rentatra.co.qrscanner.model.Theme;
import rentatra.co.qrscanner.viewmodel.BaseViewModel;

public final class ChangeFileColorViewModel extends BaseViewModel<EmptyModel> {
    public Theme selectedTheme;

    public List<Theme> themes = new ArrayList<>();
}
