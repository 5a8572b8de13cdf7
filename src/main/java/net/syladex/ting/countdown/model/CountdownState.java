/*
 * Mutable holder for the countdown's play state and remaining seconds; it starts idle at 1500.
 * Both fields are public and also reachable through accessors.
 */
package net.syladex.ting.countdown.model;

import net.syladex.ting.constants.PlayState;

public class CountdownState {
    public int state = PlayState.STATE_IDLE;
    public int seconds = 1500;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
