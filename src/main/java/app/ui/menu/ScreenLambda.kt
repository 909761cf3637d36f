/*
 * Renders one of ten composable bodies for the menu screens, picked by kind and fed by the one
 * captured value, which each branch casts to the type it needs: picker state, permission request,
 * navigator, purchase state, bitmap, banner ad, genre, album, menu icon item or playback
 * controller. Each branch first reads the composer and change flags, and skips its whole body when
 * allowed. Click actions, interaction sources and image requests are kept in the composer's next
 * slot and rebuilt only when their key changed or the slot holds the EMPTY sentinel. Nested
 * content is passed down as lambdas registered through ComposableLambdas.
 */
package app.ui.menu

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.animation.Crossfades
import app.banner.BannerAd
import app.banner.ClickAction
import app.banner.IconContentLambda
import app.banner.TextContentLambda
import app.contents.PickerContents
import app.countdown.RemainingTimeLambda
import app.draw.Clipping
import app.effects.GradientElement
import app.font.Weight
import app.graphics.ArgbColor
import app.graphics.BitmapImage
import app.helpers.ComposeHelpers
import app.helpers.PaletteTones
import app.icons.IconSet
import app.imageload.ImageRequest
import app.imageload.ImageRequestBuilder
import app.imageview.ImageComposables
import app.interaction.InteractionTracker
import app.lambdas.ComposableLambdas
import app.ui.screen.ActionHandler
import app.layout.MenuShapes
import app.ui.screen.RouteNavigationAction
import app.layout.TextLayoutHandlers
import app.library.TextLayoutCallbacks
import app.library.VectorContentLambda
import app.material.ButtonStyles
import app.material.ButtonViews
import app.material.ColorLocals
import app.material.ColorPalette
import app.material.IconButtons
import app.material.IconViews
import app.material.ShapeLocals
import app.material.ShapeScale
import app.material.Texts
import app.material.TypeScale
import app.material.TypographyLocals
import app.media.Album
import app.media.Genre
import app.navigation.Navigator
import app.painter.BitmapImagePainter
import app.painter.ImagePainter
import app.permissions.PermissionRequest
import app.picker.PickerDimens
import app.picker.PickerStyle
import app.resources.TextResources
import app.runtime.ComposerState
import app.runtime.Sentinels
import app.runtime.StateValue
import app.scale.ContentScales
import app.settings.PlaybackController
import app.shape.RoundedShapes
import app.strings.StringResources
import app.textstyle.RichText
import app.textstyle.TextAppearance
import app.timer.PickerState
import app.ui.Alignments
import app.ui.ModifierRoot
import app.ui.Modifiers
import app.unit.TextUnits
import app.util.UiHelpers
import app.vector.VectorPainters
import app.widgets.Widgets
import com.android.billingclient.api.Purchase
import com.garrilia.player.R

/**
 * Composable content bodies of the menu screens; [kind] selects the body and
 * [capture] holds the value it works on.
 */
class ScreenLambda(
    val capture: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any {

    /**
     * Takes the composer as p1 and the change flags as p2; kinds 0 to 8 each have a branch and any
     * other kind, negative ones included, falls to the sleep-timer branch. Every branch returns
     * through the single Unit at the end.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        when (kind) {
            8 -> {
                val p = p1 as ComposerState
                val u = (p2 as Number).toInt()
                // The body is skipped only when the flags masked with 11 give exactly 2 and the
                // composer reports it can skip; for example u = 2 gives 2 and may skip, while u =
                // 3 gives 3 and always recomposes. The same test opens every branch below.
                if ((u and 11) == 2 && p.canSkip()) {
                    p.skipGroup()
                } else {
                    p.startGroup(27233042)
                    val modifier = ModifierRoot.INSTANCE
                    val spacing = PickerDimens.SPACING
                    val paletteLocal = ColorLocals.LOCAL_PALETTE
                    // Accent, background and overlay are read before the group opens; they are the
                    // fallbacks used by the masked picks below.
                    val accent = PaletteTones.accent(p.consume(paletteLocal) as ColorPalette, 1)
                    val background = (p.consume(paletteLocal) as ColorPalette).background()
                    val overlay = PaletteTones.overlay(p.consume(paletteLocal) as ColorPalette, 0.1.toFloat())
                    p.openGroup(543045783)
                    // The default mask keeps every color computed above except the content color
                    val first = if ((0xf4 and 1) != 0) (p.consume(ColorLocals.LOCAL_PALETTE) as ColorPalette).primary() else overlay
                    val second = if ((0xf4 and 2) != 0) (p.consume(ColorLocals.LOCAL_PALETTE) as ColorPalette).secondary() else accent
                    val localPalette = ColorLocals.LOCAL_PALETTE
                    val content = (p.consume(localPalette) as ColorPalette).onSurface()
                    val fourth = if ((0xf4 and 8) != 0) (p.consume(localPalette) as ColorPalette).surface() else background
                    val typographyLocal = TypographyLocals.LOCAL_TYPOGRAPHY
                    val titleSmall = (p.consume(typographyLocal) as TypeScale).titleSmall
                    val headline = (p.consume(typographyLocal) as TypeScale).headlineLarge
                    // With 0xf4 = 244, the bits 1, 2 and 8 are all clear, so first, second and
                    // fourth resolve to overlay, accent and background, and only content comes
                    // from the palette's onSurface.
                    val style = PickerStyle(first, second, content, fourth, titleSmall, headline, PickerDimens.WIDTH, PickerDimens.HEIGHT)
                    p.endGroup(false)
                    // Draws the picker with the fixed header, leading and trailing contents and
                    // the captured value, which must be a PickerState or the cast throws
                    // ClassCastException.
                    Widgets.picker(
                        PickerContents.HEADER,
                        modifier,
                        PickerContents.LEADING,
                        PickerContents.TRAILING,
                        null,
                        style,
                        capture as PickerState,
                        p,
                        3462,
                    )
                    p.endGroup(false)
                }
            }
            7 -> {
                val p = p1 as ComposerState
                val u = (p2 as Number).toInt()
                if ((u and 11) == 2 && p.canSkip()) {
                    p.skipGroup()
                } else {
                    // Kind 7: an outlined permission button labelled with the allow string, with
                    // border and colors from ButtonStyles and ArgbColor.TRANSPARENT as the first
                    // color argument.
                    val modifier = androidx.compose.foundation.layout.c_2.j(ModifierRoot.INSTANCE, 200, 46)
                    val label = StringResources.string(R.string.allow, p)
                    val border = ButtonStyles.outlinedBorder(p)
                    val shape = RoundedShapes.FULL
                    val colors = ButtonStyles.outlinedColors(ArgbColor.TRANSPARENT, 0L, p, 6)
                    p.startGroup(495610876)
                    val request = capture as PermissionRequest
                    // The click action is kept in the next slot: ClickAction(request, 7) is
                    // rebuilt only when the request differs from the last one seen or the slot
                    // still holds the EMPTY sentinel, so an unchanged request reuses the same
                    // action object across recompositions.
                    val changed = p.changed(request)
                    var onClick = p.nextSlot()
                    if (changed || onClick === Sentinels.EMPTY) {
                        onClick = ClickAction(request, 7)
                        p.updateSlot(onClick)
                    }
                    val action = onClick as Function0<*>
                    p.endGroup(false)
                    p.openGroup(1410245544)
                    p.openGroup(898171241)
                    val slot = p.nextSlot()
                    // The interaction source comes from the next slot unless that slot holds the
                    // EMPTY sentinel, in which case newInteractionSource builds one; any other
                    // slot content that is not an InteractionTracker makes the cast throw.
                    val interactions = (if (slot === Sentinels.EMPTY) ComposeHelpers.newInteractionSource(p) else slot) as InteractionTracker
                    p.endGroup(false)
                    // The label reaches the button only through the TextContentLambda registered
                    // with the composer, not as a direct argument.
                    ButtonViews.borderedButton(
                        action,
                        modifier,
                        interactions,
                        shape,
                        border,
                        colors,
                        ButtonStyles.OUTLINED_PADDING,
                        ComposableLambdas.lambda(p, -1254211814, TextContentLambda(5, label)),
                        p,
                        805330992,
                    )
                    p.endGroup(false)
                }
            }
            6 -> {
                val p = p1 as ComposerState
                val u = (p2 as Number).toInt()
                if ((u and 11) == 2 && p.canSkip()) {
                    p.skipGroup()
                } else {
                    // Kind 6: a navigation icon button; a click runs RouteNavigationAction on the
                    // captured Navigator, and the tint passed to IconContentLambda wraps
                    // ArgbColor.UNSPECIFIED.
                    val icon = IconSet.navigationIcon()
                    val onClick = RouteNavigationAction(capture as Navigator, 6)
                    p.openGroup(-1438732126)
                    val modifier = ModifierRoot.INSTANCE
                    val unspecified = ArgbColor.UNSPECIFIED
                    val tint = ArgbColor(unspecified)
                    IconButtons.iconButton(
                        onClick,
                        modifier,
                        true,
                        null,
                        ComposableLambdas.lambda(p, 414397502, IconContentLambda(tint, icon, 14)),
                        p,
                        24576,
                        0,
                    )
                    p.endGroup(false)
                }
            }
            5 -> {
                val p = p1 as ComposerState
                val u = (p2 as Number).toInt()
                if ((u and 11) == 2 && p.canSkip()) {
                    p.skipGroup()
                } else {
                    // Kind 5: the title depends on the captured state's current value; a Purchase
                    // that isPurchased accepts selects the pro title, anything else, null
                    // included, selects the plain title, and a non-null value of another type
                    // makes the cast throw.
                    val title = TextResources.text(
                        if (UiHelpers.isPurchased((capture as StateValue).value as Purchase?)) {
                            R.string.tag_editor_scr_pro_title
                        } else {
                            R.string.tag_editor_scr_title
                        },
                        p,
                    )
                    p.openGroup(-2062983537)
                    val modifier = ModifierRoot.INSTANCE
                    val color = ArgbColor.UNSPECIFIED
                    val unspecified = TextUnits.UNSPECIFIED
                    val style = p.consume(Texts.LOCAL_STYLE) as TextAppearance
                    p.openGroup(-1966200441)
                    val onLayout = TextLayoutHandlers.NO_OP
                    // TextResources.text may return rich or plain text: RichText goes to
                    // annotatedText, a String to text, and any other type throws
                    // IllegalStateException naming the value. Both calls pass the same layout
                    // arguments, annotatedText adding an empty map.
                    if (title is RichText) {
                        p.openGroup(-1248555161)
                        Texts.annotatedText(
                            title, modifier, color, unspecified, null, null, null, unspecified, null, null,
                            unspecified, 2, true, 1, 1, emptyMap(), onLayout, style, p, 0, 262192, 0,
                        )
                        p.endGroup(false)
                    } else {
                        // The empty group is opened and closed before throwing so the group just
                        // entered stays balanced; the two outer groups opened above are left open
                        // by the exception.
                        if (title !is String) {
                            p.openGroup(-1248554284)
                            p.endGroup(false)
                            throw IllegalStateException(
                                ComposeHelpers.joinSequence(title, " must be either AnnotatedString or String!!"),
                            )
                        }
                        p.openGroup(-1248554710)
                        Texts.text(
                            title, modifier, color, unspecified, null, null, null, unspecified, null, null,
                            unspecified, 2, true, 1, 1, onLayout, style, p, 0, 48, 0,
                        )
                        p.endGroup(false)
                    }
                    p.endGroup(false)
                    p.endGroup(false)
                }
            }
            4 -> {
                val p = p1 as ComposerState
                val u = (p2 as Number).toInt()
                if ((u and 11) == 2 && p.canSkip()) {
                    p.skipGroup()
                } else {
                    p.startGroup(-2061419565)
                    // Kind 4: artwork thumbnail. A non-null captured bitmap is drawn directly;
                    // null falls back to the default art vector, painted with the palette's
                    // onSurface color as tint.
                    val bitmap = capture as BitmapImage?
                    val painter: ImagePainter
                    if (bitmap != null) {
                        painter = BitmapImagePainter(bitmap)
                    } else {
                        val vector = Widgets.defaultArtVector()
                        val tint = (p.consume(ColorLocals.LOCAL_PALETTE) as ColorPalette).onSurface()
                        p.openGroup(-1805258744)
                        val content = ComposableLambdas.lambda(p, -1842522650, VectorContentLambda(vector, 1))
                        val name = vector.name
                        // The vector's own size, viewport, name, blend mode and mirroring pass
                        // through unchanged; only the tint is replaced.
                        painter = VectorPainters.rememberPainter(
                            vector.width,
                            vector.height,
                            vector.viewportWidth,
                            vector.viewportHeight,
                            name,
                            tint,
                            vector.blendMode,
                            vector.autoMirror,
                            content,
                            p,
                            100663296,
                        )
                        p.endGroup(false)
                    }
                    p.endGroup(false)
                    val contentScale = ContentScales.CROP
                    val shape = MenuShapes.ARTWORK
                    val clipped = Clipping.clip(ModifierRoot.INSTANCE, shape)
                    val palette = p.consume(ColorLocals.LOCAL_PALETTE) as ColorPalette
                    p.startGroup(-228733537)
                    val baseColor: Long
                    val alpha: Float
                    // The frame background follows the palette: on a light palette it is black at
                    // alpha 0.04, on a dark one white at alpha 0.01.
                    if (palette.isLight()) {
                        baseColor = ArgbColor.BLACK
                        alpha = 0.04f
                    } else {
                        baseColor = ArgbColor.WHITE
                        alpha = 0.01f
                    }
                    val backgroundColor = ArgbColor.withAlpha(baseColor, alpha)
                    p.endGroup(false)
                    val framed = androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.a_2.a(clipped, backgroundColor, shape),
                        1.0f,
                    )
                    val black = ArgbColor.BLACK
                    val top = ArgbColor.withAlpha(black, 0.3f)
                    val first = ArgbColor(top)
                    val bottom = ArgbColor.withAlpha(black, 0.3f)
                    // Both stops are the same color, black at alpha 0.3, and the same list is
                    // passed as both arguments of GradientElement.
                    val colors = listOf(first, ArgbColor(bottom))
                    Widgets.image(
                        painter,
                        Modifiers.attach(framed, GradientElement(colors, colors)),
                        null,
                        contentScale,
                        0.0f,
                        null,
                        p,
                        24632,
                        104,
                    )
                    // The overlay vector icon is drawn in white after the image, in the same
                    // scope.
                    IconViews.icon(Widgets.overlayVector(), null, null, ArgbColor.WHITE, p, 3120, 4)
                }
            }
            3 -> {
                val p = p1 as ComposerState
                val u = (p2 as Number).toInt()
                if ((u and 11) == 2 && p.canSkip()) {
                    p.skipGroup()
                } else {
                    // Kind 3: a filled buy-now button. Its click action is kept like kind 7's,
                    // keyed on the captured BannerAd: ActionHandler(ad, 0) is rebuilt only when
                    // the ad changed or the slot is still empty.
                    val label = TextResources.text(R.string.tag_editor_screen_buy_now_action, p)
                    p.startGroup(-1793027442)
                    val ad = capture as BannerAd
                    val changed = p.changed(ad)
                    var onClick = p.nextSlot()
                    if (changed || onClick === Sentinels.EMPTY) {
                        onClick = ActionHandler(ad, 0)
                        p.updateSlot(onClick)
                    }
                    val action = onClick as Function0<*>
                    p.endGroup(false)
                    p.openGroup(94759869)
                    val modifier = ModifierRoot.INSTANCE
                    p.openGroup(-1690400524)
                    val slot = p.nextSlot()
                    val interactions = (if (slot === Sentinels.EMPTY) ComposeHelpers.newInteractionSource(p) else slot) as InteractionTracker
                    p.endGroup(false)
                    // The shape is the theme's extraSmall, read from LOCAL_SHAPES at call time,
                    // and the colors come from ButtonStyles.colors.
                    ButtonViews.filledButton(
                        action,
                        modifier,
                        true,
                        interactions,
                        (p.consume(ShapeLocals.LOCAL_SHAPES) as ShapeScale).extraSmall,
                        ButtonStyles.colors(0L, p, 7),
                        ButtonStyles.CONTENT_PADDING,
                        ComposableLambdas.lambda(p, 1760101114, TextContentLambda(2, label)),
                        p,
                        805306368,
                        0,
                    )
                    p.endGroup(false)
                }
            }
            2 -> {
                val p = p1 as ComposerState
                val u = (p2 as Number).toInt()
                if ((u and 11) == 2 && p.canSkip()) {
                    p.skipGroup()
                } else {
                    // Kind 2: a genre placeholder showing the upper-cased first character of the
                    // name, so a genre named rock shows R. An empty name makes name[0] throw.
                    val letter = Character.toUpperCase((capture as Genre).name[0]).toString()
                    val weight = Weight.STRONG
                    val headline = (p.consume(TypographyLocals.LOCAL_TYPOGRAPHY) as TypeScale).headlineLarge
                    val modifier = androidx.compose.foundation.layout.c_2.p(ModifierRoot.INSTANCE, Alignments.CENTER, 2)
                    p.openGroup(-2062983537)
                    val color = ArgbColor.UNSPECIFIED
                    val unspecified = TextUnits.UNSPECIFIED
                    p.openGroup(-1966200441)
                    val onLayout = TextLayoutCallbacks.NO_OP
                    if (letter !is String) {
                        p.openGroup(-1248554284)
                        p.endGroup(false)
                        throw IllegalStateException(
                            ComposeHelpers.joinText(letter, " must be either AnnotatedString or String!!"),
                        )
                    }
                    p.openGroup(-1248554710)
                    // The letter uses headlineLarge as its style with Weight.STRONG as the weight
                    // argument.
                    Texts.text(
                        letter, modifier, color, unspecified, null, weight, null, unspecified, null, null,
                        unspecified, 2, true, 1, 1, onLayout, headline, p, 196656, 48, 0,
                    )
                    p.endGroup(false)
                    p.endGroup(false)
                    p.endGroup(false)
                }
            }
            1 -> {
                val p = p1 as ComposerState
                val u = (p2 as Number).toInt()
                if ((u and 11) == 2 && p.canSkip()) {
                    p.skipGroup()
                } else {
                    val album = capture as Album
                    // Kind 1: album art. The URI is the album-art content URI with the album id
                    // appended as its last segment, so id 42 ends in /42.
                    val uri = ContentUris.withAppendedId(
                        Uri.parse("content://media/external/audio/albumart"),
                        album.id,
                    )
                    val placeholder = UiHelpers.painter(R.drawable.default_art, p)
                    p.startGroup(611114133)
                    val modifier = ModifierRoot.INSTANCE
                    val context = p.consume(AndroidCompositionLocals_androidKt.b) as Context
                    p.startGroup(-1502314113)
                    // The ImageRequest is kept per URI: a new one is built from the composition's
                    // Context, with the URI as data, only when the URI changed or the slot is
                    // empty, so an unchanged album reuses its request.
                    val changed = p.changed(uri)
                    var request = p.nextSlot()
                    if (changed || request === Sentinels.EMPTY) {
                        val builder = ImageRequestBuilder(context)
                        builder.data = uri
                        builder.configure()
                        request = builder.build()
                        p.updateSlot(request)
                    }
                    val imageRequest = request as ImageRequest
                    p.endGroup(false)
                    // The default art painter, loaded before the request, is passed as the
                    // placeholder.
                    ImageComposables.asyncImage(imageRequest, modifier, placeholder, p, 32824, 0)
                    p.endGroup(false)
                }
            }
            0 -> {
                val p = p1 as ComposerState
                val u = (p2 as Number).toInt()
                if ((u and 11) == 2 && p.canSkip()) {
                    p.skipGroup()
                } else {
                    // Kind 0: draws the captured menu item's icon with 0L as its color argument.
                    IconViews.icon((capture as MenuIconItem).icon, null, null, 0L, p, 48, 12)
                }
            }
            else -> {
                val p = p1 as ComposerState
                val u = (p2 as Number).toInt()
                if ((u and 11) == 2 && p.canSkip()) {
                    p.skipGroup()
                } else {
                    // Any other kind: the sleep-timer display. The crossfade target is true for
                    // any remaining value other than -1L, so 90000 gives true and -1 gives false,
                    // and RemainingTimeLambda receives the same remaining value for its content.
                    val remaining = (capture as PlaybackController).sleepTimer.remainingMillis()
                    Crossfades.crossfade(
                        remaining != -1L,
                        null,
                        null,
                        "SleepAfter CrossFade",
                        ComposableLambdas.keyedLambda(633469355, RemainingTimeLambda(remaining), p),
                        p,
                        27648,
                        6,
                    )
                }
            }
        }
        return Unit
    }
}
