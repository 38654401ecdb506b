/*
 * Orders events by id, descending, comparing the id strings lexicographically, so "9" sorts ahead
 * of "10".
 */
package com.drarevo.becool.function;

import com.drarevo.becool.object.EventObject;

import java.util.Comparator;

public class EventIdComparator implements Comparator{
    final EventSwipeManager owner;

    public EventIdComparator(EventSwipeManager aThis){
        owner = aThis;
    }
    public int compareEventIds(EventObject event1,EventObject event2){
        return event2.getId().compareTo(event1.getId());
    }

    @Override
    public int compare(Object o, Object t1) {
        return compareEventIds((EventObject)o, (EventObject)t1);
    }
}
