/*
 * Calls the adapter's notifyDataSetChanged when run; refreshView posts it to uiHandler.
 */
package com.lornelio;

class NotifyRunnable implements Runnable {
	final JokeListAdapter adapter;
	NotifyRunnable(JokeListAdapter adapter) {
		this.adapter = adapter;
	}
	 public void run() {
         adapter.notifyDataSetChanged();                
     }

}
