/*
 * Holds an email, a Version, an access token and a connection flag, and offers two ways to obtain
 * an Author. getAuthorInfo rebuilds one from a JSON string kept in preferences under the
 * key_author resource. The companion keeps a single lazily created in-memory instance, which
 * getInstance returns. The two paths are independent: nothing here fills the singleton from
 * preferences, and getAuthorInfo never updates it.
 */
package rentatra.co.qrscanner.model;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

import app.drive.PreferenceHelper;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.free.innovation.R;

public final class Author implements Serializable {
    private String email;
    private Version version;
    private String access_token;
    private boolean isConnectedToGoogleDrive;
    private static final String TAG = "Author";

    // getter and setter

    public final String getAccess_token() {
        return this.access_token;
    }

    public final void setAccess_token( String access_token) {
        this.access_token = access_token;
    }

    public final boolean isConnectedToGoogleDrive() {
        return this.isConnectedToGoogleDrive;
    }

    public final void setConnectedToGoogleDrive(boolean isConnectedToGoogleDrive) {
        this.isConnectedToGoogleDrive = isConnectedToGoogleDrive;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail( String email) {
        this.email = email;
    }

    public final Version getVersion() {
        return this.version;
    }

    public final void setVersion( Version version) {
        this.version = version;
    }

    public final Author getAuthorInfo() {
        try {
            // The key name is read from string resources through the application instance, so that
            // instance must exist before this runs; null is passed as the default, and a null
            // result skips parsing.
            String value = PreferenceHelper.getString(QRScannerApplication.Companion.getInstance().getString(R.string.key_author), null);
            if (value != null) {
                // Gson fills the fields from the JSON by reflection, and malformed JSON throws
                // into the catch below.
                Author author = (Author) new Gson().fromJson(value, Author.class);
                if (author != null) {
                    return author;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a missing value, a null parse result or any exception, so callers always get
        // a non-null Author, possibly with every field unset.
        return new Author();
    }

    // companion object
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Author getInstance() {
            // Created on first access and reused afterwards, so every caller shares one mutable
            // object.
            if (Author.instance == null) {
                Author.instance = new Author();
            }
            return Author.instance;
        }

    }

    /**
     * Static shortcut that delegates to the companion, so both entry points return the same
     * object.
     */
    public static Author getInstance() {
        return Companion.getInstance();
    }

    private static Author instance;
}
