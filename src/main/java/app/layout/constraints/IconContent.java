/*
 * Re-invokes ConsoleViews.Icon with the stored index, modifier and changed flags. It forces bit 1
 * on the flags and passes them through W.e_2.d0 first. The Integer cast on the second argument
 * throws on a non-Integer, and getClass throws on null.
 */
package app.layout.constraints;

public final class IconContent implements T7.e_2 {
	public final int index;
	public final int changed;
	public final i0.p_2 modifier;

	public IconContent(int index, int changed, i0.p_2 modifier) {
		this.index = index;
		this.modifier = modifier;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		final W.r_2 composer = (W.r_2) first;
		((Integer) second).getClass();
		final int changedBits = W.e_2.d0(changed | 1);
		ConsoleViews.Icon(index, changedBits, composer, modifier);
		return H7.o_2.a;
	}
}
