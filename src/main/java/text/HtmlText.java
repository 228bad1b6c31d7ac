package text;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** Text with simple HTML marks (bold, font colour) for a TextView. */
public final class HtmlText {
    private HtmlText() {}

    public static Spanned parse(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
