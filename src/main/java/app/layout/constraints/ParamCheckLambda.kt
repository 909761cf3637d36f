/*
 * ParamCheckLambda is a function object over Q0.G_2 whose invoke does nothing. Its companion
 * builds 27 instances, ids 0 through 26, once when the class is initialized, and callers pick one
 * by field name.
 */
package app.layout.constraints

// Callbacks that ignore their argument.
class ParamCheckLambda(val id: Int) : (Q0.G_2) -> Unit {
  /**
   * The body is empty, so calling any instance has no effect, whatever its id or argument.
   */
  override fun invoke(value: Q0.G_2) {
  }

  companion object {
    @JvmField val INSTANCE_0 = ParamCheckLambda(0)
    @JvmField val INSTANCE_1 = ParamCheckLambda(1)
    @JvmField val INSTANCE_2 = ParamCheckLambda(2)
    @JvmField val INSTANCE_3 = ParamCheckLambda(3)
    @JvmField val INSTANCE_4 = ParamCheckLambda(4)
    @JvmField val INSTANCE_5 = ParamCheckLambda(5)
    @JvmField val INSTANCE_6 = ParamCheckLambda(6)
    @JvmField val INSTANCE_7 = ParamCheckLambda(7)
    @JvmField val INSTANCE_8 = ParamCheckLambda(8)
    @JvmField val INSTANCE_9 = ParamCheckLambda(9)
    @JvmField val INSTANCE_10 = ParamCheckLambda(10)
    @JvmField val INSTANCE_11 = ParamCheckLambda(11)
    @JvmField val INSTANCE_12 = ParamCheckLambda(12)
    @JvmField val INSTANCE_13 = ParamCheckLambda(13)
    @JvmField val INSTANCE_14 = ParamCheckLambda(14)
    @JvmField val INSTANCE_15 = ParamCheckLambda(15)
    @JvmField val INSTANCE_16 = ParamCheckLambda(16)
    @JvmField val INSTANCE_17 = ParamCheckLambda(17)
    @JvmField val INSTANCE_18 = ParamCheckLambda(18)
    @JvmField val INSTANCE_19 = ParamCheckLambda(19)
    @JvmField val INSTANCE_20 = ParamCheckLambda(20)
    @JvmField val INSTANCE_21 = ParamCheckLambda(21)
    @JvmField val INSTANCE_22 = ParamCheckLambda(22)
    @JvmField val INSTANCE_23 = ParamCheckLambda(23)
    @JvmField val INSTANCE_24 = ParamCheckLambda(24)
    @JvmField val INSTANCE_25 = ParamCheckLambda(25)
    /** The queue panel's title. */
    @JvmField val QUEUE_TITLE = ParamCheckLambda(26)
  }
}
