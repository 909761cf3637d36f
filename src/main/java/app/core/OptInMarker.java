/*
 * Declares an annotation type with no elements, so only its presence carries meaning.
 */
package app.core;

public @interface OptInMarker {
}
