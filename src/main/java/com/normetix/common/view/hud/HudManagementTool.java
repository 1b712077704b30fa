/*
 * Queues messages from any thread and shows them as toasts through the application; a delayed call
 * on the main thread shows the next one when the current one's time is up.
 */
package com.normetix.common.view.hud;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.normetix.common.utils.UIAction;

import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * Shows HUD messages one at a time. A smaller priority is more urgent, and messages of one
 * priority keep their order. The mode is a Toast length, which sets how long one stays.
 */
public class HudManagementTool {
    private static final HudManagementTool INSTANCE = new HudManagementTool();

    /**
     * Priority first, then arrival order, so equal priorities come out first in, first out.
     */
    private final PriorityQueue<HudElement> elements = new PriorityQueue<>(
            Comparator.comparingInt((HudElement element) -> element.priority).thenComparingLong(element -> element.order));
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showing;
    private long order;

    public static HudManagementTool getInstance() {
        return INSTANCE;
    }

    public synchronized void addElementForHUD(String content, int mode, int priority) {
        elements.add(new HudElement(content, mode, priority, order++));
        // When nothing is showing, the queue was empty at its last poll, so the new element is
        // shown at once.
        if (!showing) {
            showNext();
        }
    }

    private synchronized void showNext() {
        HudElement element = elements.poll();
        // An empty queue sets showing to false, which lets the next add start the chain again.
        showing = element != null;
        if (showing) {
            UIAction.showToast(element.content, element.mode);
            // 3500 ms for a long toast, 2000 ms otherwise: after a long message, the next one
            // shows 3500 ms later.
            handler.postDelayed(this::showNext, element.mode == Toast.LENGTH_LONG ? 3500 : 2000);
        }
    }

    private static class HudElement {
        final String content;
        final int mode;
        final int priority;
        final long order;

        HudElement(String content, int mode, int priority, long order) {
            this.content = content;
            this.mode = mode;
            this.priority = priority;
            this.order = order;
        }
    }
}
