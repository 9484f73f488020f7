/*
 * Declares an empty public class with no fields or methods.
 */
package com.welvatix.jumpingflower;

public class Common
{
}
