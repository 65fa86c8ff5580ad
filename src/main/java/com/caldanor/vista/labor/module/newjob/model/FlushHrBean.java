/*
 * Declares an empty class, so only its type tells instances apart.
 */
package com.caldanor.vista.labor.module.newjob.model;

public class FlushHrBean {
}
