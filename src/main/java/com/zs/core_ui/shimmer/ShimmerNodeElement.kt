/*
 * Holds the fixed settings of a shimmer node. create builds a ShimmerNode from colors, progress,
 * repeatCount and spec, and update writes the same four values onto an existing ShimmerNode.
 * equals and hashCode use exactly these four fields.
 */
package com.zs.core_ui.shimmer

import node.NodeElement
import effects.ShimmerNode
import java.util.Objects
import scalar.PackedFloat
import hashing.HashMixer
import modifier.Modifiers
import motion.MotionSpec
import packed.PackedInt

internal class ShimmerNodeElement(
    val colors: List<*>,
    val progress: Float,
    val repeatCount: Int,
    val spec: MotionSpec
) : NodeElement<ShimmerNode>() {

    override fun create(): Modifiers.Node {
        return ShimmerNode(colors, progress, repeatCount, spec)
    }


    override fun update(node: Modifiers.Node) {
        (node as ShimmerNode).apply {
            colors = this@ShimmerNodeElement.colors
            spec = this@ShimmerNodeElement.spec
            progress = this@ShimmerNodeElement.progress
            repeatCount = this@ShimmerNodeElement.repeatCount

            // The values are rendered as text; the results are unused.
            kotlin.run {

                Objects.toString(colors)
                Objects.toString(spec)
                PackedFloat.text(progress)
            }
        }
    }

    override fun hashCode(): Int {
        // The hash follows field order: the colors hash is multiplied by 31, progress is mixed in,
        // repeatCount is added and that sum is multiplied by 31, and the hash of spec is added
        // last. For example, if the mix gave 10 and repeatCount were 2, the value before spec
        // would be 12 * 31 = 372.
        var result = colors.hashCode() * 31
        result = (HashMixer.mixFloat(progress, result, 31) + repeatCount) * 31
        return spec.hashCode() + result
    }

    override fun equals(other: Any?): Boolean {

        if (this === other)
            return true
        else if (other?.javaClass != ShimmerNodeElement::class.java)
            return false

        other as ShimmerNodeElement

        // List equality compares colors element by element in order, so two different list
        // instances with the same contents still match.
        if (colors != other.colors)
            return false
        else if (!PackedFloat.equal(progress, other.progress))
            return false
        else if (!PackedInt.equal(repeatCount, other.repeatCount))
            return false
        else if (spec != other.spec)
            return false

        return true
    }
}
