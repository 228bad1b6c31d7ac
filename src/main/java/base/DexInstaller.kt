/*
 * Installs MultiDex for a context so that classes in the secondary dex files can load.
 */
package base

import android.content.Context
import androidx.multidex.MultiDex

object DexInstaller {
    @JvmStatic
    fun install(context: Context) {
        MultiDex.install(context)
    }
}
