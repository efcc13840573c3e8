package com.melvarel.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Sends events one at a time on its own handler thread. Only the head of eventQueue is in flight,
 * and it leaves the queue only after success or a 4xx answer.
 */
public class SMUserEventService extends Service {
	public class ServiceHandler extends Handler {
		public ServiceHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
			SMUserEventService obj = SMUserEventService.this;

			Object objServiceOperation = msg.obj;
			// A null operation comes from onStartCommand. It moves one pending event into the
			// queue and starts sending if idle.
			if(objServiceOperation == null) {
				if(obj.getSMManager().getCacheManager().eventQueue.isEmpty()) {
					obj.sending = false;
					obj.stopSelf();
					return;
				}

				SMEvent event = obj.getSMManager().getCacheManager().eventQueue.remove();
				// An event already queued is not queued twice.
				if(!obj.eventQueue.contains(event)) {
					obj.eventQueue.add(event);
				}

				if(!obj.sending) {
					obj.sending = true;

					SMEvent peek = obj.eventQueue.peek();
					if (peek != null) {
						long currentTimeMillis = System.currentTimeMillis();
						// An event whose priority rose above 3 through failures waits until 120000
						// ms, two minutes, after the last give-up.
						if (peek.priority <= 3 || currentTimeMillis - SMManager.lastFailedSendTime > 120000) {
							obj.retryCount = 1;
							obj.sendEvent(peek);
						} else {
							obj.sending = false;
							obj.stopSelf();
						}
					}
				}
			} else if(objServiceOperation == ServiceOperation.retryAfter2Seconds) {
				// new Handler() binds to the current thread's looper, the service thread here, so
				// the retry runs there too.
				obj.createHandler().postDelayed(() -> obj.sendEvent(obj.eventQueue.peek()), 2000);
			} else if(objServiceOperation == ServiceOperation.sendNext) {
				if(obj.eventQueue.isEmpty()) {
					obj.sending = false;
					obj.stopSelf();
				} else {
					obj.eventQueue.remove();
					obj.retryCount = 1;

					if(!obj.eventQueue.isEmpty())
						obj.sendEvent(obj.eventQueue.peek());
					else {
						obj.sending = false;
						obj.stopSelf();
					}
				}
			}
		}
	}

	private WebServiceManager webServiceManager;
	public ServiceHandler handler;
	public boolean sending = false;
	public ConcurrentLinkedQueue<SMEvent> eventQueue;
	public int retryCount;

	public enum ServiceOperation {
		sendNext, retryAfter2Seconds
	}

	public Handler createHandler(){
		return new Handler();
	}

	public SMManager getSMManager(){
		return SMManager.getInstance();
	}

	public WebServiceManager getWebServiceManager(){
		if(this.webServiceManager == null)
			this.webServiceManager = new WebServiceManager();

		return this.webServiceManager;
	}

	public void sendEvent(final SMEvent event) {
		getWebServiceManager().dispatchEvent(this, event, true, new SMCallback() {
			@Override
			public void onError(int statusCode, Exception erroMessage) {
				if(statusCode >= 500){
					//The server returned an error code, so we need to resend the event we sent
					if(retryCount < 3) {
						retryCount++;
						event.priority++;
						sendMessage(ServiceOperation.retryAfter2Seconds);
					} else {
						//We're giving up, the event will need to be saved and sent next time
						event.priority++;
						getSMManager().getCacheManager().saveEvents(getApplicationContext());
						SMManager.retryUserEvents = true;
						SMManager.lastFailedSendTime = System.currentTimeMillis();
						stopSelf();
					}
				} else if(statusCode >= 400) {
					//The exception thrown by the server is inherent to the content
					//Anyway, as the server doesn't want this event, so discard it
					sendMessage(ServiceOperation.sendNext);
				} else {
					//Unknown status error
					getSMManager().getCacheManager().saveEvents(getApplicationContext());
					stopSelf();
				}
			}

			@Override
			public void onSuccess(String response) {
				sendMessage(ServiceOperation.sendNext);
			}
		});
	}

	private void sendMessage(ServiceOperation serviceOperation) {
		Message msg = handler.obtainMessage();
		msg.obj = serviceOperation;

		handler.sendMessage(msg);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Not used
		return null;
	}

	@Override
	public void onCreate() {
		SMLog.i("SM_SDK", "SMUserEventService is starting");

		this.eventQueue = new ConcurrentLinkedQueue<>();

		if(SMManager.retryUserEvents){
			SMManager.retryUserEvents = false;

			//OK, we had a network problem, we got another chance, but only for User events
			for(SMEvent event: this.getSMManager().getCacheManager().events) {
				// Only saved events whose action type starts with User are retried.
				if(event.actionType.toString().startsWith("User"))
					this.eventQueue.add(event);
			}
		}

		HandlerThread t = new HandlerThread("SMUserEventService-thread", 5);
		t.start();

		Looper serviceLooper = t.getLooper();
		handler = new ServiceHandler(serviceLooper);
	}

	@Override
	public void onDestroy() {
		final Looper serviceLooper = handler.getLooper();
		handler.removeCallbacksAndMessages(null);
		handler.post(() -> {
			this.eventQueue = null;
			serviceLooper.quit();
		});
		SMLog.i("SM_SDK", "SMUserEventService is being destroyed");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start moves a single pending event into the queue.
		sendMessage(null);

		//RedeliverIntent tells us that we want to resend the intent following a technical failure
		//But as we don't care about the intent and we want to send it again, we return START_NOT_STICKY
		return START_NOT_STICKY;
	}
}
