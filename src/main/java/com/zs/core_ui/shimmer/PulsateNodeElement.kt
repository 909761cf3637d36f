/*
 * Describes a pulsing node through mutable settings. create builds a PulsateNode from
 * durationMillis, minAlpha and spec, and update copies those same three values onto an existing
 * PulsateNode. equals and hashCode compare and combine the same three values.
 */
package com.zs.core_ui.shimmer

import node.NodeElement
import java.util.Objects
import scalar.PackedFloat
import hashing.HashMixer
import modifier.Modifiers
import motion.MotionSpec
import packed.PackedLong
import effects.PulsateNode

internal class PulsateNodeElement : NodeElement<PulsateNode>() {


    /**
     * Has no default value, so it must be assigned before create, update, hashCode or equals runs,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var spec: MotionSpec

    var minAlpha: Float = 0f

    var durationMillis: Long = 0L


    override fun create(): Modifiers.Node {
        return PulsateNode(durationMillis,minAlpha,spec)
    }

    override fun update(node: Modifiers.Node) {
        (node as PulsateNode).apply {
            durationMillis = this@PulsateNodeElement.durationMillis
            minAlpha = this@PulsateNodeElement.minAlpha
            spec = this@PulsateNodeElement.spec
            // The values are rendered as text; the results are unused.
            kotlin.run {
                PackedLong.text(durationMillis)
                PackedFloat.text(minAlpha)
                Objects.toString(spec)
            }
        }
    }

    override fun hashCode(): Int {
        // Duration is hashed first and multiplied by 31, then minAlpha is mixed in, and the hash
        // of spec is added last.
        var result = PackedLong.hash(durationMillis) * 31
        result = HashMixer.mixFloat(minAlpha, result, 31)
        return spec.hashCode() + result
    }

    override fun equals(other: Any?): Boolean {

        if (this === other)
            return true
        else if (other?.javaClass != PulsateNodeElement::class.java)
            return false

        other as PulsateNodeElement
        if (!PackedLong.equal(durationMillis, other.durationMillis))
            return false
        else if (!PackedFloat.equal(minAlpha, other.minAlpha))
            return false
        else if (spec != other.spec)
            return false


        return true
    }
}
