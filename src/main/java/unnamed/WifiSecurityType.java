/*
 * Four kinds of Wi-Fi security: none, PSK, EAP and a catch-all OTHER.
 */
package unnamed;

public enum WifiSecurityType {
    NONE,
    PSK,
    EAP,
    OTHER,
}
