/*
 * Backs PreferencesDataSource with SharedPreferences files chosen per call, with every method
 * passing its optional name through the subclass's resolvePreferencesName into getPreferences. If
 * that resolves to null, writes do nothing and reads return DataState.Error. Writes use apply(),
 * so they are visible in memory at once and saved to disk in the background.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import app.common.result.DataState
import preferences.PreferencesDataSource

public abstract class PreferencesStore(
    applicationId: String,
    private val context: Context
) : PreferencesDataSource {

    /**
     * Base file name, so applicationId "a.b" gives "a.b.prefs", and subclasses may build suffixed
     * names from it.
     */
    val preferencesName: String = "$applicationId.prefs"

    override fun clearKey(key: String, name: String?) {
        getPreferences(name)?.edit()?.remove(key)?.apply()
    }

    override fun putBoolean(key: String, value: Boolean, name: String?) {
        getPreferences(name)?.edit()?.putBoolean(key, value)?.apply()
    }

    /**
     * A missing key reads as Success(false), the same as a stored false, and only an unresolved
     * file gives Error.
     */
    override fun getBoolean(key: String, name: String?): DataState<Boolean> =
        getPreferences(name)?.getBoolean(key, false).let {
            if (it != null) {
                DataState.Success(it)
            } else {
                DataState.Error()
            }
        }

    override fun getBooleanOrNull(key: String, name: String?): DataState<Boolean?> =
        getPreferences(name).let {
            if (it != null) {
                // contains() separates an absent key, which gives Success(null), from a stored
                // false.
                DataState.Success(if (it.contains(key)) it.getBoolean(key, false) else null)
            } else {
                DataState.Error()
            }
        }

    override fun putString(key: String, value: String?, name: String?) {
        getPreferences(name)?.edit()?.putString(key, value)?.apply()
    }

    /**
     * Unlike getBoolean, a missing key also yields Error, because the null default reaches the
     * check.
     */
    override fun getString(key: String, name: String?): DataState<String> =
        getPreferences(name)?.getString(key, null).let {
            if (it != null) {
                DataState.Success(it)
            } else {
                DataState.Error()
            }
        }

    override fun putStringSet(key: String, value: Set<String>?, name: String?) {
        getPreferences(name)?.edit()?.putStringSet(key, value)?.apply()
    }

    override fun getStringSet(key: String, name: String?): DataState<Set<String>> =
        getPreferences(name)?.getStringSet(key, emptySet()).let {
            if (it != null) {
                DataState.Success(it)
            } else {
                DataState.Error()
            }
        }

    /**
     * Clears every key in the resolved file, whereas clearKey drops only one key.
     */
    override fun remove(name: String?) {
        getPreferences(name)?.edit()?.clear()?.apply()
    }

    abstract fun resolvePreferencesName(name: String?): String?

    fun getPreferences(name: String?): SharedPreferences? =
        resolvePreferencesName(name)?.let { context.getSharedPreferences(it, Context.MODE_PRIVATE) }
}
