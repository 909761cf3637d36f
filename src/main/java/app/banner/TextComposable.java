/*
 * Draws one label string as text inside a Compose content lambda, and the kind value given at
 * construction picks one of seven drawing setups. invoke receives the composer and the
 * changed-flags integer and skips when allowed. Otherwise it opens replaceable groups, calls
 * Text.compose with values read from composition locals, and closes those groups in reverse order.
 * Kinds 1 to 5 behave identically and draw nothing for a null label, kind 6 and the default branch
 * throw for a null label, and kind 0 turns an empty label into a space.
 */
package app.banner;

import app.material.LocalConfigurationRef;
import app.material.Text;
import app.material.TextOwner;
import app.material.TextOwnerKey;
import app.material.ThemeLocals;
import app.player.menu.NoOpLambda;
import app.main.Helpers;
import app.core.Unit;

public final class TextComposable implements functions.Function2 {
    /**
     * Branch selector for invoke: 0 to 6 each pick their own case, and any other value uses the
     * default branch.
     */
    public final int kind;
    public final String $label$inlined;

    /**
     * Arguments come label first and kind second, the reverse of the field order.
     */
    public TextComposable(String str, int i) {
        this.kind = i;
        this.$label$inlined = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch skips its content when nothing changed and the composer may skip.
        switch (this.kind) {
            case 0:
                runtime.Composer composer = (runtime.Composer) obj;
                // The changed flags masked with 11 keep bits 1, 2 and 8, and only a result of
                // exactly 2 allows skipping: 6 gives 6 & 11 = 2 and may skip, while 3 gives 3 and
                // always redraws.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    String str = this.$label$inlined;
                    // An empty label is passed on as a single space, so "" becomes " ", and any
                    // other label is passed unchanged.
                    String strConcatStrings = str.length() == 0 ? " " : str;
                    // This long comes from the localConfiguration composition local and fills the
                    // argument slot where kind 6 and the default branch pass
                    // graphics.ColorValues.DEFAULT.
                    long jValue = ((LocalConfigurationRef) composer.consume(ThemeLocals.localConfiguration)).value();
                    // Three nested replaceable groups are opened, here and at the next two
                    // startReplaceableGroup calls, and the three end(false) calls after
                    // Text.compose close them, so any added start needs a matching end on the same
                    // path.
                    composer.startReplaceableGroup(-2062983537);
                    ui.Modifier modifier = ui.Modifier.INSTANCE;
                    long jC = unit.ColorPalette.DEFAULT;
                    text.TextStyleSpec fontFamilyResolver = (text.TextStyleSpec) composer.consume(Text.localTextStyle);
                    composer.startReplaceableGroup(-1966200441);
                    TextOptions textOptions = TextOptions.DEFAULT;
                    composer.startReplaceableGroup(-1248554710);
                    Text.compose(strConcatStrings, modifier, jValue, jC, null, null, null, jC, null, null, jC, 2, true, 2, 1, textOptions, fontFamilyResolver, composer, 0, 3120, 0);
                    composer.end(false);
                    composer.end(false);
                    composer.end(false);
                    break;
                }
            // Kinds 1 through 5 run identical code: a null label composes nothing, and otherwise
            // Text.compose gets the label, the configuration value and zeros or nulls elsewhere,
            // with 131066 as the last flag argument.
            case 1:
                runtime.Composer composer2 = (runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    String str2 = this.$label$inlined;
                    if (str2 != null) {
                        Text.compose(str2, null, ((LocalConfigurationRef) composer2.consume(ThemeLocals.localConfiguration)).value(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131066);
                        break;
                    }
                }
                break;
            case 2:
                runtime.Composer composer3 = (runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    break;
                } else {
                    String str3 = this.$label$inlined;
                    if (str3 != null) {
                        Text.compose(str3, null, ((LocalConfigurationRef) composer3.consume(ThemeLocals.localConfiguration)).value(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131066);
                        break;
                    }
                }
                break;
            case 3:
                runtime.Composer composer4 = (runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    break;
                } else {
                    String str4 = this.$label$inlined;
                    if (str4 != null) {
                        Text.compose(str4, null, ((LocalConfigurationRef) composer4.consume(ThemeLocals.localConfiguration)).value(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131066);
                        break;
                    }
                }
                break;
            case 4:
                runtime.Composer composer5 = (runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    break;
                } else {
                    String str5 = this.$label$inlined;
                    if (str5 != null) {
                        Text.compose(str5, null, ((LocalConfigurationRef) composer5.consume(ThemeLocals.localConfiguration)).value(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131066);
                        break;
                    }
                }
                break;
            case 5:
                runtime.Composer composer6 = (runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                    break;
                } else {
                    String str6 = this.$label$inlined;
                    if (str6 != null) {
                        Text.compose(str6, null, ((LocalConfigurationRef) composer6.consume(ThemeLocals.localConfiguration)).value(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131066);
                        break;
                    }
                }
                break;
            case 6:
                runtime.Composer composer7 = (runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                    break;
                } else {
                    // Unlike the default branch, this one passes the EMPHASIS alignment, reads the
                    // font resolver from the localTextOwner local instead of Text.localTextStyle,
                    // and uses 196608 as the first flag argument.
                    style.TextAlignment textAlignment = style.TextAlignment.EMPHASIS;
                    text.TextStyleSpec fontFamilyResolver2 = ((TextOwner) composer7.consume(TextOwnerKey.localTextOwner)).fontFamilyResolver;
                    composer7.startReplaceableGroup(-2062983537);
                    ui.Modifier modifier2 = ui.Modifier.INSTANCE;
                    long j = graphics.ColorValues.DEFAULT;
                    long jC2 = unit.ColorPalette.DEFAULT;
                    composer7.startReplaceableGroup(-1966200441);
                    NoOpLambda noOpLambda = NoOpLambda.INSTANCE_0;
                    String str7 = this.$label$inlined;
                    // The label is declared String, so this test fails only for null, and a null
                    // label opens and closes its own group, then throws IllegalStateException.
                    if (!(str7 instanceof String)) {
                        composer7.startReplaceableGroup(-1248554284);
                        composer7.end(false);
                        throw new IllegalStateException(Helpers.concatStrings(str7, " must be either AnnotatedString or String!!"));
                    }
                    composer7.startReplaceableGroup(-1248554710);
                    Text.compose(str7, modifier2, j, jC2, null, textAlignment, null, jC2, null, null, jC2, 2, true, 1, 1, noOpLambda, fontFamilyResolver2, composer7, 196608, 48, 0);
                    composer7.end(false);
                    composer7.end(false);
                    composer7.end(false);
                    break;
                }
            // Reached for every kind outside 0 to 6, and matches kind 6 except for the alignment,
            // the style source, the NoOpLambda instance and a first flag argument of 0.
            default:
                runtime.Composer composer8 = (runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                    break;
                } else {
                    composer8.startReplaceableGroup(-2062983537);
                    ui.Modifier modifier3 = ui.Modifier.INSTANCE;
                    long j2 = graphics.ColorValues.DEFAULT;
                    long jC3 = unit.ColorPalette.DEFAULT;
                    text.TextStyleSpec fontFamilyResolver3 = (text.TextStyleSpec) composer8.consume(Text.localTextStyle);
                    composer8.startReplaceableGroup(-1966200441);
                    NoOpLambda noOpLambda2 = NoOpLambda.INSTANCE_1;
                    String str8 = this.$label$inlined;
                    if (!(str8 instanceof String)) {
                        composer8.startReplaceableGroup(-1248554284);
                        composer8.end(false);
                        throw new IllegalStateException(Helpers.concatStrings(str8, " must be either AnnotatedString or String!!"));
                    }
                    composer8.startReplaceableGroup(-1248554710);
                    Text.compose(str8, modifier3, j2, jC3, null, null, null, jC3, null, null, jC3, 2, true, 1, 1, noOpLambda2, fontFamilyResolver3, composer8, 0, 48, 0);
                    composer8.end(false);
                    composer8.end(false);
                    composer8.end(false);
                    break;
                }
        }
        // Every path that does not throw returns Unit.INSTANCE, whether it skipped or drew.
        return Unit.INSTANCE;
    }
}
