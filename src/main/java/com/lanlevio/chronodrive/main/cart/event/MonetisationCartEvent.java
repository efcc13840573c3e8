/*
 * An empty event type with no data; only its class carries meaning.
 */
package com.lanlevio.chronodrive.main.cart.event;

public class MonetisationCartEvent {

    public MonetisationCartEvent() {
    }
}
