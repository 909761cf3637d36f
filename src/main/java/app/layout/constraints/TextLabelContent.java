/*
 * Re-invokes ConsoleViews.Label with the stored text, modifier and changed flags. It sets bit 1 on
 * the flags and passes them through W.e_2.d0 first. Both switch branches make the same call.
 */
package app.layout.constraints;

public final class TextLabelContent implements T7.e_2 {
	public final int kind;
	public final CharSequence text;
	public final i0.p_2 modifier;
	public final int changed;

	public TextLabelContent(CharSequence text, i0.p_2 modifier, int changed, int kind) {
		this.kind = kind;
		this.text = text;
		this.modifier = modifier;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		int kind = this.kind;
		W.r_2 composer = (W.r_2) first;
		((Integer) second).getClass();
		switch (kind) {
			case 0: {
				int changedBits = W.e_2.d0(changed | 1);
				ConsoleViews.Label(text, modifier, composer, changedBits);
				return H7.o_2.a;
			}
			default: {
				int changedBits = W.e_2.d0(changed | 1);
				ConsoleViews.Label(text, modifier, composer, changedBits);
				return H7.o_2.a;
			}
		}
	}
}
