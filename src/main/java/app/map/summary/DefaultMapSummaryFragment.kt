/*
 * Concrete fragment that uses MapSummaryFragment's map behaviour without changing it.
 */
package app.map.summary

class DefaultMapSummaryFragment : MapSummaryFragment()
