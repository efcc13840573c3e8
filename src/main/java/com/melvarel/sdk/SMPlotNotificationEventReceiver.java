/*
 * Turns Plot notification broadcasts into server events. The notification id is split into a
 * message id and a geofence id, which are put in a table with a fixed integrator tag. Depending on
 * the broadcast action, a received or an opened push event is built from the match id and that
 * table, then sent through a new WebServiceManager.
 */
package com.melvarel.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.plotprojects.retail.android.SentNotification;

import java.util.Hashtable;

/**
 * An {@link BroadcastReceiver} subclass listening to Plot's {@link SentNotification} and sending event status to
 * the server.
 * 
 */
public class SMPlotNotificationEventReceiver extends BroadcastReceiver {

	/**
	 * SMPlotNotificationEventReceiver constructor.
	 * 
	 */
	public SMPlotNotificationEventReceiver() {
		super();
	}
	
	private String MESSAGE_ID_PROPERTY = "MessageId";
	
	private String GEOFENCE_ID_PROPERTY = "GeofenceId";
	
	private String INTEGRATOR_PROPERTY = "Integrator";
	
	/**
	 * Positions of the two id parts in the split notification id.
	 */
	private int MESSAGE_ID_INDEX = 0;
	
	private int GEOFENCE_ID_INDEX = 1;
	
	/**
	 * A fresh manager is made for each broadcast, and subclasses can override this to supply
	 * another one.
	 */
	public WebServiceManager createWebServiceManager(){
		return new WebServiceManager();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SentNotification sentNotification = intent.getParcelableExtra("notification");
		WebServiceManager webServiceManager = this.createWebServiceManager();
		
		Hashtable<String, String> additionalValues = new Hashtable<String, String>();
		
		String action = intent.getAction();
		 
		// If the extra or the action is missing, nothing is sent.
		if (sentNotification != null && action != null) {
			// The notification id holds the message id and the geofence id, separated by ';'
			String message = sentNotification.getId();
			// For example, "42;7" splits into ["42","7"], giving message id 42 and geofence id 7.
			// The id must contain a ';', or reading index 1 fails.
			String[] parsedMessage = message.split(";");
					
			additionalValues.put(INTEGRATOR_PROPERTY, "PLOT");
			
			additionalValues.put(MESSAGE_ID_PROPERTY, parsedMessage[MESSAGE_ID_INDEX]);
			additionalValues.put(GEOFENCE_ID_PROPERTY, parsedMessage[GEOFENCE_ID_INDEX]);
			
			// Actions are matched by substring and checked in this order. Any action matching
			// neither is ignored.
			if (action.contains("plot.SentNotification")) {
				webServiceManager
				.sendEvent(context, new SMEventPushReceived(
						sentNotification.getMatchId(), BaseMessage.LogicalType.push,
						additionalValues));
			} else if (action.contains("plot.OpenedNotification")) {
				webServiceManager
				.sendEvent(context, new SMEventPushOpened(
						sentNotification.getMatchId(), BaseMessage.LogicalType.push,
						additionalValues));
			}
		}
	}
}
