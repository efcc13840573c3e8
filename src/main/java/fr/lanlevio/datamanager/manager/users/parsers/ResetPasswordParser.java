/*
 * Parses a password-reset response. The text "nok", in any letter case, throws
 * WrongEmailException, and any other text is handed to ShortStatusParser's parse.
 */
package fr.lanlevio.datamanager.manager.users.parsers;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.ShortStatusParser;

import fr.lanlevio.datamanager.manager.users.exceptions.WrongEmailException;

public class ResetPasswordParser extends ShortStatusParser implements Parser<Void> {

    public static final String NAME = "ResetPasswordParser";

    @Override
    public Void parse(String entry) throws Exception {
        // Calling equalsIgnoreCase on the literal avoids a NullPointerException, so a null entry
        // reaches super.parse.
        if("nok".equalsIgnoreCase(entry)) {
            throw new WrongEmailException();
        }else{
            return super.parse(entry);
        }
    }
}
