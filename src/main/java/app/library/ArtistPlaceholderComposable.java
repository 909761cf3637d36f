/*
 * Draws the artist placeholder icon. A singleton Function2 unboxes the composer and the change
 * flags, then the static invoke either skips or shows the artist drawable through ContentRow.icon.
 */
package app.library;

import app.core.Unit;
import functions.Function2;
import app.material.ContentRow;
import resources.CompositeIcons;
import runtime.Composer;
import ui.Alignments;
import ui.EmptyModifier;

import com.garrilia.player.R;

public final class ArtistPlaceholderComposable implements Function2 {
    public static final ArtistPlaceholderComposable INSTANCE = new ArtistPlaceholderComposable();

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ArtistPlaceholderComposable.invoke(((Composer)composer), ((Number)changed).intValue());
    }

    public static Unit invoke(Composer composer, int changed) {
        // Skips only when the masked flags equal 2 and the composer allows skipping. For example,
        // changed 2 masks to 2 and may skip, while changed 3 masks to 3 and always draws again.
        if((changed & 0xB) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            // The modifier is built from the empty modifier, the value 40 and center alignment.
            // The description argument is null.
            ContentRow.icon(CompositeIcons.painterResource(R.drawable.ic_artist, composer), null, androidx.compose.foundation.layout.c_2.p(androidx.compose.foundation.layout.c_2.f(EmptyModifier.INSTANCE, 40), Alignments.CENTER, 2), 0L, composer, 440, 8);
        }
        return Unit.INSTANCE;
    }
}
