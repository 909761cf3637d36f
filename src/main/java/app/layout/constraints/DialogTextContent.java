/*
 * Supplies four composable bodies, picked by the kind fixed at construction. Kinds 0 and 1 draw a
 * string resource in the TitleSmall style, and kind 2 draws another resource in bold BodyLarge.
 * Any other kind draws the outlined QueueMusic icon. The four shared instances are static fields
 * that SleepAndSpeedLambdas and QueueAndDefaultLambdas wrap as composable lambdas. Every branch
 * first checks the Compose changed flags and returns Unit.
 */
package app.layout.constraints;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import com.garrilia.player.R;

public final class DialogTextContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public static final DialogTextContent sleepTimerContent = new DialogTextContent(0);
	public static final DialogTextContent speedContent = new DialogTextContent(1);
	public static final DialogTextContent queueContent = new DialogTextContent(2);
	public static final DialogTextContent defaultContent = new DialogTextContent(3);
	/**
	 * Selects the branch in invoke. Any value other than 0, 1 and 2 reaches the icon branch.
	 */
	public final int kind;

	public DialogTextContent(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		switch (this.kind) {
			case 0: {
				final Composer $composer = (Composer) first;
				// The second argument is the Compose changed bitmask. Masked with 0xB it equals 2
				// only when no input changed, and then the group is skipped if the composer allows
				// it. Example: 2 & 0xB = 2 skips, while 3 & 0xB = 3 recomposes.
				if ((((Number) second).intValue() & 0xB) == 2 && $composer.getSkipping()) {
					$composer.skipToGroupEnd();
				} else {
					// The resource lookup and the LocalTypography read both go through the
					// composer, so a locale or theme change recomposes this title.
					final CharSequence text = StringResources_androidKt.stringResource(R.string.sleep_timer_dialog_title, $composer, 0);
					final androidx.compose.ui.text.TextStyle style = ((Typography) $composer.consume(material.TypographyKt.LocalTypography)).getTitleSmall();
					$composer.startReplaceGroup(-2062983537);
					final Modifier modifier = Modifier.Companion;
					final long color = 16L;
					final long size = 0L;
					$composer.startReplaceGroup(-1966200441);
					// The empty inline-content map is only used by the AnnotatedString path.
					final java.util.Map inlineContent = java.util.Collections.emptyMap();
					final ParamCheckLambda onTextLayout = ParamCheckLambda.INSTANCE_0;
					// The call is chosen by runtime type. An AnnotatedString goes to annotatedText
					// with the inline-content map, and a String goes to text. Each path has its
					// own group key so the two shapes stay distinct in the slot table. Any other
					// CharSequence raises IllegalStateException.
					if (text instanceof androidx.compose.ui.text.AnnotatedString) {
						$composer.startReplaceGroup(-1248555161);
						final CharSequence annotatedText = text;
						material.TextKt.INSTANCE.annotatedText((androidx.compose.ui.text.AnnotatedString) annotatedText, modifier, color, size, null, null, null, size, null, null, size, 2, true, 1, 1, inlineContent, onTextLayout, style, $composer, 0, 262192, 0);
						$composer.endReplaceGroup();
					} else if (text instanceof String) {
						$composer.startReplaceGroup(-1248554710);
						final CharSequence plainText = text;
						material.TextKt.INSTANCE.text((String) plainText, modifier, color, size, null, null, null, size, null, null, size, 2, true, 1, 1, onTextLayout, style, $composer, 0, 48, 0);
						$composer.endReplaceGroup();
					} else {
						$composer.startReplaceGroup(-1248554284);
						$composer.endReplaceGroup();
						throw new IllegalStateException(text + " must be either AnnotatedString or String!!");
					}
					$composer.endReplaceGroup();
					$composer.endReplaceGroup();
				}
				return kotlin.Unit.INSTANCE;
			}
			case 1: {
				final Composer $composer = (Composer) first;
				if ((((Number) second).intValue() & 0xB) == 2 && $composer.getSkipping()) {
					$composer.skipToGroupEnd();
				} else {
					// Same steps as kind 0. Only the string resource differs, and the layout
					// callback is ParamCheckLambda.INSTANCE_1.
					final CharSequence text = StringResources_androidKt.stringResource(R.string.playback_speed_dialog_title, $composer, 0);
					final androidx.compose.ui.text.TextStyle style = ((Typography) $composer.consume(material.TypographyKt.LocalTypography)).getTitleSmall();
					$composer.startReplaceGroup(-2062983537);
					final Modifier modifier = Modifier.Companion;
					final long color = 16L;
					final long size = 0L;
					$composer.startReplaceGroup(-1966200441);
					final java.util.Map inlineContent = java.util.Collections.emptyMap();
					final ParamCheckLambda onTextLayout = ParamCheckLambda.INSTANCE_1;
					if (text instanceof androidx.compose.ui.text.AnnotatedString) {
						$composer.startReplaceGroup(-1248555161);
						final CharSequence annotatedText = text;
						material.TextKt.INSTANCE.annotatedText((androidx.compose.ui.text.AnnotatedString) annotatedText, modifier, color, size, null, null, null, size, null, null, size, 2, true, 1, 1, inlineContent, onTextLayout, style, $composer, 0, 262192, 0);
						$composer.endReplaceGroup();
					} else if (text instanceof String) {
						$composer.startReplaceGroup(-1248554710);
						final CharSequence plainText = text;
						material.TextKt.INSTANCE.text((String) plainText, modifier, color, size, null, null, null, size, null, null, size, 2, true, 1, 1, onTextLayout, style, $composer, 0, 48, 0);
						$composer.endReplaceGroup();
					} else {
						$composer.startReplaceGroup(-1248554284);
						$composer.endReplaceGroup();
						throw new IllegalStateException(text + " must be either AnnotatedString or String!!");
					}
					$composer.endReplaceGroup();
					$composer.endReplaceGroup();
				}
				return kotlin.Unit.INSTANCE;
			}
			case 2: {
				final Composer $composer = (Composer) first;
				if ((((Number) second).intValue() & 0xB) == 2 && $composer.getSkipping()) {
					$composer.skipToGroupEnd();
				} else {
					final String text = StringResources_androidKt.stringResource(R.string.playing_queue, $composer, 0);
					// Unlike the two titles above, this one uses the BodyLarge style plus an
					// explicit bold FontWeight. The weight is passed as the sixth argument of
					// text, and the first flag word becomes 196608 instead of 0.
					final androidx.compose.ui.text.TextStyle style = ((Typography) $composer.consume(material.TypographyKt.LocalTypography)).getBodyLarge();
					final androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
					$composer.startReplaceGroup(-2062983537);
					final Modifier modifier = Modifier.Companion;
					final long color = 16L;
					final long size = 0L;
					$composer.startReplaceGroup(-1966200441);
					// QUEUE_TITLE is the layout callback for this title, in place of the INSTANCE_
					// values used by kinds 0 and 1.
					final ParamCheckLambda onTextLayout = ParamCheckLambda.QUEUE_TITLE;
					if (text instanceof String) {
						$composer.startReplaceGroup(-1248554710);
						final String plainText = text;
						material.TextKt.INSTANCE.text(plainText, modifier, color, size, null, fontWeight, null, size, null, null, size, 2, true, 1, 1, onTextLayout, style, $composer, 196608, 48, 0);
						$composer.endReplaceGroup();
					} else {
						$composer.startReplaceGroup(-1248554284);
						$composer.endReplaceGroup();
						throw new IllegalStateException(text + " must be either AnnotatedString or String!!");
					}
					$composer.endReplaceGroup();
					$composer.endReplaceGroup();
				}
				return kotlin.Unit.INSTANCE;
			}
			default: {
				final Composer $composer = (Composer) first;
				if ((((Number) second).intValue() & 0xB) == 2 && $composer.getSkipping()) {
					$composer.skipToGroupEnd();
				} else {
					// The icon gets no content description. Its modifier comes from
					// PaddingKt.paddingSides on Modifier.Companion, with 24.0F as the first value
					// and 0.0F for the other three.
					material.IconKt.INSTANCE.icon(androidx.compose.material.icons.outlined.QueueMusicKt.getQueueMusic(androidx.compose.material.icons.Icons.Outlined.INSTANCE), null,
							PaddingKt.INSTANCE.paddingSides(Modifier.Companion, 24.0F, 0.0F, 0.0F, 0.0F, 14), 0L,
							$composer, 432, 8);
				}
				return kotlin.Unit.INSTANCE;
			}
		}
	}
}
