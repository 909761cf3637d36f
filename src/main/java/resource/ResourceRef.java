/*
 * Common type for id-wrapping resource values, with a NONE constant of 0.
 */
package resource;

public interface ResourceRef {
    int NONE = 0;
}
