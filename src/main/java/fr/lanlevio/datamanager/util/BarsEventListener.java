/*
 * Callback that receives a pair of strings, a kind and its data, for a sticky bar.
 */
package fr.lanlevio.datamanager.util;

public interface BarsEventListener{
    void onStickyBarDataReceived(String what,String data);
}
