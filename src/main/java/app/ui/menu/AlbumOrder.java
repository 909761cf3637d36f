/*
 * Describes ordering by album as a GroupMode with key "order_by_album", the album string and the
 * outlined album icon.
 */
package app.ui.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AlbumKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.garrilia.player.R;

public final class AlbumOrder extends GroupMode {

	/**
	 * Built once when the class initializes and shared from here.
	 */
	public static final AlbumOrder instance =
		new AlbumOrder("order_by_album", R.string.album, AlbumKt.getAlbum(Icons.Outlined.INSTANCE));
	
	public AlbumOrder(String name, int titleRes, ImageVector icon) {
		super(name, titleRes, icon);
	}
	
}
