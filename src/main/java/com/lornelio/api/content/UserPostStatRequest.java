/*
 * Fixes the method name and the product id list for the post statistics call; setUserId adds the
 * userId parameter as decimal text.
 */
package com.lornelio.api.content;

public class UserPostStatRequest extends BaseRequest {

	@Override
	public int getApiVersion() {
		return 1;
	}

	public UserPostStatRequest() {
        this.params.putValue("method", "getUserPostStat");
        this.params.putValue("productIds",  "1_2_3_4_5_6_100_101");
    }
	
	public void setUserId(int userId){
        this.params.putNumber("userId", userId);
    }
}
