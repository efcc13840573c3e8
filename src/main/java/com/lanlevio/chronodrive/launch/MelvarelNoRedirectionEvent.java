package com.lanlevio.chronodrive.launch;

/**
 * Posted when a received push carries no redirection URL.
 */
public class MelvarelNoRedirectionEvent {
}
