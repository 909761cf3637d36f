/*
 * Draws one of two pieces of UI, chosen by kind: a notification banner row, or app navigation that
 * switches between a bottom bar and a side rail by window size. The Long field does double duty:
 * it is read as a packed Color for the banner and as a packed window size for navigation, and
 * state is cast to NotificationData or Navigator to match. Banner text runs through resolve, which
 * must yield a String or an AnnotatedString. The navigation items are built once and reused in
 * both containers.
 */
package app.banner

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.material.BottomAppBar
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.NavigationRail
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import common.dismissIcon
import common.scaled
import dimens.barHorizontalPadding
import dimens.barVerticalPadding
import navigation.Navigator
import palette.borderColor
import strings.resolve
import ui.BottomBarMode
import ui.buttonShape
import ui.railWidth
import ui.wideRailWidth

/**
 * Construct with kind 0 only alongside NotificationData state and a Color's packed bits, and with
 * any other kind only alongside a Navigator. A mismatch fails at the cast during composition.
 */
internal class DialogContent(
    private val kind: Int,
    // Packed value: the banner's tint for kind 0, the window size otherwise.
    private val tint: Long,
    private val state: Any,
) {
    @Composable
    operator fun invoke() {
        // Only kind 0 is the banner; every other value, not just 1, falls through to navigation.
        when (kind) {
            0 -> {
                val data = state as NotificationData
                // Rebuilds the Color from its raw bits, so a tint created from
                // someColor.value.toLong() comes back as the same color.
                val color = Color(tint.toULong())
                // drawBehind sits before padding, so the painted rectangle covers the full row,
                // including its 8 dp inset.
                Row(
                    modifier = Modifier
                        .drawBehind { drawRect(color) }
                        .padding(8.dp)
                        .fillMaxWidth(1.0f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Payload may be an ImageVector or an Int drawable resource id; any other
                    // non-null value throws during composition.
                    val payload = data.payload
                    if (payload != null) {
                        val painter = when (payload) {
                            is ImageVector -> rememberVectorPainter(payload)
                            is Int -> painterResource(payload)
                            else -> error("$payload is neither resource nor ImageVector.")
                        }
                        // The icon is tinted with the current content color, so it stands out from
                        // the color painted behind the row.
                        Icon(painter, contentDescription = null, modifier = Modifier.scaled(0.8f), tint = LocalContentColor.current)
                    } else {
                        // Without an icon, an 8 dp spacer stands in its place, so the text still
                        // starts one gap in from the padding.
                        Spacer(Modifier.width(8.dp))
                    }
                    // As the row's only weighted child, this column is measured last and gets all
                    // the width left after the icon and the action column.
                    Column(Modifier.weight(0.8f)) {
                        val titleValue = data.title
                        if (titleValue != null) {
                            val title = resolve(titleValue)
                            val contentColor = LocalContentColor.current
                            // Full opacity when the content color contrasts with the theme, else slightly faded
                            val highContrast = if (MaterialTheme.colors.isLight) {
                                // Light theme with white content: luminance 1.0 > 0.5 gives alpha
                                // 1.0, while black content gives luminance 0 and alpha 0.87. A
                                // dark theme flips the test.
                                contentColor.luminance() > 0.5f
                            } else {
                                contentColor.luminance() < 0.5f
                            }
                            val titleColor = contentColor.copy(alpha = if (highContrast) 1.0f else 0.87f)
                            val titleStyle = MaterialTheme.typography.body2
                            // Both branches match except for the text type, since Text has
                            // separate String and AnnotatedString overloads; the title stays on
                            // one bold line with an ellipsis.
                            when (title) {
                                is AnnotatedString -> Text(
                                    text = title,
                                    color = titleColor,
                                    fontWeight = FontWeight.Bold,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = true,
                                    maxLines = 1,
                                    minLines = 1,
                                    style = titleStyle,
                                )
                                is String -> Text(
                                    text = title,
                                    color = titleColor,
                                    fontWeight = FontWeight.Bold,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = true,
                                    maxLines = 1,
                                    minLines = 1,
                                    style = titleStyle,
                                )
                                else -> error("$title must be either AnnotatedString or String!!")
                            }
                        }
                        // Unlike the title, the message has no null check and is always shown; it
                        // may wrap to five lines before ellipsizing.
                        val body = resolve(data.message)
                        val bodyColor = LocalContentColor.current
                        val bodyStyle = MaterialTheme.typography.body2
                        when (body) {
                            is AnnotatedString -> Text(
                                text = body,
                                color = bodyColor,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = true,
                                maxLines = 5,
                                minLines = 1,
                                style = bodyStyle,
                            )
                            is String -> Text(
                                text = body,
                                color = bodyColor,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = true,
                                maxLines = 5,
                                minLines = 1,
                                style = bodyStyle,
                            )
                            else -> error("$body must be either AnnotatedString or String!!")
                        }
                    }
                    // Scaled to 0.8 like the icon. The offsets below shift the two buttons 16 dp
                    // up and down and 8 dp right without changing this column's measured size.
                    Column(
                        modifier = Modifier.scaled(0.8f),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.End,
                    ) {
                        val dismissText = dismissIcon()
                        // The dismiss glyph is always drawn white, whatever the banner tint and
                        // content color.
                        val dismissTint = Color.White
                        IconButton(onClick = data::dismiss, modifier = Modifier.offset(8.dp, (-16).dp)) {
                            Icon(dismissText, contentDescription = null, tint = dismissTint)
                        }
                        // A subtitle turns into an action button; AccessibilityTimeoutDismiss uses
                        // the same presence of a subtitle to report controls when stretching the
                        // timeout.
                        val subtitleValue = data.subtitle
                        if (subtitleValue != null) {
                            val subtitle = resolve(subtitleValue)
                            // The button has a transparent background, its label in the banner
                            // tint and a border of borderColor at 12% alpha.
                            OutlinedButton(
                                onClick = data::action,
                                modifier = Modifier.offset(8.dp, 16.dp),
                                shape = buttonShape(MaterialTheme.shapes),
                                border = BorderStroke(
                                    ButtonDefaults.OutlinedBorderSize,
                                    borderColor.copy(alpha = 0.12f),
                                ),
                                colors = ButtonDefaults.outlinedButtonColors(
                                    backgroundColor = Color.Transparent,
                                    contentColor = color,
                                ),
                                contentPadding = ButtonDefaults.ContentPadding,
                            ) {
                                // toString flattens an AnnotatedString to its plain text, dropping
                                // any styling from the label.
                                Text(subtitle.toString())
                            }
                        }
                    }
                }
            }

            else -> {
                // sizeClassOf decodes the window size packed in tint; classes below Medium map to
                // BottomBarMode and every other class maps to 0.
                val mode = when {
                    sizeClassOf(tint) < SizeClass.Medium -> BottomBarMode
                    sizeClassOf(tint) < SizeClass.xLarge -> 0
                    else -> 0
                }
                // Kept movable so the items survive switching between bottom bar and rail
                val items = remember {
                    // The Navigator is captured once; the mode is passed on each call, so a later
                    // change of mode reaches NavigationItems.
                    val navigator = state as Navigator
                    movableContentOf { m: Int -> NavigationItems(navigator, m) }
                }
                if (mode == BottomBarMode) {
                    // The bottom bar applies only navigation bar insets and has a transparent
                    // background with no elevation.
                    BottomAppBar(
                        windowInsets = WindowInsets.navigationBars,
                        modifier = Modifier,
                        backgroundColor = Color.Transparent,
                        cutoutShape = null,
                        elevation = 0.dp,
                        contentPadding = PaddingValues(
                            barHorizontalPadding,
                            barVerticalPadding,
                            barHorizontalPadding,
                            barVerticalPadding,
                        ),
                    ) {
                        items(mode)
                    }
                } else {
                    // The rail applies all system bar insets, so its top stays clear of the status
                    // bar as well as the navigation bar.
                    NavigationRail(
                        windowInsets = WindowInsets.systemBars,
                        modifier = Modifier.width(if (mode == 0) railWidth else wideRailWidth),
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp,
                        header = null,
                    ) {
                        items(mode)
                    }
                }
            }
        }
    }
}
