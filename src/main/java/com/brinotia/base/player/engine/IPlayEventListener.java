/*
 * Callback through which a play engine hands each playback event to its client.
 */
package com.brinotia.base.player.engine;

public interface IPlayEventListener {

	void handPlayEvent(PlayerEvent event);

}
