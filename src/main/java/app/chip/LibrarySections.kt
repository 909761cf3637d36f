/*
 * Supplies three indexed content lambdas, shared through the companion instances. idx 0 passes an
 * adjusted base modifier to E.c_2.b. idx 1 reads the nav controller and MainActivity from
 * composition locals, builds four outlined vector icons once and caches them in static fields,
 * then emits five Shortcuts.shortcut entries that either route or launch an activity-result
 * contract. Any other idx loads artwork for a Uri over a placeholder. Values kept across calls are
 * read with composer.L() and replaced through composer.g0 only when composer.f reports a changed
 * key or the stored value is the W.n_2.a sentinel.
 */
package app.chip

import W.T
import W.V0_2
import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.garrilia.media.MainActivity
import com.garrilia.player.R
import com.welvavo.core.Modifiers
import common.LaunchAction
import common.Locals
import navigation.RouteAction
import results.ActivityResultAction
import v0.K_2

/**
 * idx is compared only against 0 and 1. So 2 and every other value, negative included, take the
 * Uri artwork branch.
 */
class LibrarySections(@JvmField val idx: Int) : T7.f_2 {

    /**
     * Each branch casts without checks. target must be an F.d_2, an E.T or a Uri for idx 0, 1 and
     * other values respectively. composerArg must be a W.r_2 and changedArg a Number, or
     * ClassCastException is thrown.
     */
    override fun invoke(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // empty is compared by identity with what composer.L() returns, to tell that nothing has
        // been stored yet.
        val empty: T = W.n_2.a
        // This base modifier is shared by the idx 0 branch and the artwork branch.
        val modifier = i0.m_2.a
        val unit = H7.o_2.a
        when (idx) {
            0 -> {
                val scope = target as F.d_2
                val composer = composerArg as W.r_2
                val changed = (changedArg as Number).toInt()
                // Masking with 0x51: changed 16 gives 16, so the body is skipped when composer.A()
                // is also true. Changed 17 gives 17 and 0 gives 0, so the body runs.
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.Q()
                } else {
                    E.c_2.b(composer, androidx.compose.foundation.layout.c_2.m(modifier, 0))
                }
                return unit
            }
            1 -> {
                val scope = target as E.T
                val composer = composerArg as W.r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.Q()
                } else {
                    // The same navController is passed into every RouteAction below. The cast
                    // fails if Locals.LocalNavController holds anything but an r2.z_2.
                    val navController = composer.k(Locals.LocalNavController) as r2.z_2
                    // Icon vectors are built on first use and cached
                    var grain: v0.e_2? = w8.k.c
                    // The static field starts null, so the first call builds the vector and stores
                    // it. Later calls, from any instance, reuse the stored one.
                    if (grain == null) {
                        // Every icon builder gets the same four 24.0f sizes and the trailing 0L,
                        // 0, false, 96. Only the name string differs.
                        val builder = v0.d_2("Outlined.Grain", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = K_2.a
                        val fill = p0.T(p0.t_2.b)
                        // The grain path has eight groups, opened at (10,12), (6,8), (6,16),
                        // (18,8), (14,16), (18,12), (14,8) and (10,4), each ending in f(). All but
                        // the (18,8) group repeat the same h and p arguments.
                        val path: V0_2 = P.w_2.e(10.0f, 12.0f)
                        path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.p(2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.f()
                        path.m(6.0f, 8.0f)
                        path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.p(2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.f()
                        path.m(6.0f, 16.0f)
                        path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.p(2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.f()
                        path.m(18.0f, 8.0f)
                        path.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.p(-2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.f()
                        path.m(14.0f, 16.0f)
                        path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.p(2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.f()
                        path.m(18.0f, 12.0f)
                        path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.p(2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.f()
                        path.m(14.0f, 8.0f)
                        path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.p(2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.f()
                        path.m(10.0f, 4.0f)
                        path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.p(0.9f, 2.0f, 2.0f, 2.0f)
                        path.p(2.0f, -0.9f, 2.0f, -2.0f)
                        path.p(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.f()
                        // The path list from path.a and the fill are added to the builder before
                        // builder.b() yields the vector that gets cached.
                        v0.d_2.a(builder, path.a, fill, 1.0f, 1.0f)
                        grain = builder.b()
                        w8.k.c = grain
                    }
                    // Shortcuts are emitted in this order: genres, audios, artists, videos,
                    // favourite. RouteAction receives 1, 2, 3 and 4, while videos uses
                    // LaunchAction instead.
                    Shortcuts.shortcut(grain, q4.a_2.E(R.string.genres, composer), RouteAction(navController, 1), null, composer, 64)
                    var graphicEq: v0.e_2? = x5.b_2.d
                    if (graphicEq == null) {
                        val builder = v0.d_2("Outlined.GraphicEq", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = K_2.a
                        val fill = p0.T(p0.t_2.b)
                        // Unlike the grain and favourite paths, this one starts from V0_2(4,
                        // false). Its first group has no f() of its own and goes through
                        // app.main.B_2.f instead, so five groups open but only four f() calls
                        // appear.
                        val path = V0_2(4, false)
                        path.m(7.0f, 18.0f)
                        path.j(2.0f)
                        path.k(9.0f, 6.0f)
                        app.main.B_2.f(path, 7.0f, 6.0f, 12.0f)
                        path.m(11.0f, 22.0f)
                        path.j(2.0f)
                        path.k(13.0f, 2.0f)
                        path.j(-2.0f)
                        path.s(20.0f)
                        path.f()
                        path.m(3.0f, 14.0f)
                        path.j(2.0f)
                        path.s(-4.0f)
                        path.k(3.0f, 10.0f)
                        path.s(4.0f)
                        path.f()
                        path.m(15.0f, 18.0f)
                        path.j(2.0f)
                        path.k(17.0f, 6.0f)
                        path.j(-2.0f)
                        path.s(12.0f)
                        path.f()
                        path.m(19.0f, 10.0f)
                        path.s(4.0f)
                        path.j(2.0f)
                        path.s(-4.0f)
                        path.j(-2.0f)
                        path.f()
                        v0.d_2.a(builder, path.a, fill, 1.0f, 1.0f)
                        graphicEq = builder.b()
                        x5.b_2.d = graphicEq
                    }
                    Shortcuts.shortcut(graphicEq, q4.a_2.E(R.string.audios, composer), RouteAction(navController, 2), null, composer, 64)
                    // Artists takes its icon from w8.k.B() rather than from a vector built here.
                    Shortcuts.shortcut(w8.k.B(), q4.a_2.E(R.string.artists, composer), RouteAction(navController, 3), null, composer, 64)
                    // The same composition local is cast to MainActivity here and to Context in
                    // the artwork branch.
                    val activity = composer.k(AndroidCompositionLocals_androidKt.b) as MainActivity
                    val contract = f2.A_2(1)
                    composer.W(-1787661865)
                    // Example: on the first run L() returns the sentinel, so
                    // ActivityResultAction(activity, 4) is built and stored. Later runs reuse the
                    // stored callback while composer.f(activity) returns false.
                    val activityChanged = composer.f(activity)
                    var onResult = composer.L()
                    if (activityChanged || onResult === empty) {
                        onResult = ActivityResultAction(activity, 4)
                        composer.g0(onResult)
                    }
                    val callback = onResult as T7.c_2
                    // Closes the W(-1787661865) group before the launcher is created, so only the
                    // callback lookup sits inside it.
                    composer.r(false)
                    // This launcher is rebuilt on every run of the branch and is what the videos
                    // shortcut's LaunchAction receives.
                    val launcher: e.h_2 = P3.a_2.I(contract, callback, composer)
                    var videoLibrary: v0.e_2? = D8.b_2.g
                    if (videoLibrary == null) {
                        val builder = v0.d_2("Outlined.VideoLibrary", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = K_2.a
                        val fill = p0.T(p0.t_2.b)
                        val path = V0_2(4, false)
                        path.m(4.0f, 6.0f)
                        path.k(2.0f, 6.0f)
                        path.s(14.0f)
                        path.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.j(14.0f)
                        path.s(-2.0f)
                        path.k(4.0f, 20.0f)
                        path.k(4.0f, 6.0f)
                        path.f()
                        path.m(20.0f, 2.0f)
                        path.k(8.0f, 2.0f)
                        path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.s(12.0f)
                        path.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.j(12.0f)
                        path.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.k(22.0f, 4.0f)
                        path.h(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        // The inner rectangle of the library icon is drawn through this helper
                        // rather than through path methods directly.
                        P.w_2.t(path, 20.0f, 16.0f, 8.0f, 16.0f)
                        path.k(8.0f, 4.0f)
                        path.j(12.0f)
                        path.s(12.0f)
                        path.f()
                        path.m(12.0f, 5.5f)
                        path.s(9.0f)
                        path.l(6.0f, -4.5f)
                        path.f()
                        v0.d_2.a(builder, path.a, fill, 1.0f, 1.0f)
                        videoLibrary = builder.b()
                        D8.b_2.g = videoLibrary
                    }
                    // This LaunchAction and the favourite RouteAction both take 4 as their second
                    // argument.
                    Shortcuts.shortcut(videoLibrary, q4.a_2.E(R.string.videos, composer), LaunchAction(launcher, 4), null, composer, 64)
                    var favoriteBorder: v0.e_2? = P3.a_2.e_3
                    if (favoriteBorder == null) {
                        val builder = v0.d_2("Outlined.FavoriteBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = K_2.a
                        val fill = p0.T(p0.t_2.b)
                        val path: V0_2 = P.w_2.e(16.5f, 3.0f)
                        path.h(-1.74f, 0.0f, -3.41f, 0.81f, -4.5f, 2.09f)
                        path.g(10.91f, 3.81f, 9.24f, 3.0f, 7.5f, 3.0f)
                        path.g(4.42f, 3.0f, 2.0f, 5.42f, 2.0f, 8.5f)
                        path.h(0.0f, 3.78f, 3.4f, 6.86f, 8.55f, 11.54f)
                        path.k(12.0f, 21.35f)
                        path.l(1.45f, -1.32f)
                        path.g(18.6f, 15.36f, 22.0f, 12.28f, 22.0f, 8.5f)
                        path.g(22.0f, 5.42f, 19.58f, 3.0f, 16.5f, 3.0f)
                        path.f()
                        path.m(12.1f, 18.55f)
                        path.l(-0.1f, 0.1f)
                        path.l(-0.1f, -0.1f)
                        path.g(7.14f, 14.24f, 4.0f, 11.39f, 4.0f, 8.5f)
                        path.g(4.0f, 6.5f, 5.5f, 5.0f, 7.5f, 5.0f)
                        path.h(1.54f, 0.0f, 3.04f, 0.99f, 3.57f, 2.36f)
                        path.j(1.87f)
                        path.g(13.46f, 5.99f, 14.96f, 5.0f, 16.5f, 5.0f)
                        path.h(2.0f, 0.0f, 3.5f, 1.5f, 3.5f, 3.5f)
                        path.h(0.0f, 2.89f, -3.14f, 5.74f, -7.9f, 10.05f)
                        path.f()
                        v0.d_2.a(builder, path.a, fill, 1.0f, 1.0f)
                        favoriteBorder = builder.b()
                        P3.a_2.e_3 = favoriteBorder
                    }
                    Shortcuts.shortcut(favoriteBorder, q4.a_2.E(R.string.favourite, composer), RouteAction(navController, 4), null, composer, 64)
                }
                return unit
            }
            else -> {
                // This branch has no skip check, so it builds the modifier and requests the image
                // on every call.
                val uri = target as Uri
                val composer = composerArg as W.r_2
                (changedArg as Number).toInt()
                // The fill color is p0.t_2.b passed with 0.2f through p0.t_2.b(...), applied over
                // the shared base modifier before .j(layout.c_2.c).
                val imageModifier: i0.p_2 = Modifiers.colored(p0.t_2.b(p0.t_2.b, 0.2f), modifier)
                    .j(androidx.compose.foundation.layout.c_2.c)
                // This outer group is closed only after the image call. The inner W(-1502314113)
                // group around the request is closed first.
                composer.W(611114133)
                val placeholder: u0.b_2 = b8.i_2.x(R.drawable.default_art, composer)
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                composer.W(-1502314113)
                val uriChanged = composer.f(uri)
                var request = composer.L()
                // The image request is rebuilt only when the uri changes
                if (uriChanged || request === empty) {
                    // The uri is set on builder.c and builder.b() is called before builder.a()
                    // returns the request that gets stored.
                    val builder = v3.g_2(context)
                    builder.c = uri
                    builder.b()
                    request = builder.a()
                    composer.g0(request)
                }
                val imageRequest = request as v3.h_2
                composer.r(false)
                // The placeholder is the default_art drawable resolved through b8.i_2.x. The
                // constants 33208 and 0 are passed as they are.
                l3.o_2.b(imageRequest, imageModifier, placeholder, composer, 33208, 0)
                composer.r(false)
                return unit
            }
        }
    }

    /**
     * Three shared instances. artContent reaches the Uri branch only because 2 falls into the else
     * case.
     */
    companion object {
        @JvmField val itemContent = LibrarySections(0)
        @JvmField val sectionsContent = LibrarySections(1)
        @JvmField val artContent = LibrarySections(2)
    }
}
