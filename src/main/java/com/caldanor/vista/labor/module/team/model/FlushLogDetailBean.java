/*
 * Empty model class: it declares no fields, constructors or methods.
 */
package com.caldanor.vista.labor.module.team.model;

public class FlushLogDetailBean {
}
