/*
 * Draws one of two composable bodies, chosen by kind. Kind 0 shows a dropdown menu whose open flag
 * and dismiss callback come from a W.Z_2 state. Kind 1 passes an ItemContent for a CartViewModel
 * as content to X1_2.a. The constructors fill the fields differently, and invoke casts each field
 * according to kind.
 */
package app.ui.menu;

import Q.X1_2;
import Q.d1_2;
import app.player.CartViewModel;
import app.settings.compose.ItemContent;
import java.util.List;

public final class MenuContent implements T7.e_2 {
	public final Object state;
	public final Object items;
	public final Object model;
	public final int index;
	public final int kind;
	
	@Override
	public final Object invoke(Object o0, Object o1) {
		switch(kind) {
			default:
			case 1: {
				W.r_2 composer = (W.r_2) o0;
				// Calls composer.Q() instead of building content only when o1 masked with 0b1011
				// equals 0b10 and composer.A() is true. For example, o1 = 2 masks to 2, while o1 =
				// 3 masks to 3 and always builds.
				if((((Number) o1).intValue() & 0b1011) == 0b10 && composer.A())
					composer.Q();
				else {
					e0.a_2 content = e0.b_2.d(2079297837,
						new ItemContent((CartViewModel) model, index, 1),
						composer);
					X1_2.a((i0.p_2) state,
						null,
						(T7.e_2) items,
						null,
						null,
						null,
						0,
						false,
						null,
						false,
						null,
						0.0f,
						0L,
						0L,
						0L,
						0L,
						0L,
						content,
						composer,
						0,
						0xc00000,
						0x1fffa);
				}
				break;
			}
			case 0: {
				W.r_2 composer = (W.r_2) o0;
				if((((Number) o1).intValue() & 0b1011) == 0b10 && composer.A())
					composer.Q();
				else {
					d1_2.b(b8.i_2.q(),
						null,
						null,
						0L,
						composer,
						48,
						12);
					boolean open = ((Boolean)((W.Z_2) state).getValue()).booleanValue();
					composer.W(-765844148);
					boolean changed = composer.f((W.Z_2) state);
					// A new Lifecycler is made and stored only when composer.f reports true for
					// state or composer.L() returns W.n_2.a; otherwise the stored one is reused.
					Object dismiss = composer.L();
					if(changed || dismiss == W.n_2.a) {
						dismiss =
							new Lifecycler((W.Z_2) state, 5);
						composer.g0(dismiss);
					}
					T7.a_2 onDismiss = (T7.a_2) dismiss;
					composer.r(false);
					Q.n0_2.c( 
						open,
						onDismiss,
						null,
						0L,
						null,
						new i1.x_2(true, 14),
						e0.b_2.d(
							-891345415,
							new DropdownMenuContent2(index, (T7.c_2) model, (W.Z_2) state, (List) items),
							composer),
						composer,
						0x1b0000);
				}
				break;
			}
		}
		return H7.o_2.a;
	}
	
	public MenuContent(int key, T7.c_2 model, W.Z_2 state, List list) {
		this.kind = 0;
		this.state = state;
		this.index = key;
		this.items = list;
		this.model = model;
	}
	/**
	 * Puts the i0.p_2 in state, the e0.a_2 in items and the CartViewModel in model, matching the
	 * casts in case 1.
	 */
	public MenuContent(i0.p_2 items, e0.a_2 model, CartViewModel state, int key) {
		this.kind = 1;
		this.state = items;
		this.items = model;
		this.model = state;
		this.index = key;
	}
}
