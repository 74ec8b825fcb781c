package preferences

import app.common.result.DataState

/**
 * A store of SharedPreferences values. Each member takes the key, then the name of the
 * preferences file (null: the implementation's default file).
 */
interface PreferencesStore {
    fun clearKey(key: String, name: String? = null)
    fun remove(name: String?)
    /**
     * The nullable variant keeps an absent value apart from false.
     */
    fun getBooleanOrNull(key: String, name: String? = null): DataState<Boolean?>
    fun getBoolean(key: String, name: String? = null): DataState<Boolean>
    fun putBoolean(key: String, value: Boolean, name: String? = null)
    fun getStringSet(key: String, name: String? = null): DataState<Set<String>>
    fun putStringSet(key: String, value: Set<String>?, name: String? = null)
    fun getString(key: String, name: String? = null): DataState<String>
    fun putString(key: String, value: String?, name: String? = null)
}
