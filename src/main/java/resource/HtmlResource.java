/*
 * Wraps an int id as a ResourceRef value whose equality and hash come from the id alone.
 */
package resource;

public final class HtmlResource implements ResourceRef {
    public final int id;

    public HtmlResource(int id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null or any other ResourceRef type fails the instanceof test, so an HtmlResource never
        // equals a StringResource with the same id.
        return (obj instanceof HtmlResource) && this.id == ((HtmlResource) obj).id;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }

    @Override
    public final String toString() {
        return "HtmlResource(id=" + this.id + ")";
    }
}
