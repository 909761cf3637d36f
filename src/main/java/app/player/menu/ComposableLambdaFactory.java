/*
 * Supplies the bodies of five composable lambdas for a settings screen. Each is a shared singleton
 * chosen by an integer id and run through invoke with a composer and change flags. Ids 0 and 2
 * draw outlined icons, building each vector once and caching it in a static field. Ids 1 and 3
 * draw a title string from resources in the current text style, and the remaining id draws a top
 * bar. ComposableLambdas and MoreComposableLambdas wrap these singletons, and the top bar takes
 * its title from the wrapper around id 3.
 */
package app.player.menu;

import app.banner.SnackbarDefaults;

import app.core.Unit;

import app.ui.menu.ScreenLambda;

import paths.BufferPrefixer;

import app.material.ContentRow;
import app.material.LocalConfigurationRef;
import app.material.Text;
import app.material.ThemeLocals;

import fonts.FontFamilyResolver;

import runtime.Composer;
import runtime.CompositionLocal;
import runtime.PathBuilder;

import com.garrilia.player.R;

import graphics.Colors;
import graphics.SolidBrush;
import graphics.ButtonDefaults;

import tags.TagWriter;

import vector.VectorDefaults;
import vector.VectorBuilder;
import vector.CoroutineDispatchers;

import app.main.Helpers;

import functions.Function2;

import modifier.Modifier;
import modifier.Modifier2;

import icons.ClockIcons;

import resources.ConstraintKt;

import dimens.Dimens;
import dimens.Sizes;

import ranges.RangesKt;

import unit.ColorPalette;

import navigation.Navigation;

import cache.Cache;
import cache.CacheFactory;

import insets.Spacer;

import lambdas.ComposableLambdaSupport;

import toolbar.Toolbar;

/**
 * Implements Function2 so a composable wrapper can call invoke with the composer and an integer of
 * change flags. Both arguments arrive untyped and are cast inside each branch.
 */
public final class ComposableLambdaFactory implements Function2 {

   /**
    * Only these five instances are created here, one per id from 0 to 4. Any id above 3 reaches
    * the top-bar branch.
    */
   public static final ComposableLambdaFactory folderOffIconLambda = new ComposableLambdaFactory(0);
   public static final ComposableLambdaFactory blacklistTitleLambda = new ComposableLambdaFactory(1);
   public static final ComposableLambdaFactory filterListOffIconLambda = new ComposableLambdaFactory(2);
   public static final ComposableLambdaFactory settingsTitleLambda = new ComposableLambdaFactory(3);
   public static final ComposableLambdaFactory topBarLambda = new ComposableLambdaFactory(4);
   // Selects which composable body invoke runs.
   public final int id;

   public ComposableLambdaFactory(int id) {
      this.id = id;
   }

   /**
    * Every branch returns Unit after emitting its UI into the composer, so callers use invoke only
    * for its effect on the composition.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Shared by the icon modifier of id 2 and the inset modifier of the top bar.
      Modifier modifier = Modifier.INSTANCE;
      Unit unit = Unit.INSTANCE;
      switch (this.id) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // When the change flags masked with 11 equal 2 and the composer allows skipping, the
            // body jumps past its group and keeps what it emitted before. Otherwise the icon is
            // drawn again.
            if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // The icon is built only on first use. Storing it in ClockIcons.folderOff lets
               // later calls reuse it without redoing the path work.
               CoroutineDispatchers icon = ClockIcons.folderOff;
               if (icon == null) {
                  VectorBuilder builder = new VectorBuilder("Outlined.FolderOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  int fillType = VectorDefaults.defaultFillType;
                  long black = ButtonDefaults.BLACK;
                  SolidBrush brush = new SolidBrush(black);
                  // The first contour starts at (20,6), moves 8 left to (12,6) and diagonally to
                  // (10,4), then goes left to (7.17,4) and down to (11.17,8). It runs across to
                  // (20,8), drops to (20,17.17) and steps to (21.76,18.93). It then curves to
                  // (22,18), runs up to (22,8) and curves back to its start.
                  PathBuilder path = new PathBuilder(4, false);
                  path.moveTo(20.0F, 6.0F);
                  path.horizontalLineToRelative(-8.0F);
                  path.lineToRelative(-2.0F, -2.0F);
                  path.horizontalLineTo(7.17F);
                  path.lineToRelative(4.0F, 4.0F);
                  path.horizontalLineTo(20.0F);
                  path.verticalLineToRelative(9.17F);
                  path.lineToRelative(1.76F, 1.76F);
                  path.curveTo(21.91F, 18.65F, 22.0F, 18.34F, 22.0F, 18.0F);
                  path.verticalLineTo(8.0F);
                  path.curveTo(22.0F, 6.9F, 21.1F, 6.0F, 20.0F, 6.0F);
                  path.close();
                  VectorBuilder.addPath(builder, path.nodes, brush, 1.0F, 1.0F);
                  SolidBrush secondBrush = new SolidBrush(black);
                  // The second contour runs from (2.1,2.1) around the lower body. A separate
                  // closed triangle with corners (4,18), (4,6.83) and (15.17,18) follows inside
                  // it.
                  PathBuilder secondPath = BufferPrefixer.beginPath(2.1F, 2.1F, 0.69F, 3.51F);
                  secondPath.lineToRelative(1.56F, 1.56F);
                  secondPath.curveTo(2.1F, 5.35F, 2.01F, 5.66F, 2.01F, 6.0F);
                  secondPath.lineTo(2.0F, 18.0F);
                  secondPath.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                  secondPath.horizontalLineToRelative(13.17F);
                  secondPath.lineToRelative(3.31F, 3.31F);
                  secondPath.lineToRelative(1.41F, -1.41F);
                  secondPath.lineTo(2.1F, 2.1F);
                  secondPath.close();
                  secondPath.moveTo(4.0F, 18.0F);
                  secondPath.verticalLineTo(6.83F);
                  secondPath.lineTo(15.17F, 18.0F);
                  secondPath.horizontalLineTo(4.0F);
                  secondPath.close();
                  VectorBuilder.addPath(builder, secondPath.nodes, secondBrush, 1.0F, 1.0F);
                  // The cache is written before drawing, so every later composition draws this
                  // same object.
                  icon = builder.build();
                  ClockIcons.folderOff = icon;
               }

               ContentRow.drawIcon(icon, null, null, 0L, composer, 48, 12);
            }

            return unit;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            // Same skip test as id 0.
            if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Only this string resource and the no-op layout callback differ from id 3; the
               // rest is the same text-drawing sequence.
               String title = ConstraintKt.getString(R.string.pref_blacklist, composer);
               // This opens the first of three nested groups. Each later startReplaceableGroup
               // must be matched by one endGroup, in reverse order, to keep the composer's group
               // structure balanced.
               composer.startReplaceableGroup(-2062983537);
               Modifier textModifier = Modifier.INSTANCE;
               long color = ButtonDefaults.UNSPECIFIED;
               long size = ColorPalette.unspecifiedUnit;
               // The text style is read from the Text.localStyle composition local, so the title
               // uses whatever style an ancestor provides.
               FontFamilyResolver style = (FontFamilyResolver)composer.consume(Text.localStyle);
               composer.startReplaceableGroup(-1966200441);
               NoOpLambda onLayout = NoOpLambda.INSTANCE;
               if (!(title instanceof String)) {
                  composer.startReplaceableGroup(-1248554284);
                  composer.endGroup(false);
                  throw new IllegalStateException(Helpers.concatStrings(title, " must be either AnnotatedString or String!!"));
               }

               composer.startReplaceableGroup(-1248554710);
               Text.drawText(title, textModifier, color, size, null, null, null, size, null, null, size, 2, true, 1, 1, onLayout, style, composer, 0, 48, 0);
               // These three endGroup calls close the groups opened above, innermost first.
               composer.endGroup(false);
               composer.endGroup(false);
               composer.endGroup(false);
            }

            return unit;
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            // Same skip test as id 0.
            if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Cached in Navigation.filterListOff in the same way as the id 0 icon, so the path
               // work below runs only once.
               CoroutineDispatchers icon = Navigation.filterListOff;
               if (icon == null) {
                  VectorBuilder builder = new VectorBuilder("Outlined.FilterListOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  int fillType = VectorDefaults.defaultFillType;
                  SolidBrush brush = new SolidBrush(ButtonDefaults.BLACK);
                  PathBuilder path = new PathBuilder(4, false);
                  // Two short closed bars come first, one between y 6 and 8 and one between y 11
                  // and 13. The third contour draws the bottom bar and the diagonal.
                  path.moveTo(10.83F, 8.0F);
                  path.horizontalLineTo(21.0F);
                  path.verticalLineTo(6.0F);
                  path.horizontalLineTo(8.83F);
                  path.lineTo(10.83F, 8.0F);
                  path.close();
                  path.moveTo(15.83F, 13.0F);
                  path.horizontalLineTo(18.0F);
                  path.verticalLineToRelative(-2.0F);
                  path.horizontalLineToRelative(-4.17F);
                  path.lineTo(15.83F, 13.0F);
                  path.close();
                  path.moveTo(14.0F, 16.83F);
                  path.verticalLineTo(18.0F);
                  path.horizontalLineToRelative(-4.0F);
                  path.verticalLineToRelative(-2.0F);
                  path.horizontalLineToRelative(3.17F);
                  path.lineToRelative(-3.0F, -3.0F);
                  path.horizontalLineTo(6.0F);
                  path.verticalLineToRelative(-2.0F);
                  path.horizontalLineToRelative(2.17F);
                  path.lineToRelative(-3.0F, -3.0F);
                  path.horizontalLineTo(3.0F);
                  path.verticalLineTo(6.0F);
                  path.horizontalLineToRelative(0.17F);
                  // From (1.39,4.22), a step of (1.41,-1.41) reaches (2.8,2.81), and the 18.38
                  // diagonal reaches (21.18,21.19). A step of (-1.41,1.41) then leads to
                  // (19.77,22.6) before the line returns to (14,16.83).
                  path.lineTo(1.39F, 4.22F);
                  path.lineToRelative(1.41F, -1.41F);
                  path.lineToRelative(18.38F, 18.38F);
                  path.lineToRelative(-1.41F, 1.41F);
                  path.lineTo(14.0F, 16.83F);
                  path.close();
                  VectorBuilder.addPath(builder, path.nodes, brush, 1.0F, 1.0F);
                  icon = builder.build();
                  Navigation.filterListOff = icon;
               }

               // Unlike id 0, this passes a modifier built from the shared modifier and
               // Dimens.iconSize.
               ContentRow.drawIcon(icon, null, androidx.compose.foundation.layout.a_2.j(modifier, Dimens.iconSize), 0L, composer, 432, 8);
            }

            return unit;
         }
         case 3: {
            Composer composer = (Composer)composerArg;
            // Same skip test as id 0.
            if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Same sequence as id 1, but with R.string.settings and NoOpLambda.INSTANCE_3. The
               // top bar in the default branch shows this body as its title.
               String title = ConstraintKt.getString(R.string.settings, composer);
               composer.startReplaceableGroup(-2062983537);
               Modifier textModifier = Modifier.INSTANCE;
               long color = ButtonDefaults.UNSPECIFIED;
               long size = ColorPalette.unspecifiedUnit;
               FontFamilyResolver style = (FontFamilyResolver)composer.consume(Text.localStyle);
               composer.startReplaceableGroup(-1966200441);
               NoOpLambda onLayout = NoOpLambda.INSTANCE_3;
               if (!(title instanceof String)) {
                  composer.startReplaceableGroup(-1248554284);
                  composer.endGroup(false);
                  throw new IllegalStateException(Helpers.concatStrings(title, " must be either AnnotatedString or String!!"));
               }

               composer.startReplaceableGroup(-1248554710);
               Text.drawText(title, textModifier, color, size, null, null, null, size, null, null, size, 2, true, 1, 1, onLayout, style, composer, 0, 48, 0);
               composer.endGroup(false);
               composer.endGroup(false);
               composer.endGroup(false);
            }

            return unit;
         }
         default: {
            Composer composer = (Composer)composerArg;
            // Same skip test as id 0.
            if ((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Starts from the shared modifier with insets applied; the scheme background is
               // added further down.
               Modifier2 insetModifier = Spacer.applyInsets(modifier);
               float height = TaskRunner.defaultSize;
               // Opens the outer group that the last endGroup closes. The two inner groups around
               // the colour choices each open and close on their own.
               composer.startGroup(-1019604768);
               // The tag writer is read here and captured by the ScreenLambda that supplies the
               // bar's extra content.
               TagWriter tagWriter = (TagWriter)composer.consume(SnackbarDefaults.localTagWriter);
               Cache shape = CacheFactory.defaultCache;
               CompositionLocal schemeLocal = ThemeLocals.localScheme;
               // The scheme local is consumed three times: once for the container colour, once for
               // the content colour and once for the background modifier.
               LocalConfigurationRef scheme = (LocalConfigurationRef)composer.consume(schemeLocal);
               composer.startGroup(1734706867);
               // Light schemes get plain white. Dark schemes get white at alpha 0.025, which is
               // 2.5 percent opacity.
               long background = scheme.isLight() ? ButtonDefaults.WHITE : ButtonDefaults.withAlpha(ButtonDefaults.WHITE, 0.025F);
               composer.endGroup(false);
               LocalConfigurationRef contentScheme = (LocalConfigurationRef)composer.consume(schemeLocal);
               composer.startGroup(164510693);
               long baseColor;
               float alpha;
               // Content is a light gray at 70% alpha on dark schemes and black at 60% on light.
               if (!contentScheme.isLight()) {
                  baseColor = Colors.fromLong(4289638080L);
                  alpha = 0.7F;
               } else {
                  baseColor = ButtonDefaults.BLACK;
                  alpha = 0.6F;
               }

               // For a light scheme this yields BLACK at alpha 0.6, which Toolbar.show receives as
               // the content colour.
               long content = ButtonDefaults.withAlpha(baseColor, alpha);
               composer.endGroup(false);
               float spacing = Sizes.small;
               // The background here comes from the scheme's background() colour, separate from
               // the container colour chosen above. Dimens.barPadding is passed along with it.
               Modifier2 barModifier = androidx.compose.foundation.layout.a_2.l(RangesKt.withBackground(insetModifier, ((LocalConfigurationRef)composer.consume(schemeLocal)).background(), null, 6), 0.0F, Dimens.barPadding, 1);
               // The title is MoreComposableLambdas.settingsTitle, which wraps id 3. The extra
               // content is a lambda created through ComposableLambdaSupport with this composer
               // around a ScreenLambda.
               Toolbar.show(MoreComposableLambdas.settingsTitle, barModifier, shape, background, content, ComposableLambdaSupport.create(150341490, new ScreenLambda(tagWriter, 6), composer), null, 0L, composer, 1572870, 904);
               composer.endGroup(false);
            }

            return unit;
         }
      }
   }
}
