/*
 * Holds the arguments of one earlier call and repeats that call when invoked with a composer. Each
 * constructor fixes kind from its parameter types, so overload resolution at the call site decides
 * the kind. Kinds 0 to 3 select ArtworkCard, drawArtworkLabel, DrawForYou and DrawFilterChips;
 * every other kind selects DrawAxisChips. The three untyped fields are cast back in invoke, so
 * each constructor must store them in the roles that its branch expects.
 */
package app.chip

import E.v0_2
import actions.ClickAction
import chips.ChipConstraints
import chips.DrawAxisChips
import details.DetailsAction
import filters.DrawFilterChips
import media.MediaDetails
import navigation.SeeAllAction
import requests.RequestHandler
import state.ChipsState
import state.LibraryState

// Restart lambda shared by several composables; [kind] selects which one is invoked again.
class ComposableLambda : T7.e_2<Any?, Any?, Any?> {
	@JvmField
	val kind: Int

	/**
	 * The meaning of target, extra and callback depends on kind; for example, kind 0 keeps the
	 * label, the artwork address and the click action.
	 */
	@JvmField
	val target: Any

	@JvmField
	val extra: Any

	@JvmField
	val callback: Any

	@JvmField
	val modifier: i0.p_2

	@JvmField
	val changed: Int

	constructor(target: MediaDetails, extra: v0.e_2, callback: DetailsAction, modifier: i0.p_2, changed: Int) {
		kind = 3
		this.target = target
		this.extra = extra
		this.callback = callback
		this.modifier = modifier
		this.changed = changed
	}

	/**
	 * Every branch sets bit 0 of the stored changed and passes it through W.e_2.d0 before the
	 * call; each branch returns H7.o_2.a.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?, p2: Any?): Any? {
		return when (kind) {
			0 -> {
				val composer = p1 as W.r_2
				val label = target as CharSequence
				val onClick = callback as ClickAction
				val flags = W.e_2.d0(changed or 1)
				ArtworkCard.invoke(label, onClick, modifier, extra as String, composer, flags)
				H7.o_2.a
			}

			1 -> {
				val composer = p1 as W.r_2
				val icon = extra as v0.e_2
				val label = target as CharSequence
				val onAction = callback as T7.a_2<H7.o_2>
				val flags = W.e_2.d0(changed or 1)
				drawArtworkLabel(icon, label, onAction, modifier, composer, flags)
				H7.o_2.a
			}

			2 -> {
				val composer = p1 as W.r_2
				val state = target as LibraryState
				val flags = W.e_2.d0(changed or 1)
				DrawForYou(state, modifier, callback as SeeAllAction, extra as v0_2, composer, flags)
				H7.o_2.a
			}

			3 -> {
				val composer = p1 as W.r_2
				val details = target as MediaDetails
				val icon = extra as v0.e_2
				val onClick = callback as DetailsAction
				val flags = W.e_2.d0(changed or 1)
				DrawFilterChips(details, icon, onClick, modifier, composer, flags)
				H7.o_2.a
			}

			else -> {
				val composer = p1 as W.r_2
				val state = target as ChipsState
				val constraints = callback as ChipConstraints
				val onRequest = extra as RequestHandler
				val flags = W.e_2.d0(changed or 1)
				DrawAxisChips(state, constraints, onRequest, modifier, composer, flags)
				H7.o_2.a
			}
		}
	}

	/**
	 * callback is declared before extra here, matching the casts in the else branch of invoke.
	 */
	constructor(target: ChipsState, callback: ChipConstraints, extra: RequestHandler, modifier: i0.p_2, changed: Int) {
		kind = 4
		this.target = target
		this.callback = callback
		this.extra = extra
		this.modifier = modifier
		this.changed = changed
	}

	constructor(target: LibraryState, modifier: i0.p_2, callback: SeeAllAction, extra: v0_2, changed: Int) {
		kind = 2
		this.target = target
		this.modifier = modifier
		this.callback = callback
		this.extra = extra
		this.changed = changed
	}

	constructor(target: CharSequence, callback: ClickAction, modifier: i0.p_2, extra: String, changed: Int) {
		kind = 0
		this.target = target
		this.callback = callback
		this.modifier = modifier
		this.extra = extra
		this.changed = changed
	}

	/**
	 * The icon comes first and is stored in extra, which kind 1 casts back to v0.e_2.
	 */
	constructor(extra: v0.e_2, target: CharSequence, callback: T7.a_2<H7.o_2>, modifier: i0.p_2, changed: Int) {
		kind = 1
		this.extra = extra
		this.target = target
		this.callback = callback
		this.modifier = modifier
		this.changed = changed
	}
}
