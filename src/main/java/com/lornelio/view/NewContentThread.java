/*
 * Loads one item with ContentCache.loadContent off the UI thread, using the activity's productId
 * and storyId. It then hands the result to a StoryLoadedRunnable run on the activity's UI thread.
 */
package com.lornelio.view;

import com.lornelio.api.model.HumorDto;

class NewContentThread extends Thread {
    final NewContentActivity activity;

    NewContentThread(NewContentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        HumorDto story = ContentCache.loadContent(activity.productId, activity.storyId, 0);
        activity.runOnUiThread(new StoryLoadedRunnable(this, story));
    }

}
