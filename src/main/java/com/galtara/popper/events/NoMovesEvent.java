package com.galtara.popper.events;

import com.galtara.util.events.Event;

/** Posted by GameBoard when no group of two or more bubbles is left. */
public class NoMovesEvent extends Event {
}
