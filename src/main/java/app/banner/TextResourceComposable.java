/*
 * Composes content from one resource id, and the kind value picks between two branches. Kind 0
 * loads a raw animation resource and draws it through PlaylistIcons.drawAnimation, while any other
 * kind reads the id's text and draws it as annotated or plain text. Both branches skip when the
 * changed flags and composer allow it, and they end each replaceable group they open before
 * finishing normally.
 */
package app.banner;

import app.material.Text;
import app.ui.screen.NoOpConsumer;
import app.compose.util.ComposeUtils;
import app.core.Unit;

public final class TextResourceComposable implements functions.Function2 {
    public final int kind;
    /**
     * Resource id, used as a raw resource by the animation branch and as a text resource by the
     * other.
     */
    public final int $it;

    /**
     * Arguments come id first and kind second, the reverse of the field order.
     */
    public TextResourceComposable(int i, int i2) {
        this.kind = i2;
        this.$it = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch skips its content when nothing changed and the composer may skip.
        switch (this.kind) {
            case 0:
                runtime.Composer composer = (runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    composer.startReplaceGroup(-914708557);
                    ui.Modifier modifier = ui.Modifier.INSTANCE;
                    ui.AlignmentValue alignment = ui.Alignments.DEFAULT;
                    layout.Scaling scaling = layout.Scalings.DEFAULT;
                    // The composition is the value of the state that rememberComposition returns
                    // for a RawResSpec of the id, and the modifier chain starts from
                    // Modifier.INSTANCE and appends it again with then.
                    media.PlaylistIcons.drawAnimation((animation.AnimationComposition) loader.AnimationLoader.rememberComposition(new spec.RawResSpec(this.$it), composer).getValue(),
                            nav.Navigation.fillFraction(androidx.compose.foundation.layout.c_2.i(modifier, 24), 1.0f).then(modifier), true, true, 1.0f, Integer.MAX_VALUE, false, false, false, 1, false, false, alignment, scaling, true, false, null, false, 1, composer, 1572872, 134221824, 0, 655360);
                    composer.end(false);
                    break;
                }
            default:
                runtime.Composer composer2 = (runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    CharSequence rememberedText = ComposeUtils.getRememberedText(this.$it, composer2);
                    composer2.startReplaceableGroup(-2062983537);
                    ui.Modifier modifier2 = ui.Modifier.INSTANCE;
                    long j = graphics.ColorValues.DEFAULT;
                    long jC = unit.ColorPalette.DEFAULT;
                    text.TextStyleSpec fontFamilyResolver = (text.TextStyleSpec) composer2.consume(Text.localTextStyle);
                    composer2.startReplaceableGroup(-1966200441);
                    collections.Color2 color2 = collections.Color2.INSTANCE;
                    NoOpConsumer noOpConsumer = NoOpConsumer.handler6;
                    // The remembered text's type picks the call: AnnotatedString goes to
                    // composeAnnotated and String to compose, each inside its own group, while
                    // null or any other CharSequence opens and closes a group and then throws
                    // IllegalStateException.
                    if (rememberedText instanceof text.AnnotatedString) {
                        composer2.startReplaceableGroup(-1248555161);
                        Text.composeAnnotated((text.AnnotatedString) rememberedText, modifier2, j, jC, null, null, null, jC, null, null, jC, 2, true, 1, 1, color2, noOpConsumer, fontFamilyResolver, composer2, 0, 262192, 0);
                        composer2.end(false);
                    } else {
                        if (!(rememberedText instanceof String)) {
                            composer2.startReplaceableGroup(-1248554284);
                            composer2.end(false);
                            throw new IllegalStateException(app.main.Helpers.concatChars(rememberedText, " must be either AnnotatedString or String!!"));
                        }
                        composer2.startReplaceableGroup(-1248554710);
                        Text.compose((String) rememberedText, modifier2, j, jC, null, null, null, jC, null, null, jC, 2, true, 1, 1, noOpConsumer, fontFamilyResolver, composer2, 0, 48, 0);
                        composer2.end(false);
                    }
                    // These two ends close the groups opened before the type test, after whichever
                    // inner group was used has been closed.
                    composer2.end(false);
                    composer2.end(false);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
