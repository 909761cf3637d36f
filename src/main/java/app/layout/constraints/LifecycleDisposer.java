/*
 * Runs when a screen's setup is disposed. It passes the stored observer to c on the owner's
 * lifecycle. Then, if a NavHandle was given, it sets that handle's system-bars controller to mode
 * 7 and sets both its enabled and visible flags to the restore value.
 */
package app.layout.constraints;

import app.lifecycle.LifecycleCallbacks;
import app.navigation.NavHandle;
import app.system.SystemBarsController;

public final class LifecycleDisposer implements W.DisposeCallback {
	public final androidx.lifecycle.w_2 lifecycleOwner;
	public final androidx.lifecycle.u_2 observer;
	public final NavHandle handle;
	public final boolean restore;

	public LifecycleDisposer(androidx.lifecycle.w_2 lifecycleOwner, LifecycleCallbacks observer, NavHandle handle, boolean restore) {
		this.lifecycleOwner = lifecycleOwner;
		this.observer = observer;
		this.handle = handle;
		this.restore = restore;
	}

	@Override
	public final void dispose() {
		// This step runs first and regardless of the handle, so it happens even when there is no
		// controller to reset.
		this.lifecycleOwner.getLifecycle().c(this.observer);
		NavHandle handle = this.handle;
		if (handle != null) {
			SystemBarsController $this = (SystemBarsController) handle.navigator;
			// The mode is set before the enabled and visible flags. A null handle skips all three
			// steps.
			$this.setMode(7);
		}
		boolean restore = this.restore;
		handle = this.handle;
		if (handle != null) {
			SystemBarsController $this = (SystemBarsController) handle.navigator;
			$this.setEnabled(restore);
		}
		if (handle != null) {
			SystemBarsController $this = (SystemBarsController) handle.navigator;
			$this.setVisible(restore);
		}
	}
}
