package app.support

import android.content.Intent
import android.os.Build
import java.io.Serializable

object IntentHelper {
    /** The Serializable extra [key] of [intent] as [type]; null when absent or of another type. */
    @JvmStatic
    fun <T : Serializable> getExtra(intent: Intent?, key: String, type: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent?.getSerializableExtra(key, type)
        else @Suppress("DEPRECATION") type.cast(intent?.getSerializableExtra(key)?.takeIf { type.isInstance(it) })
}
