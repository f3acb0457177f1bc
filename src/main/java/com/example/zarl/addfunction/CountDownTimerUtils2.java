/*
 * Declares a class with no members.
 */
package com.example.zarl.addfunction;

public class CountDownTimerUtils2 {
}
