/*
 * Thin wrappers that hand keys and values straight to PreferencesStore's string, string-set and
 * boolean getters and setters. Callers use several names for the same calls, and none of the
 * wrappers adds defaults or checks.
 */
package app.common

import app.common.result.DataState
import preferences.PreferencesStore

fun PreferencesStore.putStringValue(key: String, value: String?) = putString(key, value)

/**
 * Reads come back as DataState, so callers must handle an Error result.
 */
fun PreferencesStore.getStringSetData(key: String): DataState<Set<String>> = getStringSet(key)

/**
 * name is passed unchanged as putStringSet's third argument.
 */
fun PreferencesStore.storeStringSetInPreferences(key: String, value: Set<String>, name: String?) =
    putStringSet(key, value, name)

fun PreferencesStore.getPreference(key: String): DataState<String> = getString(key)

fun PreferencesStore.getStringPreference(key: String): DataState<String> = getString(key)

/**
 * JvmName keeps this plain function apart from the same-named extension, whose compiled JVM
 * signature would otherwise be identical.
 */
@JvmName("getStringPreferenceOf")
fun getStringPreference(store: PreferencesStore, key: String): DataState<String> = store.getString(key)

fun PreferencesStore.putStringPreference(key: String, value: String?) = putString(key, value)

/**
 * Renamed for the same signature clash with the putStringPreference extension.
 */
@JvmName("putStringPreferenceOf")
fun putStringPreference(store: PreferencesStore, key: String, value: String?) = store.putString(key, value)

fun PreferencesStore.putStringToPreferences(key: String, value: String?) = putString(key, value)

fun PreferencesStore.getBooleanPreference(key: String): DataState<Boolean> = getBoolean(key)

fun PreferencesStore.getBooleanFromPreferences(key: String): DataState<Boolean> = getBoolean(key)

fun PreferencesStore.putBooleanPreference(key: String, value: Boolean) = putBoolean(key, value)

fun PreferencesStore.setBooleanPreference(key: String, value: Boolean) = putBoolean(key, value)

fun PreferencesStore.putBooleanToPreferences(key: String, value: Boolean) = putBoolean(key, value)
