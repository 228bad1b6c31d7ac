/*
 * Holds one created code for the saved list as boxed fields with empty, zero or false defaults,
 * plus list state: section, checked and deleted flags. Construction stamps the update and hidden
 * times with the current time and assigns a new uuId, so a model filled from stored values needs
 * those three set back. Category name and display text are worked out by wrapping the row in a
 * HistoryModel, so the saved and history lists follow one rule.
 */
package rentatra.co.qrscanner.model;

import java.io.Serializable;

import app.auth.AppUtils;

/**
 * A created code as the saved list shows it: the columns of its save row, its list section, and
 * whether it is checked or marked deleted in selection mode.
 */
public final class SaveModel implements Serializable {
    /**
     * Starts at 0, not null; setId still takes null because the field is boxed.
     */
    private Integer id = 0;
    private String email = "";
    private String subject = "";
    private String message = "";
    private String phone = "";
    /**
     * 0.0 is also a real coordinate, so an unset point looks the same as one at latitude and
     * longitude zero.
     */
    private Double lat = 0.0;
    private Double lon = 0.0;
    /**
     * Event times start at 0 and are independent of the startEvent and endEvent text; nothing here
     * keeps them in step.
     */
    private Long startEventMilliseconds = 0L;
    private Long endEventMilliseconds = 0L;
    private String query = "";
    private String title = "";
    private String location = "";
    private String description = "";
    private String startEvent = "";
    private String endEvent = "";
    private String fullName = "";
    private String address = "";
    private String textProductIdISNB = "";
    private String ssId = "";
    /**
     * Boxed like the other flags, so a caller can set it to null and getHidden then returns null.
     */
    private Boolean hidden = false;
    private String password = "";
    private String url = "";
    private String createType = "";
    private String networkEncryption = "";
    /**
     * The only timestamp the constructor leaves null; it stays null until setCreateDatetime.
     */
    private String createDatetime;
    private String hiddenDatetime;
    /**
     * Defaults to the name "QR_CODE", so a row given no format reads as a QR code.
     */
    private String barcodeFormat = "QR_CODE";
    private String uuId;
    private String noted = "";
    private String code = "";
    private String type = "";
    /**
     * isSynced and favorite are boxed Booleans that start false; they are null only after a caller
     * sets null.
     */
    private Boolean isSynced = false;
    private Boolean favorite = false;
    /**
     * Both content keys start empty; nothing here derives them from the other fields.
     */
    private String contentUnique = "";
    private String contentUniqueForUpdatedTime = "";
    private String updatedDateTime;
    /**
     * Primitive, so false until set and never null, unlike the boxed flags above.
     */
    private boolean isDeleted;
    private boolean isChecked;
    /**
     * Null until set; getCategoryId and getCategoryName read it.
     */
    private TypeCategories typeCategories;

    /** A new code gets the current time and a fresh uuId. */
    public SaveModel() {
        // The two times are read from the clock by separate calls, so they can differ slightly if
        // the clock ticks between them.
        this.updatedDateTime = AppUtils.getCurrentDateTime();
        this.hiddenDatetime = AppUtils.getCurrentDateTime();
        // A new uuId on every construction; a model rebuilt from stored data keeps its identity
        // only through setUuId.
        this.uuId = AppUtils.generateUuid();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Long getStartEventMilliseconds() {
        return startEventMilliseconds;
    }

    public void setStartEventMilliseconds(Long startEventMilliseconds) {
        this.startEventMilliseconds = startEventMilliseconds;
    }

    public Long getEndEventMilliseconds() {
        return endEventMilliseconds;
    }

    public void setEndEventMilliseconds(Long endEventMilliseconds) {
        this.endEventMilliseconds = endEventMilliseconds;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartEvent() {
        return startEvent;
    }

    public void setStartEvent(String startEvent) {
        this.startEvent = startEvent;
    }

    public String getEndEvent() {
        return endEvent;
    }

    public void setEndEvent(String endEvent) {
        this.endEvent = endEvent;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTextProductIdISNB() {
        return textProductIdISNB;
    }

    public void setTextProductIdISNB(String textProductIdISNB) {
        this.textProductIdISNB = textProductIdISNB;
    }

    public String getSsId() {
        return ssId;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public String getNetworkEncryption() {
        return networkEncryption;
    }

    public void setNetworkEncryption(String networkEncryption) {
        this.networkEncryption = networkEncryption;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getHiddenDatetime() {
        return hiddenDatetime;
    }

    public void setHiddenDatetime(String hiddenDatetime) {
        this.hiddenDatetime = hiddenDatetime;
    }

    public String getBarcodeFormat() {
        return barcodeFormat;
    }

    /**
     * Replaces the "QR_CODE" default; null is accepted as it is.
     */
    public void setBarcodeFormat(String barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getNoted() {
        return noted;
    }

    public void setNoted(String noted) {
        this.noted = noted;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    /**
     * type and createType are separate fields, each set only by its own setter.
     */
    public void setType(String type) {
        this.type = type;
    }

    public Boolean isSynced() {
        return isSynced;
    }

    public void setSynced(Boolean isSynced) {
        this.isSynced = isSynced;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public String getContentUnique() {
        return contentUnique;
    }

    public void setContentUnique(String contentUnique) {
        this.contentUnique = contentUnique;
    }

    public String getContentUniqueForUpdatedTime() {
        return contentUniqueForUpdatedTime;
    }

    public void setContentUniqueForUpdatedTime(String contentUniqueForUpdatedTime) {
        this.contentUniqueForUpdatedTime = contentUniqueForUpdatedTime;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }

    /**
     * Sets only the update time; hiddenDatetime changes only through its own setter.
     */
    public void setUpdatedDateTime(String updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        this.isDeleted = deleted;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public TypeCategories getTypeCategories() {
        return typeCategories;
    }

    public void setTypeCategories(TypeCategories typeCategories) {
        this.typeCategories = typeCategories;
    }

    /** The list section's id, 0 without one. */
    public int getCategoryId() {
        // Without a section this gives 0; e.g. TypeCategories(3, "URL") gives 3.
        return typeCategories != null ? typeCategories.getIdValue() : 0;
    }

    public long getUpdatedTimeToMilliseconds() {
        // The update time converted by AppUtils.toMillis, so rows can be compared as numbers
        // instead of date strings.
        return AppUtils.toMillis(updatedDateTime);
    }

    /** The section header of the row: its category's type name, or "Favorite". */
    public String getCategoryName() {
        // The section is copied onto the HistoryModel by hand, since the name is worked out from
        // that object's category.
        HistoryModel row = new HistoryModel(this);
        row.setTypeCategories(typeCategories);
        return row.getCategoryName();
    }

    /** The text the list shows for the row: its note, else its content. */
    public String getDisplay() {
        // Builds a new HistoryModel on each call, so the saved and history lists choose display
        // text by one rule.
        return new HistoryModel(this).getDisplay();
    }
}
