/*
 * Callback that draws media browser content again. It takes a composer and a boxed integer, sets
 * bit 0 of the captured changed mask to force a recheck, and passes the browser, modifier and
 * flags to IconCache.content.
 */
package app.banner;

import androidx.media3.common.Player;
import androidx.media3.session.MediaBrowser;

import runtime.ComposerHandle;
import runtime.ComposeRuntime;

import functions.Action2;

import modifiers.UiModifier;

import media.IconCache;

import results.Done;

public final class MediaBrowserContent implements Action2 {
    public final UiModifier content;
    public final Player player;

    /**
     * The browser is stored as a Player and cast back to MediaBrowser in invoke, so this field
     * must hold a MediaBrowser.
     */
    public MediaBrowserContent(MediaBrowser player, UiModifier content, int flags, int changed) {
        this.player = player;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    public final int changed;

    public final int flags;

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposerHandle composer = (ComposerHandle)p1;
        Integer it = (Integer)p2;
        // The integer's value is not read; getClass() throws NullPointerException if it is null.
        it.getClass();
        // For example, changed 6 becomes 7 before updateChangedFlags.
        int i = ComposeRuntime.updateChangedFlags(this.changed | 0x1);
        int flags = this.flags;
        IconCache.content((MediaBrowser) this.player, this.content, flags, composer, i);
        return Done.INSTANCE;
    }
}
