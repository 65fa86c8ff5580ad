/*
 * Empty Serializable class with no fields or methods of its own.
 */
package com.caldanor.vista.labor.module.login.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
}
