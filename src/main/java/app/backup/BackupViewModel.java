/*
 * View model for the backup screen, adding nothing to BaseViewModel over EmptyModel.
 */
package app.backup;

import rentatra.co.qrscanner.model.EmptyModel;
import rentatra.co.qrscanner.viewmodel.BaseViewModel;

public final class BackupViewModel extends BaseViewModel<EmptyModel> {
}
