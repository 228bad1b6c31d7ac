// Stand-in for AwesomeValidation (not served): a rule that says whether a field's text is valid.
package com.basgeekball.awesomevalidation.utility.custom;

public interface SimpleCustomValidation {
    boolean compare(String input);
}
