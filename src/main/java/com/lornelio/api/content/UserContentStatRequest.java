/*
 * Fixes the method name and the product id list for which UserContentStatParser reads the id_1 and
 * id_2 keys.
 */
package com.lornelio.api.content;

public class UserContentStatRequest extends BaseRequest {

	@Override
	public int getApiVersion() {
		return 1;
	}

	public UserContentStatRequest() {
        this.params.putValue("method", "getUserContentStat");
        this.params.putValue("productIds",  "1_2_3_4_5_6_100_101");
    }
}
