package com.evrirex.parentsmeeting.module.browser.event;

/**
 * Events the web screen listens for on the EventBus.
 */
public class BrowserEvent {

    /**
     * A trial live class has ended; the page reloads when isEnd is 1.
     */
    public static class ExperienceLiveEndEvent extends BrowserEvent {
        private int isEnd;

        public ExperienceLiveEndEvent(int isEnd) {
            this.isEnd = isEnd;
        }

        public int getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(int isEnd) {
            this.isEnd = isEnd;
        }
    }
}
