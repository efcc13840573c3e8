package com.lanlevio.edrive.exceptions;

/**
 * Classe indiquant qu'une action demande un utilisateur connecté.
 */
public class NotLoggedException extends Exception {
}
