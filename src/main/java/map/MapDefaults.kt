/*
 * Declares an empty singleton object with no members.
 */
package map

object MapDefaults
