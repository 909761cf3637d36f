/*
 * Supplies the store product id list, a shared shape value, and two composables that delegate to
 * n0_2.k and E.L_2.a with content objects built from their arguments.
 */
package app.store.ui

import Q.G_2
import Q.n0_2
import androidx.compose.runtime.Composable
import app.banner.NowPlayingContent
import app.playback2.StoreState
import app.settings.compose.SettingsContent
import app.store.StoreUiState
import app.theme.Dimens
import i0.p_2
import p0.t_2

val productIds = listOf("buy_codex", "tag_editor_pro", "disable_ads")

/**
 * Built once when the file loads and passed as shape to every showStoreScreen call.
 */
val cache = K.f_2.a(16)

@Composable
fun showStoreScreen(
    state: StoreUiState,
    dispatchers: v0.e_2,
    snackbarHostState: StoreState,
    modifier: p_2
) = n0_2.k(
    snackbarHostState,
    modifier,
    shape = cache,
    color = t_2.g,
    border = G_2.c(),
    content = NowPlayingContent(state, dispatchers, 5)
)

@Composable fun showProductDetails(
    details: Map<*, *>,
    modifier: p_2
) {
    E.L_2.a(
        modifier,
        E.f_2(Dimens.spacing),
        E.f_2(Dimens.spacing),
        2,
        content = SettingsContent(details, 9)
    )
}
