/*
 * Wraps the placeholder singleton once, at class initialization, in a ComposableContent under a
 * fixed key, so every reader shares that one object.
 */
package app.library;

import composable.ComposableContent;

public abstract class ArtistPlaceholderHolder {
    public static final ComposableContent ARTIST_PLACEHOLDER;

    static {
        ArtistPlaceholderComposable content = ArtistPlaceholderComposable.INSTANCE;
        ARTIST_PLACEHOLDER = new ComposableContent(1669949003, content, false);
    }
}
