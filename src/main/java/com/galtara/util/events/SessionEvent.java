package com.galtara.util.events;

/** Posted by PopperGame when a level starts; marks a play session. */
public class SessionEvent extends Event {
}
