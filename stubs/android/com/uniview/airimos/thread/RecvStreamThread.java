// Stand-in for the Uniview SDK's com.uniview.airimos.thread.RecvStreamThread: receives a play session's stream into the
// player. Without the vendor protocol there is no stream, so it ends at once unless given a session, and then waits until interrupted.
package com.uniview.airimos.thread;

import com.uniview.airimos.Player;

public class RecvStreamThread extends Thread {
    private final Player mPlayer;
    private final String mPlaySession;

    public RecvStreamThread(Player player, String playSession) {
        mPlayer = player;
        mPlaySession = playSession;
    }

    @Override
    public void run() {
        if (mPlayer == null || mPlaySession == null) {
            return;
        }
        while (!isInterrupted()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
