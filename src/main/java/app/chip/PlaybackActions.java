/*
 * Click handler that navigates the stored TagWriter. Index 0 opens the members query built for
 * Playback.RECENT_ID. Any other index opens the audio list built for "_every" ordered by
 * DateModifiedOrder.
 */
package app.chip;

import app.core.Unit;
import app.library.AudioRouteKt;
import app.library.CheckoutViewModel;
import app.playback2.HomeViewModel;
import app.playback2.PlaylistMembersQuery;
import app.ui.menu.DateModifiedOrder;

import com.garrilia.media.core.playback.Playback;

import navigation.TagWriter;

import functions.Function0;

public final class PlaybackActions implements Function0 {
    public final int index;
    public final TagWriter navController;

    public PlaybackActions(TagWriter tagWriter, int i) {
        this.index = i;
        this.navController = tagWriter;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        TagWriter tagWriter = this.navController;
        switch (index) {
            case 0:
                String recentRoute = HomeViewModel.route;
                // Both branches navigate with a null second argument and the same default mask 6;
                // only the route string differs.
                TagWriter.navigate$default(tagWriter, PlaylistMembersQuery.buildMembersQuery(Playback.RECENT_ID), null, 6);
                break;
            default:
                String audioRoute = CheckoutViewModel.route;
                TagWriter.navigate$default(tagWriter, AudioRouteKt.buildAudioListPath("_every", null, DateModifiedOrder.instance, 38), null, 6);
                break;
        }
        return unit;
    }
}
