/*
 * Acts as a one-argument function in one of two modes fixed at construction. Kind 0 takes a
 * Context and builds a full-size PlayerView bound to the player; kind 1 takes an existing
 * PlayerView and reapplies the resize mode and player. The secondary constructors differ only in
 * argument order: MediaBrowser first chooses kind 0, resizeMode first chooses kind 1. An argument
 * of the wrong type throws at the cast.
 */
package app.banner

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser

class PlayerViewFactory(
    private val kind: Int,
    private val resizeMode: Int,
    private val player: Player,
) : Function1<Any?, Any?> {
    constructor(
        player: MediaBrowser,
        resizeMode: Int,
    ) : this(0, resizeMode, player)

    constructor(
        resizeMode: Int,
        player: MediaBrowser,
    ) : this(1, resizeMode, player)

    override fun invoke(anyOrGrid: Any?): Any? {
        when (kind) {
            0 -> {
                val ctx = anyOrGrid as Context
                return androidx.media3.ui.PlayerView(ctx).apply {
                    hideController()
                    // hideController together with useController = false leaves no playback
                    // controls on the view.
                    useController = false
                    this.player = this@PlayerViewFactory.player
                    this.resizeMode = this@PlayerViewFactory.resizeMode
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    clipToOutline = true
                    setBackgroundColor(Color.Black.toArgb())
                    keepScreenOn = true
                }
            }
            else -> {
                val v = anyOrGrid as androidx.media3.ui.PlayerView
                v.resizeMode = resizeMode
                v.player = player
                return Unit
            }
        }
    }
}
