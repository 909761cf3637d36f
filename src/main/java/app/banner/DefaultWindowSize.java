package app.banner;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Holds the window size composition local.
 */
public abstract class DefaultWindowSize {

    /**
     * Local for the window size; reading it without a provided value throws.
     */
    public static final ProvidableCompositionLocal windowSize = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), NoWindowSize.INSTANCE);

}
