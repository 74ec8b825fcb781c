/*
 * Declares DialogDefaultsB, a singleton object that has no members.
 */
package app.dialog

object DialogDefaultsB
