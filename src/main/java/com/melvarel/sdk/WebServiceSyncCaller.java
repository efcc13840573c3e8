/*
 * Performs one blocking HTTP call to SMManager.baseUrl and turns its outcome into SMCallback
 * notifications. performCall opens the connection and adds either the API key headers or a JWT
 * bearer Authorization header, depending on SMManager.useDevicesApi. It writes the UTF-8 body,
 * reads the whole response, and collects the code, text or exception in a CallReturn. handleResult
 * then maps that CallReturn to a log line and to onSuccess or onError. The user agent is read from
 * the platform once and kept in the static SMManager.userAgent for later calls.
 */
package com.melvarel.sdk;

import android.content.Context;
import android.webkit.WebSettings;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONObject;

class WebServiceSyncCaller {

    /** Builds an HttpUrlConnection */
    public HttpURLConnection openConnection(String path, String subPath, String deviceID) throws IOException {
        // deviceID is either empty or already starts with a slash, so plain concatenation yields
        // the full URL.
        URL url = createUrl(SMManager.baseUrl + path + deviceID + subPath);

        SMLog.d("SM_SDK", "Contacting: " + url.toString());

        return (HttpURLConnection)url.openConnection();
    }

    /**
     * Perform the HTTP call
     *
     * @param path The relative path
     * @param method The HTTP method
     * @param data The json data
     * @param origin The action at the origin of this call
     * @param sp The relative sub path
     * @param deviceID The SMDeviceID path segment
     * @param context Your context
     *
     * @return The status and the response
     */
    public CallReturn performCall(String path, String method, String data,
                                  String origin, String sp, String deviceID, Context context) {
        CallReturn ret = new CallReturn();
        HttpURLConnection connection = null;

        OutputStream os;
        BufferedReader br;

        String s;
        StringBuilder sb;

        byte[] dataBytes;

        try {
            initUserAgent(context);

            connection = openConnection(path, sp, deviceID);
            SMLog.d("SM_SDK", "Method: " + method);
            // A GET sends no body, so output is enabled only for other methods.
            connection.setDoOutput(!method.equals("GET"));
            connection.setRequestMethod(method);
            connection.setRequestProperty("x-melvarel-sdk-version", "4.7.1");

            if (SMManager.useDevicesApi) {
                connection.setRequestProperty("x-melvarel-sdk-type", "android_library");
                connection.setRequestProperty("x-melvarel-sdk-os", "android");
                connection.setRequestProperty("x-melvarel-sdk-api-key", SMManager.apiKey);

                if (SMManager.isSimulator) {
                    connection.setRequestProperty("x-melvarel-sdk-simulator", "1");
                }
            } else {
                CryptographyHelper ch = createCryptographyHelper();

                // The token is built from the same full URL as openConnection and from the method,
                // so path, deviceID and sp must match the values used there.
                String authorization = "bearer " + ch.createJwt(SMManager.jwtKey, SMManager.appId, SMManager.baseUrl + path + deviceID + sp, method);

                connection.setRequestProperty("Authorization", authorization);
            }

            connection.setRequestProperty("User-Agent", SMManager.userAgent);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

            if ((data != null) && (!data.equals(""))) {
                // Fixed-length streaming needs the byte count, not the character count: a body
                // containing one é is one byte longer than its length().
                dataBytes = data.getBytes(StandardCharsets.UTF_8); //UTF-8 needed

                connection.setFixedLengthStreamingMode(dataBytes.length);
                os = createBufferedStream(connection.getOutputStream());
                os.write(dataBytes);

                os.flush();
                os.close();
            }

            // HttpURLConnection throws from getInputStream for error statuses. Those calls end in
            // the catch with exception set and message left unset, and the code is still read in
            // finally.
            br = new BufferedReader(new InputStreamReader((connection.getInputStream())));
            sb = new StringBuilder();

            // readLine drops line breaks, so a multi-line body is joined into one line.
            while ((s = br.readLine()) != null) {
                sb.append(s);
            }

            br.close();

            ret.message = sb.toString();
        } catch (Exception e) {
            ret.exception = e;
        } finally {
            // origin and responseCode are filled for both outcomes. If getResponseCode itself
            // fails, for example because no connection was made, responseCode keeps its previous
            // value.
            ret.origin = origin;
            if (connection != null) {
                try {
                    ret.responseCode = connection.getResponseCode();
                } catch (Exception e) {
                    SMLog.e("SM_SDK", "Could not retrieve response code", e);
                }

                try {
                    connection.disconnect();
                } catch (Exception ex) {
                    SMLog.e("SM_SDK", "Error while disconnecting", ex);
                }
            }
        }

        return ret;
    }

    /** If a callback is defined, notify it */
    public void handleResult(CallReturn result, SMCallback callback) {
        int responseCode = result.responseCode;

        String body = "";
        // message is used only for logging, for example "(200) Data received (…)" followed by a
        // newline. The security key response is kept out of the log.
        String message = "(" + responseCode + ") ";

        if (result.message != null) {
            if (!result.message.equals("")) {
                if (responseCode < 400) {
                    message += "Data received";

                    if (result.origin != null) {
                        if (!result.origin.equals("Get security key")) {
                            message += " (" + result.message + ")";
                        }
                    }

                    message += "\n";
                }
            }
        }

        // The body passed to onSuccess is set only for 200, 201, 202 and codes without a case; 204
        // and the other listed codes deliver an empty string.
        switch (responseCode) {
            case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                message += "Wrong API version";
                break;
            case HttpURLConnection.HTTP_BAD_REQUEST: //400
            case HttpURLConnection.HTTP_NOT_FOUND: //404
                message += parseErrorMessage(result.message);
                break;
            case HttpURLConnection.HTTP_NO_CONTENT: //204
                message += "No content";
                break;
            case HttpURLConnection.HTTP_UNAUTHORIZED: //401
                message += "Security problem";
                break;
            case HttpURLConnection.HTTP_OK: //200
                body = result.message;
                break;
            case HttpURLConnection.HTTP_ACCEPTED: //202
                message += "Event accepted by the platform";
                body = result.message;
                break;
            case HttpURLConnection.HTTP_CREATED: //201
                message += "Event treated by the platform";
                body = result.message;
                break;
            case HttpURLConnection.HTTP_INTERNAL_ERROR: //500
                // A 500 with a JSON body logs its description; an empty body logs a fixed text.
                if (result.message != null && !result.message.equals("")) {
                    message += parseErrorMessage(result.message);
                } else {
                    message += "Internal error";
                }
                break;
            default:
                message += result.message;
                body = result.message;
                break;
        }

        // Success or failure is decided only by the exception, not by the code: a 4xx or 5xx that
        // threw while reading goes to onError with that code, and any response read without error
        // goes to onSuccess.
        if (result.exception != null) {
            SMLog.e("SM_SDK", String.format(Locale.ENGLISH, "Web service call (%s) error %d: %s", result.origin, result.responseCode, message), result.exception);
            if (callback != null) {
                callback.onError(result.responseCode, result.exception);
            }
        } else {
            SMLog.d("SM_SDK", String.format("%s: %s", result.origin, message));
            if (callback != null) {
                callback.onSuccess(body);
            }
        }
    }

    /** Retrieves the default user agent once, if it is not known yet */
    public void initUserAgent(Context context) {
        // An empty value triggers a new attempt too, including the empty string left by an earlier
        // failure.
        if ((SMManager.userAgent == null) || (SMManager.userAgent.isEmpty())) {
            DeviceManager dm = createDeviceManager();

            // On API levels below JELLY_BEAN_MR2 nothing is fetched and SMManager.userAgent is
            // left as it was.
            if (dm.getSdkInt() >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    SMManager.userAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Exception ex) {
                    SMLog.e("SM_SDK", "An error occurred while trying to retrieve the user agent", ex);
                    SMManager.userAgent = "";
                }
            }
        }
    }

    public DeviceManager createDeviceManager() {
        return new DeviceManager();
    }

    /** Parses the Web service JSON response */
    public String parseErrorMessage(String data) {
        // Returns the description field of a JSON error body, for example x for
        // {"description":"x"}. Null, empty or unparseable input, or a body with no description,
        // yields an empty string.
        String result = "";

        if (data != null) {
            if (!data.equals("")) {
                try {
                    JSONObject jo = createJsonObject(data);

                    if (jo.has("description")) {
                        result = jo.getString("description");
                    }
                } catch (Exception ex) {
                    SMLog.e("SM_SDK", "Error parsing JSON", ex);
                }
            }
        }

        return result;
    }

    public JSONObject createJsonObject(String data) throws Exception {
        return new JSONObject(data);
    } 
    
    public URL createUrl(String url) throws IOException {
        return new URL(url);
    }
    
    public BufferedOutputStream createBufferedStream(OutputStream out) {
        return new BufferedOutputStream(out);
    }
    
    public CryptographyHelper createCryptographyHelper() {
        return new CryptographyHelper();
    }
}
