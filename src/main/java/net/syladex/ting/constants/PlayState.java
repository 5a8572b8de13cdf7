/*
 * Defines the integer play states that a CountdownState holds, plus two checks on them. Both
 * checks return false for a null state and for any value outside the listed constants.
 */
package net.syladex.ting.constants;

import net.syladex.ting.countdown.model.CountdownState;

public class PlayState {
    public static int STATE_IDLE = 1; // 未运行
    public static int STATE_PAUSED = 2; // 暂停
    public static int STATE_RUNNING = 3; // 正在运行

    public static boolean isRunning(CountdownState state) {
        if (state != null && state.getState() == STATE_RUNNING) {
            return true;
        }
        return false;
    }

    public static boolean isIdleOrPaused(CountdownState state) {
        if (state != null && (state.getState() == STATE_PAUSED ||
                state.getState() == STATE_IDLE)) {
            return true;
        }
        return false;
    }
}
