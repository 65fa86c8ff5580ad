/*
 * Callback interface with a single no-argument method that implementers run once for each step.
 */
package com.caldanor.vista.labor.module.runningmap.method;

public interface StepCountListener {

    /**
     * 记步
     */
    void countStep();

}
