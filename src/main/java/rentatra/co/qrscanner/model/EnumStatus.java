/*
 * Lists status constants, with NONE first. The comments below group them into connection, default
 * creation, Drive, failure, success and not-found cases. SHOW_DATA through SCAN_DONE fall under
 * the create group with no comment of their own.
 */
package rentatra.co.qrscanner.model;

public enum EnumStatus {
    NONE,

    //Disconnected
    DISCONNECTED,

    //Connected
    CONNECTED,

    //Create default
    CREATE,
    SHOW_DATA,
    AUTHOR_SYNC,
    CHECK_VERSION,
    SCAN_DONE,

    //Google Drive
    REQUEST_REFRESH_ACCESS_TOKEN,
    DRIVE_CONNECTED_DISABLE,
    GET_DRIVE_ABOUT_SUCCESSFULLY,

    //Errors
    DOWNLOADING_FAILED,
    UPLOADING_FAILED,
    DELETING_FAILED,

    //Successfully
    DOWNLOADED_SUCCESSFULLY,
    UPLOADED_SUCCESSFULLYY,
    DELETED_SUCCESSFULLY,

    //Not found id
    DOWNLOADING_NOT_FOUND_ID,
    DELETING_NOT_FOUND_ID
}
