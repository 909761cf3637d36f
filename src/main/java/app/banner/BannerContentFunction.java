/*
 * Two-argument callback that draws a banner ad again from a captured modifier, size, key and
 * counts, taking a composer and a boxed integer from its caller. Both switch branches do the same
 * work. Each marks the captured flags for a forced recheck, passes everything to
 * UiHelpers.bannerAd and returns Done.INSTANCE.
 */
package app.banner;

import com.ironsource.mediationsdk.ISBannerSize;

import functions.Action2;

import helpers.UiHelpers;

import modifiers.UiModifier;

import results.Done;

import runtime.ComposeRuntime;
import runtime.ComposerHandle;

public final class BannerContentFunction implements Action2 {
    public final int variant;
    public final int adCount;
    public final int adIndex;
    public final String adKey;
    public final UiModifier content;
    public final ISBannerSize size;

    public BannerContentFunction(UiModifier content, ISBannerSize size, String adKey, int adIndex, int adCount, int variant) {
        this.variant = variant;
        this.content = content;
        this.size = size;
        this.adKey = adKey;
        this.adIndex = adIndex;
        this.adCount = adCount;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                ComposerHandle composer = (ComposerHandle)p1;
                Integer num = (Integer)p2;
                // The integer is only unboxed, never used; a null argument throws
                // NullPointerException here.
                num.intValue();
                // The captured adIndex is used as the changed mask, and setting bit 0 forces a
                // recheck: for example, adIndex 4 becomes 5 before updateChangedFlags.
                int flags = ComposeRuntime.updateChangedFlags(this.adIndex | 1);
                // adCount goes in last, after the composer and the computed flags.
                UiHelpers.bannerAd(this.content, this.size, this.adKey, composer, flags, this.adCount);
                return Done.INSTANCE;
            }
            default: {
                ComposerHandle composer = (ComposerHandle)p1;
                Integer num = (Integer)p2;
                num.intValue();
                int flags = ComposeRuntime.updateChangedFlags(this.adIndex | 1);
                UiHelpers.bannerAd(this.content, this.size, this.adKey, composer, flags, this.adCount);
                return Done.INSTANCE;
            }
        }
    }
}
