package com.melvarel.sdk;

/**
 * What a message button does when tapped (see ButtonFactory.onButtonClick); simple only closes the
 * message.
 */
public enum SMLinkAction {
    simple, phone, sms, mail, url, deeplink, externalApp, rateApp, broadcastEvent, passbook
}
