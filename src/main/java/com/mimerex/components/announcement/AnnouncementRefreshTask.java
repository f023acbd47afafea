/*
 * A Runnable that, when run, calls refresh() on the given SignUpView's listener.
 */
package com.mimerex.components.announcement;

final class AnnouncementRefreshTask implements Runnable {
    final SignUpView owner;

    AnnouncementRefreshTask(SignUpView signUpView) {
        owner = signUpView;
    }

    public final void run() {
        owner.listener.refresh();
    }
}
