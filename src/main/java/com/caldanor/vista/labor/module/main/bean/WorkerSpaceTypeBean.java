/*
 * Empty type with no fields or methods; instances carry no data.
 */
package com.caldanor.vista.labor.module.main.bean;

public class WorkerSpaceTypeBean {
}
