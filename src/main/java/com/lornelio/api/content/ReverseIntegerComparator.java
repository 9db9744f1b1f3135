package com.lornelio.api.content;

import java.util.Comparator;

class ReverseIntegerComparator implements Comparator { 
    public int compare(Object arg0, Object arg1) { 
        return ((Integer) arg1) - ((Integer) arg0); 
    } 
}
