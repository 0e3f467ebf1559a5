package com.galtara.popper;

/**
 * Sharing the game goes to the listener set by the activity; nothing happens while none is set.
 */
public final class ShareService {
    /**
     * This is a single public slot, so the last listener assigned receives every share.
     */
    public static ShareListener listener;

    public interface ShareListener {
        void shareGame();
    }

    public static void shareGame() {
        if (listener != null) listener.shareGame();
    }
}
