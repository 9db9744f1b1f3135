/*
 * Orders objects by their toString text using the default-locale Collator, so strings sort by
 * language rules rather than by char codes. A null argument throws NullPointerException.
 */
package com.lornelio.api.content;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;

public class CollatorComparator implements Comparator { 
    Collator collator = Collator.getInstance(); 

    public int compare(Object o1, Object o2) { 
        CollationKey key1 = collator.getCollationKey(o1.toString()); 
        CollationKey key2 = collator.getCollationKey(o2.toString()); 
        return key1.compareTo(key2); 
    } 
}
