/*
 * Holds six fields of a Drive user: kind, display name, photo link, the me flag, permission id and
 * email address. Each field is read and written only through its own getter and setter.
 */
package rentatra.co.qrscanner.model;

import java.io.Serializable;

/**
 * No constructor is declared, so the strings stay null and me stays false until the setters run.
 * All fields are Strings or a boolean, so default serialization covers them.
 */
public final class DriveUser implements Serializable {
    private String kind;
    private String displayName;
    private String photoLink;
    private boolean me;
    private String permissionId;
    private String emailAddress;

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public final void setMe(boolean me) {
        this.me = me;
    }

    public final void setPermissionId(String permissionId) {
        this.permissionId = permissionId;
    }

    public final void setPhotoLink(String photoLink) {
        this.photoLink = photoLink;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getEmailAddress() {
        return emailAddress;
    }

    public final String getKind() {
        return kind;
    }

    public final String getPermissionId() {
        return permissionId;
    }

    public final String getPhotoLink() {
        return photoLink;
    }

    public final boolean getMe() {
        return me;
    }
}
