/*
 * EventListener whose onEvent ignores every event it is given and returns immediately.
 */
package app.listener;

import app.event.Event;

public final class NoOpEventListener implements EventListener {
    @Override
    public final void onEvent(Event event) {
    }
}
