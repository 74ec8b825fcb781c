/*
 * Declares an empty marker class with no members or behaviour.
 */
package app.about.model

class AboutUiMarker
