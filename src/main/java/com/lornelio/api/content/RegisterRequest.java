/*
 * Builds a register request that starts with method "register" and productId 0. The setters add
 * the account fields, and setProductId puts the productId key again with the caller's value.
 */
package com.lornelio.api.content;

public class RegisterRequest extends BaseRequest {
	public int getApiVersion(){return 1;}
	
	public RegisterRequest(){
		super();
		
		params.putValue("method", "register");
		params.putNumber("productId", 0);		
	}
		
	public void setProductId(int productId){
		params.putNumber("productId", productId);
	}
	
	public void setNickName(String nickName){
		params.putValue("nickName", nickName);
	}
	
	public void setEmail(String email){
		params.putValue("email", email);
	}
	
	public void setPassword(String password){
		params.putValue("password", password);
	}
	
	public void setUserName(String userName){
		params.putValue("userName", userName);
	}	
}
