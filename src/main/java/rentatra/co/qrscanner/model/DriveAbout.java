/*
 * Carries a Drive response with storage quota, a list of DriveResponse files, the user and an
 * inAppUsed count, on top of whatever BaseResponseDrive holds.
 */
package rentatra.co.qrscanner.model;

import java.util.List;

import rentatra.co.qrscanner.common.api.response.BaseResponseDrive;
import rentatra.co.qrscanner.common.api.response.DriveResponse;

public final class DriveAbout extends BaseResponseDrive {
    private StorageQuota storageQuota;
    private List<DriveResponse> files;
    private DriveUser user;
    private long inAppUsed;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getFiles.
     */
    public final void setFiles(List<DriveResponse> files) {
        this.files = files;
    }

    public final void setStorageQuota(StorageQuota storageQuota) {
        this.storageQuota = storageQuota;
    }

    public final StorageQuota getStorageQuota() {
        return storageQuota;
    }

    public final List<DriveResponse> getFiles() {
        return files;
    }

    public final void setUser(DriveUser user) {
        this.user = user;
    }

    public final DriveUser getUser() {
        return user;
    }

    public final void setInAppUsed(long inAppUsed) {
        this.inAppUsed = inAppUsed;
    }

    public final long getInAppUsed() {
        return inAppUsed;
    }
}
