package com.lanlevio.chronodrive.launch;

/**
 * Posted when a received push carries a redirection URL.
 */
public class MelvarelRedirectionEvent {
}
