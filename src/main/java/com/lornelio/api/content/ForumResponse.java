/*
 * Adds nothing to ContentListResponse; only its type marks a forum page.
 */
package com.lornelio.api.content;

public class ForumResponse extends ContentListResponse {
}
