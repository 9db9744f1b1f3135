/*
 * Wraps NewContentThread's result so the activity's showStory gets it when this runs, found
 * through the thread's activity field.
 */
package com.lornelio.view;

import com.lornelio.api.model.HumorDto;

/**
 * Hands the story NewContentThread loaded (null on failure) to the screen.
 */
class StoryLoadedRunnable implements Runnable {
    final NewContentThread thread;
    private final HumorDto story;

    StoryLoadedRunnable(NewContentThread thread, HumorDto story) {
        this.thread = thread;
        this.story = story;
    }

    @Override
    public void run() {
        thread.activity.showStory(story);
    }
}
