package fr.lanlevio.datamanager.manager.plus.events;

/**
 * Posted on the default EventBus once a new OLE balance has been saved.
 */
public class onRefreshOleEvent {
}
