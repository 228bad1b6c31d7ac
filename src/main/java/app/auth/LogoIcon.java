package app.auth;

/**
 * The icons a design's logo and the templates' tiles take; each names its drawable.
 */
public enum LogoIcon {
    ic_help, ic_restaurant, ic_facebook, ic_paypal, ic_skype, ic_snapchat, ic_twitter, ic_dog, ic_wifi,
    ic_heart, ic_message, ic_location, ic_contact, ic_calender, ic_phone, ic_text, ic_birthday, ic_network
}
