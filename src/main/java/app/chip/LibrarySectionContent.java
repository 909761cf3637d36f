/*
 * Draws a library section header in two cooperating modes. Mode 0 remembers a mode-1 instance as
 * the header content, then either calls it directly or places it inside a bordered Scaffold. Mode
 * 1 draws the section title with an arrow, followed by a ChipSurface. In both modes the styled
 * flag picks between the plain and the decorated look. Every branch opens and closes its own
 * replaceable groups, so the slot layout stays consistent when styled flips between
 * recompositions.
 */
package app.chip;

import layout.Insets;
import layout.SpacingSpec;

import text.TextStyle;

import app.colors.IntColorsKt;

import functions.Function2;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerKt;
import runtime.ComposerSentinel;
import runtime.CompositionLocal;

import app.banner.TopBarContent;
import app.compose.util.ComposeUtils;
import app.core.Unit;
import app.main.Screen;
import app.material.LocalConfigurationRef;
import app.material.LocalShapes;
import app.material.Scaffold;
import app.material.Shapes;
import app.material.TextOwner;
import app.material.TextOwnerKey;
import app.material.ThemeLocals;

import com.garrilia.player.R;

import composable.ComposableContent;
import composable.ComposableLambdas;

import graphics.ButtonDefaults;
import graphics.Colors;

import icons.IconCache;

import dimens.Dimens;

import borders.BorderSpec;

import modifier.Modifier;
import modifier.Modifier2;
import modifier.SpacingModifier;

public final class LibrarySectionContent implements Function2 {
    /**
     * 0 builds the outer container; any other value draws the title row.
     */
    public final int mode;
    /**
     * Selects the decorated look: a bordered Scaffold in mode 0, and in mode 1 a blended
     * background, the primary text style and larger padding.
     */
    public final boolean styled;

    public LibrarySectionContent(boolean bl, int n) {
        this.mode = n;
        this.styled = bl;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) object;
                // When masking with 0xB gives 2, the caller reported no change, so a skipping
                // composer keeps the previous output.
                if ((((Number) object2).intValue() & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceableGroup(-1472342298);
                    composer.startReplaceableGroup(2030714408);
                    // The header lambda is built once and kept in the slot table. Later
                    // recompositions reuse it until the flag changes.
                    boolean b = styled;
                    boolean flagChanged = composer.changed(b);
                    Object remembered = composer.rememberedValue();
                    ComposerSentinel empty = ComposerEmpty.sentinel;
                    // The stored object is a mode-1 instance carrying the same styled value, so
                    // the header's look always matches its container.
                    if (flagChanged || remembered == empty) {
                        LibrarySectionContent header = new LibrarySectionContent(b, 1);
                        remembered = ComposerKt.wrapContent(new ComposableContent(-967226045, header, true));
                        composer.updateRememberedValue(remembered);
                    }
                    Function2 content = (Function2) remembered;
                    composer.endReplaceableGroup(false);
                    // When unstyled, the header is invoked inline with flags 6 and has no
                    // container.
                    if (!b) {
                        composer.startReplaceableGroup(2030750570);
                        content.invoke(composer, 6);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(-1471179923);
                        SpacingSpec spacing = new SpacingSpec(3, 5);
                        // The modifier starts from a SpacingModifier with SpacingSpec(3, 5) and
                        // goes through the layout helper with Dimens.spacingMedium and
                        // Dimens.spacingLarge.
                        Modifier2 modifier = androidx.compose.foundation.layout.a_2.n(new SpacingModifier(spacing), 0.0F,
                                Dimens.spacingMedium, Dimens.spacingLarge, 0.0F, 9);
                        CompositionLocal configurationLocal = ThemeLocals.configuration;
                        LocalConfigurationRef configuration = (LocalConfigurationRef) composer.consume(configurationLocal);
                        composer.startReplaceableGroup(-15264047);
                        // The border color is the configuration's primary color at 0.3 alpha, with
                        // a stroke value of 0.2.
                        BorderSpec border = IconCache.stroke(ButtonDefaults.withAlpha(configuration.primaryColor(), 0.3F),
                                0.2F);
                        composer.endReplaceableGroup(false);
                        long containerColor = ButtonDefaults.containerColor;
                        // The Scaffold receives the theme shape, the fixed button container color,
                        // the configuration's content color and the border. Its content slot is a
                        // TopBarContent that wraps the remembered header.
                        Scaffold.scaffold(modifier, Screen.toShape((Shapes) composer.consume(LocalShapes.shapes)),
                                containerColor, ((LocalConfigurationRef) composer.consume(configurationLocal)).contentColor(),
                                border, 0.0F,
                                ComposableLambdas.composableLambda(1128553498, new TopBarContent(content, 3), composer),
                                composer, 1573248, 32);
                        composer.endReplaceableGroup(false);
                    }
                    composer.endReplaceableGroup(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // modifier stays null only when styled; the null marks that the background
                    // modifier must be built inside the group below.
                    Modifier companion = Modifier.companion;
                    boolean b = styled;
                    Modifier2 modifier;
                    if (!b) {
                        modifier = companion;
                    } else {
                        modifier = null;
                    }
                    // This group is opened in both cases, so the slot structure is the same
                    // whether or not the configuration is read.
                    composer.startReplaceableGroup(-1141255399);
                    if (modifier == null) {
                        LocalConfigurationRef configuration = (LocalConfigurationRef) composer.consume(ThemeLocals.configuration);
                        composer.startReplaceableGroup(1565449262);
                        // The background color blends the primary color with the configuration's
                        // alpha. It is then passed, with a rectangle shape, through the layout
                        // helpers.
                        long background = IntColorsKt.blend(configuration.primaryColor(), configuration.getAlpha());
                        composer.endReplaceableGroup(false);
                        modifier = androidx.compose.foundation.layout.c_2.b(
                                androidx.compose.foundation.a_2.a(companion, background, Colors.rectangleShape), 1.0F);
                    }
                    composer.endReplaceableGroup(false);
                    CharSequence title = ComposeUtils.getRememberedText(R.string.library_shortcuts, composer);
                    TextStyle style;
                    // The two style branches use different group keys but share the end call
                    // below, so exactly one group is open at that point.
                    if (b) {
                        composer.startReplaceableGroup(-1141245080);
                        style = ((TextOwner) composer.consume(TextOwnerKey.key)).primary;
                    } else {
                        composer.startReplaceableGroup(-1141243967);
                        style = ((TextOwner) composer.consume(TextOwnerKey.key)).secondary;
                    }
                    composer.endReplaceableGroup(false);
                    Insets padding;
                    // Styled padding puts spacingLarge in the first and third positions and
                    // spacingSmall in the second and fourth. Unstyled padding uses the shared
                    // default.
                    if (b) {
                        float large = Dimens.spacingLarge;
                        float small = Dimens.spacingSmall;
                        padding = new Insets(large, small, large, small);
                    } else {
                        padding = LibraryComposables.defaultPadding;
                    }
                    LibraryComposables.TextWithArrow(title, modifier, style, null, padding, composer, 8, 8);
                    // The ChipSurface row is drawn after the title whether or not styled is set,
                    // with flags 6.
                    ChipComposables.ChipSurface(6, composer,
                            androidx.compose.foundation.layout.c_2.b(
                                    androidx.compose.foundation.layout.a_2.k(companion, 28, Dimens.spacingMedium), 1.0F));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
