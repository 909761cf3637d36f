/*
 * One shared constraint reference with the id "_controls", created once so every use constrains
 * the same id.
 */
package app.layout.constraints


import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The controls' constraint reference that ActionLambda's last kind lines up with: only that member
 * (the first commit's ControlKeys.java, which is out of the build, has no such member either).
 */
object ControlKeys {
    val reference = ConstrainedLayoutReference("_controls")
}
