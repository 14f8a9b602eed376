package com.nortaza.hindidictionary.activity;

import com.nortaza.hindidictionary.Responses.LoginRequest;

/**
 * The signed-in account: LoginRequest under another name.
 */
public class SignInRequest extends LoginRequest {
}
