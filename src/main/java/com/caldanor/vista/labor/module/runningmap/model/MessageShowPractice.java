/*
 * Fieldless, methodless class whose instances differ only by their type.
 */
package com.caldanor.vista.labor.module.runningmap.model;

public class MessageShowPractice {
}
