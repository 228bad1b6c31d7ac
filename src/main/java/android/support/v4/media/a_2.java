package android.support.v4.media;

import java.util.HashMap;

import rentatra.co.qrscanner.model.GeneralModel;

/**
 * Helpers merged by R8 from the result screens' clipboard maps.
 */
public final class a_2 {
    private a_2() {
    }

    /** Puts the product or text value of [model] under [key] and gives its format. */
    public static String e(GeneralModel model, StringBuilder builder, HashMap<String, String> data, String key) {
        data.put(key, builder.append(model.getTextProductIdISNB()).toString());
        return model.getBarcodeFormat();
    }

    public static StringBuilder f(String text) {
        return new StringBuilder(text);
    }
}
