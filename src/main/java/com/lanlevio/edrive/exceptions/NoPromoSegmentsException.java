package com.lanlevio.edrive.exceptions;

/**
 * Classe indiquant qu'aucune promotion a été trouvée.
 */
public class NoPromoSegmentsException extends Exception {
}
