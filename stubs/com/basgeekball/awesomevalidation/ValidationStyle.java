// Stand-in for AwesomeValidation (not served): how errors show; BASIC sets them on the fields.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
