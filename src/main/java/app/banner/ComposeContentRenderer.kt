/*
 * Implements a three-argument function whose behaviour is picked by `kind`. Kind 0 draws one
 * notification item whose alpha and scale animate on whether it is the current item. Kind 1 draws
 * a menu header followed by one option row per list entry. Any other kind draws a page chosen by
 * its integer argument: a loading placeholder, an empty placeholder or a lazy list. The four
 * stored values are cast differently in each branch, so callers must fill them in the order that
 * branch expects. Every branch returns Unit.
 */
package app.banner

import androidx.media3.common.MediaItem
import app.common.Placeholders
import app.library.ScrollToCurrentEffect
import app.theme.Dimens
import app.ui.list.Lists
import app.ui.menu.ItemState
import app.ui.menu.MenuHeader
import app.ui.menu.MenuItems
import app.ui.menu.MenuOption
import app.ui.menu.OptionClick
import app.ui.menu.SelectionModel
import app.util.ComposeSupport
import com.garrilia.player.R

/**
 * Untyped slots whose meaning depends on `kind`. A slot holding the wrong type fails with
 * ClassCastException only when `invoke` runs.
 */
class ComposeContentRenderer(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the kind-1 form, storing current in first, model in second, items in third and
     * expanded in fourth, which is the order the kind-1 branch reads them.
     */
    constructor(items: List<*>, current: W.Z_2, model: SelectionModel, expanded: W.Z_2) :
        this(current, model, items, expanded, 1)

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val children = arg1 as (Any?, Any?) -> Any?
                val composer = arg2 as W.r_2
                // When the bits in 0xe are zero, they are filled with 4 or 2 depending on
                // composer.h(children). The result is passed on to `children` at the end of this
                // branch, masked by 0xe.
                var changed = (arg3 as Number).toInt()
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.h(children)) 4 else 2
                }
                // When the masked flags equal 18 and composer.A() returns true, only composer.Q()
                // runs, and no animation or layout code is reached.
                if ((changed and 0x5b) == 18 && composer.A()) {
                    composer.Q()
                } else {
                    val target = second as NotificationData
                    val current = first as NotificationData
                    // Selection uses equals, so two distinct NotificationData that compare equal
                    // both count as current.
                    val selected = current == target
                    val duration = if (selected) 150 else 75
                    // For a selected item whose I7.n_2.w0 list has 3 entries, the duration is 150
                    // and the delay 75. An unselected item gets 75 and 0. A selected item whose
                    // list has a single entry gets 150 and 0.
                    val delay = if (selected && I7.n_2.w0(third as List<*>).size != 1) 75 else 0
                    val fadeSpec = v.q0_2(duration, delay, v.D_2.d)
                    val host = fourth as NotificationHost
                    val onShown = NotificationAction(current, host, 0)

                    // Alpha and scale animations follow whether this item is the current one.
                    composer.W(-1954409768)
                    composer.W(-1624836108)
                    var alphaSlot = composer.L()
                    val empty = W.n_2.a
                    // The slot value is created only when the stored slot is the W.n_2.a sentinel,
                    // so later runs reuse the same object. It starts at 0 when the item is
                    // selected and 1 otherwise.
                    if (alphaSlot === empty) {
                        alphaSlot = v.e_2.a(if (!selected) 1f else 0f)
                        composer.g0(alphaSlot)
                    }
                    val alpha = alphaSlot as v.d_2
                    composer.r(false)
                    // The effect receives the alpha holder, the selection flag, the fade spec and
                    // onShown, and `selected` is passed as the third argument.
                    W.e_2.f(FadeEffect(alpha, selected, fadeSpec, onShown, null), composer, selected)
                    val alphaState = alpha.c
                    composer.r(false)

                    // Uses the same timing as the fade but with v.D_2.a instead of v.D_2.d.
                    val scaleSpec = v.q0_2(duration, delay, v.D_2.a)
                    composer.W(-1506926261)
                    composer.W(-1730434539)
                    var scaleSlot = composer.L()
                    if (scaleSlot === empty) {
                        // A selected item starts at scale 0.8 and an unselected one at 1,
                        // mirroring the alpha slot above.
                        scaleSlot = v.e_2.a(if (selected) 0.8f else 1f)
                        composer.g0(scaleSlot)
                    }
                    val scale = scaleSlot as v.d_2
                    composer.r(false)
                    W.e_2.f(ScaleEffect(scale, selected, scaleSpec, null), composer, selected)
                    val scaleState = scale.c
                    composer.r(false)

                    // Both scale axes read the same scale value, so the item always scales
                    // uniformly. Alpha comes from the fade state.
                    val modifier = O0.k.a(
                        androidx.compose.ui.graphics.a_2.b(
                            i0.m_2.a,
                            (scaleState.b.value as Number).toFloat(),
                            (scaleState.b.value as Number).toFloat(),
                            (alphaState.b.value as Number).toFloat(),
                            0f, null, false, 131064
                        ),
                        false,
                        NotificationSemantics(current, 0)
                    )
                    val measurePolicy = E.p_2.e(i0.b_2.a, false)
                    val keyHash = composer.P_3
                    val locals = composer.m()
                    val materialized = i0.a_2.d(composer, modifier)
                    val constructor = H0.j_2.b
                    // If composer.a is not a W.f_2, W.e_2.K() is called and then a
                    // NullPointerException is thrown.
                    if (composer.a !is W.f_2) {
                        W.e_2.K()
                        throw NullPointerException()
                    }
                    composer.a0()
                    // composer.O decides whether the node is created through l(constructor) or
                    // handled by j0().
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.j0()
                    }
                    W.e_2.Z(H0.j_2.g, composer, measurePolicy)
                    W.e_2.Z(H0.j_2.f, composer, locals)
                    val setKeyHash = H0.j_2.i
                    // The key hash is written only when composer.O is set or the stored slot
                    // differs from keyHash.
                    if (composer.O || composer.L() != keyHash) {
                        ComposeSupport.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    W.e_2.Z(H0.j_2.d, composer, materialized)
                    children.invoke(composer, changed and 0xe)
                    composer.r(true)
                }
                return Unit
            }
            1 -> {
                val composer = arg2 as W.r_2
                val changed = (arg3 as Number).toInt()
                // This branch uses the mask 0x51 and compares against 16, unlike kinds 0 and 2,
                // which use 0x5b and 18.
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.Q()
                } else {
                    val current = first as W.W0_2
                    // current.value must be a Triple: its third component is the ascending flag
                    // and its first is the selected ItemState.
                    val ascending = (current.value as Triple<*, *, *>).third as Boolean
                    val contentColor = Q.c0_2.a
                    // The colour read through composer.k(Q.U.a) is wrapped by p0.t_2 and provided
                    // for the header content.
                    val color = (composer.k(Q.U.a) as Q.S).f()
                    val provided = contentColor.a(p0.t_2(color))
                    val model = second as SelectionModel
                    val expanded = fourth as W.Z_2
                    W.e_2.a(
                        provided,
                        e0.b_2.d(2034912989, MenuHeader(model, expanded, ascending), composer),
                        composer,
                        56
                    )
                    Q.n0_2.b(null, 0L, 0f, 0f, composer, 0, 15)
                    val iterator = (third as List<*>).iterator()
                    while (iterator.hasNext()) {
                        // Each entry must be an ItemState. It is marked current when its id equals
                        // the id of the Triple's first component. For example, with a selected id
                        // of 3 and option ids 1, 3 and 5, only the second row is marked.
                        val option: MenuOption = iterator.next() as ItemState
                        MenuItems.OptionItem(
                            option,
                            ((current.value as Triple<*, *, *>).first as ItemState).id == option.id,
                            OptionClick(model, option, expanded, 0),
                            composer,
                            10
                        )
                    }
                }
                return Unit
            }
            else -> {
                val page = (arg1 as Number).toInt()
                val composer = arg2 as W.r_2
                val changed = (arg3 as Number).toInt()
                // The same flag filling as in kind 0, but keyed on composer.d(page) and then
                // masked by 0x5b.
                val dirty = (if ((changed and 0xe) == 0) changed or (if (composer.d(page)) 4 else 2) else changed) and 0x5b
                if (dirty == 18 && composer.A()) {
                    composer.Q()
                } else {
                    val modifier = i0.m_2.a
                    // Page 0 shows the loading placeholder and page 1 the empty placeholder. Any
                    // other value, such as 2 or -1, shows the list.
                    if (page != 0) {
                        if (page != 1) {
                            composer.W(-583759607)
                            @Suppress("UNCHECKED_CAST")
                            Lists.LazyList(
                                androidx.compose.foundation.layout.a_2.n(modifier, 0f, 0f, 0f, Dimens.bottomPadding, 7),
                                first as F.E_2, null, false, null, null, null, false,
                                second as (Any?) -> Any?, composer, 6, 252
                            )
                            val listState = first as F.E_2
                            val selected = fourth as W.Z_2
                            val item = third as MediaItem
                            // The effect receives the MediaItem in `third`, the list state used by
                            // the list above and the holder in `fourth`, and it is keyed on Unit.
                            W.e_2.f(ScrollToCurrentEffect(item, listState, selected, null), composer, Unit)
                            composer.r(false)
                        } else {
                            composer.W(119711806)
                            composer.W(-494846971)
                            Placeholders.Placeholder(
                                e0.b_2.d(-614022467, PlaceholderText("Oops empty!!", 0), composer),
                                modifier,
                                true,
                                e0.b_2.d(-2063520576, PlaceholderIcon(R.raw.lt_empty_box, 0), composer),
                                e0.b_2.d(-1115030847, PlaceholderText(null, 1), composer),
                                null,
                                composer,
                                27654
                            )
                            // Each branch calls composer.r(false) once for every composer.W call
                            // it made before.
                            composer.r(false)
                            composer.r(false)
                        }
                    } else {
                        composer.W(119707231)
                        composer.W(-494846971)
                        Placeholders.Placeholder(
                            e0.b_2.d(-614022467, PlaceholderText("Loading", 0), composer),
                            modifier,
                            true,
                            e0.b_2.d(-2063520576, PlaceholderIcon(R.raw.lt_loading_bubbles, 0), composer),
                            e0.b_2.d(-1115030847, PlaceholderText(null, 1), composer),
                            null,
                            composer,
                            27654
                        )
                        composer.r(false)
                        composer.r(false)
                    }
                }
                return Unit
            }
        }
    }
}
