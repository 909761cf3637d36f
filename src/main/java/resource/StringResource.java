/*
 * Wraps an int id as a ResourceRef value whose equality and hash come from the id alone.
 */
package resource;

public final class StringResource implements ResourceRef {
    public final int id;

    public StringResource(int id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        // A type check comes first, so an HtmlResource carrying the same id is still not equal.
        return (obj instanceof StringResource) && this.id == ((StringResource) obj).id;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }

    @Override
    public final String toString() {
        return "StringResource(id=" + this.id + ")";
    }
}
