/*
 * Four size classes ordered from smallest to largest, produced by the WindowSize classifiers.
 */
package app.banner;

public enum WindowSizeClass {

    Compact,
    Medium,
    Large,
    xLarge

}
