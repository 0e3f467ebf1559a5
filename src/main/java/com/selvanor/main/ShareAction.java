/*
 * Opens Android's share chooser with a plain-text ACTION_SEND intent that carries a fixed subject
 * and a message containing the game's store link. GameActivity installs it as
 * ShareService.listener, and it launches through the activity it holds.
 */
package com.selvanor.main;

import android.content.Intent;

import com.galtara.popper.ShareService;

final class ShareAction implements ShareService.ShareListener {
    final GameActivity activity;

    ShareAction(GameActivity activity){
        this.activity = activity;
    }
    @Override
    public final void shareGame() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        String shareSubject = "Bubbles Shooter";
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        String shareBody = "check out the best game ever: https://play.google.com/store/apps/details?id=alien.bubble.breaker";
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        activity.startActivity(Intent.createChooser(intent, "Bubble Shooter"));
    }
}
