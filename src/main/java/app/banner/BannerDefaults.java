/*
 * Layout constants and three composable builders for long, indefinite and short banners, all built
 * on Surfaces.clickable. Each builder follows the same order of calls. It opens a restart group,
 * encodes whether each argument changed, and resolves defaults between startDefaults and
 * endDefaults. It then reads content and container colors from colorScheme for the resolved active
 * and enabled values. It hands a composable lambda wrapping the content to Surfaces.clickable, and
 * finally stores an update lambda in the returned scope so the banner can redraw with the same
 * inputs. The startRestartGroup and endRestartGroup calls must stay paired, as must startDefaults
 * and endDefaults.
 */
package app.banner;

import padding.Insets;

import cache.Cache;
import cache.CacheFactory;

import material.BannerColors;
import material.Surfaces;

import semantics.SemanticsModifiers;

import runtime.ComposerHandle;
import runtime.MutableBooleanState;
import runtime.ObservedValue;
import runtime.ScopeUpdate;

import functions.Action0;

import lambdas.ComposableContent;
import lambdas.ComposableLambdas;

import modifiers.UiModifier;

import colors.ColorValue;
import colors.ContentColors;

import border.BorderSpec;

public abstract class BannerDefaults {
    public static final Insets contentPadding = new Insets( 12, 8, 12, 8);
    public static final float buttonSpacing = 7;
    public static final Insets actionPadding = new Insets( 10, 10, 10, 10);
    /**
     * Shape cache built from 20; BannerIndefiniteContent uses it as the default shape whenever
     * defaults are applied.
     */
    public static final Cache containerShape = CacheFactory.create(20);
    /**
     * Passed with the semantics-wrapped modifier in BannerLongContent, together with 1.0F, before
     * the surface is drawn.
     */
    public static final float containerHeight = 48;

    // The "changed" masks hold one 3-bit slot per parameter: bit 0 of a slot asks for a recheck,
    // 2 and 4 mean unchanged and changed.
    public static void BannerLongContent(Action0 onClick, ComposableContent content, ComposableContent button, UiModifier modifier, boolean enabled,
                                         boolean active, ContentColors shape, BannerColors colorScheme,
                                         ComposerHandle composer, int changed) {
        // Renders a clickable long banner. The modifier gets semantics, containerHeight and 1.0F;
        // content and button are drawn inside the lambda; the colorScheme argument is never
        // compared.
        int n3;
        composer.startRestartGroup( -960604589);
        // The first slot (mask 14) holds onClick. If the caller has not set it, the instance is
        // compared: a new lambda gives changed | 4, the same one gives changed | 2.
        if ((changed & 14) == 0) n3 = (composer.changedInstance(onClick) ? 4 : 2) | changed; else n3 = changed;
        // Each later slot sits three bits higher, so the same codes become 32/16, 256/128,
        // 2048/1024 and 16384/8192 for content, button, modifier and enabled.
        if ((changed & 112) == 0) n3 |= composer.changedInstance(content) ? 32 : 16;
        if ((changed & 896) == 0) n3 |= composer.changedInstance(button) ? 256 : 128;
        if ((changed & 7168) == 0) n3 |= composer.changed(modifier) ? 2048 : 1024;
        if ((changed & 57344) == 0) n3 |= composer.changed(enabled) ? 16384 : 8192;
        // 196608 is 6 << 15, which sets both codes in the sixth slot (active) without comparing
        // it.
        int i4 = n3 | 196608;
        // The seventh slot holds shape, compared by equality: 1048576 is 4 << 18 and 524288 is 2
        // << 18.
        if ((changed & 3670016) == 0) i4 |= composer.changed(shape) ? 1048576 : 524288;
        composer.startDefaults();
        // Defaults are skipped only when bit 0 of changed is set and the composer still holds
        // valid defaults. Otherwise active is overwritten with true, so the caller's value is
        // replaced on a first composition.
        if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
        } else {
            active = true;
        }
        composer.endDefaults();
        // The content color stays a state and is read inside the lambda; the container color is
        // read now as a packed long.
        MutableBooleanState banner = colorScheme.contentColor(active, enabled, composer);
        ObservedValue composerBtn = colorScheme.containerColor(active, enabled, composer);
        // The last flags remap slots for the callee. enabled moves from bits 13–15 to bits 1–3,
        // onClick moves to bits 4–6, and shape moves from bits 19–21 to bits 13–15. For example, a
        // changed enabled (16384) shifts right 12 to 4.
        Surfaces.clickable(enabled, onClick, androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.c(SemanticsModifiers.semantics(modifier, false, new ActionLambda(2)), containerHeight), 1.0F),
                false, shape, ((ColorValue) composerBtn.getValue()).value, 0L, null, 0.0F,  null, ComposableLambdas.composableLambda(1020435678, new BannerContentLambda(colorScheme, active, enabled, content, banner, button), composer), composer, (i4 >> 12) & 14 | (i4 << 3) & 112 | (i4 >> 6) & 57344, 6, 968);
        // A null scope means nothing can restart this group, so no update lambda is stored. The
        // lambda keeps the caller's original changed mask.
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new BannerLongUpdateLambda(onClick, content, button, modifier, enabled, active, shape, colorScheme, changed);
        }
    }

    public static void BannerIndefiniteContent(Action0 onClick, ComposableContent content, ComposableContent action,
                                               UiModifier modifier, boolean enabled, boolean active, ContentColors shape,
                                               BorderSpec border, BannerColors colorScheme, ComposerHandle composer,
                                               int changed) {
        // Renders an indefinite banner whose shape and border can default and are dropped when
        // enabled is false.
        ContentColors shape2;
        BorderSpec border2;
        int n3;
        composer.startRestartGroup( -1367049972);
        if ((changed & 14) == 0) n3 = (composer.changedInstance(onClick) ? 4 : 2) | changed; else n3 = changed;
        if ((changed & 112) == 0) n3 |= composer.changedInstance(content) ? 32 : 16;
        if ((changed & 896) == 0) n3 |= composer.changedInstance(action) ? 256 : 128;
        if ((changed & 7168) == 0) n3 |= composer.changed(modifier) ? 2048 : 1024;
        if ((changed & 57344) == 0) n3 |= composer.changed(enabled) ? 16384 : 8192;
        // 14352384 sets both codes in slots six to eight (active, shape, border) without comparing
        // those arguments.
        int i7 = n3 | 14352384;
        composer.startDefaults();
        // The skip branch keeps the passed shape and border. The default branch uses
        // containerShape, no border and active true.
        if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            shape2 = shape;
            border2 = border;
        } else {
            Cache defaultShape = containerShape;
            border2 = null;
            shape2 = defaultShape;
            active = true;
        }
        composer.endDefaults();
        MutableBooleanState banner = colorScheme.contentColor(active, enabled, composer);
        ObservedValue composerBtn = colorScheme.containerColor(active, enabled, composer);
        // A disabled banner is drawn with CacheFactory.DEFAULT as its shape, and the border below
        // becomes null.
        ContentColors colors5 = enabled ? shape2 : CacheFactory.DEFAULT;
        UiModifier animatedModifier = androidx.compose.animation.b_2.a(modifier);
        long colors3 = ((ColorValue) composerBtn.getValue()).value;
        long colors4 = ((ColorValue) banner.getValue()).value;
        BorderSpec spec = enabled ? border2 : null;

        // Only enabled and onClick are remapped into the callee's first two slots: (i7 >> 12) & 14
        // and (i7 << 3) & 112.
        Surfaces.clickable(enabled, onClick, animatedModifier,  false, colors5, colors3, colors4, spec,  0.0f, null, ComposableLambdas.composableLambda(614284705, new BannerContentLambda(enabled, colorScheme, active, content, banner, action, 2),
                composer), composer, (i7 >> 12) & 14 | (i7 << 3) & 112, 6, 776);

        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Unlike the long variant, this stores the resolved shape2 and border2 rather than the
            // arguments, and passes variant 1.
            endRestartGroup.block = new BannerUpdateLambda(onClick, content, action, modifier, enabled, active, shape2, border2, colorScheme, changed, 1);
        }
    }

    public static void BannerShortContent(Action0 onClick, ComposableContent content, ComposableContent action,
                                          UiModifier modifier, boolean enabled, boolean active, ContentColors shape,
                                          BorderSpec border, BannerColors colorScheme, ComposerHandle composer,
                                          int changed) {
        ContentColors shape2;
        BorderSpec border2;
        int i6;
        int n3;
        // Renders a short banner. Here the shape is passed through even when disabled, and only
        // the border is dropped.
        composer.startRestartGroup( 747177353);
        if ((changed & 14) == 0) n3 = (composer.changedInstance(onClick) ? 4 : 2) | changed; else n3 = changed;
        if ((changed & 112) == 0) n3 |= composer.changedInstance(content) ? 32 : 16;
        if ((changed & 896) == 0) n3 |= composer.changedInstance(action) ? 256 : 128;
        if ((changed & 7168) == 0) n3 |= composer.changed(modifier) ? 2048 : 1024;
        if ((changed & 57344) == 0) n3 |= composer.changed(enabled) ? 16384 : 8192;
        // 12582912 sets both codes for border. If the caller left the shape slot open, 720896 adds
        // both codes for active and the unchanged code for shape; otherwise only 196608 is added.
        // For example, with changed 0 the result is 12582912 | 720896 | n3.
        int i4 = 12582912 | ((3670016 & changed) == 0 ? 720896 | n3 : 196608 | n3);
        composer.startDefaults();
        if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            shape2 = shape;
            border2 = border;
            // Both branches clear the shape slot, so the shape's change state never reaches the
            // callee.
            i6 = i4 & ~3670016;
        } else {
            // The default shape here is CacheFactory.DEFAULT, not containerShape.
            Cache defaultShape = CacheFactory.DEFAULT;
            i6 = i4 & ~3670016;
            shape2 = defaultShape;
            border2 = null;
            active = true;
        }
        composer.endDefaults();
        MutableBooleanState banner = colorScheme.contentColor(active, enabled, composer);
        long colors3 = ((ColorValue) colorScheme.containerColor(active, enabled, composer).getValue()).value;
        long colors4 = ((ColorValue) banner.getValue()).value;
        BorderSpec spec = enabled ? border2 : null;

        Surfaces.clickable(enabled, onClick, modifier, false, shape2, colors3, colors4, spec, 0.0f, null, ComposableLambdas.composableLambda(2058017364,
                new BannerContentLambda(enabled, colorScheme, active, content, banner, action, 0), composer), composer,
                (i6 >> 12) & 14 | (i6 << 3) & 112 | (i6 >> 3) & 896, 6, 776);
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Variant 0 of the same update lambda; the resolved shape2 and border2 are stored.
            endRestartGroup.block = new BannerUpdateLambda(onClick, content, action, modifier, enabled, active, shape2, border2, colorScheme, changed, 0);
        }
    }

}
