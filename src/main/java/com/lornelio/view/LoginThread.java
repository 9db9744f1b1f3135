/*
 * Worker started for the login panel, a ContentLoader: run sends one request through
 * ApiServiceImpl, saves the returned user on success, and posts a LoginTask with the response to
 * the panel's handler so the toast and closing happen there.
 */
package com.lornelio.view;

import android.content.Context;

import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.AppConfig;
import com.lornelio.api.content.BaseResponse;
import com.lornelio.api.content.PreferenceHelper;
import com.lornelio.api.content.RegisterRequest;
import com.lornelio.api.content.RegisterResponse;
import com.lornelio.api.content.UserInfoRequest;
import com.lornelio.api.content.UserInfoResponse;
import com.lornelio.api.model.UserDto;

/**
 * Logs in (UserInfoRequest with email and password) or registers (RegisterRequest); a user
 * that comes back is kept in AppConfig and in the "user" preferences.
 */
class LoginThread extends Thread {
	final ContentLoader panel;
	private final boolean register;
	private final String userName, email, password;

	LoginThread(ContentLoader panel, boolean register, String userName, String email,
			String password) {
		this.panel = panel;
		this.register = register;
		this.userName = userName;
		this.email = email;
		this.password = password;
	}

	@Override
	public void run() {
		BaseResponse response;
		UserDto user;
		// The register flag picks the request type; userName is sent only when registering.
		if (register) {
			RegisterRequest request = new RegisterRequest();
			request.setUserName(userName);
			request.setEmail(email);
			request.setPassword(password);
			RegisterResponse registered = ApiServiceImpl.getInstance().send(request);
			response = registered;
			user = registered.getUser();
		} else {
			UserInfoRequest request = new UserInfoRequest();
			request.setEmail(email);
			request.setPassword(password);
			UserInfoResponse loggedIn = ApiServiceImpl.getInstance().send(request);
			response = loggedIn;
			user = loggedIn.getUser();
		}
		// Saved only when the result is success and a user came back; AppConfig is written first
		// and the preferences then take AppConfig.getCurrentUser(), so both hold the same user.
		if (response.getResult() == BaseResponse.CODE_SUCCESS && user != null) {
			AppConfig.saveUser(user, panel.activity);
			PreferenceHelper.saveUser(panel.activity.getSharedPreferences("user",
					Context.MODE_PRIVATE), AppConfig.getCurrentUser());
		}
		// Posted in every case, so a failed login still reaches LoginTask and shows its message.
		panel.handler.post(new LoginTask(this, response));
	}
}
