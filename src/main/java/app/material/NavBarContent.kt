/*
 * Dispatches on id to one of four bodies and reads its inputs from the five untyped fields through
 * unchecked casts, so each id needs the fields to hold the types its branch casts to. Id 0 draws
 * dropdown menu content, id 1 lays out a collapsing top bar's background and slots, and id 2 hosts
 * one dialog back-stack entry. Any other id parses keyframe elements from XML into the list given
 * as the second argument and returns the resulting value type. Only that last branch reads
 * invoke's arguments; the others return Unit.
 */
package app.material

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.layoutId
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider
import animator.KeyframeStyleable
import animator.ValueType
import animator.getInterpolator
import animator.getKeyframe
import animator.inferValueType
import animator.isAtEnd
import com.welvavo.material2.appbar.CollapsingTopBarState
import org.xmlpull.v1.XmlPullParser
import topbar.ContentPadding
import topbar.TopBarColors
import topbar.TopBarState

class NavBarContent(
    val primary: Any?,
    val secondary: Any?,
    val content: Any?,
    val extra: Any?,
    val tertiary: Any?,
    val id: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes id to 1, so invoke takes the collapsing top bar branch.
     */
    constructor(
        colors: TopBarColors,
        state: TopBarState,
        navigationIcon: @Composable () -> Unit,
        actions: @Composable RowScope.() -> Unit,
        title: @Composable () -> Unit
    ) : this(colors, state, navigationIcon, title, actions, 1)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0 -> {
                DropdownMenuContent(
                    primary as MutableTransitionState<Boolean>,
                    secondary as MutableState<TransformOrigin>,
                    content as ScrollState,
                    extra as Modifier,
                    tertiary as @Composable ColumnScope.() -> Unit
                )
                Unit
            }
            1 -> {
                // Example: a state fraction of 1 becomes 0 here and eases to 0, so the background
                // is startColor; a state fraction of 0 gives endColor.
                val fraction = 1 - (secondary as CollapsingTopBarState).fraction
                val colors = primary as TopBarColors
                // background blends between the two colors as the bar collapses
                val background = lerp(colors.startColor, colors.endColor, FastOutLinearInEasing.transform(fraction))
                // Each Box carries a layoutId tag for the enclosing layout. The background fills
                // the available size, and the other slots get ContentPadding on their outer sides.
                Box(Modifier.background(background).layoutId("layout_background").fillMaxSize())
                Box(Modifier.layoutId("layout_nav_icon").padding(start = ContentPadding)) {
                    (content as @Composable () -> Unit)()
                }
                Box(Modifier.layoutId("layout_actions").padding(end = ContentPadding)) {
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        (tertiary as @Composable RowScope.() -> Unit).invoke(this)
                    }
                }
                Box(Modifier.layoutId("layout_collapsable_title").padding(horizontal = ContentPadding)) {
                    (extra as @Composable () -> Unit)()
                }
                Unit
            }
            2 -> {
                val navigator = extra as DialogNavigator
                val entries = content as SnapshotStateList<NavBackStackEntry>
                val entry = primary as NavBackStackEntry
                // Keyed on the entry, so the entry joins the shared list when this composes. On
                // leaving composition, or when a new entry arrives, the navigator is first told
                // the transition is complete, and only then is the entry removed from the list.
                DisposableEffect(entry) {
                    entries.add(entry)
                    onDispose {
                        navigator.onTransitionComplete(entry)
                        entries.remove(entry)
                    }
                }
                val destination = tertiary as DialogNavigator.Destination
                // Provides the entry's owners, backed by the saveable state holder, to the
                // destination's content.
                entry.LocalOwnersProvider(secondary as SaveableStateHolder) {
                    destination.content(entry)
                }
                Unit
            }
            else -> {
                // first is the requested value type, or null to infer a type from each keyframe's
                // attributes; second collects the parsed keyframes.
                var valueType = first as ValueType?
                val keyframes = second as MutableList<Any?>
                val defaultInterpolator = tertiary as Easing
                val parser = primary as XmlPullParser
                // Moves past the current event before scanning, so the loop starts at the first
                // child event.
                parser.next()
                var parsedType: ValueType? = null
                var keyframeType: ValueType
                // reads <keyframe> children until the end of the enclosing <propertyValuesHolder>
                while (true) {
                    val atEnd = (parser as XmlResourceParser).isAtEnd()
                    // Reset on every pass, so keyframeType is Float once the loop breaks.
                    keyframeType = ValueType.Float
                    if (atEnd || parser.eventType == XmlPullParser.END_TAG
                        && parser.name == "propertyValuesHolder"
                    ) {
                        break
                    }
                    if (parser.eventType == XmlPullParser.START_TAG && parser.name == "keyframe") {
                        val res = secondary as Resources
                        val theme = content as Resources.Theme?
                        val attrs = extra as AttributeSet
                        val array = theme?.obtainStyledAttributes(attrs, KeyframeStyleable, 0, 0)
                            ?: res.obtainAttributes(attrs, KeyframeStyleable)
                        val keyframe = try {
                            if (valueType == null) {
                                // Inference uses the integer at index 2 (default 4) and the type
                                // of the value at index 0; a null result leaves Float.
                                val inferred = inferValueType(array.getInt(2, 4), array.peekValue(0).type)
                                if (inferred != null) {
                                    keyframeType = inferred
                                }
                            } else {
                                keyframeType = valueType
                            }
                            // The keyframe fraction comes from index 3 (default 0), and its
                            // interpolator from index 1, falling back to the tertiary Easing.
                            array.getKeyframe(
                                array.getFloat(3, 0.0f),
                                array.getInterpolator(res, theme, 1, defaultInterpolator),
                                keyframeType,
                                0
                            )
                        } finally {
                            // The finally recycles the typed array even when inference or keyframe
                            // building throws.
                            array.recycle()
                        }
                        // Only the first keyframe's type is kept, while later keyframes are still
                        // built with their own inferred types. Example: with no requested type,
                        // keyframes inferred as type A and then Float make the branch return A.
                        if (parsedType == null) {
                            parsedType = keyframeType
                        }
                        keyframes.add(keyframe)
                    }
                    parser.next()
                }
                // With no keyframes, the requested type is returned, or Float when none was
                // requested. Otherwise the first keyframe's type is returned, which equals any
                // requested type.
                if (parsedType == null) {
                    if (valueType == null) {
                        valueType = keyframeType
                    }
                } else {
                    valueType = parsedType
                }
                valueType
            }
        }
    }
}
