/*
 * Drains a shared queue of plugin classes on its own thread. Each enabled entry gets an OK request
 * and every other entry gets a query, with a three-second pause after each send.
 */
package com.fenvolia.common.tasker;

import android.content.Context;

import java.util.NoSuchElementException;

final class RequestQueueThread extends Thread {
	final Context context;

	RequestQueueThread(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void run()
    {
    	try
    	{    	
    		while (true)
    		{
    			PluginClassInfo classInfo;
    			// removeFirst on an empty queue throws NoSuchElementException. That ends the loop,
    			// and the shared thread reference is then set to null under the same lock.
    			synchronized (IntentTaskerPlugin.requestOkQueue) {
    				classInfo = IntentTaskerPlugin.requestOkQueue.removeFirst();
    			}
    			if (classInfo.isEnabled())
    				IntentTaskerPlugin.requestOk(context, classInfo.getTargetClass());
    			else
    				IntentTaskerPlugin.RequestQuery(context, classInfo.getTargetClass());
    			// wait before sending the next request
    			try {Thread.sleep(3000);} catch (InterruptedException e) {}
    		}
    	}
    	catch (NoSuchElementException e)
    	{
        	synchronized (IntentTaskerPlugin.requestOkQueue) {       		
        		IntentTaskerPlugin.requestOkQueueThread = null;
        	}
    	}
    }
}
