/*
 * Empty marker event, so its type alone is the whole signal.
 */
package com.lanlevio.chronodrive.main.memo.events;

public class MemoStartEvent {
}
