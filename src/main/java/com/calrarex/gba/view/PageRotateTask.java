/*
 * Scheduled task that advances currentPage cyclically over the avatar count and posts a message,
 * so the pager switches on the handler's thread.
 */
package com.calrarex.gba.view;

class PageRotateTask implements Runnable {
    final GameLoadingController owner;

    PageRotateTask(GameLoadingController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.currentPage = (owner.currentPage + 1) % owner.avatarResIds.length;
        owner.pageHandler.obtainMessage().sendToTarget();
    }
}
