/*
 * Text helpers that parse numbers and booleans with fallbacks, strip HTML to plain text, split by
 * regular expression and turn a timestamp into a relative-time label. The parsers and the HTML and
 * time helpers catch their own exceptions and return the given default or an empty string.
 */
package com.lornelio.api.content;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class TextUtil {
	/**
	 * Any failure, including null or text like "1.5x", keeps defaultValue.
	 */
	public static double safeParseDouble(String value, double defaultValue) {
		try {
			defaultValue = Double.parseDouble(value);
		} catch (Exception e) {
		}
		return defaultValue;
	}
	
	/**
	 * For example, "42" gives 42, while "4.2", "" or a value beyond int range returns
	 * defaultValue.
	 */
	public static int safeParseInt(String value, int defaultValue) {
		try {
			defaultValue = Integer.parseInt(value);
		} catch (Exception e) {
		}
		return defaultValue;
	}
	
	/**
	 * Script and style blocks are removed first along with their bodies, because the generic tag
	 * pattern would strip only their tags and leave the code text. br tags become newlines before
	 * the generic pass can delete them. Any exception returns an empty string.
	 */
	public static String stripHtml(String htmlStr) {
		String textStr ="";
        java.util.regex.Pattern p_script;      
        java.util.regex.Matcher m_script;      
        java.util.regex.Pattern p_style;      
        java.util.regex.Matcher m_style;      
        java.util.regex.Pattern p_html;      
        java.util.regex.Matcher m_html;  
        
        java.util.regex.Pattern p_ba;      
        java.util.regex.Matcher m_ba; 
        String regEx_ba;
          
        try {      
            String regEx_script="<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; //定义script的正则表达式      
            String regEx_style="<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; //定义style的正则表达式      
            String regEx_html="<[\\/]?[a-zA-Z]+[a-zA-Z0-9]*[^><]*>"; //定义HTML标签的正则表达式    
 
            p_script=Pattern.compile(regEx_script,Pattern.CASE_INSENSITIVE);      
            m_script=p_script.matcher(htmlStr);      
            htmlStr=m_script.replaceAll(""); //过滤script标签      
          
            p_style=Pattern.compile(regEx_style,Pattern.CASE_INSENSITIVE);      
            m_style=p_style.matcher(htmlStr);      
            htmlStr=m_style.replaceAll(""); //过滤style标签      
    
            regEx_ba="<br[\\s]*?[\\/]?>";
            p_ba=Pattern.compile(regEx_ba,Pattern.CASE_INSENSITIVE);
            m_ba=p_ba.matcher(htmlStr);
            htmlStr=m_ba.replaceAll("\n");
            
            p_html=Pattern.compile(regEx_html,Pattern.CASE_INSENSITIVE);      
            m_html=p_html.matcher(htmlStr);      
            htmlStr=m_html.replaceAll(""); //过滤html标签      
    
            textStr=htmlStr;
              
        }catch(Exception e) {      
            System.out.println("Html2Text: " + e.getMessage());      
        }
        return textStr;
	}
	
	/**
	 * Boolean.parseBoolean does not throw: it returns true only for "true" in any letter case and
	 * false for anything else, including null.
	 */
	public static boolean safeParseBoolean(String value, boolean defaultValue)
	{
		try
		{
			defaultValue = Boolean.parseBoolean(value);
		}
		catch (Exception e)
		{
		}
		return defaultValue;
	}
	
	/**
	 * spliter is a regular expression, so "." matches every character and "|" must be escaped.
	 */
	public static String[] splitString(String str, String spliter){
		String[] strarray = str.split(spliter); 
		ArrayList<String> ret=new ArrayList<String>();
		return strarray;
	}
	
	/**
	 * Expects "yyyy-MM-dd HH:mm:ss"; an unparsable date prints the error and returns an empty
	 * string.
	 */
	static public String timeAgo(String postDate){
		try{
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss"); 
			SimpleDateFormat yearDateFormatter = new SimpleDateFormat ("yyyy年MM月dd日 HH:mm"); 
			SimpleDateFormat monthDayFormatter = new SimpleDateFormat ("MM月dd日 HH:mm"); 
			Calendar postCalendar= Calendar.getInstance();
			Date pDate = formatter.parse(postDate);
			
			postCalendar.setTime(pDate);
			Calendar currentCal=Calendar.getInstance();
			long diff=( currentCal.getTime().getTime() - postCalendar.getTime().getTime())/1000;
			
			// A zero or negative difference, which includes a post time in the future, returns
			// "1秒前".
			if (diff<1){
				return "1秒前";
			}
			
			CollatorComparator comparator=new CollatorComparator();
			Map<Integer,String> map=new HashMap<Integer,String>();
			map.put(86400, "天前");
			map.put(3600,  "小时前");
			map.put(60,    "分钟前");
			map.put(1,     "秒前");
			
			List<Integer> keys=new ArrayList<Integer>(map.keySet());
			Collections.sort(keys, new ReverseIntegerComparator());
			String format = "";
						
			// 360 days is 31,104,000 seconds. A post at least that old shows its full date with
			// year, and one at least 30 days old shows month, day and time.
			int d=12*30*24*60*60;
			float value=(float)diff/d;
			if (value>=1){
				return yearDateFormatter.format(pDate);
			}
			
			d=30*24*60*60;
			value=(float)diff/d;
			if (value>=1){
				return monthDayFormatter.format(pDate);
			}
			
			Iterator<Integer> itr=map.keySet().iterator();
			// Keys run from largest to smallest, so the first unit that fits wins. For example,
			// diff 7200 gives 7200/86400 = 0, then 7200/3600 = 2, returning "2小时前".
			for (Integer key:keys){
				String v=map.get(key);
				// whole units only: integer division before rounding
				value=diff/key;
				
				if (value>=1){
					format=Math.round(value)+v;
					return format;
				}		    	  
			} 
		}catch (Exception e){
			System.out.println("errr---"+e);
		}
	    return "";
	}
}
