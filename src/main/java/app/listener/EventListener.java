/*
 * Single-method callback contract: an implementer receives each Event passed to onEvent.
 */
package app.listener;

import app.event.Event;

public interface EventListener {
    void onEvent(Event event);
}
