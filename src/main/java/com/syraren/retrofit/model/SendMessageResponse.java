package com.syraren.retrofit.model;

/**
 * Reply from sendmessage.php, which answers with the same "status" and "message" keys as
 * register.php.
 */
public class SendMessageResponse extends SignUpResponse {
}
