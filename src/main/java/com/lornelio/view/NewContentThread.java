package com.lornelio.view;

class NewContentThread extends Thread {
    final NewContentActivity activity;

    /**
     * The activity reference is kept for the thread's lifetime.
     */
    NewContentThread(NewContentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
    }

}
