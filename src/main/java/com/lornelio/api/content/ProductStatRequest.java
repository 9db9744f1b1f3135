/*
 * Fixes the method name and the underscore-joined product id list, which matches the keys
 * ProductStatParser reads.
 */
package com.lornelio.api.content;

public class ProductStatRequest extends BaseRequest {

	@Override
	public int getApiVersion() {
		return 1;
	}

	public ProductStatRequest() {
        this.params.putValue("method", "getProductStat");
        this.params.putValue("productIds",  "1_2_3_4_5_6_100_101");
    }
}
