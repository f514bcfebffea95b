/*
 * Provides a Handler on the main looper that records every message it handles. Its accessors first
 * idle the Robolectric main looper so posted messages are delivered before the list is read.
 */
package com.brimeza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/** The game's Handler in the tests: keeps each message (what, obj) that reaches it. */
public class RecordingHandler extends Handler {
    private final List<Message> messages = new ArrayList<>();

    public RecordingHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // Message.obtain copies the message because the looper recycles the original after
        // handleMessage returns. Keeping msg itself would let its what and obj be reused.
        messages.add(Message.obtain(msg));
    }

    /** Delivers what is queued on the main looper, then returns every message received so far. */
    public List<Message> messages() {
        // Idling runs only what is already queued. A message posted later from another thread
        // needs another call, so callers waiting on one poll.
        shadowOf(Looper.getMainLooper()).idle();
        return messages;
    }

    /** The last message received, after delivering what is queued; null when none came. */
    public Message last() {
        List<Message> all = messages();
        // The list returned is the live internal list, so a caller's reference also sees later
        // messages.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
