/*
 * Eight alignment constants naming four sides and four corners.
 */
package layout;

public enum Alignment {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    TOP_LEFT,
    BOTTOM_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT
}
