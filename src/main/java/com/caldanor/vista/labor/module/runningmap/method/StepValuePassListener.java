package com.caldanor.vista.labor.module.runningmap.method;

/**
 * Callback that receives the running step total rather than a per-step increment.
 */
public interface StepValuePassListener {

    /**
     * 传递步数变化
     *
     * @param newSteps 当前步数
     */
    void stepChanged(int newSteps);

}
