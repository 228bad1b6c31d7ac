/*
 * Implements SharedPreferences over a backing prefs file, encrypting both names and values. Every
 * read and write first encrypts the name deterministically, with the file name as associated data,
 * so the same name always maps to the same stored key and can be found again. The value is
 * encrypted with the AEAD, using that stored key as associated data. Names under the reserved
 * prefix are refused because those entries hold the keysets in the same file. Editor gathers
 * changes in one backing editor and tells the registered listeners the plain names after commit or
 * apply.
 */
package security

import android.content.SharedPreferences
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeyTemplate
import com.google.crypto.tink.KeyTemplates
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Preferences stored in [prefs] with each name encrypted deterministically (so it can be looked
 * up) and each value encrypted with [aead], bound to its encrypted name. A value is stored as its
 * type tag followed by its bytes.
 */
class EncryptedPreferences(
    private val fileName: String,
    private val prefs: SharedPreferences,
    private val aead: Aead,
    private val deterministicAead: DeterministicAead
) : SharedPreferences {
    enum class KeyScheme(private val templateName: String) {
        AES256_SIV("AES256_SIV");

        /**
         * Looked up by name in Tink's KeyTemplates on each access.
         */
        val keyTemplate: KeyTemplate get() = KeyTemplates.get(templateName)
    }

    enum class ValueScheme(private val templateName: String) {
        AES256_GCM("AES256_GCM");

        val keyTemplate: KeyTemplate get() = KeyTemplates.get(templateName)
    }

    private val listeners = CopyOnWriteArrayList<SharedPreferences.OnSharedPreferenceChangeListener>()

    /**
     * Stored names with this prefix are keyset entries rather than encrypted names, so they are
     * skipped when listing and refused when read or written.
     */
    private fun isReserved(key: String) = key.startsWith("__androidx_security_crypto_encrypted_prefs_")

    private fun encryptKey(key: String): String =
        Base64.encodeToString(deterministicAead.encryptDeterministically(key.toByteArray(), fileName.toByteArray()), Base64.NO_WRAP)

    private fun decryptKey(encrypted: String): String =
        String(deterministicAead.decryptDeterministically(Base64.decode(encrypted, Base64.NO_WRAP), fileName.toByteArray()))

    private fun encryptValue(encryptedKey: String, value: Any?): String {
        // The first byte tags the type. For example, Int 7 becomes five bytes, tag 1 then 0,0,0,7
        // in big-endian order; true becomes 4,1; "ab" becomes 0 followed by its UTF-8 bytes.
        val bytes: ByteArray = when (value) {
            is String -> byteArrayOf(0) + value.toByteArray()
            is Int -> ByteBuffer.allocate(5).put(1).putInt(value).array()
            is Long -> ByteBuffer.allocate(9).put(2).putLong(value).array()
            is Float -> ByteBuffer.allocate(5).put(3).putFloat(value).array()
            is Boolean -> byteArrayOf(4, if (value) 1 else 0)
            is Set<*> -> byteArrayOf(5) + value.joinToString("\u0000").toByteArray()
            else -> throw IllegalArgumentException("Unsupported value $value")
        }
        // Binding the value to its encrypted name means a ciphertext copied under another name
        // fails to decrypt.
        return Base64.encodeToString(aead.encrypt(bytes, encryptedKey.toByteArray()), Base64.NO_WRAP)
    }

    private fun decrypted(key: String): Any? {
        if (isReserved(key)) throw SecurityException("$key is a reserved key for the encryption keyset.")
        val encryptedKey = encryptKey(key)
        val stored = prefs.getString(encryptedKey, null) ?: return null
        val bytes = ByteBuffer.wrap(aead.decrypt(Base64.decode(stored, Base64.NO_WRAP), encryptedKey.toByteArray()))
        // After get() reads the tag, the buffer sits at index 1, so remaining() is the payload
        // length and the typed reads take the bytes after the tag. Any tag above 4 is read as a
        // set split on NUL, and an empty payload gives an empty set.
        return when (bytes.get().toInt()) {
            0 -> String(bytes.array(), 1, bytes.remaining())
            1 -> bytes.int
            2 -> bytes.long
            3 -> bytes.float
            4 -> bytes.get().toInt() != 0
            else -> String(bytes.array(), 1, bytes.remaining()).let { if (it.isEmpty()) emptySet() else it.split("\u0000").toSet() }
        }
    }

    override fun getAll(): MutableMap<String, *> =
        prefs.all.keys.filterNot { isReserved(it) }.map { decryptKey(it) }.associateWith { decrypted(it) }.toMutableMap()

    /**
     * A missing value yields defValue; a value stored as another type makes the cast throw
     * ClassCastException.
     */
    override fun getString(key: String, defValue: String?): String? = decrypted(key) as String? ?: defValue
    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        (decrypted(key) as Set<String>?)?.toMutableSet() ?: defValues
    override fun getInt(key: String, defValue: Int): Int = decrypted(key) as Int? ?: defValue
    override fun getLong(key: String, defValue: Long): Long = decrypted(key) as Long? ?: defValue
    override fun getFloat(key: String, defValue: Float): Float = decrypted(key) as Float? ?: defValue
    override fun getBoolean(key: String, defValue: Boolean): Boolean = decrypted(key) as Boolean? ?: defValue
    override fun contains(key: String): Boolean = !isReserved(key) && prefs.contains(encryptKey(key))

    override fun edit(): SharedPreferences.Editor = Editor()

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners.add(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners.remove(listener)
    }

    private inner class Editor : SharedPreferences.Editor {
        /**
         * One backing editor for each Editor, so every put until commit or apply lands in a single
         * write.
         */
        private val editor = prefs.edit()
        private val changed = mutableListOf<String>()

        private fun put(key: String, value: Any?): SharedPreferences.Editor {
            if (isReserved(key)) throw SecurityException("$key is a reserved key for the encryption keyset.")
            val encryptedKey = encryptKey(key)
            // A null value removes the entry, which is how remove works.
            if (value == null) editor.remove(encryptedKey) else editor.putString(encryptedKey, encryptValue(encryptedKey, value))
            // The plain names are kept for the listeners in the order written, repeats included.
            changed.add(key)
            return this
        }

        override fun putString(key: String, value: String?) = put(key, value)
        override fun putStringSet(key: String, values: MutableSet<String>?) = put(key, values)
        override fun putInt(key: String, value: Int) = put(key, value)
        override fun putLong(key: String, value: Long) = put(key, value)
        override fun putFloat(key: String, value: Float) = put(key, value)
        override fun putBoolean(key: String, value: Boolean) = put(key, value)
        override fun remove(key: String) = put(key, null)

        /** Removes every stored value, leaving the keysets in the same file. */
        override fun clear(): SharedPreferences.Editor {
            prefs.all.keys.filterNot { isReserved(it) }.forEach { editor.remove(it) }
            return this
        }

        private fun notifyListeners() {
            // Listeners receive the plain name, not the stored one. The list is then cleared so a
            // later commit does not repeat earlier keys.
            changed.forEach { key -> listeners.forEach { it.onSharedPreferenceChanged(this@EncryptedPreferences, key) } }
            changed.clear()
        }

        override fun commit(): Boolean {
            // Listeners are notified whatever commit returns.
            return editor.commit().also { notifyListeners() }
        }

        override fun apply() {
            editor.apply()
            notifyListeners()
        }
    }
}
