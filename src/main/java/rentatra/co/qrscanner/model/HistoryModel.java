/*
 * Holds one scanned or created barcode record as a serializable bean. It keeps fields for each
 * kind of content, such as email, SMS, geo, calendar, contact, phone, Wi-Fi, URL and plain text,
 * plus ids, timestamps and sync, favorite and hidden flags. Instances are built empty, from a
 * SaveModel, from a database History entity, or copied from another HistoryModel with a new sync
 * flag. The createType string picks which field getDisplay returns, and for "ADDRESSBOOK" records
 * the contact getters ignore the flat fields and re-parse the raw code through
 * BarcodeFormatChecker on every call. Category lookups go through typeCategories and fall back to
 * a fixed label when its type is not a ZXing ParsedResultType name.
 */
package rentatra.co.qrscanner.model;

import com.google.gson.annotations.SerializedName;
import com.google.zxing.client.result.ParsedResultType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import app.auth.AppUtils;

import extensions.BarcodeFormatChecker;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.free.innovation.R;

/**
 * The initial values below survive only where a constructor leaves a field alone: the SaveModel,
 * entity and copy constructors assign nearly every field, and the entity and copy constructors
 * write null into them when their source argument is null.
 */
public final class HistoryModel implements Serializable {
    private Integer id = 0;
    private String email = "";
    private String subject = "";
    private String message = "";
    private String phone = "";
    private Double lat = 0.0;
    private Double lon = 0.0;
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
    /**
     * Gson reads and writes this field under the JSON key "text", not under the Java field name,
     * so renaming the field keeps the serialized form stable but changing the annotation does not.
     */
    @SerializedName("text")
    private String textProductIdISNB = "";
    private String ssId = "";
    private Boolean hidden = false;
    private String password = "";
    private String url = "";
    /**
     * Compared by Objects.equals against the literals "EMAIL_ADDRESS", "SMS", "GEO", "CALENDAR",
     * "ADDRESSBOOK", "TEL", "WIFI" and "URI"; any other value, including null or an empty string,
     * makes getDisplay fall back to textProductIdISNB and the contact getters return their flat
     * fields.
     */
    private String createType = "";
    private String networkEncryption = "";
    private String createDatetime;
    private String hiddenDatetime;
    /**
     * "QR_CODE" is kept only by the no-argument constructor; the other constructors overwrite it
     * with the source value.
     */
    private String barcodeFormat = "QR_CODE";
    private String titleDisplay;
    private String uuId;
    /**
     * A note that holds at least one visible character takes precedence over every content field
     * in getDisplay.
     */
    private String noted = "";
    /**
     * Raw barcode content; for "ADDRESSBOOK" records it is handed to BarcodeFormatChecker on each
     * getNames, getAddresses, getEmails, getPhones and getUrls call, with null passed on as an
     * empty string to the load calls.
     */
    private String code = "";
    /**
     * Both the entity constructor and the copy constructor reset this to an empty string instead
     * of carrying a value over.
     */
    private String type = "";
    private boolean isDeleted;
    private boolean isChecked;
    private boolean isRequestOpenBrowser = false;
    /**
     * Assigned only in the no-argument constructor; objects built by the other constructors hold
     * null here until setTypeCategories is called, which getCategoryId and getCategoryName both
     * guard against.
     */
    private TypeCategories typeCategories;
    /**
     * Boxed, so it can be null when the entity or source passed to a constructor is null; callers
     * that unbox it need to check first.
     */
    private Boolean isSynced = false;
    private Boolean favorite = false;
    private String contentUnique = "";
    private String contentUniqueForUpdatedTime = "";
    private String updatedDateTime;
    /**
     * This list and hashClipboard below come from field initializers, so every constructor starts
     * them empty and none copies them from its source.
     */
    private List<ItemNavigation> navigationList = new ArrayList<>();
    private HashMap<Object, String> hashClipboard = new HashMap<>();

    /**
     * Returns every address of the record as one string. For "ADDRESSBOOK" records the code is
     * parsed again into a GeneralModel and the values of the contact's address map are joined; a
     * null separator means ", ", so values "A" and "B" give "A, B", while " | " gives "A | B".
     * Other types return the flat address field.
     */
    public String getAddresses(String separator) {
        StringBuilder mStringBuilder = new StringBuilder();
        if (Objects.equals(this.createType, "ADDRESSBOOK")) {
            String mValues = null;
            // isCustomCode picks which loader parses the code; the two branches differ only in
            // which AddressModel getter supplies the text.
            if (BarcodeFormatChecker.isCustomCode(AppUtils.instance, code)) {
                GeneralModel model = BarcodeFormatChecker.loadCustomModel(AppUtils.instance, code != null ? code : "");
                ContactModel contact = model != null ? model.getContact() : null;
                Map<String, AddressModel> addresses = contact != null ? contact.getAddresses() : null;
                if (addresses != null) {
                    // The custom branch uses getAddressValue for each entry.
                    mValues = addresses.values().stream()
                            .map(AddressModel::getAddressValue)
                            .collect(Collectors.joining(separator == null ? ", " : separator));
                }
            } else {
                GeneralModel model = BarcodeFormatChecker.loadModel(AppUtils.instance, code != null ? code : "");
                ContactModel contact = model != null ? model.getContact() : null;
                Map<String, AddressModel> addresses = contact != null ? contact.getAddresses() : null;
                if (addresses != null) {
                    // The standard branch uses getAddress and turns a null entry into an empty
                    // string, so an entry without text still adds a separator, as in "A, " for
                    // values "A" and null.
                    mValues = addresses.values().stream()
                            .map(item -> {
                                String itemAddress = item.getAddress();
                                return itemAddress == null ? "" : itemAddress;
                            })
                            .collect(Collectors.joining(separator == null ? ", " : separator));
                }
            }
            mStringBuilder.append(mValues);
        }else {
            mStringBuilder.append(address);
        }
        return mStringBuilder.toString();
    }

    /**
     * Same flow as getAddresses but over the contact's email map: only the map values are joined,
     * keys are dropped, and a null separator becomes ", ". Non-contact records return the flat
     * email field.
     */
    public String getEmails(String separator) {
        StringBuilder mStringBuilder = new StringBuilder();
        if (Objects.equals(this.createType, "ADDRESSBOOK")) {
            String mValues = null;
            if (BarcodeFormatChecker.isCustomCode(AppUtils.instance, code)) {
                GeneralModel model = BarcodeFormatChecker.loadCustomModel(AppUtils.instance, code != null ? code : "");
                ContactModel contact = model != null ? model.getContact() : null;
                Map<String, String> emails = contact != null ? contact.getEmails() : null;
                if (emails != null) {
                    // String.join walks emails.values() in the map's own iteration order.
                    mValues = String.join(separator == null ? ", " : separator, emails.values());
                }
            } else {
                GeneralModel model = BarcodeFormatChecker.loadModel(AppUtils.instance, code != null ? code : "");
                ContactModel contact = model != null ? model.getContact() : null;
                Map<String, String> emails = contact != null ? contact.getEmails() : null;
                if (emails != null) {
                    mValues = String.join(separator == null ? ", " : separator, emails.values());
                }
            }
            mStringBuilder.append(mValues);
        }else {
            mStringBuilder.append(email);
        }
        return mStringBuilder.toString();
    }

    /**
     * Same flow as getEmails over the contact's phone map; for a non-contact record the flat phone
     * field is returned unchanged.
     */
    public String getPhones(String separator) {
        StringBuilder mStringBuilder = new StringBuilder();
        if (Objects.equals(this.createType, "ADDRESSBOOK")) {
            String mValues = null;
            if (BarcodeFormatChecker.isCustomCode(AppUtils.instance, code)) {
                GeneralModel model = BarcodeFormatChecker.loadCustomModel(AppUtils.instance, code != null ? code : "");
                ContactModel contact = model != null ? model.getContact() : null;
                Map<String, String> phones = contact != null ? contact.getPhones() : null;
                if (phones != null) {
                    mValues = String.join(separator == null ? ", " : separator, phones.values());
                }
            } else {
                GeneralModel model = BarcodeFormatChecker.loadModel(AppUtils.instance, code != null ? code : "");
                ContactModel contact = model != null ? model.getContact() : null;
                Map<String, String> phones = contact != null ? contact.getPhones() : null;
                if (phones != null) {
                    mValues = String.join(separator == null ? ", " : separator, phones.values());
                }
            }
            mStringBuilder.append(mValues);
        }else {
            mStringBuilder.append(phone);
        }
        return mStringBuilder.toString();
    }

    /**
     * Same flow as getEmails, except the contact's URLs are a List, so they are joined in list
     * order; non-contact records return the flat url field.
     */
    public String getUrls(String separator) {
        StringBuilder mStringBuilder = new StringBuilder();
        if (Objects.equals(this.createType, "ADDRESSBOOK")) {
            String mValues = null;
            if (BarcodeFormatChecker.isCustomCode(AppUtils.instance, code)) {
                GeneralModel model = BarcodeFormatChecker.loadCustomModel(AppUtils.instance, code != null ? code : "");
                ContactModel contact = model != null ? model.getContact() : null;
                List<String> urls = contact != null ? contact.getUrls() : null;
                if (urls != null) {
                    mValues = String.join(separator == null ? ", " : separator, urls);
                }
            } else {
                GeneralModel model = BarcodeFormatChecker.loadModel(AppUtils.instance, code != null ? code : "");
                ContactModel contact = model != null ? model.getContact() : null;
                List<String> urls = contact != null ? contact.getUrls() : null;
                if (urls != null) {
                    mValues = String.join(separator == null ? ", " : separator, urls);
                }
            }
            mStringBuilder.append(mValues);
        }else {
            mStringBuilder.append(url);
        }
        return mStringBuilder.toString();
    }

    /**
     * The no-argument constructor is the only one that creates a TypeCategories and a fresh uuId;
     * createDatetime is left null here.
     */
    public HistoryModel() {
        this.typeCategories = new TypeCategories();
        this.updatedDateTime = AppUtils.getCurrentDateTime();
        this.hiddenDatetime = AppUtils.getCurrentDateTime();
        // Each instance built this way gets its own generated id, so two empty models never share
        // a uuId.
        this.uuId = AppUtils.generateUuid();
    }

    /**
     * Resolves the contact's full name for "ADDRESSBOOK" records by re-parsing code with the
     * custom or standard loader, and returns the flat fullName field for every other type.
     */
    public String getNames() {
        String fullName = null;
        if (Objects.equals(this.createType, "ADDRESSBOOK")) {
            if (BarcodeFormatChecker.isCustomCode(AppUtils.instance, code)) {
                GeneralModel model = BarcodeFormatChecker.loadCustomModel(AppUtils.instance, code != null ? code : "");
                ContactModel contact = model != null ? model.getContact() : null;
                if (contact != null) {
                    fullName = contact.getFullName();
                }
            } else {
                GeneralModel model = BarcodeFormatChecker.loadModel(AppUtils.instance, code != null ? code : "");
                ContactModel contact = model != null ? model.getContact() : null;
                if (contact != null) {
                    fullName = contact.getFullName();
                }
            }
        }else {
            fullName = this.fullName;
        }
        return String.valueOf(fullName);
    }

    /**
     * Returns 0 when no category object is attached, which is the case after the SaveModel, entity
     * and copy constructors.
     */
    public int getCategoryId(){
        return this.typeCategories !=null ? this.typeCategories.getIdValue() : 0;
    }

    /**
     * Turns the category type string into a ZXing ParsedResultType and asks BarcodeFormatChecker
     * for its label; a missing type counts as "TEXT".
     */
    public String getCategoryName(){
        try{
            String categoryType = this.typeCategories != null ? this.typeCategories.getType() : null;
            // ParsedResultType.valueOf throws for any string that is not an enum constant name, so
            // a type such as "abc" lands in the catch below.
            return BarcodeFormatChecker.getCategoryLabel(AppUtils.instance,ParsedResultType.valueOf(categoryType != null ? categoryType : "TEXT"));
        }catch (Exception e){
            // Any exception in the lookup yields the app's favorite string resource as the label.
            return QRScannerApplication.Companion.getInstance().getString(R.string.favorite);
        }
    }

    /**
     * Unboxes the id, giving 0 in place of null.
     */
    public int getIdValue() {
        return id != null ? id : 0;
    }

    /**
     * With both overloads present, setId(5) binds to this primitive version, while a null Integer
     * argument binds to the boxed overload below.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Copies the SaveModel's values field by field. typeCategories and titleDisplay are not set
     * here and stay null, and the checked, deleted and open-browser flags stay false.
     */
    public HistoryModel(SaveModel item) {
        // This 0 is overwritten on the next line with the SaveModel's id.
        this.id = 0;
        this.id = item.getId();
        this.email = item.getEmail();
        this.subject = item.getSubject();
        this.message = item.getMessage();
        this.phone = item.getPhone();
        this.lat = item.getLat();
        this.lon = item.getLon();
        this.query = item.getQuery();
        this.title = item.getTitle();
        this.location = item.getLocation();
        this.description = item.getDescription();
        this.startEvent = item.getStartEvent();
        this.endEvent = item.getEndEvent();
        this.startEventMilliseconds = item.getStartEventMilliseconds();
        this.endEventMilliseconds = item.getEndEventMilliseconds();
        this.fullName = item.getFullName();
        this.address = item.getAddress();
        this.textProductIdISNB = item.getTextProductIdISNB();
        this.ssId = item.getSsId();
        this.hidden = item.getHidden();
        this.password = item.getPassword();
        this.url = item.getUrl();
        this.createType = item.getCreateType();
        this.networkEncryption = item.getNetworkEncryption();
        this.createDatetime = item.getCreateDatetime();
        this.hiddenDatetime = item.getHiddenDatetime();
        this.barcodeFormat = item.getBarcodeFormat();
        this.favorite = item.getFavorite();
        this.updatedDateTime = item.getUpdatedDateTime();
        this.contentUnique = item.getContentUnique();
        this.contentUniqueForUpdatedTime = item.getContentUniqueForUpdatedTime();
        // The sync flag is taken from the SaveModel here, unlike the copy constructor, which takes
        // it as an argument.
        this.isSynced = item.isSynced();
        this.uuId = item.getUuId();
        this.noted = item.getNoted();
        this.code = item.getCode();
        this.type = item.getType();
    }

    /**
     * True only when noted is non-null and has at least one character that is neither whitespace
     * nor a space character: "" and " \t " give false, " x " gives true.
     */
    private boolean isContentNoted(){
        // Blank means every char is whitespace or a space character, as Kotlin's isBlank
        return !(this.noted == null || this.noted.chars().allMatch(c -> Character.isWhitespace(c) || Character.isSpaceChar(c)));
    }

    /**
     * Maps a database History row into this model. A null row leaves every mapped field null
     * rather than at its declared default. The entity's text value goes into textProductIdISNB,
     * and typeCategories stays null.
     */
    public HistoryModel(app.database.History mHistoryEntityModel) {
        this.id = (mHistoryEntityModel != null ? mHistoryEntityModel.getId() : null);
        this.email = (mHistoryEntityModel != null ? mHistoryEntityModel.getEmail() : null);
        this.subject = (mHistoryEntityModel != null ? mHistoryEntityModel.getSubject() : null);
        this.message = (mHistoryEntityModel != null ? mHistoryEntityModel.getMessage() : null);
        this.phone = (mHistoryEntityModel != null ? mHistoryEntityModel.getPhone() : null);
        this.lat = (mHistoryEntityModel != null ? mHistoryEntityModel.getLat() : null);
        this.lon = (mHistoryEntityModel != null ? mHistoryEntityModel.getLon() : null);
        this.query = (mHistoryEntityModel != null ? mHistoryEntityModel.getQuery() : null);
        this.title = (mHistoryEntityModel != null ? mHistoryEntityModel.getTitle() : null);
        this.location = (mHistoryEntityModel != null ? mHistoryEntityModel.getLocation() : null);
        this.description = (mHistoryEntityModel != null ? mHistoryEntityModel.getDescription() : null);
        this.startEvent = (mHistoryEntityModel != null ? mHistoryEntityModel.getStartEvent() : null);
        this.endEvent = (mHistoryEntityModel != null ? mHistoryEntityModel.getEndEvent() : null);
        this.startEventMilliseconds = (mHistoryEntityModel != null ? mHistoryEntityModel.getStartEventMilliseconds() : null);
        this.endEventMilliseconds = (mHistoryEntityModel != null ? mHistoryEntityModel.getEndEventMilliseconds() : null);
        this.fullName = (mHistoryEntityModel != null ? mHistoryEntityModel.getFullName() : null);
        this.address = (mHistoryEntityModel != null ? mHistoryEntityModel.getAddress() : null);
        this.textProductIdISNB = (mHistoryEntityModel != null ? mHistoryEntityModel.getText() : null);
        this.ssId = (mHistoryEntityModel != null ? mHistoryEntityModel.getSsId() : null);
        this.hidden = (mHistoryEntityModel != null ? mHistoryEntityModel.getHidden() : null);
        this.password = (mHistoryEntityModel != null ? mHistoryEntityModel.getPassword() : null);
        this.url = (mHistoryEntityModel != null ? mHistoryEntityModel.getUrl() : null);
        this.createType = (mHistoryEntityModel != null ? mHistoryEntityModel.getCreateType() : null);
        this.networkEncryption = (mHistoryEntityModel != null ? mHistoryEntityModel.getNetworkEncryption() : null);
        this.createDatetime = (mHistoryEntityModel != null ? mHistoryEntityModel.getCreateDatetime() : null);
        this.hiddenDatetime = (mHistoryEntityModel != null ? mHistoryEntityModel.getHiddenDatetime() : null);
        this.barcodeFormat = (mHistoryEntityModel != null ? mHistoryEntityModel.getBarcodeFormat() : null);
        this.favorite = (mHistoryEntityModel != null ? mHistoryEntityModel.getFavorite() : null);
        this.updatedDateTime = (mHistoryEntityModel != null ? mHistoryEntityModel.getUpdatedDateTime() : null);
        this.contentUnique = (mHistoryEntityModel != null ? mHistoryEntityModel.getContentUnique() : null);
        this.contentUniqueForUpdatedTime = (mHistoryEntityModel != null ? mHistoryEntityModel.getContentUniqueForUpdatedTime() : null);
        this.isSynced = (mHistoryEntityModel != null ? mHistoryEntityModel.isSynced() : null);
        this.uuId = (mHistoryEntityModel != null ? mHistoryEntityModel.getUuId() : null);
        this.noted = (mHistoryEntityModel != null ? mHistoryEntityModel.getNoted() : null);
        this.code = (mHistoryEntityModel != null ? mHistoryEntityModel.getCode() : null);
        // type is not read from the entity; it always starts empty here.
        this.type = "";
    }

    /**
     * Copies the source's fields directly and replaces only the sync flag, as in new
     * HistoryModel(old, true). typeCategories, titleDisplay, the checked, deleted and open-browser
     * flags, navigationList and hashClipboard are not carried over and get their initial values
     * instead.
     */
    public HistoryModel(HistoryModel model, boolean isSynced) {
        this.id = (model != null ? model.id : null);
        this.email = (model != null ? model.email : null);
        this.subject = (model != null ? model.subject : null);
        this.message = (model != null ? model.message : null);
        this.phone = (model != null ? model.phone : null);
        this.lat = (model != null ? model.lat : null);
        this.lon = (model != null ? model.lon : null);
        this.query = (model != null ? model.query : null);
        this.title = (model != null ? model.title : null);
        this.location = (model != null ? model.location : null);
        this.description = (model != null ? model.description : null);
        this.startEvent = (model != null ? model.startEvent : null);
        this.endEvent = (model != null ? model.endEvent : null);
        this.startEventMilliseconds = (model != null ? model.startEventMilliseconds : null);
        this.endEventMilliseconds = (model != null ? model.endEventMilliseconds : null);
        this.fullName = (model != null ? model.fullName : null);
        this.address = (model != null ? model.address : null);
        this.textProductIdISNB = (model != null ? model.textProductIdISNB : null);
        this.ssId = (model != null ? model.ssId : null);
        this.hidden = (model != null ? model.hidden : null);
        this.password = (model != null ? model.password : null);
        this.url = (model != null ? model.url : null);
        this.createType = (model != null ? model.createType : null);
        this.networkEncryption = (model != null ? model.networkEncryption : null);
        this.createDatetime = (model != null ? model.createDatetime : null);
        this.hiddenDatetime = (model != null ? model.hiddenDatetime : null);
        this.barcodeFormat = (model != null ? model.barcodeFormat : null);
        this.favorite = (model != null ? model.favorite : null);
        this.updatedDateTime = (model != null ? model.updatedDateTime : null);
        this.contentUnique = (model != null ? model.contentUnique : null);
        this.contentUniqueForUpdatedTime = (model != null ? model.contentUniqueForUpdatedTime : null);
        // The argument wins even when the source is null, so a null source still yields a non-null
        // sync flag.
        this.isSynced = isSynced;
        this.uuId = (model != null ? model.uuId : null);
        this.noted = (model != null ? model.noted : null);
        this.code = (model != null ? model.code : null);
        // type is reset to an empty string just as in the entity constructor.
        this.type = "";
    }

    /**
     * Picks the one line of text that represents the record: the note if it is not blank, else a
     * field chosen by createType, else textProductIdISNB.
     */
    public String getDisplay(){
        if (isContentNoted()){
            // isContentNoted already rules out null here, so this guard never changes the result.
            return this.noted == null ? "" : this.noted;
        }
        String mValues = textProductIdISNB;
        if (Objects.equals(this.createType, "EMAIL_ADDRESS")) {
            mValues = this.email;
        } else if (Objects.equals(this.createType, "SMS")) {
            mValues = this.message;
        } else if (Objects.equals(this.createType, "GEO")) {
            // GEO records read as "lat,lon(query)", so lat 10.5, lon 106.7 and query "cafe" give
            // "10.5,106.7(cafe)".
            mValues = this.lat + "," + this.lon + "(" + this.query + ")";
        } else if (Objects.equals(this.createType, "CALENDAR")) {
            mValues = this.title;
        } else if (Objects.equals(this.createType, "ADDRESSBOOK")) {
            // For contacts this re-parses code through getNames, so it costs a full load on each
            // call.
            mValues = this.getNames();
        } else if (Objects.equals(this.createType, "TEL")) {
            mValues = this.phone;
        } else if (Objects.equals(this.createType, "WIFI")) {
            mValues = this.ssId;
        } else if (Objects.equals(this.createType, "URI")) {
            mValues = this.url;
        }
        return mValues;
    }

    public String getAddress() {
        return address;
    }

    public String getBarcodeFormat() {
        return barcodeFormat;
    }

    public String getCode() {
        return code;
    }

    public String getContentUnique() {
        return contentUnique;
    }

    public String getContentUniqueForUpdatedTime() {
        return contentUniqueForUpdatedTime;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getCreateType() {
        return createType;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getEndEvent() {
        return endEvent;
    }

    public Long getEndEventMilliseconds() {
        return endEventMilliseconds;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Returns the live map, so changes made by a caller show up in this model.
     */
    public HashMap<Object, String> getHashClipboard() {
        return hashClipboard;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public String getHiddenDatetime() {
        return hiddenDatetime;
    }

    public Double getLat() {
        return lat;
    }

    public String getLocation() {
        return location;
    }

    public Double getLon() {
        return lon;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the live list; callers that add items change this model's list.
     */
    public List<ItemNavigation> getNavigationList() {
        return navigationList;
    }

    public String getNetworkEncryption() {
        return networkEncryption;
    }

    public String getNoted() {
        return noted;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getQuery() {
        return query;
    }

    public String getSsId() {
        return ssId;
    }

    public String getStartEvent() {
        return startEvent;
    }

    public Long getStartEventMilliseconds() {
        return startEventMilliseconds;
    }

    public String getSubject() {
        return subject;
    }

    public String getTextProductIdISNB() {
        return textProductIdISNB;
    }

    public String getTitle() {
        return title;
    }

    /**
     * No constructor fills this; it stays null until setTitleDisplay is called.
     */
    public String getTitleDisplay() {
        return titleDisplay;
    }

    public String getType() {
        return type;
    }

    /**
     * Can be null for models not built with the no-argument constructor.
     */
    public TypeCategories getTypeCategories() {
        return typeCategories;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getUuId() {
        return uuId;
    }

    /**
     * Unlike getIdValue, this hands back null when no id is set.
     */
    public Integer getId() {
        return id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isRequestOpenBrowser() {
        return isRequestOpenBrowser;
    }

    /**
     * Boxed and possibly null, see the entity and copy constructors.
     */
    public Boolean isSynced() {
        return isSynced;
    }

    /**
     * Converts updatedDateTime through AppUtils.toMillis, so the result follows whatever string is
     * current in that field.
     */
    public long getUpdatedTimeToMilliseconds() {
        return AppUtils.toMillis(this.updatedDateTime);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBarcodeFormat(String barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    /**
     * Sets only the in-memory checked flag; no constructor copies it between instances.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * For "ADDRESSBOOK" records a new code changes what getNames, getAddresses, getEmails,
     * getPhones, getUrls and getDisplay return on their next call.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setContentUnique(String contentUnique) {
        this.contentUnique = contentUnique;
    }

    public void setContentUniqueForUpdatedTime(String contentUniqueForUpdatedTime) {
        this.contentUniqueForUpdatedTime = contentUniqueForUpdatedTime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    /**
     * Changing the type switches which field getDisplay returns and whether the contact getters
     * parse code or use flat fields.
     */
    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndEvent(String endEvent) {
        this.endEvent = endEvent;
    }

    public void setEndEventMilliseconds(Long endEventMilliseconds) {
        this.endEventMilliseconds = endEventMilliseconds;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Replaces the whole map; a null argument leaves getHashClipboard returning null.
     */
    public void setHashClipboard(HashMap<Object, String> hashClipboard) {
        this.hashClipboard = hashClipboard;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setHiddenDatetime(String hiddenDatetime) {
        this.hiddenDatetime = hiddenDatetime;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Replaces the list reference; a null argument leaves getNavigationList returning null.
     */
    public void setNavigationList(List<ItemNavigation> navigationList) {
        this.navigationList = navigationList;
    }

    public void setNetworkEncryption(String networkEncryption) {
        this.networkEncryption = networkEncryption;
    }

    /**
     * A note with any visible character makes getDisplay return it ahead of all content fields.
     */
    public void setNoted(String noted) {
        this.noted = noted;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setRequestOpenBrowser(boolean requestOpenBrowser) {
        isRequestOpenBrowser = requestOpenBrowser;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public void setStartEvent(String startEvent) {
        this.startEvent = startEvent;
    }

    public void setStartEventMilliseconds(Long startEventMilliseconds) {
        this.startEventMilliseconds = startEventMilliseconds;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * A null here is stored as is, matching what the entity constructor can produce.
     */
    public void setSynced(Boolean synced) {
        isSynced = synced;
    }

    public void setTextProductIdISNB(String textProductIdISNB) {
        this.textProductIdISNB = textProductIdISNB;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleDisplay(String titleDisplay) {
        this.titleDisplay = titleDisplay;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Attaching a category is what gives getCategoryId and getCategoryName a value other than
     * their fallbacks.
     */
    public void setTypeCategories(TypeCategories typeCategories) {
        this.typeCategories = typeCategories;
    }

    /**
     * The new string also drives getUpdatedTimeToMilliseconds, which reparses it on each call.
     */
    public void setUpdatedDateTime(String updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }
}
