package com.zenbeto.mixup.ui;

/**
 * Callback used to update the result by the timer.
 */

public interface TimerInterface {
	/**
	 * Called by the timer so the result can be updated when time runs out.
	 */
	void updateResultByTimer();
}
