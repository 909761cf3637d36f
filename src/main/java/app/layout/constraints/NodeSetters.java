/*
 * Exposes ComposeUiNode's node factory and property setters as static fields typed Function0 and
 * Function2 over Object. Code that emits a layout node through the composer can pass them without
 * naming the node type. The fields are read once, when the class loads.
 */
package app.layout.constraints;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The layout node's factory and property setters (ComposeUiNode's published companion members),
 * typed loosely so that the lowered dialogs can pass them to the composer.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class NodeSetters {
    public static final Function0<Object> constructor = (Function0) androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
    public static final Function2<Object, Object, Unit> setMeasurePolicy = (Function2) androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
    // The local map setter is the companion's setter for resolved composition locals.
    public static final Function2<Object, Object, Unit> setLocalMap = (Function2) androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<Object, Object, Unit> setCompositeKeyHash = (Function2) androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2<Object, Object, Unit> setModifier = (Function2) androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();

    // A private constructor, so the class holds only its fields.
    private NodeSetters() {
    }
}
