/*
 * User info reply carrying the UserDto that UserInfoApi builds, which stays null unless the reply
 * succeeded. toString prints the same layout as RegisterResponse: the user first, then the base
 * fields and creation time.
 */
package com.lornelio.api.content;

import com.lornelio.api.model.UserDto;

public class UserInfoResponse extends BaseResponse {
	protected UserDto user;

	public void setUser(UserDto user) {
		this.user = user;
	}

	public UserDto getUser() {
		return user;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserRegResponse [user=");
		builder.append(user);
		builder.append(", debugInfo=");
		builder.append(debugInfo);
		builder.append(", msg=");
		builder.append(message);
		builder.append(", result=");
		builder.append(result);
		builder.append(", time=");
		builder.append(createdTime);
		builder.append("]");
		return builder.toString();
	}
}
