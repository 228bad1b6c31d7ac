package base

import android.app.Application

/**
 * The application base class: a plain Application; multidex is installed by DexInstaller.
 */
open class BaseApplication : Application()
