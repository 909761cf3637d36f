/*
 * Renders a button's label as a single Compose Text call, choosing the layout from the integer
 * variant given at construction. ButtonContent is a three-argument function object over a
 * ButtonScope, a Composer and an Int, so it can be passed where button content of that shape is
 * expected. invoke is its only method, and it holds no state beyond the two constructor values.
 * Variants 6 and 7 copy the label into an AnnotatedString, pad it 16 dp on each side and allow two
 * lines. Every other variant, including any value outside 0 to 10, draws one ellipsized line and
 * accepts only an AnnotatedString or a String. Within that one-line group, the branches differ
 * only in the onTextLayout callback they pass to Text.
 */
package app.banner

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.buttons.ButtonTypographyC
import app.font.TextAlignment
import app.graphics.ButtonDefaults
import app.layout.constraints.ParamCheckLambda
import app.main.ButtonTypographyE
import app.main.Helpers
import app.material.LocalTextStyle
import app.material.Text
import app.runtime.Composer
import app.scope.ButtonScope
import app.settings.compose.ButtonTypographyA
import app.text.AnnotatedString
import app.text.AnnotatedStringBuilder
import app.ui.screen.NoOpConsumer
import app.unit.ColorPalette
import kotlin.jvm.internal.Lambda

// The variant selects which button label is drawn and which text layout callback it gets.
class ButtonContent(

    val variant: Int,
    val text: CharSequence,

) : Lambda<Unit>(3), Function3<ButtonScope, Composer, Int, Unit> {

    /**
     * Composes the label each time it is invoked. What it draws depends on variant, text, the
     * current LocalTextStyle and ButtonDefaults.contentColor. Both fields are vals, so one
     * instance takes the same branch on every recomposition, and a different layout needs a new
     * ButtonContent. The ButtonScope, Composer and Int arguments are not read in this body.
     */
    @Composable
    override fun invoke(

        p1: ButtonScope,
        p2: Composer,
        p3: Int,

    ) {

        // Dispatches on variant. Cases 0 to 5 and 8 to 10 are one-line layouts, and 6 and 7 are
        // two-line layouts. Any other value, for example -1 or 11, falls to the final else branch.
        // That branch draws one line like case 10 but passes ParamCheckLambda.INSTANCE_20.
        when (variant) {

            // Variant 0 passes TextOptions.Default as the layout callback. Every other argument
            // matches the rest of the one-line cases: no padding, the content color from
            // ButtonDefaults, the current LocalTextStyle and a single ellipsized line.
            0 -> {

                // Checks the runtime type of text because the two Text calls use different
                // overloads: only the AnnotatedString one is given an inlineContent argument. A
                // CharSequence that is neither type, such as a StringBuilder, reaches else and
                // throws IllegalStateException. Its message is the text followed by the fixed
                // suffix, joined by Helpers.concatChars.
                when (text) {

                    is AnnotatedString -> {

                        // Passes the AnnotatedString as is, so any spans it carries reach Text
                        // without being copied. The font size, letter spacing and line height are
                        // passed as ColorPalette.Unspecified, and the font fields as null. These
                        // values come from the style argument. maxLines and minLines both equal 1,
                        // which fixes the label at exactly one line. Overflow Ellipsis handles a
                        // label too wide to fit.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            inlineContent = emptyMap(),
                            onTextLayout = TextOptions.Default,
                            style = LocalTextStyle.current

                        )

                    }

                    is String -> {

                        // The plain String overload gets the same arguments as the call above
                        // except inlineContent, which this overload is not given.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            onTextLayout = TextOptions.Default,
                            style = LocalTextStyle.current

                        )

                    }

                    else -> throw IllegalStateException(

                        Helpers.concatChars(text, " must be either AnnotatedString or String!!")

                    )

                }

            }

            // Variant 1 differs from variant 0 only in passing ButtonTypographyA.Plain as
            // onTextLayout. For example, ButtonContent(1, "Save") reaches the String branch below
            // and draws "Save" on one line.
            1 -> {

                // Runs the same type check as every one-line case. An AnnotatedString goes to the
                // first call, a String to the second, and anything else throws before any Text is
                // composed.
                when (text) {

                    is AnnotatedString -> {

                        // The AnnotatedString overload with an empty inlineContent map and
                        // ButtonTypographyA.Plain as the layout callback.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            inlineContent = emptyMap(),
                            onTextLayout = ButtonTypographyA.Plain,
                            style = LocalTextStyle.current

                        )

                    }

                    is String -> {

                        // The String overload with ButtonTypographyA.Plain. Apart from the
                        // callback, this call matches the String call in case 0 argument for
                        // argument.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            onTextLayout = ButtonTypographyA.Plain,
                            style = LocalTextStyle.current

                        )

                    }

                    else -> throw IllegalStateException(

                        Helpers.concatChars(text, " must be either AnnotatedString or String!!")

                    )

                }

            }

            // Variant 2 passes NoOpConsumer.handler2 as the layout callback. The colour, style,
            // single-line limit and lack of padding are unchanged from cases 0 and 1.
            2 -> {

                // Dispatches on type as in the earlier cases. Only AnnotatedString and String
                // render here, and any other CharSequence throws the same IllegalStateException.
                when (text) {

                    is AnnotatedString -> {

                        // The AnnotatedString overload for variant 2. Spans in the label are kept
                        // because the value is passed without conversion.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            inlineContent = emptyMap(),
                            onTextLayout = NoOpConsumer.handler2,
                            style = LocalTextStyle.current

                        )

                    }

                    is String -> {

                        // The String overload for variant 2. Its arguments are the same as the
                        // call above except that inlineContent is omitted.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            onTextLayout = NoOpConsumer.handler2,
                            style = LocalTextStyle.current

                        )

                    }

                    else -> throw IllegalStateException(

                        Helpers.concatChars(text, " must be either AnnotatedString or String!!")

                    )

                }

            }

            // Variant 3 passes ButtonTypographyC.Primary. Variant 4 passes
            // ButtonTypographyC.Secondary from the same object. Those callbacks are the only
            // difference between the two cases.
            3 -> {

                // Runs the same AnnotatedString-or-String check. A variant-3 label given as a
                // StringBuilder throws here rather than being converted, unlike in variants 6 and
                // 7.
                when (text) {

                    is AnnotatedString -> {

                        // The AnnotatedString overload with ButtonTypographyC.Primary and an empty
                        // inlineContent map.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            inlineContent = emptyMap(),
                            onTextLayout = ButtonTypographyC.Primary,
                            style = LocalTextStyle.current

                        )

                    }

                    is String -> {

                        // The String overload with ButtonTypographyC.Primary. It uses one line and
                        // truncates with an ellipsis, like every case except 6 and 7.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            onTextLayout = ButtonTypographyC.Primary,
                            style = LocalTextStyle.current

                        )

                    }

                    else -> throw IllegalStateException(

                        Helpers.concatChars(text, " must be either AnnotatedString or String!!")

                    )

                }

            }

            // Variant 4 passes ButtonTypographyC.Secondary. Every other argument is the same as in
            // variant 3.
            4 -> {

                // Dispatches on type. The else branch builds its message from the rejected text
                // itself, so that text appears in the exception.
                when (text) {

                    is AnnotatedString -> {

                        // The AnnotatedString overload for variant 4 with
                        // ButtonTypographyC.Secondary.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            inlineContent = emptyMap(),
                            onTextLayout = ButtonTypographyC.Secondary,
                            style = LocalTextStyle.current

                        )

                    }

                    is String -> {

                        // The String overload for variant 4. It omits inlineContent and keeps the
                        // same callback.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            onTextLayout = ButtonTypographyC.Secondary,
                            style = LocalTextStyle.current

                        )

                    }

                    else -> throw IllegalStateException(

                        Helpers.concatChars(text, " must be either AnnotatedString or String!!")

                    )

                }

            }

            // Variant 5 passes ButtonTypographyE.Default as the layout callback. It is otherwise
            // identical to the other one-line cases.
            5 -> {

                // Runs the same type check, so an AnnotatedString keeps its spans and a String
                // renders plainly.
                when (text) {

                    is AnnotatedString -> {

                        // The AnnotatedString overload for variant 5 with
                        // ButtonTypographyE.Default.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            inlineContent = emptyMap(),
                            onTextLayout = ButtonTypographyE.Default,
                            style = LocalTextStyle.current

                        )

                    }

                    is String -> {

                        // The String overload for variant 5 with ButtonTypographyE.Default.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            onTextLayout = ButtonTypographyE.Default,
                            style = LocalTextStyle.current

                        )

                    }

                    else -> throw IllegalStateException(

                        Helpers.concatChars(text, " must be either AnnotatedString or String!!")

                    )

                }

            }


            // Variant 6 is the first two-line layout. It never branches on the type of text, so
            // any CharSequence, including a StringBuilder, renders instead of throwing.
            6 -> {

                // Copies text into a new AnnotatedString through the builder, so one
                // AnnotatedString overload can serve every input type. Nothing remembers the
                // result, so the copy is rebuilt each time this branch composes.
                val content = AnnotatedStringBuilder().apply { append(text) }.toAnnotatedString()

                // Applies 16 dp of horizontal padding to each side, so the text gets the available
                // width minus 32 dp. maxLines 2 lets a long label wrap onto a second line before
                // the ellipsis applies. fontWeight receives TextAlignment.Start, whereas the
                // one-line cases pass null. The layout callback is ParamCheckLambda.INSTANCE_8.
                Text(

                    text = content,

                    modifier = Modifier.padding(horizontal = 16.dp),

                    color = ButtonDefaults.contentColor,

                    fontSize = ColorPalette.Unspecified,
                    fontStyle = null,

                    fontWeight = TextAlignment.Start,
                    fontFamily = null,

                    letterSpacing = ColorPalette.Unspecified,
                    textDecoration = null,

                    textAlign = null,
                    lineHeight = ColorPalette.Unspecified,

                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,

                    maxLines = 2,
                    minLines = 1,

                    inlineContent = emptyMap(),
                    onTextLayout = ParamCheckLambda.INSTANCE_8,
                    style = LocalTextStyle.current

                )

            }

            // Variant 7 matches variant 6 except for its layout callback,
            // ParamCheckLambda.INSTANCE_10. It also accepts any CharSequence without a type check.
            7 -> {

                // Builds the same fresh AnnotatedString copy of text. A plain String therefore
                // comes out as an AnnotatedString with no spans, and an AnnotatedString input is
                // appended into the new copy rather than passed as is.
                val content = AnnotatedStringBuilder().apply { append(text) }.toAnnotatedString()

                // Uses the same two-line arguments as variant 6: 16 dp horizontal padding,
                // TextAlignment.Start as fontWeight, minLines 1 and maxLines 2, with
                // ParamCheckLambda.INSTANCE_10 as the layout callback.
                Text(

                    text = content,

                    modifier = Modifier.padding(horizontal = 16.dp),

                    color = ButtonDefaults.contentColor,

                    fontSize = ColorPalette.Unspecified,
                    fontStyle = null,

                    fontWeight = TextAlignment.Start,
                    fontFamily = null,

                    letterSpacing = ColorPalette.Unspecified,
                    textDecoration = null,

                    textAlign = null,
                    lineHeight = ColorPalette.Unspecified,

                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,

                    maxLines = 2,
                    minLines = 1,

                    inlineContent = emptyMap(),
                    onTextLayout = ParamCheckLambda.INSTANCE_10,
                    style = LocalTextStyle.current

                )

            }

            // Variant 8 returns to the one-line layout with no padding, a strict type check and
            // ParamCheckLambda.INSTANCE_16 as the callback.
            8 -> {

                // Dispatches on type as in cases 0 to 5. Any CharSequence other than
                // AnnotatedString or String throws.
                when (text) {

                    is AnnotatedString -> {

                        // The AnnotatedString overload for variant 8 with an empty inlineContent
                        // map and ParamCheckLambda.INSTANCE_16.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            inlineContent = emptyMap(),
                            onTextLayout = ParamCheckLambda.INSTANCE_16,
                            style = LocalTextStyle.current

                        )

                    }

                    is String -> {

                        // The String overload for variant 8 with ParamCheckLambda.INSTANCE_16.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            onTextLayout = ParamCheckLambda.INSTANCE_16,
                            style = LocalTextStyle.current

                        )

                    }

                    else -> throw IllegalStateException(

                        Helpers.concatChars(text, " must be either AnnotatedString or String!!")

                    )

                }

            }

            // Variant 9 is a one-line layout that passes ParamCheckLambda.INSTANCE_17 as the
            // layout callback.
            9 -> {

                // Runs the same type check. An AnnotatedString goes to the overload with
                // inlineContent, and a String to the one without.
                when (text) {

                    is AnnotatedString -> {

                        // The AnnotatedString overload for variant 9 with
                        // ParamCheckLambda.INSTANCE_17.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            inlineContent = emptyMap(),
                            onTextLayout = ParamCheckLambda.INSTANCE_17,
                            style = LocalTextStyle.current

                        )

                    }

                    is String -> {

                        // The String overload for variant 9 with ParamCheckLambda.INSTANCE_17.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            onTextLayout = ParamCheckLambda.INSTANCE_17,
                            style = LocalTextStyle.current

                        )

                    }

                    else -> throw IllegalStateException(

                        Helpers.concatChars(text, " must be either AnnotatedString or String!!")

                    )

                }

            }

            // Variant 10 is the last explicit case. It is one-line and passes
            // ParamCheckLambda.INSTANCE_19.
            10 -> {

                // Runs the same type check as the other one-line variants.
                when (text) {

                    is AnnotatedString -> {

                        // The AnnotatedString overload for variant 10 with
                        // ParamCheckLambda.INSTANCE_19.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            inlineContent = emptyMap(),
                            onTextLayout = ParamCheckLambda.INSTANCE_19,
                            style = LocalTextStyle.current

                        )

                    }

                    is String -> {

                        // The String overload for variant 10 with ParamCheckLambda.INSTANCE_19.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            onTextLayout = ParamCheckLambda.INSTANCE_19,
                            style = LocalTextStyle.current

                        )

                    }

                    else -> throw IllegalStateException(

                        Helpers.concatChars(text, " must be either AnnotatedString or String!!")

                    )

                }

            }

            else -> {

                // Reached by every variant not matched above, whether negative or greater than 10.
                // For example, ButtonContent(42, "Next") lands here and draws one line using
                // ParamCheckLambda.INSTANCE_20. The same type check still applies, so an
                // unsupported CharSequence throws here too.
                when (text) {

                    is AnnotatedString -> {

                        // The AnnotatedString overload for the fallback branch with
                        // ParamCheckLambda.INSTANCE_20.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            inlineContent = emptyMap(),
                            onTextLayout = ParamCheckLambda.INSTANCE_20,
                            style = LocalTextStyle.current

                        )

                    }

                    is String -> {

                        // The String overload for the fallback branch. It uses the same
                        // single-line, ellipsized arguments as the other String calls, with
                        // ParamCheckLambda.INSTANCE_20.
                        Text(

                            text = text,
                            modifier = Modifier,
                            color = ButtonDefaults.contentColor,

                            fontSize = ColorPalette.Unspecified,
                            fontStyle = null,

                            fontWeight = null,
                            fontFamily = null,

                            letterSpacing = ColorPalette.Unspecified,
                            textDecoration = null,

                            textAlign = null,
                            lineHeight = ColorPalette.Unspecified,

                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,

                            maxLines = 1,
                            minLines = 1,

                            onTextLayout = ParamCheckLambda.INSTANCE_20,
                            style = LocalTextStyle.current

                        )

                    }

                    else -> throw IllegalStateException(

                        Helpers.concatChars(text, " must be either AnnotatedString or String!!")

                    )

                }

            }

        }

    }

}
