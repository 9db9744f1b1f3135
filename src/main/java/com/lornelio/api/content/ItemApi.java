/*
 * super.initDefaults runs first, so everything except type keeps ActionApi's settings.
 */
package com.lornelio.api.content;

/**
 * Posts an item: answered like an action, but under index.php/humor.
 */
public class ItemApi extends ActionApi {
	@Override
	public void initDefaults(){
		super.initDefaults();
		type="humor";
	}
}
