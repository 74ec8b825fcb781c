package preferences

/**
 * The name the preferences implementations give the store they implement.
 */
typealias PreferencesDataSource = PreferencesStore
