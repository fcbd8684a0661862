package com.example.administrator.picturetransliteration2.View.SwipeLayout;

/**
 * Keeps track of the one SwipeLayout row that is open, so only one row shows its menu at a time.
 */
public class SwipeLayoutManager {

    private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();

    private SwipeLayout currentLayout;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return INSTANCE;
    }

    /**
     * Records the row that is open (or opening).
     */
    public void setSwipeLayout(SwipeLayout layout) {
        currentLayout = layout;
    }

    public void clearCurrentLayout() {
        currentLayout = null;
    }

    public void closeCurrentLayout() {
        if (currentLayout != null) {
            currentLayout.close();
        }
    }

    /**
     * A row may be swiped when no row is open, or when it is the open one.
     */
    public boolean isShouldSwipe(SwipeLayout layout) {
        return currentLayout == null || currentLayout == layout;
    }
}
