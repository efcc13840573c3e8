/*
 * Empty event type whose class alone carries the request to close the keyboard.
 */
package com.lanlevio.chronodrive.globals.events;

public class CloseKeyboardEvent {
}
