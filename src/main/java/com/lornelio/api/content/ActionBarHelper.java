/*
 * Overrides only the response factory, so forum pages come back as ForumResponse instances.
 */
package com.lornelio.api.content;

/**
 * Parses a forum page like any content list.
 */
public class ActionBarHelper extends ContentListParser {
	@Override
	protected ContentListResponse newContentListResponse(){
		return new ForumResponse();
	}
}
