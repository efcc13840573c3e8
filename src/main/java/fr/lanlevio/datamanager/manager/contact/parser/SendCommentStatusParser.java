/*
 * Treats a reply as success only when it contains "OK Client", returning null; any other reply
 * throws.
 */
package fr.lanlevio.datamanager.manager.contact.parser;

import com.lanlevio.edrive.manager.Parser;

public class SendCommentStatusParser implements Parser<Void> {

	public static final String NAME = "SendCommentStatusParser";

	@Override
	public Void parse(String content) throws Exception {
		if (!content.contains("OK Client")) {
			throw new Exception("SendComment have failed");
		}
		return null;
	}
}
