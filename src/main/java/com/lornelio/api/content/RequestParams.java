/*
 * Stores request parameters as string keys and string values; numbers are kept as their toString
 * text. A repeated key keeps its last value, and keys returns the map's live key set.
 */
package com.lornelio.api.content;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RequestParams {

	private Map<String, String> params = new HashMap<String, String>();

    public String getValue(String key){
        return params.get(key);
    }

    public Set<String> keys(){
        return params.keySet();
    }

    /**
     * The Integer 20 is stored as "20"; a null value throws NullPointerException when toString is
     * called on it.
     */
    public void putNumber(String key, Number value){
        putValue(key, value.toString());
    }

    public void putValue(String key, String value){
        params.put(key, value);
    }

    public int size(){
        return params.size();
    }

    /**
     * Produces text such as params:[pageNo=1,pageSize=20], with commas only between entries. The
     * order follows HashMap iteration, not insertion order.
     */
    public String toString() {
        Set<Map.Entry<String,String>> entries = params.entrySet();
        StringBuilder sb = new StringBuilder();
        sb.append("params:[");
        for(Iterator<Map.Entry<String, String>> iterator = entries.iterator();iterator.hasNext();){
            Map.Entry<String, String> entry = iterator.next();
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            if(iterator.hasNext())
                sb.append(",");
        }
        sb.append("]");
        return sb.toString();
    }
}
