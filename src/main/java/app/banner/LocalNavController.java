package app.banner;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Holds the nav host controller composition local.
 */
public abstract class LocalNavController {

    /**
     * Local whose default provider throws when nothing was provided.
     */
    public static final ProvidableCompositionLocal LocalNavHostController = CompositionLocalKt.staticCompositionLocalOf(new DefaultProvider(2));
}
