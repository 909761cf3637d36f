/*
 * Draws one library row cell by casting the untyped item according to kind. Kind 0 becomes an
 * Audio track drawn as an artwork label with art from MediaUtils, and any other kind becomes a
 * Member drawn as a card. Each cell gets an ArtworkLabelAction tagged 1 or 2 and animates its
 * placement.
 */
package app.chip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media.Audio
import app.media.Member
import app.player.CartViewModel
import app.rollout.MediaUtils

/** A single cell of a library row; [kind] selects between audio items and album cards. */
@Composable
internal fun LazyItemScope.ArtworkItemContent(
    kind: Int,
    item: Any,
    state: CartViewModel,
) {
    when (kind) {
        0 -> {
            // If kind and the item's real type disagree, this cast throws ClassCastException.
            val track = item as Audio
            val name = track.name
            val artUri = MediaUtils.albumArtUri(track)
            drawArtworkLabel(
                name,
                ArtworkLabelAction(state, track, 1),
                Modifier.animateItem(),
                artUri,
                null,
            )
        }
        else -> {
            val album = item as Member
            drawCardLabel(
                album.title,
                ArtworkLabelAction(state, album, 2),
                Modifier.animateItem(),
                album.artwork,
            )
        }
    }
}
