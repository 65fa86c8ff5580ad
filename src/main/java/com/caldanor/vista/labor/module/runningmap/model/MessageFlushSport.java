/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.caldanor.vista.labor.module.runningmap.model;

public class MessageFlushSport {
}
