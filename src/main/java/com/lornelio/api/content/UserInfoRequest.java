/*
 * Builds a user info request that starts with method "userinfo" and productId 0. Callers add the
 * user id and other fields, and setProductId puts productId again with their value.
 */
package com.lornelio.api.content;

public class UserInfoRequest extends BaseRequest {
	public int getApiVersion(){return 1;}
	
	public UserInfoRequest(){
		super();
		
		params.putValue("method", "userinfo");
		params.putNumber("productId", 0);		
	}
		
	public void setProductId(int productId){
		params.putNumber("productId", productId);
	}
	
	public void setNickName(String nickName){
		params.putValue("nickName", nickName);
	}

	public void setUserId(int userId){
		params.putNumber("userId", userId);
	}	
	
	public void setEmail(String email){
		params.putValue("email", email);
	}
	
	public void setPassword(String password){
		params.putValue("password", password);
	}	
}
