/*
 * Declares an empty class that has no fields or methods.
 */
package com.jallenor.forum.hybrid.plugin;

public class AccountPlugin {

}
