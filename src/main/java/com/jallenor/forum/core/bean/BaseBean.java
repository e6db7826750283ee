/*
 * Empty serializable base type; subclasses become Serializable by extending it.
 */
package com.jallenor.forum.core.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
