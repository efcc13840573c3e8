/*
 * Exposes key store bytes, a certificate password and one further byte parameter as shared
 * interface constants.
 */
package com.lanlevio.chronodrive.globals;

public interface KeyStoreData {


	byte[] CD_P12_DATA = new byte[] { /* P12_DATA_PLACEHOLDER */ };
	byte[] CD_CERTIFICATE_PASSWORD = new byte[] { /* CERTIFICATE_PASSWORD_PLACEHOLDER */ };
	byte[] CD_CERTIFICATE_OBSCURIFICATE_PARAM = new byte[] { /* OBSCURIFICATE_PARAM_PLACEHOLDER */ };

}
