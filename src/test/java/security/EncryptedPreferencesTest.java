/*
 * Checks that PrefsWriter over EncryptedPreferences reads back what it wrote after a fresh
 * opening, keeps neither names nor values readable in the raw file, and that remove and clear drop
 * entries while the stored keysets still decrypt later writes. Every opening goes through open,
 * which reuses the keystore key when present and loads both keysets from FILE, so a second call
 * sees what the first stored.
 */
package security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefsWriter;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;


import org.junit.Test;

import rentatra.co.qrscanner.AppTest;

/**
 * The encrypted preferences over a file of their own, built as the application's onCreate builds
 * them: Tink keysets kept in the same file, wrapped by the keystore key.
 */
public class EncryptedPreferencesTest extends AppTest {
    /**
     * Keystore alias of the key that wraps both keysets; it must stay the same across openings or
     * the stored keysets could not be unwrapped.
     */
    private static final String ALIAS = "_androidx_security_master_key_rentatra.co";
    private static final String FILE = "test_ENCRYPTED_PREFS";

    private static PrefsWriter open(Context context) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // The key is created only on the first opening; a new key each time would leave the
        // keysets already stored unreadable.
        if (!keyStore.containsAlias(ALIAS)) {
            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purposes 3 combines encrypt and decrypt; the key is 256-bit AES for GCM without
            // padding.
            generator.init(new KeyGenParameterSpec.Builder(ALIAS, 3).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding").setKeySize(256).build());
            generator.generateKey();
        }
        // Names are encrypted with deterministic AES-SIV, so one name always maps to the same
        // ciphertext and can be looked up; values use AES-GCM below.
        DeterministicAead keys = new AndroidKeysetManager.Builder()
                .withKeyTemplate(EncryptedPreferences.KeyScheme.AES256_SIV.getKeyTemplate())
                .withSharedPref(context, "__androidx_security_crypto_encrypted_prefs_key_keyset__", FILE)
                .withMasterKeyUri("android-keystore://" + ALIAS).build().getKeysetHandle()
                .getPrimitive(DeterministicAead.class);
        Aead values = new AndroidKeysetManager.Builder()
                .withKeyTemplate(EncryptedPreferences.ValueScheme.AES256_GCM.getKeyTemplate())
                .withSharedPref(context, "__androidx_security_crypto_encrypted_prefs_value_keyset__", FILE)
                .withMasterKeyUri("android-keystore://" + ALIAS).build().getKeysetHandle()
                .getPrimitive(Aead.class);
        PrefsWriter writer = new PrefsWriter(context, FILE);
        // The writer's preferences are replaced by the encrypted view over the same raw file, so
        // its save methods go through encryption.
        writer.prefs = new EncryptedPreferences(FILE, context.getSharedPreferences(FILE, Context.MODE_PRIVATE), values, keys);
        return writer;
    }

    @Test
    public void readsBackWhatWasWrittenAndStoresNoPlainText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefsWriter writer = open(context);
        writer.saveString("email", "user@example.com");
        writer.saveInt(42, "count");
        writer.saveBoolean("synced", true);

        // A second opening, as on the next launch, finds the same keysets and values.
        SharedPreferences reread = open(context).prefs;
        assertEquals("user@example.com", reread.getString("email", null));
        assertEquals(42, reread.getInt("count", 0));
        assertTrue(reread.getBoolean("synced", false));
        // Exactly the three written entries are listed, although the raw file also holds both
        // keysets.
        assertEquals(3, reread.getAll().size());

        // The raw map, printed whole, must contain neither the name nor the value in plain form.
        String raw = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getAll().toString();
        assertFalse(raw.contains("email"));
        assertFalse(raw.contains("user@example.com"));
    }

    @Test
    public void removedAndClearedValuesAreGoneButTheKeysetsStay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = open(context).prefs;
        prefs.edit().putString("a", "1").putString("b", "2").commit();
        prefs.edit().remove("a").commit();
        assertFalse(prefs.contains("a"));
        assertEquals("2", prefs.getString("b", null));

        prefs.edit().clear().commit();
        assertTrue(prefs.getAll().isEmpty());
        prefs.edit().putString("c", "3").commit();
        // After clear, a fresh opening still decrypts a new write, so clear left both keyset
        // entries in place.
        assertEquals("3", open(context).prefs.getString("c", null));
    }
}
