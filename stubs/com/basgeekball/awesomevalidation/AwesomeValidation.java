// Stand-in for AwesomeValidation (not served): rules on text fields, each a pattern or a custom
// rule with its error; validate() checks them all and sets the error on each field that fails.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.TextView;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private static final class Rule {
        final TextView field;
        final SimpleCustomValidation check;
        final String error;

        Rule(TextView field, SimpleCustomValidation check, String error) {
            this.field = field;
            this.check = check;
            this.error = error;
        }
    }

    private final List<Rule> rules = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errorMessage) {
        Pattern pattern = Pattern.compile(regex);
        add(activity, viewId, input -> pattern.matcher(input).matches(), errorMessage);
    }

    public void addValidation(Activity activity, int viewId, SimpleCustomValidation validation, int errorMessage) {
        add(activity, viewId, validation, errorMessage);
    }

    private void add(Activity activity, int viewId, SimpleCustomValidation check, int errorMessage) {
        rules.add(new Rule(activity.findViewById(viewId), check, activity.getString(errorMessage)));
    }

    /** True when every rule holds; each field that fails shows its error. */
    public boolean validate() {
        boolean valid = true;
        for (Rule rule : rules) rule.field.setError(null);
        for (Rule rule : rules) {
            if (!rule.check.compare(rule.field.getText().toString())) {
                if (rule.field.getError() == null) rule.field.setError(rule.error);
                valid = false;
            }
        }
        return valid;
    }

    public void clear() {
        for (Rule rule : rules) rule.field.setError(null);
        rules.clear();
    }
}
