/*
 * Carries a set of advertising configuration strings, one per field, each with a plain getter and
 * setter. There is no explicit constructor, so every value starts as null and stays null until its
 * setter runs. The setters store whatever they are given, including null or empty text, without
 * any checks. No field depends on another, so each can be set or read on its own.
 */
package rentatra.co.qrscanner.model;

public final class Ads {
    private String banner_result_saved;
    private String banner_result_history;
    private String admob_app_id;
    private String banner_result;
    private String banner_home_footer;
    private String banner_review;
    private String interstitial_full_screen;
    private String banner_result_scanner;

    // getter and setter

    public final String getBanner_result_saved() {
        return this.banner_result_saved;
    }

    public final void setBanner_result_saved( String banner_result_saved) {
        this.banner_result_saved = banner_result_saved;
    }

    public final String getBanner_result_history() {
        return this.banner_result_history;
    }

    public final void setBanner_result_history( String banner_result_history) {
        this.banner_result_history = banner_result_history;
    }

    public final String getAdmob_app_id() {
        return this.admob_app_id;
    }

    public final void setAdmob_app_id( String admob_app_id) {
        this.admob_app_id = admob_app_id;
    }

    public final String getBanner_result() {
        return this.banner_result;
    }

    public final void setBanner_result( String banner_result) {
        this.banner_result = banner_result;
    }

    public final String getBanner_home_footer() {
        return this.banner_home_footer;
    }

    public final void setBanner_home_footer( String banner_home_footer) {
        this.banner_home_footer = banner_home_footer;
    }

    public final String getBanner_review() {
        return this.banner_review;
    }

    public final void setBanner_review( String banner_review) {
        this.banner_review = banner_review;
    }

    public final String getInterstitial_full_screen() {
        return this.interstitial_full_screen;
    }

    public final void setInterstitial_full_screen( String interstitial_full_screen) {
        this.interstitial_full_screen = interstitial_full_screen;
    }

    public final String getBanner_result_scanner() {
        return this.banner_result_scanner;
    }

    public final void setBanner_result_scanner( String banner_result_scanner) {
        this.banner_result_scanner = banner_result_scanner;
    }
}
