package com.welvavo.core

import foundation.ScrollableState

import node.ModifierNodeElement

import edge.FadingEdgeNode

import unit.Dp

/**
 * A [ModifierNodeElement] that creates and updates a [FadingEdgeNode].
 *
 * @param state The state handed to the node.
 * @param horizontal Whether the fading edges are applied horizontally.
 * @param length The length of the fading edge.
 */
internal data class FadingEdgeElement(
    val state: ScrollableState,
    val horizontal: Boolean,
    val length: Dp
) : ModifierNodeElement<FadingEdgeNode>() {

    override fun create(): FadingEdgeNode = FadingEdgeNode(state, horizontal, length)

    /**
     * Reuses the existing node; all three fields are copied so it ends up matching what create()
     * would build.
     */
    override fun update(node: FadingEdgeNode) {
        node.state = state
        node.horizontal = horizontal
        node.length = length
    }
}
