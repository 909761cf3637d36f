/*
 * Draws one piece of an Audio track's info, chosen by kind. Kinds 0 to 2 show the title, artist or
 * album as text, and any other kind shows the track artwork loaded asynchronously. Each branch
 * first checks the change flags and skips when the composer allows it. The text branches open
 * three nested replace groups and close all three after Text.show. The artwork branch remembers
 * its ImageRequest per artwork uri, so recomposition reuses it.
 */
package app.library;

import app.core.Unit;
import font.FontWeight;
import functions.Function2;
import graphics.Color;
import graphics.Shapes;
import graphics.SolidColor;
import image.AsyncImages;
import material.ColorScheme;
import material.ColorSchemeLocals;
import material.ContentColorLocals;
import app.material.Text;
import material.Typography;
import material.TypographyLocals;
import app.media.Audio;
import modifiers.Modifiers;
import painting.Painter;
import request.ImageRequest;
import request.ImageRequestBuilder;
import resources.CompositeIcons;
import app.rollout.MediaUtils;
import runtime.Composer;
import runtime.Slots;
import shapes.CornerShape;
import shapes.CornerShapes;
import strings.Strings;
import text.TextStyle;
import theme.Theme;
import ui.EmptyModifier;
import ui.Modifier;
import units.TextUnit;

import android.content.Context;
import android.net.Uri;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.garrilia.player.R;

public final class TrackInfoComposable implements Function2 {
    /**
     * Chosen at construction. Values outside 0 to 2, negatives included, draw the artwork.
     */
    public final int kind;
    public final Audio track;

    /**
     * Takes the track first and the kind second.
     */
    public TrackInfoComposable(Audio audio, int kind) {
        this.kind = kind;
        this.track = audio;
    }

    // Kinds 0 to 2 draw the title, artist and album text; the default kind draws the artwork.
    @Override
    public final Object invoke(Object object, Object changed) {
        switch(this.kind) {
            case 0: {
                Composer composer = (Composer)object;
                // Skips only if the masked flags equal 2 and skipping is allowed. For example,
                // changed 2 and changed 6 both mask to 2 and may skip, while changed 1 masks to 1
                // and always draws.
                if((((Number)changed).intValue() & 0xB) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    String title = this.track.title;
                    // Only the title reads its style from the theme typography and sets
                    // FontWeight.TITLE; the artist and album branches use LOCAL_TEXT_STYLE with no
                    // weight.
                    TextStyle style = ((Typography)composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).title;
                    FontWeight weight = FontWeight.TITLE;
                    // This group and the two opened below it are closed by the three end calls
                    // after Text.show. Adding or removing a start needs a matching end.
                    composer.startReplaceGroup(-2062983537);
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    long color = Color.DEFAULT;
                    long textUnit = TextUnit.DEFAULT;
                    composer.startReplaceGroup(-1966200441);
                    TrackTextStyle textStyle = TrackTextStyle.TITLE;
                    // A null title fails this check, since null is not an instance of String, so a
                    // track without a title throws IllegalStateException here.
                    if(!(title instanceof String)) {
                        composer.startReplaceGroup(-1248554284);
                        composer.end(false);
                        throw new IllegalStateException(Strings.concat(title, " must be either AnnotatedString or String!!"));
                    }
                    composer.startReplaceGroup(-1248554710);
                    // Differs from the artist and album calls in the weight argument, in passing 2
                    // instead of 1 as the fourteenth argument, and in the flags 196608 and 3120
                    // instead of 0 and 48.
                    Text.show(title, modifier, color, textUnit, null, weight, null, textUnit, null, null, textUnit, 2, true, 2, 1, textStyle, style, composer, 196608, 3120, 0);
                    composer.end(false);
                    composer.end(false);
                    composer.end(false);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)object;
                if((((Number)changed).intValue() & 0xB) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    String artist = this.track.artist;
                    composer.startReplaceGroup(-2062983537);
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    long color = Color.DEFAULT;
                    long textUnit = TextUnit.DEFAULT;
                    TextStyle style = (TextStyle)composer.consume(Text.LOCAL_TEXT_STYLE);
                    composer.startReplaceGroup(-1966200441);
                    TrackTextStyle textStyle = TrackTextStyle.ARTIST;
                    // As with the title, a null artist throws IllegalStateException instead of
                    // drawing.
                    if(!(artist instanceof String)) {
                        composer.startReplaceGroup(-1248554284);
                        composer.end(false);
                        throw new IllegalStateException(Strings.concat(artist, " must be either AnnotatedString or String!!"));
                    }
                    composer.startReplaceGroup(-1248554710);
                    Text.show(artist, modifier, color, textUnit, null, null, null, textUnit, null, null, textUnit, 2, true, 1, 1, textStyle, style, composer, 0, 48, 0);
                    composer.end(false);
                    composer.end(false);
                    composer.end(false);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)object;
                if((((Number)changed).intValue() & 0xB) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    String album = this.track.album;
                    composer.startReplaceGroup(-2062983537);
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    long color = Color.DEFAULT;
                    long textUnit = TextUnit.DEFAULT;
                    TextStyle style = (TextStyle)composer.consume(Text.LOCAL_TEXT_STYLE);
                    composer.startReplaceGroup(-1966200441);
                    TrackTextStyle textStyle = TrackTextStyle.ALBUM;
                    // Uses the same null check and group nesting as the artist branch; only the
                    // text and TrackTextStyle.ALBUM differ.
                    if(!(album instanceof String)) {
                        composer.startReplaceGroup(-1248554284);
                        composer.end(false);
                        throw new IllegalStateException(Strings.concat(album, " must be either AnnotatedString or String!!"));
                    }
                    composer.startReplaceGroup(-1248554710);
                    Text.show(album, modifier, color, textUnit, null, null, null, textUnit, null, null, textUnit, 2, true, 1, 1, textStyle, style, composer, 0, 48, 0);
                    composer.end(false);
                    composer.end(false);
                    composer.end(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)object;
                if((((Number)changed).intValue() & 0xB) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // The uri comes from MediaUtils.artworkUri and is the key for the remembered
                    // request below.
                    Uri uri = MediaUtils.artworkUri(this.track);
                    // The default_art painter is passed to AsyncImages.show together with the
                    // request.
                    Painter painter = CompositeIcons.painterResource(R.drawable.default_art, composer);
                    // The current content color becomes the border brush, so the border follows
                    // the surrounding content color.
                    long contentColor = ((Color)composer.consume(ContentColorLocals.LOCAL_CONTENT_COLOR)).value;
                    CornerShape shape = CornerShapes.DEFAULT;
                    SolidColor brush = new SolidColor(contentColor);
                    // The chain starts with a border of width 2 in that brush and the default
                    // corner shape, then scales it by 0.8. The outer calls add the theme, the
                    // scheme's background color with Shapes.DEFAULT, and DEFAULT_SPACING. Modifier
                    // order matters, so changing the nesting changes the result.
                    Modifier modifier = androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.a_2.a(com.google.android.gms.internal.play_billing.B_2.R(Modifiers.scale(new BorderModifierNodeElement(2,
                            brush, shape), 0.8F), Theme.DEFAULT, shape, false, 28), ((ColorScheme)composer.consume(ColorSchemeLocals.LOCAL_COLOR_SCHEME)).backgroundColor(), Shapes.DEFAULT), ArtistsScreenKt.DEFAULT_SPACING);
                    // Outer group for the image request, closed by the last end call. The inner
                    // group opened next closes right after the request is read.
                    composer.startReplaceableGroup(611114133);
                    Context context = (Context)composer.consume(AndroidCompositionLocals_androidKt.b);
                    composer.startReplaceableGroup(-1502314113);
                    // Must run on every composition before rememberedValue, so the composer keeps
                    // comparing the uri in the same slot.
                    boolean uriChanged = composer.changed(uri);
                    // Returns Slots.EMPTY on the first composition, which the check below treats
                    // like a changed uri.
                    Object remembered = composer.rememberedValue();
                    // Build the image request again only when the artwork uri changes.
                    if(uriChanged || remembered == Slots.EMPTY) {
                        ImageRequestBuilder builder = new ImageRequestBuilder(context);
                        builder.data = uri;
                        // The builder is prepared after data is set and before build. The built
                        // request is stored so that later compositions with the same uri reuse it.
                        builder.prepare();
                        remembered = builder.build();
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered object is cast back; this code stores nothing but an
                    // ImageRequest in that slot.
                    ImageRequest request = (ImageRequest)remembered;
                    composer.end(false);
                    AsyncImages.show(request, modifier, painter, composer, 32824, 6);
                    composer.end(false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
