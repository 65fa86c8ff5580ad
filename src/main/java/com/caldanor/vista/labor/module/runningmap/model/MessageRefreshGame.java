/*
 * Empty class without state, so any instance is interchangeable with another.
 */
package com.caldanor.vista.labor.module.runningmap.model;

public class MessageRefreshGame {
}
