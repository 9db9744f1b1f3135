/*
 * Response with only the base result, message and debug fields.
 */
package com.lornelio.api.content;

public class EmptyResponse extends BaseResponse{
}
