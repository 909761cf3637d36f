/*
 * Packs four composable bodies into one two-argument function object, and the integer kind given
 * at construction picks which body runs. Each body reads its captured values from the state,
 * subject and payload fields and casts them to the types that body needs. Each body also checks
 * the change bits first and returns Unit early when the composer can skip. Kind 0 lays out a
 * content sheet for a file's metadata, and kind 1 shows a cached sort icon with a dropdown of
 * selection items. Kind 2 sets up back handling, colors derived from shuffle state and the player
 * layout, and every other kind draws a cached three-dot icon with three mode menu items.
 */
package app.settings.compose;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import app.banner.BannerLocals;
import app.banner.ItemsPresenter;
import app.banner.LocalNavController;

import app.core.Unit;

import app.ui.menu.MenuStateSetter;
import app.ui.menu.SelectionModel;

import util.BufferPrefixer;

import app.material.ContentRow;
import app.material.ContentSheet;
import app.material.DropdownPopup;
import app.material.LocalConfigurationRef;
import app.material.ProvidedValues;
import app.material.ShapeLocals;
import app.material.ShapeSet;
import app.material.ThemeLocals;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerSentinel;
import runtime.CompositionLocal;
import runtime.MutableBooleanState;
import runtime.MutableState;
import runtime.PathBuilder;
import runtime.ProvidedEntry;
import runtime.RuntimeHelpers;
import runtime.WindowSizeClassHelper;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.garrilia.media.MainActivity;

import ui.Modifier;
import ui.ModifierCompanion;

import popup.PopupOptions;

import java.io.File;
import java.util.List;

import graphics.ColorValue;
import graphics.SolidBrush;

import tags.TagWriter;

import vector.VectorDefaults;
import vector.VectorImage;
import vector.VectorImageBuilder;

import app.main.Helpers;
import app.main.Screen;

import app.layout.constraints.BarsUpdate;
import app.layout.constraints.ModeLabel;
import app.layout.constraints.ModeSetter;
import app.layout.constraints.PlayerLayoutContent;
import app.layout.constraints.PlayerSheetActions;
import app.layout.constraints.TimeoutHolder;

import constants.TimeConstants;

import extensions.UiExtensions;

import lambdas.ComposableBlock;
import lambdas.ComposableLambdas;

import moreicon.MoreIconCache;

import app.player.PlayerViewModel;

import prefs.PreferenceKey;

import settings.PlayerOptionContent;
import settings.SettingKeys;

import shapes.ShapeSpec;

import sorticon.SortIconCache;

import app.playback2.StoreState;

import widgets.MenuItems;

public final class MediaContentLambda
implements Function2 {
    /**
     * Selects the body that invoke runs: 0, 1 or 2 pick their own cases, and any other value runs
     * the menu body after the switch.
     */
    public final int kind;
    /**
     * Cast to Function0 in kind 0, to SelectionModel in kind 1, and to PlayerViewModel in kind 2
     * and the default body.
     */
    public final Object state;
    /**
     * Cast to MediaMetadataRetriever in kind 0, to the MutableState open flag in kind 1, to a
     * Function1 that is also a MediaAction in kind 2, and to WindowSizeClassHelper in the default
     * body.
     */
    public final Object subject;
    /**
     * Cast to File in kind 0, to MutableState in kind 1, to TimeoutHolder in kind 2 and to
     * MediaAction in the default body.
     */
    public final Object payload;

    /**
     * The int comes last among the arguments but is stored as kind, and the three objects fill
     * state, subject and payload in order; a kind that does not match the objects makes the casts
     * in invoke throw ClassCastException.
     */
    public MediaContentLambda(Object object, Object object2, Object object3, int n) {
        this.kind = n;
        this.state = object;
        this.subject = object2;
        this.payload = object3;
    }

    /**
     * The receiver must be a Composer and the second argument a Number of change bits; every path
     * returns Unit.
     */
    @Override
    public final Object invoke(Object receiver, Object object) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)receiver;
                Object object3 = Unit.INSTANCE;
                // Nothing changed and the composer may skip: jump over this group.
                if ((((Number)object).intValue() & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return object3;
                }
                // Clips the modifier chain to the default shape read from the shapes composition
                // local.
                Modifier modifier = UiExtensions.clipTo(androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.b(ModifierCompanion.INSTANCE, 1.0f), 0.5f), Screen.defaultShape((ShapeSet)composer.consume(ShapeLocals.shapes)));
                // The surface color from the theme colors local is the only non-zero color
                // argument passed to the sheet.
                long l = ((LocalConfigurationRef)composer.consume(ThemeLocals.colors)).surface();
                ComposableBlock headerContent = SharedLambdas.headerContent;
                Function0 function0 = (Function0)this.state;
                // Wraps the Function0 from state as the action slot; the numeric key lets the
                // composer match this lambda across recompositions.
                ComposableBlock actionContent = ComposableLambdas.create(1487148000, new ActionContent(function0, 0), composer);
                MediaMetadataRetriever mediaMetadataRetriever = (MediaMetadataRetriever)this.subject;
                File file = (File)this.payload;
                // The metadata content gets the retriever from subject and the file from payload,
                // and the trailing integers are passed through to the layout call as bit flags.
                ContentSheet.layout(modifier, null, headerContent, actionContent, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, l, 0L, ComposableLambdas.create(-971510312, new MetadataContent(mediaMetadataRetriever, file, 0), composer), composer, 3456, 12582912, 98290);
                return object3;
            }
            case 1: {
                Composer composer = (Composer)receiver;
                Object object5 = ComposerEmpty.EMPTY;
                Object object6 = Unit.INSTANCE;
                // Masking with 0xB keeps bits 0, 1 and 3, and only a result of 2 lets the body
                // skip; for example 6 & 0xB is 2 and skips if the composer allows it, while 3 &
                // 0xB is 3 and always composes.
                if ((((Number)object).intValue() & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return object6;
                }
                // The icon is built once and cached.
                VectorImage vectorImage = SortIconCache.cached;
                if (vectorImage == null) {
                    // Builds the icon on a 24-unit square canvas.
                    VectorImageBuilder vectorBuilder = new VectorImageBuilder("Outlined.Sort", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int n2 = VectorDefaults.fillType;
                    long l = ColorValue.BLACK;
                    SolidBrush solidBrush = new SolidBrush(l);
                    PathBuilder pathBuilder = new PathBuilder(4, false);
                    // The bottom bar starts at (3,18), runs 6 units right and then 2 up, and the
                    // closed rectangle that follows spans x 3 to 21 and y 6 to 8.
                    pathBuilder.moveTo(3.0f, 18.0f);
                    pathBuilder.horizontalLineToRelative(6.0f);
                    pathBuilder.verticalLineToRelative(-2.0f);
                    Helpers.strokePath(pathBuilder, 3.0f, 16.0f, 2.0f);
                    pathBuilder.moveTo(3.0f, 6.0f);
                    pathBuilder.verticalLineToRelative(2.0f);
                    pathBuilder.horizontalLineToRelative(18.0f);
                    pathBuilder.lineTo(21.0f, 6.0f);
                    pathBuilder.lineTo(3.0f, 6.0f);
                    pathBuilder.close();
                    BufferPrefixer.moveToLines(pathBuilder, 3.0f, 13.0f, 12.0f, -2.0f);
                    Helpers.strokePath(pathBuilder, 3.0f, 11.0f, 2.0f);
                    // All subpaths go into one node list drawn with the black solid brush.
                    VectorImageBuilder.addPath(vectorBuilder, pathBuilder.nodes, solidBrush, 1.0f, 1.0f);
                    vectorImage = vectorBuilder.build();
                    // Storing the image in the static field makes later compositions skip the
                    // whole path-building block.
                    SortIconCache.cached = vectorImage;
                }
                ContentRow.icon(vectorImage, null, null, 0L, composer, 48, 12);
                SelectionModel selectionModel = (SelectionModel)this.state;
                // Items are read from the selection model on every run of this body, not
                // remembered.
                List list = selectionModel.items();
                MutableState mutableState = (MutableState)this.subject;
                boolean bl = (Boolean)mutableState.getValue();
                composer.startReplaceGroup(-765919413);
                // The setter is rebuilt only when the state object itself changes, so stable
                // recompositions pass the same Function0 instance.
                boolean bl2 = composer.changed(mutableState);
                Object object8 = composer.rememberedValue();
                // EMPTY means this slot has never been filled, so the first composition creates
                // the setter even though nothing changed.
                if (bl2 || object8 == object5) {
                    object8 = new MenuStateSetter(mutableState, 4);
                    composer.updateRememberedValue(object8);
                }
                Function0 function0 = (Function0)object8;
                // Closes the replace group opened above; each start must be paired with an end or
                // the composer's group structure falls out of step.
                composer.end(false);
                PopupOptions popupOptions = new PopupOptions(true, 14);
                MutableState mutableState2 = (MutableState)this.payload;
                // The item presenter receives the item list, the payload state, the model and the
                // open flag.
                DropdownPopup.popup(bl, function0, null, 0L, null, popupOptions, ComposableLambdas.create(-482673763, new ItemsPresenter(list, mutableState2, selectionModel, mutableState), composer), composer, 1769472);
                return object6;
            }
            case 2: {
                Composer composer = (Composer)receiver;
                Object object9 = ComposerEmpty.EMPTY;
                Object object10 = Unit.INSTANCE;
                if ((((Number)object).intValue() & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return object10;
                }
                // The tag writer is read from its composition local before the remembered slot,
                // which keeps the order of slot reads fixed.
                TagWriter tagWriter = (TagWriter)composer.consume(BannerLocals.localProvider);
                composer.startReplaceGroup(1096252516);
                Object object11 = composer.rememberedValue();
                // A false flag state is created only on first composition, and nothing keys this
                // slot, so the same state object lives as long as the group does.
                if (object11 == object9) {
                    object11 = RuntimeHelpers.mutableStateOf(Boolean.FALSE, ComposerSentinel.POLICY);
                    composer.updateRememberedValue(object11);
                }
                MutableState mutableState = (MutableState)object11;
                composer.end(false);
                Context context = (Context)composer.consume(AndroidCompositionLocals_androidKt.b);
                Function1 function1 = (Function1)this.subject;
                MediaAction mediaAction = (MediaAction)function1;
                // One StoreState bundles the action, context, tag writer and flag, and it is
                // handed both to the back handler and to the layout content.
                StoreState storeState = new StoreState(mediaAction, context, tagWriter, mutableState, 2);
                UiExtensions.backHandler(false, storeState, composer, 0, 1);
                PlayerViewModel playerViewModel = (PlayerViewModel)this.state;
                // Shuffle state picks the colors: when enabled, foreground and background are the
                // same fixed color and mode 3 is used; otherwise the theme's background and
                // onBackground colors apply with mode 0.
                boolean bl = playerViewModel.isShuffleEnabled();
                composer.startReplaceGroup(1096295403);
                long l;
                long l2;
                boolean bl2;
                int n2;
                if (bl) {
                    int n3 = ColorValue.MODE;
                    l = TimeConstants.fixedColor;
                    l2 = l;
                    bl2 = false;
                    n2 = 3;
                } else {
                    CompositionLocal colorsLocal = ThemeLocals.colors;
                    l2 = ((LocalConfigurationRef)composer.consume(colorsLocal)).background();
                    l = ((LocalConfigurationRef)composer.consume(colorsLocal)).onBackground();
                    LocalConfigurationRef colors = (LocalConfigurationRef)composer.consume(colorsLocal);
                    composer.startReplaceGroup(602254380);
                    // In a light theme the flag is the negation of the observed preference, so a
                    // preference value of true gives false; a dark theme, or shuffle being on,
                    // always gives false.
                    if (colors.isLight()) {
                        PreferenceKey preferenceKey = SettingKeys.systemBarsKey;
                        composer.startReplaceGroup(-1092139507);
                        // The cast assumes the nav-controller local holds a MainActivity, which
                        // observes the preference key inside its own replace group.
                        MutableBooleanState preference = ((MainActivity)composer.consume(LocalNavController.LocalNavHostController)).observeAsState(preferenceKey, composer);
                        composer.end(false);
                        bl2 = !(Boolean)preference.getValue();
                    } else {
                        bl2 = false;
                    }
                    composer.end(false);
                    n2 = 0;
                }
                // Closes the group opened before the branch, after the groups nested inside the
                // else branch have already closed.
                composer.end(false);
                composer.startReplaceGroup(1096315292);
                // The non-short-circuit | makes both changed calls run on every pass, keeping the
                // composer's change slots aligned; the update is rebuilt when either the function
                // or the flag differs.
                boolean bl3 = composer.changed(function1) | composer.changed(bl2);
                Object object12 = composer.rememberedValue();
                if (bl3 || object12 == object9) {
                    object12 = new BarsUpdate(mediaAction, bl2, 1);
                    composer.updateRememberedValue(object12);
                }
                Function0 function0 = (Function0)object12;
                composer.end(false);
                // The remembered update goes to the side-effect helper instead of being called
                // directly during composition.
                RuntimeHelpers.sideEffect(function0, composer);
                // The foreground color becomes the content-color local for everything inside the
                // layout.
                ProvidedEntry providedEntry = ProvidedValues.contentColor.provides(new ColorValue(l));
                TimeoutHolder timeoutHolder = (TimeoutHolder)this.payload;
                // The layout content gets the mode, the shuffle flag, both colors, the view model,
                // the action, the shared StoreState, the timeout holder and the flag state.
                RuntimeHelpers.provideLocals(providedEntry, ComposableLambdas.create(2120536122, new PlayerLayoutContent(n2, bl, playerViewModel, mediaAction, l2, storeState, l, timeoutHolder, mutableState), composer), composer, 56);
                return object10;
            }
        }
        Composer composer = (Composer)receiver;
        Object object13 = ComposerEmpty.EMPTY;
        Object object14 = Unit.INSTANCE;
        if ((((Number)object).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return object14;
        }
        // The icon tint comes from the content-color local, such as the one kind 2 provides.
        long l = ((ColorValue)composer.consume(ProvidedValues.contentColor)).value;
        VectorImage vectorImage = MoreIconCache.cached;
        if (vectorImage == null) {
            VectorImageBuilder vectorBuilder = new VectorImageBuilder("Outlined.MoreHoriz", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int n3 = VectorDefaults.fillType;
            long l2 = ColorValue.BLACK;
            SolidBrush solidBrush = new SolidBrush(l2);
            // Draws three closed circles of radius 2 centered at (6,12), (18,12) and (12,12); for
            // example the first one starts at (6,10), passes through (4,12), (6,14) and (8,12),
            // and returns to (6,10).
            PathBuilder pathBuilder = BufferPrefixer.startAt(6.0f, 10.0f);
            pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
            pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
            pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
            pathBuilder.close();
            pathBuilder.moveTo(18.0f, 10.0f);
            pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
            pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
            pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
            pathBuilder.close();
            pathBuilder.moveTo(12.0f, 10.0f);
            pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
            pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
            pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
            pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
            pathBuilder.close();
            VectorImageBuilder.addPath(vectorBuilder, pathBuilder.nodes, solidBrush, 1.0f, 1.0f);
            vectorImage = vectorBuilder.build();
            MoreIconCache.cached = vectorImage;
        }
        ContentRow.icon(vectorImage, null, null, l, composer, 48, 4);
        WindowSizeClassHelper windowSizeClassHelper = (WindowSizeClassHelper)this.subject;
        // Each item is selected when the helper's int equals its mode: 2 for the first item, 3 for
        // the second and 1 for the third.
        boolean bl = windowSizeClassHelper.intValue() == 2;
        composer.startReplaceGroup(-1758189503);
        Object object15 = composer.rememberedValue();
        // The setters for modes 1 and 2 have no change key, so they keep the helper instance from
        // first composition even if subject later refers to another one.
        if (object15 == object13) {
            object15 = new ModeSetter(windowSizeClassHelper, 1);
            composer.updateRememberedValue(object15);
        }
        Function0 function0 = (Function0)object15;
        composer.end(false);
        CompositionLocal shapesLocal = ShapeLocals.shapes;
        ShapeSpec shapeSpec = Screen.defaultShape((ShapeSet)composer.consume(shapesLocal));
        PlayerViewModel playerViewModel = (PlayerViewModel)this.state;
        MenuItems.item(bl, function0, shapeSpec, ComposableLambdas.create(1581543740, new ModeLabel(playerViewModel, windowSizeClassHelper, 0), composer), composer, 48, 1788);
        bl = windowSizeClassHelper.intValue() == 3;
        composer.startReplaceGroup(-1758166462);
        Object object16 = composer.rememberedValue();
        if (object16 == object13) {
            object16 = new ModeSetter(windowSizeClassHelper, 2);
            composer.updateRememberedValue(object16);
        }
        Function0 function02 = (Function0)object16;
        composer.end(false);
        MenuItems.item(bl, function02, Screen.defaultShape((ShapeSet)composer.consume(shapesLocal)), ComposableLambdas.create(1522131941, new ModeLabel(playerViewModel, windowSizeClassHelper, 1), composer), composer, 48, 1788);
        bl = windowSizeClassHelper.intValue() == 1;
        composer.startReplaceGroup(-1758140541);
        // The third action is keyed only on the view model: a new view model rebuilds it, but a
        // new helper does not.
        boolean bl4 = composer.changed(playerViewModel);
        Object object17 = composer.rememberedValue();
        if (bl4 || object17 == object13) {
            object17 = new PlayerSheetActions(playerViewModel, windowSizeClassHelper, 4);
            composer.updateRememberedValue(object17);
        }
        Function0 function03 = (Function0)object17;
        composer.end(false);
        ShapeSpec shapeSpec3 = Screen.defaultShape((ShapeSet)composer.consume(shapesLocal));
        MediaAction mediaAction = (MediaAction)this.payload;
        // Only the third item's label also receives the MediaAction from payload, and its first
        // flag value is 0 where the other two items pass 48.
        MenuItems.item(bl, function03, shapeSpec3, ComposableLambdas.create(-1434071932, new PlayerOptionContent(playerViewModel, mediaAction, windowSizeClassHelper, 1), composer), composer, 0, 1788);
        return object14;
    }
}
