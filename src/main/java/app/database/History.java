/*
 * Holds one history row as public fields, which callers may set directly and read either directly
 * or through getters that return each field unchanged, with no checks. Its 34 stored fields have
 * the same names as the columns SaveDaoImpl reads from the save table, and
 * contentUniqueForUpdatedTime is the only extra field.
 */
package app.database;

/**
 * A row of the history table: a scanned code.
 */
public class History {
    /**
     * An int, so a History built with the default constructor holds 0 here until a value is
     * assigned.
     */
    public int id;
    public String email;
    public String subject;
    public String message;
    public String phone;
    /**
     * Primitive doubles with no null state: an unassigned coordinate is 0.0, which cannot be told
     * apart from a real zero.
     */
    public double lat;
    public double lon;
    public String query;
    public String title;
    public String location;
    public String description;
    public String startEvent;
    public String endEvent;
    /**
     * Longs kept beside the string forms startEvent and endEvent, and nothing in this class keeps
     * the two forms in agreement.
     */
    public long startEventMilliseconds;
    public long endEventMilliseconds;
    public String fullName;
    public String address;
    public String text;
    public String ssId;
    /**
     * Flags default to false, so a new History counts as not hidden, not a favorite and not synced
     * until they are set.
     */
    public boolean hidden;
    public String password;
    public String url;
    public String createType;
    public String networkEncryption;
    public String createDatetime;
    public String barcodeFormat;
    public boolean favorite;
    public String updatedDateTime;
    public String contentUnique;
    /**
     * Its getter is isSynced(), not getIsSynced(), so the field and its getter share one name.
     */
    public boolean isSynced;
    public String uuId;
    public String noted;
    public String code;
    public String hiddenDatetime;
    /** Not a column: kept with the row while it is shown. */
    public String contentUniqueForUpdatedTime;

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getPhone() {
        return phone;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getQuery() {
        return query;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public String getStartEvent() {
        return startEvent;
    }

    public String getEndEvent() {
        return endEvent;
    }

    public long getStartEventMilliseconds() {
        return startEventMilliseconds;
    }

    public long getEndEventMilliseconds() {
        return endEventMilliseconds;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAddress() {
        return address;
    }

    public String getText() {
        return text;
    }

    public String getSsId() {
        return ssId;
    }

    /**
     * The boolean getters here use the get prefix, except isSynced below.
     */
    public boolean getHidden() {
        return hidden;
    }

    public String getPassword() {
        return password;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateType() {
        return createType;
    }

    public String getNetworkEncryption() {
        return networkEncryption;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getBarcodeFormat() {
        return barcodeFormat;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }

    public String getContentUnique() {
        return contentUnique;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public String getUuId() {
        return uuId;
    }

    public String getNoted() {
        return noted;
    }

    public String getCode() {
        return code;
    }

    public String getHiddenDatetime() {
        return hiddenDatetime;
    }

    /**
     * Nothing in this class sets this value, so this getter returns null until a caller assigns
     * it.
     */
    public String getContentUniqueForUpdatedTime() {
        return contentUniqueForUpdatedTime;
    }
}
