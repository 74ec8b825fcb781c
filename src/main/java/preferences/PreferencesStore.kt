package preferences

import app.common.result.DataState

interface PreferencesStore {
    fun clearKey(prefs: String, key: String)
    fun remove(key: String)
    /**
     * The nullable variant keeps an absent value apart from false.
     */
    fun getBooleanOrNull(prefs: String, key: String): DataState<Boolean?>
    fun getBoolean(prefs: String, key: String): DataState<Boolean>
    fun putBoolean(prefs: String, value: Boolean, key: String)
    fun getStringSet(prefs: String, key: String): DataState<Set<String>>
    fun putStringSet(prefs: String, value: Set<String>, key: String)
    fun getString(prefs: String, key: String): DataState<String?>
    /**
     * Key comes before value here, unlike putBoolean and putStringSet.
     */
    fun putString(prefs: String, key: String, value: String)
}
