package com.galtara.util.events;

/** Posted by PopperGame when a level starts. */
public class GameBeginEvent extends Event {
}
