/*
 * Describes ordering by artist as a GroupMode with key "order_by_artist", the artist string and
 * the outlined person icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.PersonKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class ArtistOrder extends GroupMode {

	/**
	 * Built once when the class initializes and shared from here.
	 */
	public static final ArtistOrder instance =
		new ArtistOrder("order_by_artist", R.string.artist, PersonKt.getPerson(Icons.Outlined.INSTANCE));
		
	public ArtistOrder(String name, int titleRes, ImageVector icon) {
		super(name, titleRes, icon);
	}
	
}
