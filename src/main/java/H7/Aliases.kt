/*
 * Publishes Unit through a @JvmField, so Java callers read it as a plain static field of o_2
 * rather than through a getter.
 */
package H7

/** R8-shortened holder of kotlin.Unit: `o_2.a` is the Unit value that lambdas return. */
object o_2 {
    @JvmField
    val a: Unit = Unit
}
