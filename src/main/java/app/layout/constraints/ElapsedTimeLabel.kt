/*
 * Composes either an elapsed-time text or an outlined timer icon, depending on the Boolean passed
 * at call time, using [elapsedMillis] fixed at construction. The time branch formats whole seconds
 * with DateUtils and styles them from the theme's typography and colors. The icon branch builds
 * the vector once, stores it in ClockIcons.timer and draws it with the current ContentRow.Local
 * color.
 */
package app.layout.constraints

import app.material.ContentRow
import app.material.IconImage
import app.material.LocalConfigurationRef
import app.material.ThemeLocals
import app.material.Text
import app.material.TextOwner
import app.material.TextOwnerKey
import app.main.Screen
import app.font.FontWeightValues
import app.graphics.Color
import app.graphics.SolidColor
import app.icons.ClockIcons
import app.runtime.Composer
import app.runtime.PathBuilder
import app.unit.TextUnit
import app.util.ComposerGroups
import app.vector.ImageVectorBuilder
import app.vector.VectorDefaults

import android.text.format.DateUtils

import androidx.compose.ui.Modifier

// Shows the formatted time when [showTime] is set, a timer icon otherwise.
class ElapsedTimeLabel(val elapsedMillis: Long) : Function3<Boolean, Composer, Int, Unit> {
    override fun invoke(showTime: Boolean, composer: Composer, changed: Int) {
        // When the caller left the 0xe bits clear, composer.changed decides whether 4 or 2 is
        // added; otherwise the caller's bits are used as they are.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(showTime)) 4 else 2) else changed
        // Worked case: changed 16 with showTime unchanged gives dirty 18, and 18 masked with 0x5b
        // stays 18, so a skipping composer skips. If showTime changed, dirty is 20, the masked
        // value is 16 and the body runs.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (showTime) {
            composer.startReplaceGroup(2134358713)
            // Integer division drops the sub-second part. For example, 65999 ms becomes 65 s and
            // formats as "01:05", and 3725000 ms formats as "1:02:05".
            val text = DateUtils.formatElapsedTime(elapsedMillis / 1000L)
            val style = Screen.labelStyle(composer.consume(TextOwnerKey.typography) as TextOwner)
            val fontWeight = FontWeightValues.Emphasized
            // The theme local must hold a LocalConfigurationRef, or this cast throws.
            val color = (composer.consume(ThemeLocals.colors) as LocalConfigurationRef).textColor()
            composer.startReplaceableGroup(-2062983537)
            val modifier = Modifier
            val fontSize = TextUnit.Unspecified
            composer.startReplaceableGroup(-1966200441)
            val onTextLayout = TextLayoutListeners.elapsed
            composer.startReplaceableGroup(-1248554710)
            Text.plainText(text, modifier, color, fontSize, null, fontWeight, null, fontSize, null, null, fontSize, 2,
                true, 1, 1, onTextLayout, style, composer, 196608, 48, 0)
            // Four groups open in this branch, and only the innermost is ended directly before
            // ComposerGroups.closeGroups is called.
            composer.endGroup(false)
            ComposerGroups.closeGroups(composer, false, false, false)
        } else {
            // Each branch uses its own group key, so toggling showTime changes which group is
            // composed.
            composer.startReplaceGroup(68859713)
            var icon = ClockIcons.timer
            // The icon is built once and cached.
            if (icon == null) {
                // The viewport and size are both 24 by 24. The path fill is solid black, while
                // IconImage.draw receives the current ContentRow.Local color.
                val builder = ImageVectorBuilder("Outlined.Timer", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = VectorDefaults.defaultFillType
                val fill = SolidColor(Color.Black)
                val path = PathBuilder(4, false)
                // The icon is made of four closed subpaths, each started by its own moveTo.
                path.moveTo(15.0f, 1.0f)
                path.horizontalLineTo(9.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(6.0f)
                path.verticalLineTo(1.0f)
                path.close()
                path.moveTo(11.0f, 14.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineTo(8.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineTo(14.0f)
                path.close()
                path.moveTo(19.03f, 7.39f)
                path.lineToRelative(1.42f, -1.42f)
                path.curveToRelative(-0.43f, -0.51f, -0.9f, -0.99f, -1.41f, -1.41f)
                path.lineToRelative(-1.42f, 1.42f)
                path.curveTo(16.07f, 4.74f, 14.12f, 4.0f, 12.0f, 4.0f)
                path.curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                path.reflectiveCurveToRelative(4.02f, 9.0f, 9.0f, 9.0f)
                path.reflectiveCurveToRelative(9.0f, -4.03f, 9.0f, -9.0f)
                path.curveTo(21.0f, 10.88f, 20.26f, 8.93f, 19.03f, 7.39f)
                path.close()
                path.moveTo(12.0f, 20.0f)
                path.curveToRelative(-3.87f, 0.0f, -7.0f, -3.13f, -7.0f, -7.0f)
                path.reflectiveCurveToRelative(3.13f, -7.0f, 7.0f, -7.0f)
                path.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f)
                path.reflectiveCurveTo(15.87f, 20.0f, 12.0f, 20.0f)
                path.close()
                ImageVectorBuilder.addPath(builder, path.nodes, fill, 1.0f, 1.0f)
                icon = builder.build()
                // After the first build every composition reuses this cached vector, so edits to
                // the path apply only while ClockIcons.timer is still null.
                ClockIcons.timer = icon
            }
            // The content color local must hold a Color, or this cast throws.
            IconImage.draw(icon, null, null, (composer.consume(ContentRow.Local) as Color).value, composer, 48, 4)
            composer.endGroup(false)
        }
    }
}
