/*
 * Empty marker event with no fields, so its type alone is the signal.
 */
package fr.lanlevio.datamanager.manager.memo.events;

public class OnAddMemoEvent {

    public OnAddMemoEvent() {
    }
}
