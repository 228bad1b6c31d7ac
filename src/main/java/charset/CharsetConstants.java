package charset;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charsets of the Kotlin runtime's Charsets.
 */
public final class CharsetConstants {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}
