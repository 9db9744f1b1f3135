/*
 * Sorts Integers in descending order, so 86400 comes before 3600; other types throw
 * ClassCastException.
 */
package com.lornelio.api.content;

import java.util.Comparator;

class ReverseIntegerComparator implements Comparator { 
    public int compare(Object o1, Object o2) { 
        return ((Integer) o2) - ((Integer) o1); 
    } 
}
